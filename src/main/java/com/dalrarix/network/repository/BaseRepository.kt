/*
 * Runs a suspend API call on the IO dispatcher under a 60-second timeout and returns the data of
 * its BaseResponse. Failures thrown by the call itself are logged, with HTTP and API errors also
 * toasted, and then become null. A returned response that is flagged as failed becomes an
 * ApiException for the caller, and cancellation that reaches the outer handler is rethrown.
 */
package com.dalrarix.network.repository

import com.dalrarix.network.response.BaseResponse

import errors.ApiException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import log.LogUtil

import retrofit2.HttpException

import toast.ToastUtils

open class BaseRepository {

    //请求
    suspend fun <T> requestResponse(requestCall: suspend () -> BaseResponse<T>?): T? {
        try {
            val response = withContext(Dispatchers.IO) {
                try {
                    // The limit is 60000 ms; when it runs out, the TimeoutCancellationException is
                    // caught just below and gives null rather than cancelling the caller.
                    withTimeout(60000) {
                        requestCall()
                    }
                } catch (e: TimeoutCancellationException) {
                    LogUtil.error(e)
                    return@withContext null
                } catch (e: HttpException) {
                    LogUtil.error(e)
                    // response() is nullable, and in that case null is passed to the toast.
                    ToastUtils.show(e.response()?.message())
                    return@withContext null
                } catch (e: ApiException) {
                    LogUtil.error(e)
                    ToastUtils.show(e.msg)
                    return@withContext null
                } catch (e: Exception) {
                    LogUtil.error(e)
                    return@withContext null
                }
            }
            return when (response) {
                null -> null
                else -> {
                    // Login failure is checked first and reports code and msg, while a general
                    // failure reports errCode and errMsg.
                    if (response.isLoginFailed()) {
                        throw ApiException(response.code, response.msg)
                    }
                    if (response.isFailed()) {
                        throw ApiException(response.errCode, response.errMsg)
                    }
                    response.data
                }
            }
        } catch (e: ApiException) {
            println("API 异常: ${e.message}") // 捕获 ApiException 并打印错误信息
            // ApiException and cancellation are rethrown to the caller; any other exception ends in null.
            throw ApiException(e.code,e.msg)
        } catch (e: TimeoutCancellationException) {
            println("请求超时，请检查您的网络连接后重试。") // 捕获超时异常
            return null
        } catch (e: CancellationException) {
            // This catch sits after the timeout catch because TimeoutCancellationException is a
            // subclass of CancellationException; other cancellations are rethrown instead of
            // ending as null.
            throw e
        } catch (e: Exception) {
            println("未知异常: ${e.message}") // 捕获其他异常
            return null
        }
    }

}
