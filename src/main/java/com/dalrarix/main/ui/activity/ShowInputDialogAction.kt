/*
 * Shows the voice input dialog, whose submitted text goes through InputSubmitCallback into the
 * activity's search.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.VoiceInputDialog

class ShowInputDialogAction(private val activity: TopicInfoActivity) : () -> Unit {
    override fun invoke() {
        showInputDialog()
    }
    
    fun showInputDialog() {
        VoiceInputDialog.show(
            fm = activity.supportFragmentManager,
            onResult = InputSubmitCallback(activity)
        )
    }
}
