/*
 * Handles the result of a request for shareable content. The loading indicator is always dismissed
 * first. Then either the share dialog or an error toast is shown.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.response.BaseResponse
import res.Strings
import kotlinx.coroutines.flow.FlowCollector

/** 请求成功且有内容时加载内容，否则提示错误信息 */
class ResponseCollector(private val activity: GeneratePptActivity) :
    FlowCollector<BaseResponse<String>> {
    override suspend fun emit(response: BaseResponse<String>) {
        activity.dismissLoading()
        val content = response.data
        if (response.isSuc() && !content.isNullOrEmpty()) {
            activity.showShareDialog(content)
        } else {
            // If the response carries an empty message, the default error string is shown instead.
            val errMsg = response.errMsg.ifEmpty { AndroidUtils.getString(Strings.defaultError) }
            activity.showToast(errMsg)
        }
    }
}
