/*
 * Reloads the thinking WebView only while the given scope is active and the device reports
 * internet capability; otherwise it returns without doing anything.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.utils.NetworkHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 重新加载思路WebView
 */
fun SearchInfoFragment.reloadThinkWebViewJob(coroutineScope: CoroutineScope) {
    if (!coroutineScope.isActive) return
    // 检查是否有网络连接
    if (NetworkHelper.hasInternetCapability(requireActivity())){
        // 重新加载WebView
        searchInfoBinding?.flThink?.thinkWebView?.reload()
    }
}
