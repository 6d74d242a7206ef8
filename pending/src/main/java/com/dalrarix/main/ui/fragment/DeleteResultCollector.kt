/*
 * Handles delete results only when the operation is DeleteFile and the response reports success.
 * It removes each selected file from the adapter and shows the empty view if nothing remains. It
 * then clears both selection stores, republishes the selection and shows a toast.
 */
package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.viewmodel.TopicOperation
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import toast.ToastUtils

private class DeleteResultCollector(private val fragment: KnowledgeBaseFragment) :
    FlowCollector<Pair<TopicOperation, BaseResponse<Any>>> {
    override suspend fun emit(value: Pair<TopicOperation, BaseResponse<Any>>) {
        if (value.first == TopicOperation.DeleteFile && value.second.isCodeSuc()) {
            fragment.selectedFiles.forEach { fragment.adapter.removeItem(it) }
            if (fragment.adapter.files.isEmpty()) {
                fragment.binding?.llEmpty.show()
                fragment.binding?.recyclerView?.hide()
            }
            // A fresh empty list is assigned before the emit below, so fileList observers receive
            // an empty selection.
            fragment.selectedFiles = ArrayList()
            fragment.adapter.selectedItems.clear()
            fragment.lifecycleScope.launch {
                fragment.viewModel.fileList.emit(fragment.selectedFiles)
            }
            ToastUtils.show("删除成功")
        }
    }
}
