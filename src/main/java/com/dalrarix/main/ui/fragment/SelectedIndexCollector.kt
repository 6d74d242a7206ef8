/*
 * Dismisses the fragment's dialog when the selected index differs from the current page. Selecting
 * the page already shown does nothing.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class SelectedIndexCollector(val fragment: SearchInfoFragment) : FlowCollector<Int> {
    override suspend fun emit(selectedIndex: Int) {
        if (selectedIndex != fragment.currentPage) {
            fragment.dismissDialog()
        }
    }
}
