/*
 * Invoking calls the activity's expandAnswer; changeLastMessageTheme passes straight through to
 * the same activity.
 */
package com.dalrarix.main.ui.activity

class ExpandAnswerAction(
    private val activity: SearchChatActivity
) : () -> Unit {
    override fun invoke() {
        activity.expandAnswer()
    }

    fun changeLastMessageTheme() {
        activity.changeLastMessageTheme()
    }
}
