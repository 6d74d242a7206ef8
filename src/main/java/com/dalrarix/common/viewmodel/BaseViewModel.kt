/*
 * Gives view models a shared way to run network work. launchUI runs a block in viewModelScope on
 * the main thread, maps any exception through ErrorMapper into a code and message for errorBlock,
 * and reports it as an "httpError" event. safeApiCall applies the same mapping inside an existing
 * coroutine but returns null instead of reporting.
 */
package com.dalrarix.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrarix.network.event.EventTracker
import errors.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.LogUtil

open class BaseViewModel : ViewModel() {
    /**
     * A handler taking nullable arguments also fits launchUI's non-null parameters, so it is
     * passed straight through.
     */
    fun launchRequest(errorBlock: (Int?, String?) -> Unit, responseBlock: suspend () -> Unit) = launchUI(errorBlock, responseBlock)

    fun launchUI(
        errorBlock: (Int, String) -> Unit,
        responseBlock: suspend () -> Unit
    ) {
        // Failures from responseBlock are logged, passed to errorBlock and reported here.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                responseBlock()
            } catch (e: Exception) {
                LogUtil.error(e)
                val error = ErrorMapper.mapError(e)
                errorBlock(error.code, error.msg)
                // 网络请求错误上报
                EventTracker.track(
                    "httpError", mapOf(
                        "code" to error.code,
                        "msg" to error.msg
                    )
                )
            }
        }
    }

    suspend fun <T> safeApiCall(
        errorBlock: suspend (Int, String) -> Unit,
        apiCall: suspend () -> T
    ): T? {
        // Unlike launchUI, failures here are not sent to EventTracker.
        try {
            return apiCall()
        } catch (e: Exception) {
            LogUtil.error(e)
            val error = ErrorMapper.mapError(e)
            errorBlock(error.code, error.msg)
        }
        // Reached only after errorBlock has handled a failure.
        return null
    }
}
