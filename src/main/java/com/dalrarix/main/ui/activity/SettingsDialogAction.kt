package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.main.ui.dialog.PdfReaderSettingDialog

internal class SettingsDialogAction(private val activity: MetaPdfActivity) : () -> Unit {
    override fun invoke() {
        showSettingsDialog()
    }

    private fun showSettingsDialog() {
        PdfReaderSettingDialog(activity,
            activity.bgColor,
            activity.fileName,
            { color, isDark ->
                activity.bgColor = color
                activity.hasSearchResults = isDark
                // The values are persisted first, then the PDF is reloaded and the theme change
                // sent.
                AppPreferences.setReaderBgColor(
                    activity.bgColor
                )
                AppPreferences.setReaderDarkText(activity.hasSearchResults)
                // Only the color change reloads the PDF. The size callback below just resends the
                // theme.
                activity.reloadPdf()
                activity.sendChangeTheme()
            },
            { size ->
                activity.fileName = size
                // The new size is stored in activity.fileName and persisted before the theme is
                // resent.
                AppPreferences.setReaderFontSize(activity.fileName)
                activity.sendChangeTheme()
            }).createAndShow()

    }
}
