/*
 * Asks the server to delete the current PPT's playlist result and, on a success code, tells the
 * shared AppViewModel; the last-read refresh happens only outside class state.
 */
package com.dalrarix.common.viewmodel

import app.session.SessionManager
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.model.DeletePptPlaylistResultsReq

suspend fun deletePlaylistTask(viewModel: PptViewModel) {
    val request = DeletePptPlaylistResultsReq(listOf(viewModel.pptData.resultId))
    val baseResp = SessionManager.apiService.deletePptPlaylistResults(request)
    if (baseResp.isCodeSuc()) {
        val appViewModel = AppGlobals.viewModelStore[AppViewModel::class.java]
        if (!viewModel.isInClassState) {
            appViewModel.fetchPptLastRead(true)
        }
        appViewModel.onPlaylistDelete(true, viewModel.pptData.resultId)
    }
}
