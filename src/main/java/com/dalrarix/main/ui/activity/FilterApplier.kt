/*
 * Finds the message's position in the adapter by id, stores the new filter on the message and
 * hands both to changeScholarFilter.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage

/**
 * 过滤后更新搜索消息
 */
private class FilterApplier(
    private val activity: SearchChatActivity,
    private val message: SearchMessage,
    private val filter: String
) : Function0<Unit> {
    override fun invoke() {
        // Stays -1 if no item matches the id.
        var idx = -1
        for ((index, item) in activity.adapter.data.withIndex()) {
            if (item.id == message.id) {
                idx = index
                break
            }
        }
        message.filter = filter
        activity.changeScholarFilter(idx, message)
    }
}
