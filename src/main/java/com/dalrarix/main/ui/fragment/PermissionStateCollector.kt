/*
 * Each string received switches the fragment to its no-permission state. The no-permission layout
 * is shown, and both the empty-state view and the file list are hidden.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import kotlinx.coroutines.flow.FlowCollector

class PermissionStateCollector(private val fragment: KnowledgeBaseV2Fragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        onPermissionMessage(value)
    }

    private suspend fun onPermissionMessage(message: String) {
        fragment.binding?.clNoPermission.show()
        fragment.binding?.llEmpty.hide()
        fragment.binding?.recyclerView.hide()
    }
}
