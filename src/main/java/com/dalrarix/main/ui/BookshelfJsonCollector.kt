/*
 * Turns each non-empty bookshelf JSON string from a flow into an upload dialog for its first data
 * item, and shows the activity's loading indicator while this runs.
 */
package com.dalrarix.main.ui

import com.google.gson.Gson
import com.dalrarix.main.ui.dialog.BookOrUrlUpLoadDialog
import com.dalrarix.network.model.BookshelfResp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class BookshelfJsonCollector(private val activity: LearnMainActivity) : FlowCollector<String> {

    override suspend fun emit(json: String) {
        handleBookshelfJson(json)
    }

    private suspend fun handleBookshelfJson(json: String) {
        // Empty strings return before the loading indicator is shown, so there is nothing to
        // dismiss.
        if (json.isEmpty()) {
            return
        }
        activity.showLoading()
        val item = Gson().fromJson(json, BookshelfResp.WxBookshelfResp::class.java).dataList.firstOrNull()
        // An empty data list gives null here, and loading is dismissed on this path because it
        // skips the final dismiss.
        if (item == null) {
            activity.dismissLoading()
            return
        }
        delay(500)
        val mainActivity = activity.hostActivity
        if (mainActivity != null) {
            BookOrUrlUpLoadDialog(
                mainActivity,
                null,
                null,
                false,
                activity.searchViewModel,
                activity.learnViewModel.processing,
                item,
            ).createAndShow()
        }
        activity.dismissLoading()
    }

}
