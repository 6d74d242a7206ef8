/*
 * Puts the adapter into selectable mode on true; false emissions do nothing, so setSelectable is
 * only called with true.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

private class ToggleCollector(private val fragment: KnowledgeBaseFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) fragment.adapter.setSelectable(value)
    }
}
