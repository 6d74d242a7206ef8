/*
 * Shows recommended documents in a vertical list: it first fills the list from JSON cached in
 * AppPreferences, then keeps it current from a LearnViewModel shared with the host activity. Each
 * onResume asks the view model to query again. Each recommendDocsFlow emission replaces both the
 * list and the cache, but only when the new data serializes differently. Each posterFlow emission
 * scrolls to the first document whose label matches, and tapping a document opens
 * LearnPptIntroDialog.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.adapter.LearnFindAdapter
import com.dalrarix.main.databinding.FragmentFindBinding
import com.dalrarix.main.ui.dialog.LearnPptIntroDialog
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.network.params.RecommendDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import toast.ToastUtils
import decoration.SpaceItemDecoration
@Route(path = "/main/home/learnFindFragment")
class FindFragment : BaseBindingFragment<FragmentFindBinding>() {
    /**
     * The view model is scoped to the activity, so other fragments in it share the same flows. It
     * is lazy, so requireActivity runs only on first use after attachment.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(LearnViewModel::class.java) }
    private val recommendAdapter: LearnFindAdapter =
        LearnFindAdapter(2).apply {
            titleClickListener = {
                ToastUtils.show("点击了${it} 换一换 逻辑还没确定，没接口")
            }
            documentClickListener = {
                LearnPptIntroDialog(it).show(parentFragmentManager)
            }
        }

    override fun initData() {
        // Both collectors run in lifecycleScope, so they stop when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.posterFlow.collect(object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    // Scroll the list to the first document carrying the emitted label
                    val indexOfFirst = recommendAdapter.getData().indexOfFirst { f ->
                        f?.label == value
                    }
                    binding?.rvRecommend?.layoutManager?.let {
                        if (it is LinearLayoutManager) {
                            it.scrollToPositionWithOffset(indexOfFirst, 0)
                        }
                    }
                }
            })
        }
        lifecycleScope.launch {
            viewModel.recommendDocsFlow.collect(object : FlowCollector<List<RecommendDocument>> {
                override suspend fun emit(value: List<RecommendDocument>) {
                    // Comparing JSON strings compares contents. An identical list yields equal
                    // strings, so the cache write and adapter reset are skipped.
                    val currentList = Gson().toJson(value)
                    val oldList = Gson().toJson(recommendAdapter.getData())
                    if (oldList != currentList) {
                        // Stores the JSON that initView parses when the fragment is next created.
                        AppPreferences.setLearnRecommendData(currentList)
                        recommendAdapter.setData(value)
                    }
                }
            })
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            rvRecommend.apply {
                adapter = recommendAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    SpaceItemDecoration(
                        24.dp(), includeStart = true, includeEnd = true
                    )
                )
            }
            // An empty string means nothing is cached, so parsing is skipped.
            if (AppPreferences.learnRecommendData.isNotEmpty()) {
                // Parses into an array because a class literal cannot carry List's element type.
                val list = Gson().fromJson(AppPreferences.learnRecommendData, Array<RecommendDocument>::class.java)
                recommendAdapter.setData(list.toList())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the fragment refreshes the recommendations.
        viewModel.queryRecommendDocument()
    }

}
