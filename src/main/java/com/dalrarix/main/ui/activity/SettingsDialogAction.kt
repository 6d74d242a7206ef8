/*
 * Opens the reader settings dialog with the activity's current background colour and font size,
 * and writes the user's choices back through two callbacks.
 */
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
            activity.fontSize,
            { color, isDark ->
                activity.bgColor = color
                // The background callback sets colour and dark-text flag on the activity and
                // persists both. It then reloads the PDF and resends the theme, so both steps see
                // the new values.
                activity.isDarkText = isDark
                AppPreferences.setReaderBgColor(
                    activity.bgColor
                )
                AppPreferences.setReaderDarkText(activity.isDarkText)
                activity.reloadPdf()
                activity.sendChangeTheme()
            },
            { size ->
                activity.fontSize = size
                // The new size is stored in activity.fontSize and persisted before the theme is
                // resent.
                AppPreferences.setReaderFontSize(activity.fontSize)
                // A font size change resends the theme without reloading the PDF.
                activity.sendChangeTheme()
            }).createAndShow()

    }
}
