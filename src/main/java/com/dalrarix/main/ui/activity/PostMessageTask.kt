/*
 * Sends a typed message to the WebView page by wrapping it in a request object, serializing it to
 * JSON and evaluating a postMessage call.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.framework.ext.selectGson
import com.tencent.smtt.sdk.WebView
import log.LogUtil

fun postMessageTask(msg: String, activity: CommonWebViewActivity) {
    val data = BaseH5Req(type = msg)
    val js =
        "postMessage(${selectGson(true).toJson(data)}, '*')"
    LogUtil.debug(js)
    activity.mBinding.webView.evaluateJavascript(
        js,
        null
    )
}
