package com.dalrarix.main.ui.dialog

/**
 * The result of [TemplateInputDialog] opened from [SendSearchDialog]: 0 (the template was filled in
 * and sent) closes the send dialog too, 1 (back without input) leaves it open.
 */
class DialogChoiceHandler(private val dialog: SendSearchDialog) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result == 0) {
            dialog.dismiss()
        }
    }
}
