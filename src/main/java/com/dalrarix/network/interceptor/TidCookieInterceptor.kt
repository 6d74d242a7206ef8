/*
 * Sets the Cookie header of every request to a single tid cookie carrying the device id, and
 * replaces any Cookie header already present. The domain and path given to the builder are not
 * sent; only "name=value" is used.
 */
package com.dalrarix.network.interceptor

import app.lifecycle.ScreenUtils
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Response

class TidCookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val tid = Cookie.Builder()
            .name("tid")
            .value(ScreenUtils.getDeviceId())
            .domain(originRequest.url.host)
            .path("/")
            .build()
            .run {
                "$name=$value"
            }
        val request = originRequest.newBuilder()
            .header("Cookie", tid)
            .build()
        return chain.proceed(request)
    }
}
