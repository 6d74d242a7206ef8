/*
 * Refreshes the related-source panel from a nullable list of reference items; `invoke` forwards
 * the list to `updateReferences`. A null list changes nothing. Otherwise the method hides the
 * loading placeholders and keeps only items whose `episode_name` is not blank. That filtered list
 * decides whether the fragment is sharing, sets both count views and fills the fragment's adapter
 * with at most five items.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.network.params.SearchParams
import kotlin.collections.take
import kotlin.jvm.internal.Lambda

class SearchInfoReferencesObserver(
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment,
) : Lambda<Unit>(1), Function1<List<SearchParams.ReferenceItem>?, Unit> {

    override fun invoke(p1: List<SearchParams.ReferenceItem>?) {
        updateReferences(p1)
    }
    fun updateReferences(list: List<SearchParams.ReferenceItem>?) {
        if (list == null) return
        binding.layoutAnswerStatus.tvLinkNum.hide()
        binding.shimmerLayout.hide()
        binding.layoutRelatedSource.clSourceTitle.hide()
        binding.layoutRelatedSource.cvSource.isClickable = false
        binding.layoutRelatedSource.vDivider.hide()
        binding.layoutRelatedSource.tvSource2.show()
        // An empty list, or one with only blank names, gives zero items, which turns sharing off
        // and shows 0 in both counts.
        val filteredList = list.filter { !it.episode_name.isBlank() }
        fragment.setSharing(filteredList.isNotEmpty())
        fragment.refreshSource()
        binding.layoutAnswerStatus.tvLinkNum.text = filteredList.size.toString()
        // This method only shows `cvSource`, and only when every check passes; when a check fails
        // it leaves the card as it was.
        if (!fragment.isStreaming() && fragment.isSharing()){
            val currentPage2 = fragment.currentPage
            val mainViewModel = fragment.detailViewModel
            val detailPage = mainViewModel.selectedPage.value
            if (detailPage != null && currentPage2 == detailPage){
                if (fragment.searchViewModel.searchEngine != "Clawer"){
                    binding.layoutRelatedSource.cvSource.show()
                }
            }
        }
        binding.layoutRelatedSource.tvSourceNum.text = filteredList.size.toString()
        binding.layoutRelatedSource.rvSource.adapter = fragment.podCastAdapter
        // With 8 filtered items, `tvSourceNum` reads 8, but the adapter is capped at 5 and
        // receives only the first 5.
        fragment.podCastAdapter.setItemCount(5)
        fragment.podCastAdapter.setItems(filteredList.take(5))
    }
}
