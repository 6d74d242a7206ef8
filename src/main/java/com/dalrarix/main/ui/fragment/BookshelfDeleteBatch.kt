package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.session.SessionManager

// Removes books by id and shared items by key in parallel; reports success if either request succeeded.
private fun BookshelfFragment.deleteBookshelfBatch(
    ids: List<String>,
    keys: List<String>
) {
    viewLifecycleOwner.lifecycleScope.launch {
        showLoadingDialog("")
        // Both requests start before either is awaited, so they run concurrently and the wait
        // lasts as long as the slower one.
        val bookshelfDeferred = async {
            SessionManager.apiService.removeBooksBatch(RemoveBatchRequest(ids))
        }
        val shareDeferred = async {
            SessionManager.apiService.removeShareBatch(RemoveShareBatchRequest(keys))
        }
        val bookshelfResp = bookshelfDeferred.await()
        val shareResp = shareDeferred.await()
        dismissLoading()

        // Items are removed only for the request that succeeded, so a failed half stays on screen.
        if (bookshelfResp.isCodeSuc()) {
            ids.forEach { id ->
                adapter.groupItems.removeIf { content -> content.id ==id }
            }
        }
        if (shareResp.isCodeSuc()) {
            keys.forEach { key ->
                adapter.groupItems.removeIf { content -> content.shareKey ==key }
            }
        }

        if (bookshelfResp.isCodeSuc() || shareResp.isCodeSuc()) {
            toast("删除成功")
            adapter.notifyDataSetChanged()
            loadData()
        } else {
            toast("删除失败，请稍后再试")
        }
    }
}
