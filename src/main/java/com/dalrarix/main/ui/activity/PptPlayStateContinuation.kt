/*
 * Logs a player's play-state change for one adapter row, then refreshes only that row with a
 * payload naming the new state.
 */
package com.dalrarix.main.ui.activity

import log.LogUtil

internal class PptPlayStateContinuation(
    private val position: Int,
    private val activity: SearchChatActivity,
) {

    fun handlePlayState(playing: Boolean) {
        LogUtil.debug(
            "PptPlayer 播放状态变化：$playing " + "position=${position}"
        )
        // The "playState" or "stopState" payload lets the adapter do a partial rebind of that row
        // instead of a full one.
        if (playing) {
            activity.adapter.notifyItemChanged(position, "playState")
        } else {
            activity.adapter.notifyItemChanged(position, "stopState")
        }
    }
}
