/*
 * Reacts to the view model's results for topic operations, and acts only on a successful
 * DeleteFile. It removes every entry in fragment.items from the adapter and marks its id in the
 * view model. If the adapter ends up empty, the empty-state view replaces the list. It then clears
 * the selection and publishes the now empty selection on selectedFilesFlow.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.viewmodel.TopicOperation
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import toast.ToastUtils

class DeleteResultCollector(private val fragment: KnowledgeBaseV2Fragment) : 
    FlowCollector<Pair<TopicOperation, BaseResponse<Any>>> {
    override suspend fun emit(value: Pair<TopicOperation, BaseResponse<Any>>) {
        onDeleteResult(value)
    }

    private suspend fun onDeleteResult(result: Pair<TopicOperation, BaseResponse<Any>>) {
        // Any other operation, or a response whose code is not a success, is skipped here.
        if (result.first == TopicOperation.DeleteFile && result.second.isCodeSuc()) {
            fragment.items.forEach {
                fragment.mViewModel.markId(it.id)
                fragment.adapter.removeItem(it)
            }
            if (fragment.adapter.data.isEmpty()) {
                fragment.binding?.llEmpty.show()
                fragment.binding?.recyclerView?.hide()
            }
            // Assigning a new list, rather than clearing the old one, leaves the list the loop
            // just walked unchanged.
            fragment.items = mutableListOf()
            fragment.adapter.selectedItems.clear()

            // The launched coroutine reads fragment.items when it runs, so it normally emits the
            // empty list set above.
            fragment.lifecycleScope.launch {
                fragment.mViewModel.selectedFilesFlow.emit(fragment.items)
            }

            ToastUtils.show("删除成功")
        }
    }
}
