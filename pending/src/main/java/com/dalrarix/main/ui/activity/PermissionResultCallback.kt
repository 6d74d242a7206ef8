/*
 * Reacts to a yes/no result. Only true builds and shows the home setting dialog with source 2,
 * whose input callback opens the search input dialog; false does nothing.
 */
package com.dalrarix.main.ui.activity

import androidx.fragment.app.FragmentActivity
import com.dalrarix.main.ui.dialog.NewHomeSettingDialogBuilder

private class PermissionResultCallback(private val fragmentActivity: FragmentActivity, private val activity: SearchResultActivity) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        onConfirmResult(it)
    }

    private fun onConfirmResult(it: Boolean) {
        if (it) {
            val dialogBuilder = NewHomeSettingDialogBuilder(
                activity = fragmentActivity,
                source = 2,
                onInputCallback = InputDialogCallback(activity, fragmentActivity)
            )
            dialogBuilder.createAndShow()
        }
    }

}
