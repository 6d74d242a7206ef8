/*
 * Shows a paged list of circle cards for the title passed in the fragment's arguments, or for the
 * activity's current search text when that text is not empty. Scroll position, pull-to-refresh and
 * load-more all call requestPage, which runs one coroutine at a time in the view's lifecycle
 * scope. Each request copies the query, page index and a new generation number. A result is
 * applied only if its generation still matches, so any request superseded by new search text or by
 * view destruction is ignored.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.adapter.CircleCardAdapter
import com.dalrarix.main.databinding.FragmentCirclePageBinding
import com.dalrarix.main.ui.activity.CircleInfoActivity
import com.dalrarix.main.viewmodel.LearnViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CirclePageListFragment : BaseBindingFragment<FragmentCirclePageBinding>() {
    /**
     * Scoped to the host activity, so the search text is activity-level state rather than this
     * fragment's own.
     */
    private val viewModel: LearnViewModel by lazy{
        ViewModelProvider(requireActivity())[LearnViewModel::class.java]
    }

    private val adapter = CircleCardAdapter().apply {
        onItemClick = {
            CircleInfoActivity.start(requireContext(), it)
        }
    }

    private var title: String = ""
    /**
     * Index of the next page to request; it only advances when a page returns items.
     */
    private var page = 0
    private val pageSize = 20
    private var hasMore = true
    /**
     * True during the search debounce; it blocks both scroll-triggered and manual requests.
     */
    private var loading = false

    private var query: String = ""
    private var requestJob: Job? = null
    // Bumped whenever a request starts or is cancelled, so stale results are dropped.
    private var generation = 0

    /**
     * Stores the title under "title", which onCreate reads back before initView starts any
     * request.
     */
    fun newInstance(title: String): CirclePageListFragment {
        val fragment = CirclePageListFragment()
        val args = Bundle()
        args.putString("title", title)
        fragment.arguments = args
        return fragment
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            recyclerView.itemAnimator = null
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    loadMoreIfNeeded()
                }
            })
            refreshLayout.setOnRefreshListener {
                requestPage(true)
            }
            refreshLayout.setOnLoadMoreListener {
                requestPage()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous block, including its delay, so a request is made
            // only for text that stays unchanged for 500 ms; empty text requests at once.
            viewModel.searchTextReadOnly.collectLatest { searchQuery ->
                cancelRequest()
                query = searchQuery
                page = 0
                hasMore = true
                loading = searchQuery.isNotEmpty()
                if (loading) {
                    delay(500)
                    loading = false
                }
                requestPage()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title") ?: ""
    }

    override fun onDestroyView() {
        // Resets loading in case the debounce was cut off, so a recreated view is not blocked.
        cancelRequest()
        loading = false
        super.onDestroyView()
    }

    private fun finishRefreshAndLoad() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }

    private fun cancelRequest() {
        // Makes any running job fail its generation check, and stops its finally block from
        // closing the indicators.
        generation++
        requestJob?.cancel()
        requestJob = null
        finishRefreshAndLoad()
    }

    private fun loadMoreIfNeeded() {
        if (!hasMore || loading) {
            return
        }
        if (requestJob?.isActive == true) {
            return
        }
        val layoutManager = binding?.recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val total = layoutManager.itemCount
        val last = layoutManager.findLastVisibleItemPosition()
        // Load the next page once the last visible item is within 5 of the end.
        if (total > 0 && last >= total - 5) {
            requestPage()
        }
    }

    private fun requestPage(reset: Boolean = false) {
        // Closes the indicators so a refresh or load-more gesture is not left spinning when it is
        // ignored.
        if (loading || requestJob?.isActive == true) {
            finishRefreshAndLoad()
            return
        }
        if (reset) {
            page = 0
            hasMore = true
        }
        if (!hasMore) {
            finishRefreshAndLoad()
            return
        }
        val requestQuery = query
        val requestPage = page
        val requestGeneration = ++generation
        requestJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val data = if (requestQuery.isNotEmpty()) {
                    viewModel.searchPptCircleList(requestQuery, requestPage, pageSize)
                } else {
                    viewModel.queryPptCircleList(title, requestPage, pageSize)
                } ?: return@launch

                // Throws CancellationException if the job was cancelled while the view model call
                // ran.
                ensureActive()
                if (requestGeneration != generation) {
                    return@launch
                }

                val list = data.content
                hasMore = !data.last
                // Page 0, from a refresh or a new query, replaces the list; later pages append to
                // it.
                if (requestPage == 0) {
                    adapter.setData(list)
                } else {
                    adapter.appendData(list)
                }

                // An empty page keeps the same index, so the next attempt asks for it again.
                if (list.isNotEmpty()) {
                    page = requestPage + 1
                }

                binding?.apply {
                    if (adapter.getData().isNotEmpty()) {
                        refreshLayout.show()
                        emptyView.hide()
                    } else {
                        refreshLayout.hide()
                        emptyView.show()
                    }
                }
            } finally {
                // Only the latest request closes the indicators, so a superseded one cannot stop a
                // newer request's spinner.
                if (requestGeneration == generation) {
                    finishRefreshAndLoad()
                }
            }
        }
    }
}
