package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that handles non-empty messages and passes them to the activity's search method.
 * 
 *
 * Empty messages are ignored; non-empty ones are searched once the login requirement is met.
 *
 * @property activity The MetaPdfActivity instance that this collector is associated with.
 */
class NonEmptyMessageCollector(
    private val activity: MetaPdfActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        handleNonEmptyMessage(value)
    }
    
    private suspend fun handleNonEmptyMessage(value: String) {
        // Empty strings are dropped. Each non-empty value gets its own SearchMessageAction behind
        // requireLogin.
        if (value.isNotEmpty()) {
            activity.requireLogin(SearchMessageAction(activity, value))
        }
    }
}
