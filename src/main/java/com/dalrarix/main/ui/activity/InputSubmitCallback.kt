package com.dalrarix.main.ui.activity

/**
 * Passes text submitted in the voice input dialog to the activity.
 */
class InputSubmitCallback(private val activity: TopicInfoActivity) : (String) -> Unit {
    /**
     * Called with the text entered in the dialog.
     *
     * @param text The submitted text
     */
    override fun invoke(text: String) {
        activity.toSearch(text)
    }
}
