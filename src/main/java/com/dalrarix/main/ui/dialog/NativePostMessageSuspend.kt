package com.dalrarix.main.ui.dialog

import android.view.ActionMode
import kotlinx.coroutines.CoroutineScope

/**
 * The web editor of [SendSearchDialog] asked for the selection menu ("showSelectMenu"): it is
 * started over the editor, floating where the selection is.
 */
class NativePostMessageSuspend(
    private val dialog: SendSearchDialog,
    private val callback: ActionMode.Callback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        dialog.binding.wvInput.startActionMode(callback, ActionMode.TYPE_FLOATING)
    }
}
