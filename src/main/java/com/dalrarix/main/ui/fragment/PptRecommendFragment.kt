/*
 * Lists recommended PPT documents from a shared PptViewModel and opens LearnPptIntroDialog when a
 * row is tapped. initData collects learnDocumentsFlow, skipping nulls. A successful non-empty
 * response adds rows. A failed response triggers another pptViewModel.searchData() call, up to
 * three times, and the next emission is handled the same way. After the collector starts, the
 * loading view is shown only if the flow has no value yet.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.PptRecommendAdapter
import com.dalrarix.main.databinding.FragmentPptRecommendBinding
import com.dalrarix.main.ui.dialog.LearnPptIntroDialog
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PptRecommendFragment : BaseBindingFragment<FragmentPptRecommendBinding>(){
    private val pptViewModel: PptViewModel by lazy {
        // The view model is looked up in the activity-level store under the key
        // PptUtils.selectedArea, so the list reflects whatever that entry has loaded.
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea,
            PptViewModel::class.java)
    }
    private var subItems: List<SearchParams.SubItem> = emptyList()
    private var itemClickListener: ((SearchParams.SubItem)->Unit)? = null
    private val adapter = PptRecommendAdapter().apply {
        setOnItemClick {
            LearnPptIntroDialog(it).show(childFragmentManager)
        }
    }
    private var loading = false
    /**
     * Counts retries over the fragment's life. For example, failures one to three each call
     * searchData, and a fourth failure reaches the final branch.
     */
    private var retryCount = 0
    override fun initData() {
        lifecycleScope.launch {
            pptViewModel.learnDocumentsFlow
                .filterNotNull().collect {
                    loading = true
                    binding?.llLoading.hide()
                    val data = it.data
                    if (it.isSuc() && !data.isNullOrEmpty()) {
                        binding?.tvEmpty.hide()
                        // Rows are appended without clearing, so each successful emission adds to
                        // the rows already shown.
                        adapter.appendData(it.data)
                    } else if(!it.isSuc() && retryCount < 3) {
                        // 请求失败时最多重试3次
                        binding?.llLoading.show()
                        pptViewModel.searchData()
                        retryCount++
                    }else{
                        // Reached on success with empty data or once retries are used up; the
                        // empty text appears only if no rows were loaded earlier.
                        binding?.tvEmpty.setVisible(adapter.data.isEmpty())
                    }
                }
        }
        // A non-null latest value is handled by the collector, so the spinner is needed only while
        // nothing has arrived.
        if(pptViewModel.learnDocumentsFlow.latestValue() != null){
            return
        }else{
            binding?.llLoading.show()
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
                this.adapter = this@PptRecommendFragment.adapter
            }
        }
    }

    companion object {
        fun newInstance() = PptRecommendFragment().apply {
            subItems = subItems
            itemClickListener = itemClickListener
        }
    }

}
