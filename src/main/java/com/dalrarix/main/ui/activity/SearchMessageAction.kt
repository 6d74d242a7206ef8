package com.dalrarix.main.ui.activity

/**
 * A callback that passes a message to the PDF reader activity's search.
 * 
 *
 * @property activity The activity that this callback is associated with.
 * @property message The text passed to the activity's search method.
 *
 * @see MetaPdfActivity For the full MetaPdfActivity implementation.
 */
class SearchMessageAction(private val activity: MetaPdfActivity, private val message: String) : () -> Unit {
    fun searchMessage() {
        // The message is captured when the action is built and searched exactly as given.
        activity.search(message)
    }

    override fun invoke() {
        searchMessage()
    }
}
