/*
 * Appends shareKey and shareType query parameters, read from AddQueryParamUtil on every request,
 * to outgoing URLs. Any path containing /api/long-url is skipped. The request passes unchanged
 * when both values are empty.
 */
package com.dalrarix.network.interceptor

import com.dalrarix.network.bean.AddQueryParamUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ShareParamInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val url = request.url
        // 短链接接口不加shareKey 与 shareType 参数
        if (url.encodedPath.contains("/api/long-url")) {
            return chain.proceed(request)
        }
        val shareKey = AddQueryParamUtil.ssi
        val shareType = AddQueryParamUtil.shareType
        // Each value is added only when non-empty. For example, shareKey "a1" with an empty
        // shareType yields only ?shareKey=a1.
        if (shareKey.isNotEmpty() || shareType.isNotEmpty()) {
            val builder = url.newBuilder()
            if (shareKey.isNotEmpty()) {
                // addQueryParameter appends, so a shareKey already in the URL stays and a second
                // one is added.
                builder.addQueryParameter("shareKey", shareKey)
            }
            if (shareType.isNotEmpty()) {
                builder.addQueryParameter("shareType", shareType)
            }
            val newUrl = builder.build()
            val newRequest = request.newBuilder().url(newUrl).build()
            return chain.proceed(newRequest)
        } else {
            // 无需更改
            return chain.proceed(request)
        }
    }

}
