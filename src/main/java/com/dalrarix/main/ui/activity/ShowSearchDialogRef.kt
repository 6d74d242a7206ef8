/*
 * Function object that opens the activity's search dialog when invoked.
 */
package com.dalrarix.main.ui.activity

/**
 *  desc   : 显示搜索对话框的 lambda 引用。
 */
internal class ShowSearchDialogRef(private val activity: BookGroupActivity) : () -> Unit {
    override fun invoke() {
        activity.showSearchDialog()
    }
}
