package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SearchInfoThinkProgressLoop(
    private val fragment: SearchInfoFragment,
) {

    // Advances the thinking progress bar every 6 s, capped at 96, while the scope is active.
    suspend fun CoroutineScope.run() {
        while (isActive) {
            with(fragment) {
                // If the binding or card is gone, this tick does nothing, but the loop keeps
                // going.
                searchInfoBinding?.clDeepThinkCard?.pbThink?.apply {
                    val next = progress + 1
                    // Adds one step per tick. From 0, it reaches the 96 cap after 96 ticks, about
                    // 9.6 minutes.
                    setProgress(next.coerceAtMost(96), true)
                }
            }
            delay(6000)
        }
    }

}
