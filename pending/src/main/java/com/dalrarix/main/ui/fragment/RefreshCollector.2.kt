/*
 * Calls the fragment's refreshFiles each time the observed flow emits true; false is ignored.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

private class RefreshCollector(private val fragment: KnowledgeBaseFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) fragment.refreshFiles()
    }
}
