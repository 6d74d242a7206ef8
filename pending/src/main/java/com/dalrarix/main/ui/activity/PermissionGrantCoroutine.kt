/*
 * Holds a WebView permission request; invoking it passes the request unchanged to the activity's
 * handler.
 */
package com.dalrarix.main.ui.activity

import com.tencent.smtt.export.external.interfaces.PermissionRequest

class PermissionGrantCoroutine(
    private val activity: CommonWebViewActivity,
    private val request: PermissionRequest
) {

    operator fun invoke() {
        activity.handlePermissionRequest(request)
    }
}
