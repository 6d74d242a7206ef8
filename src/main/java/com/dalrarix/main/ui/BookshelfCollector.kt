/*
 * Parses a non-empty JSON string, takes the first bookshelf entry and opens the upload dialog
 * prefilled with it, showing a loading indicator while this runs.
 */
package com.dalrarix.main.ui

import com.google.gson.Gson
import com.dalrarix.main.ui.dialog.BookOrUrlUpLoadDialog
import com.dalrarix.network.model.BookshelfResp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class BookshelfCollector(
    private val activity: MainNewActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isEmpty()) return
        activity.showLoading()
        val wxBookshelfResp = Gson().fromJson(value, BookshelfResp.WxBookshelfResp::class.java)
        // An empty data list ends here, and the loading shown above is dismissed.
        val bookshelfResp = wxBookshelfResp.dataList.firstOrNull()
        if (bookshelfResp == null) {
            activity.dismissLoading()
            return
        }

        // Waits 500 ms before showing the dialog; if hostActivity is null, no dialog opens but
        // loading is still dismissed.
        delay(500)
        activity.hostActivity?.let {
            BookOrUrlUpLoadDialog(
                it,
                null,
                null,
                false,
                activity.getSearchViewModel(),
                initialContent = bookshelfResp
            ).createAndShow()
        }
        activity.dismissLoading()
    }
}
