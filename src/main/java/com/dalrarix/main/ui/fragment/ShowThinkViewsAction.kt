/*
 * Switches the think panel from loading to content by showing the web view and token info and
 * hiding the loading indicator.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show

internal class ShowThinkViewsAction(private val fragment: SearchInfoFragment) {
    fun run() {
        fragment.getSearchInfoBinding()?.flThink?.thinkWebView.show()
        fragment.getSearchInfoBinding()?.flThink?.llTokensInfo.show()
        fragment.getSearchInfoBinding()?.flThink?.ivThinkLoading.hide()
    }
}
