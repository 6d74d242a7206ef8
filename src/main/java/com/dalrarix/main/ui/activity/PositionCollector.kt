/*
 * Collects message-and-position pairs from a flow and, for each one, calls the activity's
 * startPptGeneration with its two parts.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage
import kotlinx.coroutines.flow.FlowCollector

private class PositionCollector(
    private val activity: SearchChatActivity
) : FlowCollector<Pair<SearchMessage,Int>> {
    override suspend fun emit(pair: Pair<SearchMessage, Int>) {
        activity.startPptGeneration(pair.first, pair.second)
    }
}
