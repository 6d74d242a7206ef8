/*
 * Collects strings from a flow and, for each non-empty one, runs an OpenUrlAction on the activity
 * with that string.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class PptTextCollector(
    private val activity: MetaPptActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.length > 0) {
            activity.runAction(OpenUrlAction(activity, value))
        }
    }
}
