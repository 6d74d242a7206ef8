/*
 * Handles the confirm button of a dialog by deleting the current search result through the API
 * service. On success it reopens the search info screen with a base search built from the detail
 * view model, then finishes the current activity. On failure it shows the returned error message.
 */
package com.dalrarix.main.ui.fragment

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import kotlinx.coroutines.launch
import toast.ToastUtils

internal class DialogConfirmHandler(
    private val fragment: SearchInfoFragment,
) : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        fragment.lifecycleScope.launch {
            val deleteSummary =
                SessionManager.apiService.deleteSearchResult(fragment.searchViewModel.loginFlow)
            if (deleteSummary.isCodeSuc()) {
                MainServiceProvider.toSearchInfo(
                    fragment.requireActivity(),
                    fragment.getLoginLauncher(),
                    Search.Base(
                        fragment.detailViewModel.clearLive.get(0) as String,
                        fragment.detailViewModel.sessionId,
                        img = fragment.detailViewModel.imgInfo,
                        imgCategory = fragment.detailViewModel.imgCategory,
                    ),
                    isNewTask = false,
                    fromType = 0,
                )
                fragment.activity?.finish()
            } else {
                ToastUtils.show(deleteSummary.errMsg)
            }
        }
        // Runs as soon as the coroutine is launched, not after the request, so the dialog closes
        // whether the delete succeeds or fails.
        dialog?.dismiss()
    }
}
