/*
 * Collects file-operation results, each paired with its server response, for the topic-manage
 * activity. Every emitted pair goes to handleResult, which never reads the FileOpType.
 */
package com.dalrarix.main.ui.activity

import app.res.StringRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseResultCollector(
    private val activity: TopicManageActivity
) : FlowCollector<Pair<FileOpType, BaseResponse<Any>>> {
    override suspend fun emit(value: Pair<FileOpType, BaseResponse<Any>>) = handleResult(value)

    private suspend fun handleResult(result: Pair<FileOpType, BaseResponse<Any>>) {
        // On success the topic list is refreshed through the view model. Otherwise the server's
        // errMsg is toasted, or the generic request-failed string if errMsg is empty.
        if (result.second.isCodeSuc()) {
            activity.mViewModel.refreshTopic()
        } else {
            activity.showToast(result.second.errMsg.ifEmpty { AndroidUtils.getString(StringRes.requestFailed) })
        }
    }
}
