/*
 * Function object that forwards the chosen target group to the activity's groupBookBatch and holds
 * a strong reference to the activity.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.BookshelfResp

/**
 *  desc   : 批量操作目标分组回调。
 *
 *  - 该回调会调用 [BookGroupActivity.groupBookBatch] 方法。
 */
internal class GroupBookBatchRef(
    private val activity: BookGroupActivity
) : (BookshelfResp.Content) -> Unit {
    override fun invoke(group: BookshelfResp.Content) {
        activity.groupBookBatch(group)
    }
}
