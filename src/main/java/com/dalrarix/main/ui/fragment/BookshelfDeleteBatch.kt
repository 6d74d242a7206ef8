/*
 * Deletes selected bookshelf entries: two removal requests run concurrently in the view lifecycle
 * scope, then the adapter data is pruned for each request that succeeded and the list is redrawn
 * and reloaded.
 */
package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.session.SessionManager
import com.dalrarix.network.model.RemoveBatchReq
import com.dalrarix.network.model.RemoveShareBookBatchReq

// Removes books by id and shared items by key in parallel; reports success if either request succeeded.
private fun BookshelfFragment.deleteBookshelfBatch(
    ids: List<String>,
    keys: List<String>
) {
    viewLifecycleOwner.lifecycleScope.launch {
        showLoadingDialog("")
        val bookshelfDeferred = async {
            SessionManager.apiService.removeBooksBatch(RemoveBatchReq(ids))
        }
        val shareDeferred = async {
            SessionManager.apiService.removeSharePptBatch(RemoveShareBookBatchReq(keys))
        }
        // Awaiting both before dismissing keeps the loading dialog up until the slower request
        // returns.
        val bookshelfResp = bookshelfDeferred.await()
        val shareResp = shareDeferred.await()
        dismissLoading()

        // Each response prunes only its own entries: if removal by id succeeds but removal by key
        // fails, the shared items stay in adapter.data.
        if (bookshelfResp.isCodeSuc()) {
            ids.forEach { id ->
                adapter.data.removeIf { content -> content.id ==id }
            }
        }
        if (shareResp.isCodeSuc()) {
            keys.forEach { key ->
                adapter.data.removeIf { content -> content.shareKey ==key }
            }
        }

        if (bookshelfResp.isCodeSuc() || shareResp.isCodeSuc()) {
            toast("删除成功")
            adapter.notifyDataSetChanged()
            refreshList()
        } else {
            toast("删除失败，请稍后再试")
        }
    }
}
