/*
 * Collects strings from a flow. Empty ones are dropped, and each other one goes to the fragment's
 * handler as a JsonParseAction.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class StringFlowCollector(private val fragment: SearchInfoFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collectValue(value)
    }

    suspend fun collectValue(s: String) {
        if (!s.isEmpty()) {
            fragment.postToHandler(JsonParseAction(s, fragment))
        }
    }
}
