/*
 * Gives each request a random X-Request-ID and records its url, headers and body in
 * RequestInfoStore under that id. A JSON response is read in full and checked for an errCode equal
 * to ErrorCode.UNAUTHORIZED.code. It is then rebuilt from the buffered text, because reading used
 * up the original body. On that code a background coroutine records drop events and calls
 * getLoginBinding; a failed or throwing call clears the stored user info and logs out.
 */
package com.dalrarix.network.interceptor

import errors.ErrorCode
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.event.track
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import app.session.CookieStore
import app.session.SessionManager

class AuthInterceptor : Interceptor {
    /**
     * tryLock does not wait: when several 401 answers arrive together, only the first coroutine
     * handles them, and the others just remove their own entry.
     */
    private val mutex = Mutex()
    private var isHandlingUnauthorized = false
    val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestId = UUID.randomUUID().toString()
        val requestUrl = request.url.toString()
        val requestHeaders = request.headers.toString()
        val requestBody = request.body?.toString() ?: "无请求体"

        RequestInfoStore.putRequestInfo(
            requestId, RequestInfo(
                url = requestUrl,
                headers = requestHeaders,
                body = requestBody
            )
        )

        // The entry is only read for a 401 answer: it is removed here for every other outcome, and
        // by the coroutine that handles the 401.
        var unauthorized = false
        try {
            val modifiedRequest = request.newBuilder()
                .header("X-Request-ID", requestId)
                .build()
            val response = chain.proceed(modifiedRequest)
            val responseType = response.body?.contentType()
            // A non-JSON response is returned untouched; a missing content type still falls
            // through to the body check.
            if (responseType != null && !responseType.subtype.contains("json")) return response
            // string() consumes the body, which is why a new body is attached before returning.
            val responseBody = response.body?.string() ?: "无响应体"

            if (parseErrorCode(responseBody) == ErrorCode.UNAUTHORIZED.code) {
                unauthorized = true
                // Runs in a separate scope, so the response is returned at once without waiting
                // for the rebinding call.
                CoroutineScope(Dispatchers.IO).launch {
                    if (!mutex.tryLock()) {
                        RequestInfoStore.removeRequestInfo(requestId)
                        return@launch
                    }
                    try {
                        if (!isHandlingUnauthorized) {
                            isHandlingUnauthorized = true
                            handleUnauthorizedError(requestId, responseBody)
                        }
                    } finally {
                        isHandlingUnauthorized = false
                        mutex.unlock()
                        RequestInfoStore.removeRequestInfo(requestId)
                    }
                }
            }

            // Builds a body from the buffered text with the original content type, so the caller
            // can still read it.
            return response.newBuilder()
                .body(ResponseBody.create(response.body?.contentType(), responseBody))
                .build()
        } finally {
            // For a 401 the handling coroutine removes the entry after it has read it.
            if (!unauthorized) RequestInfoStore.removeRequestInfo(requestId)
        }
    }

    private fun logout() {
        MmkvStore.put("user_info_data", "")
        SessionManager.logout()
    }

    private suspend fun handleUnauthorizedError(requestId: String, responseBody: String) {
        val requestInfo = RequestInfoStore.getRequestInfo(requestId)

        // A missing login_time gives 0. With a login 5,400,000 ms ago, the integer division gives
        // 5400 s, then 90 min, then 1 hour.
        val loginTime = MmkvStore.get("login_time", 0L) as Long
        val lastLoginTime = (System.currentTimeMillis() - loginTime) / 1000 / 60 / 60
        // Nothing is tracked and no logout happens unless a sid cookie is present.
        if (CookieStore.parseCookies().sid.isNotEmpty()) {
            track(
                "Dropped",
                mapOf(
                    "lastLoginTime" to "${lastLoginTime}小时",
                    "requestUrl" to requestInfo?.url,
                    "requestBody" to requestInfo?.body
                )
            )
            track(
                "login-binding-app-req",
                mapOf(
                    "lastLoginTime" to "${lastLoginTime}小时",
                    "requestUrl" to requestInfo?.url
                )
            )
            try {
                SessionManager.apiService.getLoginBinding().apply {
                    // Only a non-success code logs out; a successful rebinding keeps the session.
                    if (isCodeSuc()) {
                        track(
                            "login-binding-app-res",
                            mapOf(
                                "response" to this.toString(),
                                "requestUrl" to requestInfo?.url
                            )
                        )
                    } else {
                        track(
                            "login-binding-app-401",
                            mapOf(
                                "response" to this.toString(),
                                "requestUrl" to requestInfo?.url
                            )
                        )
                        logout()
                    }
                }
            } catch (e: Exception) {
                track(
                    "login-binding-app-401",
                    mapOf(
                        "exception" to e.toString(),
                        "requestUrl" to requestInfo?.url
                    )
                )
                logout()
            } finally {
                isHandlingUnauthorized = false
            }
        }
    }

    private fun parseErrorCode(json: String): Int {
        return try {
            val jsonObject = gson.fromJson(json, JsonObject::class.java)
            // A missing or null errCode and an unparsable body both give 0.
            jsonObject?.get("errCode")?.asInt ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }
}
