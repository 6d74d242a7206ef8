/*
 * Forwards an Int to showEditTopicDialog so it can serve as an (Int) -> Unit callback.
 */
package com.dalrarix.main.ui.activity

class EditDescAction(private val manageActivity: TopicManageActivity) : (Int) -> Unit {
    fun invokeEditDesc(i: Int) {
        manageActivity.showEditTopicDialog(i)
    }

    override fun invoke(p1: Int) {
        invokeEditDesc(p1)
    }
}
