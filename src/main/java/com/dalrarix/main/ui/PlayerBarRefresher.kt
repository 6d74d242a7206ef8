/*
 * No-argument callback that asks the activity to show its PPT player bar if needed.
 */
package com.dalrarix.main.ui

internal class PlayerBarRefresher(private val activity: LearnMainActivity) : () -> Unit {

    override fun invoke() {
        refreshPlayerBar()
    }

    private fun refreshPlayerBar() {
        activity.showPptPlayerBarIfNeeded()
    }

}
