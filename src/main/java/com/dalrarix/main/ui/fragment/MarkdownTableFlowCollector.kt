/*
 * Renders each emitted Markdown string into the table preview, and drops it when the binding is
 * absent.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class MarkdownTableFlowCollector(private val fragment: SearchInfoFragment) : FlowCollector<String?> {
	override suspend fun emit(value: String?) {
		fragment.searchInfoBinding?.clTablePreview?.apply {
			mvTable?.setMarkdown(value, false, true)
		}
	}
}
