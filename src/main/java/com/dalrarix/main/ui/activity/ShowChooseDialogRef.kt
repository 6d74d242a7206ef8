/*
 * Function object that opens the activity's add menu when invoked.
 */
package com.dalrarix.main.ui.activity

/**
 *  desc   : 显示选择对话框的 lambda 引用。
 */
internal class ShowChooseDialogRef(private val activity: BookGroupActivity) : () -> Unit {
    override fun invoke() {
        activity.showAddMenu()
    }
}
