/*
 * Routes a click on the bookshelf search control to cancelling, starting or resetting the
 * fragment's search.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.main.databinding.FragmentBookshelfBinding

internal class SearchClickHandler(
    private val binding: FragmentBookshelfBinding,
    private val fragment: BookshelfFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val text = binding.clSearch.etSearch.getText()?.toString()?.trim().orEmpty()
        if (fragment.searchEvents == 3) {
            fragment.cancelSearch(isCancelRequest = true)
        } else if (binding.tvUpload.getText() == "去搜索" && text.length > 0) {
            fragment.startSearch(text)
        } else {
            fragment.resetSearch()
            fragment.showDefaultState()
        }
    }
}
