/*
 * Action that runs the activity's document search with the title fixed at construction.
 */
package com.dalrarix.main.ui.activity

/**
 *  desc   : 按标题搜索文档的动作。
 */
internal class SearchDocumentAction(
    private val activity: BookGroupActivity,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        activity.searchDocument(title)
    }
}
