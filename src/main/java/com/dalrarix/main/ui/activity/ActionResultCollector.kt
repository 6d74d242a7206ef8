/*
 * Turns the result of a topic operation into UI feedback. A success code reloads the view model's
 * files. A failure shows the server's error message as a toast, or the generic operation-failed
 * string when that message is empty.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.viewmodel.TopicOperation
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import app.res.StringRes

class ActionResultCollector(private val activity: TopicInfoActivity) : FlowCollector<Pair<TopicOperation, BaseResponse<Any>>> {
    override suspend fun emit(value: Pair<TopicOperation, BaseResponse<Any>>) {
        if (value.second.isCodeSuc()) {
            activity.mViewModel.loadFiles()
        } else {
            val message = value.second.errMsg.takeIf { it.isNotEmpty() } ?: AndroidUtils.getString(StringRes.operationFailed)
            activity.showToast(message)
        }
    }
}
