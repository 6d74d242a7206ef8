package com.dalrarix.main.ui.dialog

import com.dalrarix.common.utils.AppPreferences

/** The model picked in [DeepResearchModeDialog] from [SendSearchDialog]: stored, and the mode bar shows it. */
class DeepModelChangeHandler(private val dialog: SendSearchDialog) : (String) -> Unit {
    override fun invoke(model: String) {
        AppPreferences.setDeepSearchMode(model)
        dialog.refreshModeUi()
    }
}
