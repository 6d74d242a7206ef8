/*
 * Sends the user's code and its language to the API service to be run. On success with data, it
 * stamps the request's codeId onto the result and emits it on execCodeFlow.
 */
package com.dalrarix.main.viewmodel

import app.session.SessionManager
import com.dalrarix.network.params.ExecCodeH5Param
import com.dalrarix.network.params.ExecCodeReq

/**
 * 执行用户提供的代码。
 * @param codeParam 包含代码信息的H5参数
 */
internal suspend fun SearchViewModel.execCode(codeParam: ExecCodeH5Param) {
    val execCode =
        SessionManager.apiService
            .executeCode(ExecCodeReq(codeParam.language, mapOf(Pair("", codeParam.code))))
    // If the call fails or the data is null, nothing is emitted, so collectors receive no event
    // for that run.
    if (execCode.isSuc() && execCode.data != null) {
        execCode.data!!.codeId = codeParam.codeId
        execCodeFlow.emit(execCode.data!!)
    }
}
