package com.dalrarix.main.ui.dialog

/**
 * The settings sheet opened from [SendSearchDialog] reports a login made from it: the mode bar is
 * drawn again for the account now signed in.
 */
class SearchSettingChangeHandler(private val dialog: SendSearchDialog) : () -> Unit {
    override fun invoke() {
        dialog.refreshModeUi()
    }
}
