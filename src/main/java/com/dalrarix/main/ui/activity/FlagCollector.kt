/*
 * Calls refreshUi on the activity for every emitted flag; the Boolean value itself is ignored.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class FlagCollector(private val activity: MetaPptActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleFlag(value)
    }

    private fun handleFlag(flag: Boolean) {
        activity.refreshUi()
    }
}
