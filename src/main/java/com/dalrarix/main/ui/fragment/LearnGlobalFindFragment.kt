/*
 * Shows recommended documents in a full-height bottom sheet. When the view is created, the list is
 * first filled from a JSON cache in AppPreferences. Two view-model flows are then collected: one
 * scrolls to the item whose label matches an emitted string, and the other replaces the list and
 * the cache when the serialized content differs. Each onResume asks the view model to query again,
 * and the results arrive through the flow. The view model comes from the activity's provider, so
 * it outlives this sheet.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setDoubleClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.adapter.LearnFindAdapter
import com.dalrarix.main.databinding.FragmentGlobalFindBinding
import com.dalrarix.main.ui.dialog.LearnPptIntroDialog
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.network.params.RecommendDocument
import decoration.SpaceItemDecoration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LearnGlobalFindFragment : BaseSheetDialogFragment<FragmentGlobalFindBinding>() {

    /**
     * Lazy, because requireActivity only works once the fragment is attached, which is after
     * construction.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(LearnViewModel::class.java)
    }

    private val adapter = LearnFindAdapter(2).apply {
        documentClickListener = { item ->
            // 点击文档时弹出介绍弹窗
            val ppt = LearnPptIntroDialog(item)
            ppt.show(parentFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGlobalFindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getHeight(): Int = sheetHeight

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is enabled from the start. Because it is registered with this fragment as
        // lifecycle owner, the dispatcher only uses it while the fragment is started and drops it
        // on destroy.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
        // 将回调添加到 Activity 的返回按钮调度器中
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }

    override fun onStart() {
        super.onStart()
        // Opens expanded, so the full-height sheet's Back and list start on the window.
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once. The new data reaches the list only through
        // recommendDocsFlow and DocumentsCollector.
        viewModel.queryRecommendDocument()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            ivBack.setDoubleClick {
                dismiss()
            }
            recyclerView.let {
                it.adapter = adapter

                it.layoutManager = LinearLayoutManager(it.context)
                it.addItemDecoration(SpaceItemDecoration(24.dp(), includeStart = true, includeEnd = true))
            }

            // The cached JSON is shown first, so the list isn't empty while the query runs. An
            // empty cache skips parsing.
            if (AppPreferences.learnRecommendData.isNotEmpty()) {
                val list =
                    Gson().fromJson(AppPreferences.learnRecommendData, Array<RecommendDocument>::class.java).toList()
                adapter.setData(list)
            }

            // These collectors run in the fragment's lifecycleScope, so they keep collecting until
            // the fragment itself is destroyed.
            lifecycleScope.launch {
                viewModel.posterFlow.collect(ScrollToLabelCollector())
            }

            lifecycleScope.launch {
                viewModel.recommendDocsFlow.collect(DocumentsCollector())
            }
        }
    }

    /**
     * Stays MATCH_PARENT, and getHeight reports it as the sheet height.
     */
    private var sheetHeight = ViewGroup.LayoutParams.MATCH_PARENT

    lateinit var backPressedCallback: OnBackPressedCallback

    private inner class ScrollToLabelCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Compares each item's label with the emitted string and takes the first match.
            val index = adapter.getData().indexOfFirst { it?.label == value }
            (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        }
    }

    private inner class DocumentsCollector : FlowCollector<List<RecommendDocument>> {
        override suspend fun emit(value: List<RecommendDocument>) {
            // Compares by serialized JSON rather than by list identity. For example, if a re-query
            // after onResume emits the same documents in a new list, the JSON strings are equal
            // and neither the cache nor the adapter is touched.
            val valueJson = Gson().toJson(value)
            val currentJson = Gson().toJson(adapter.getData())

            // 仅当内容不同时更新 UI
            if (currentJson != valueJson) {
                AppPreferences.setLearnRecommendData(valueJson) // 更新缓存
                adapter.setData(value)            // 更新 UI
            }
        }
    }
}
