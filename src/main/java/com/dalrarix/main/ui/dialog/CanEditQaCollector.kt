package com.dalrarix.main.ui.dialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the question may be edited now: while it may not, the input and the send button of
 * [SendSearchDialog] are disabled.
 */
class CanEditQaCollector(private val dialog: SendSearchDialog) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        dialog.binding.editText.isEnabled = value
        dialog.binding.ivSend.isEnabled = value
    }
}
