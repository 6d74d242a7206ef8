/*
 * Lists flow sub-items in a vertical RecyclerView, passes item clicks to the callback given at
 * creation, and shows an empty-state view when there are no items. During view setup it reads a
 * pending flow id from the TopicStateViewModel found through the activity. If that id is set and
 * any item has type 1, it clears the id so it is used only once. It then smooth-scrolls to the
 * type-0 item with that id after a short delay.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.show
import com.dalrarix.main.adapter.FlowInfoAdapter
import com.dalrarix.main.databinding.FragmentFlowItemBinding
import com.dalrarix.main.ui.dialog.DataFlowDialog
import com.dalrarix.main.viewmodel.TopicStateViewModel
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scroller.TopSmoothScroller
class FlowItemFragment : BaseBindingFragment<FragmentFlowItemBinding>() {

    companion object {
        /**
         * The items and the click callback are private and are set only here, so this is the way
         * to create a populated fragment.
         */
        fun newInstance(items: List<SearchParams.SubItem>, onItemClick: ((SearchParams.SubItem) -> Unit)?) =
            FlowItemFragment().apply {
                this.items = items
                this.onItemClick = onItemClick
            }
    }

    private val viewModel: TopicStateViewModel? by lazy { DataFlowDialog.findViewModel(activity)  }

    private var onItemClick: ((SearchParams.SubItem) -> Unit)? = null

    private var items: List<SearchParams.SubItem> = emptyList()

    private val adapter = FlowInfoAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->

            binding.rvFlow.adapter = adapter
            adapter.onSubItemClick = onItemClick

            binding.rvFlow.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(binding.root.context)

            if (items.isEmpty()) {
                binding.tvEmpty.show()
            }
            adapter.setData(items)

            val defaultFlowId = viewModel?.keyword ?: ""
            // Example: with keyword "a" and at least one type-1 item, the code targets the type-0
            // item whose id is "a".
            if (defaultFlowId.isNotEmpty() && items.any { it.type == 1 }) {
                // Clearing the keyword before the scroll keeps a later setup from scrolling again.
                viewModel?.keyword = ""
                lifecycleScope.launch {
                    val position = items.indexOfFirst { it.id == defaultFlowId && it.type == 0}
                    // When no type-0 item has the id, there is nothing to scroll to.
                    if (position == -1) return@launch

                    // Waits 500 ms after setData before scrolling.
                    delay(500)

                    val smoothScroller =
                        TopSmoothScroller(binding.rvFlow.context).apply { targetPosition = position }
                    binding.rvFlow.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
        }
    }

}
