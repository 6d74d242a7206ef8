/*
 * Switches between the search bar and the title bar for one scroll event, and flips
 * isSearchBarShown so that each switch happens only once.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.CoroutineScope
import log.LogUtil

/**
 * 根据滚动位置在搜索栏与标题栏之间切换
 */
private class ScrollStateCoroutine(
    private val deltaY: Int,
    private val scrollY: Int,
    private val activity: SearchResultActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collapses to the title on a downward delta over 8 past scrollY 200. For example, deltaY
        // 10 at scrollY 250 with the bar shown collapses it.
        if (deltaY > 8 && scrollY > 200 && activity.isSearchBarShown) {
            activity.toggleLayouts(false)
            activity.isSearchBarShown = false
            LogUtil.debug("collapsingListener showTitle")
        } else if (scrollY == 0 && !activity.isSearchBarShown && deltaY > -400) {
            activity.isSearchBarShown = true
            activity.toggleLayouts(true)
            LogUtil.debug("collapsingListener showSearch")
        }
        // Recorded on every call, whichever branch ran.
        activity.lastScrollY = scrollY
    }
}
