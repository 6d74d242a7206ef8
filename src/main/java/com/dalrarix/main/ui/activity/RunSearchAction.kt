/*
 * Each call sends the same bound text through SearchChatActivity.sendQuery.
 */
package com.dalrarix.main.ui.activity

// 点击话题（如节日）：以该文字发起新一轮提问
internal class RunSearchAction(
    private val activity: SearchChatActivity,
    private val query: String,
) : () -> Unit {
    override fun invoke() {
        activity.sendQuery(query)
    }
}
