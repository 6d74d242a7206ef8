package com.dalrarix.framework.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import log.LogUtil

/**
 * Opens a link whose scheme is not http(s) (weixin://, alipays://, intent://...) in the app that
 * handles it. Returns true when the web view must not load the link itself: always for such a
 * link, whether or not an app took it; false for http(s) and empty links.
 */
fun tryOpenThirdApp(context: Context, url: String?): Boolean {
    if (url.isNullOrEmpty()) return false
    val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
    if (scheme == "http" || scheme == "https") return false
    try {
        val intent = if (scheme == "intent") {
            // A page may only reach what a browser may: browsable activities, no named component.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            }
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        LogUtil.info("tryOpenThirdApp: no app for $url")
    }
    return true
}
