/*
 * Emits the parsed share URI when one is given, then emits 2 on pageSignal even if shareUri is
 * null.
 */
package com.dalrarix.main.ui

import android.net.Uri

class ShareUriEmitTask(
    private val shareUri: String?,
    private val act: LearnMainActivity
) {
    suspend operator fun invoke() {
        if (shareUri != null) {
            act.mViewModel.customUriFlow.emit(Uri.parse(shareUri))
        }

        act.mViewModel.pageSignal.emit(2)
    }
}
