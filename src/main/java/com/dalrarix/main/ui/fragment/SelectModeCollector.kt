/*
 * Copies each Boolean from the flow into the adapter's selectable flag, turning the list's
 * selection mode on or off.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class SelectModeCollector(private val fragment: KnowledgeBaseV2Fragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onSelectModeChanged(value)
    }

    private suspend fun onSelectModeChanged(value: Boolean) {
        fragment.adapter.selectable = value
    }
}
