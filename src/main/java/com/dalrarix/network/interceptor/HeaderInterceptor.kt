/*
 * Rebuilds each request with fixed JSON Accept and Content-Type headers, plus app version and
 * User-Agent headers. Two constructor flags can add no-cache headers or an identity
 * Accept-Encoding. It then forwards the request. Network failures thrown by the rest of the chain
 * become synthetic plain-text responses: 408 for timeouts and 500 for any other IOException.
 * Callers therefore receive a Response rather than an exception, and must check the code to tell a
 * real reply from a local failure.
 */
package com.dalrarix.network.interceptor

import app.lifecycle.ScreenUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 公共请求头拦截器
 *
 * @property allowCache 是否允许缓存
 * @property disableCompression 是否禁用GZIP压缩
 */
class HeaderInterceptor(
    private val allowCache: Boolean = false,
    private val disableCompression: Boolean = false,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取当前请求Request
        val originRequest = chain.request()
        // 重新构建请求Request
        val builder = originRequest.newBuilder()
            .header("Accept", "application/json, text/plain, text/event-stream, */*; charset=utf-8")
            .header("Content-Type", "application/json; charset=utf-8")
        // header() replaces any existing value with the same name, so these values override
        // whatever the caller already set on the request.
        builder.header("dalrarix-app", "android;${ScreenUtils.getVersionName()};${ScreenUtils.getVersionCode()}")
        builder.header("User-Agent", "dalrarix_learn/${ScreenUtils.getVersionName()} android")
        builder.header("dalrarix", "android;${ScreenUtils.getVersionName()};${ScreenUtils.getVersionCode()}")
        if (!allowCache) {
            builder.header("Pragma", "no-cache") //设置请求不缓存
                .header("Cache-Control", "no-cache")
        }

        // 禁用GZIP压缩
        if (disableCompression) {
            // When a request already carries Accept-Encoding, OkHttp neither adds gzip nor
            // decompresses the reply, so the body arrives exactly as the server sent it.
            builder.header("Accept-Encoding", "identity")
        }
        val newRequest = builder.build()
        // SocketTimeoutException is a subclass of IOException, so its catch must come first.
        // Otherwise timeouts would be reported as 500.
        return try {
            chain.proceed(newRequest)
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            return Response.Builder()
                .request(newRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(HttpURLConnection.HTTP_CLIENT_TIMEOUT) // 使用408状态码
                .message("连接超时，请检查您的网络连接后重试。")
                .body(
                    ResponseBody.create(
                        "text/plain".toMediaTypeOrNull(), "连接超时，请检查您的网络连接后重试。"
                    )
                )
                .build()
        } catch (e: IOException) {
            e.printStackTrace()
            // Any other I/O failure, such as a refused connection, reset or unknown host, becomes
            // a local 500. This is not a server reply; only the message and body carry the
            // user-facing text.
            return Response.Builder()
                .request(newRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(HttpURLConnection.HTTP_INTERNAL_ERROR) // 使用500状态码
                .message("网络请求失败，请稍后重试")
                .body(
                    ResponseBody.create(
                        "text/plain".toMediaTypeOrNull(), "网络请求失败，请稍后重试"
                    )
                )
                .build()
        }
    }

}
