/*
 * Callback run when a search is counted: it raises the count, saves it under "searchCount", hides
 * the generate-table view, notifies the search view model and then resets the fragment's list.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import kotlin.jvm.internal.Ref

class SearchCountAction(
    private val searchCount: Ref.IntRef,
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment
) : () -> Unit {
    override fun invoke() {
        // The counter is raised before it is saved, so the stored value is the new count.
        searchCount.element++
        MmkvStore.put("searchCount", searchCount.element)
        binding.clGenerateTable?.root.hide()
        fragment.searchViewModel.onSearchCountIncreased()
        fragment.resetList()
    }
}
