package com.dalrarix.main.ui.dialog

/**
 * The settings sheet opened from [SendSearchDialog] closes with the engine type chosen there: the
 * send dialog searches with it from now on and redraws its mode bar.
 */
class SearchSettingDismissHandler(private val dialog: SendSearchDialog) : (String) -> Unit {
    override fun invoke(engineType: String) {
        dialog.engineType = engineType
        dialog.refreshModeUi()
    }
}
