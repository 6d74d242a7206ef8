/*
 * Collects page indexes and opens the deep-think console dialog only when an index equals the
 * fragment's current page. It then records the dialog as shown in the detail view model. Indexes
 * for other pages are ignored.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.ui.dialog.DeepThinkConsoleDialog
import kotlinx.coroutines.flow.FlowCollector

internal class DialogIndexCollector(private val fragment: SearchInfoFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        showDialogForIndex(value)
    }

    suspend fun showDialogForIndex(i: Int) {
        if (fragment.currentPage == i) {
            val fm = fragment.parentFragmentManager
            DeepThinkConsoleDialog.show(fm, fragment.currentPage)
            fragment.detailViewModel.setIndexDialogShown(true)
        }
    }
}
