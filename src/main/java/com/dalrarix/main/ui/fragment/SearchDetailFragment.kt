package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrarix.main.ViewIds
import com.dalrarix.main.ui.activity.SearchResultActivity
import com.dalrarix.main.viewmodel.SearchViewModel

/**
 * The answers of the search result screen: one [SearchInfoFragment] per question asked on the
 * screen, with the question's number as its "index" argument, one under the other. The answers
 * take their [SearchViewModel] from here (requireParentFragment()); it is the screen's own
 * (SearchResultActivity.mViewModel), the one that streams the questions.
 */
class SearchDetailFragment : Fragment() {

    val searchViewModel: SearchViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (requireActivity() as SearchResultActivity).mViewModel as T
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            id = ViewIds.sectionContainer
            orientation = LinearLayout.VERTICAL
        }

    /** Adds the answer of the next question; from now on it is the one that follows the stream. */
    fun addPage() {
        val index = childFragmentManager.fragments.count { it is SearchInfoFragment }
        searchViewModel.pageCount = index + 1
        childFragmentManager.beginTransaction()
            .add(ViewIds.sectionContainer, SearchInfoFragment().apply { arguments = bundleOf("index" to index) })
            .commitNow()
    }
}
