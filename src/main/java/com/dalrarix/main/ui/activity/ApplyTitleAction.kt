package com.dalrarix.main.ui.activity

/**
 *  desc   : 应用标题动作。
 */
internal class ApplyTitleAction(
    private val activity: BookGroupActivity,
    private val title: String
) : () -> Unit {
    /**
     * Runs a document search using the title captured at construction.
     */
    override fun invoke() {
        activity.searchDocument(title)
    }
}
