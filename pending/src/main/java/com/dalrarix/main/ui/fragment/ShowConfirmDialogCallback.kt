/*
 * Shows the settings dialog only when the flag is true; choosing an option there opens the query
 * input dialog through ShowInputDialogCallback.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.ui.dialog.NewHomeSettingDialogBuilder

/**
 * 设计目的：
 * - 处理确认对话框显示
 */
class ShowConfirmDialogCallback(
    private val fragment: SearchInfoFragment
) : (Boolean) -> Unit {
    override fun invoke(isOneWeb: Boolean) {
        if (isOneWeb) {
            val activity = fragment.activity
            // A fragment that is no longer attached has no activity, so no dialog is shown in that
            // case.
            if (activity != null) {
                val confirmDialogBuilder =
                    NewHomeSettingDialogBuilder(
                        activity,
                        2,
                        onSelected = ShowInputDialogCallback(activity, fragment)
                    )
                confirmDialogBuilder.createAndShow()
            }
        }
    }
}
