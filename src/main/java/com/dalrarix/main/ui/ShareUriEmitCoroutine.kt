/*
 * Pushes an optional share Uri into MainViewModel, then always emits page signal 2, so the signal
 * arrives after the Uri when both are sent.
 */
package com.dalrarix.main.ui

import android.net.Uri

/**
 * 有分享 Uri 时先发送 Uri，再发送页面信号 2
 */
internal suspend fun com.dalrarix.main.ui.MainNewActivity.emitShareUri(uri: kotlin.String?) {
    // A null uri skips only the Uri emission, not the page signal.
    if (uri != null) {
        val parsed: Uri = Uri.parse(uri)
        (this.mViewModel as com.dalrarix.main.viewmodel.MainViewModel)
            .customUriFlow
            .emit(parsed)
    }
    (this.mViewModel as com.dalrarix.main.viewmodel.MainViewModel)
        .pageSignal
        .emit(2)
}
