/*
 * Adds device headers to each request before passing it down the OkHttp chain: a device id, the OS
 * version and a URL-encoded brand_model name.
 */
package com.dalrarix.network.interceptor

import app.lifecycle.ScreenUtils
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Response

class DeviceInfoInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val builder = request.newBuilder()
        // 公共的请求头信息
        builder.addHeader("tid", ScreenUtils.getDeviceId())
        builder.addHeader("device-os-version", ScreenUtils.getOsVersion())
        val deviceName = ScreenUtils.getBrand() + "_" + ScreenUtils.getModel()
        // URL-encoding keeps spaces or non-ASCII characters in brand or model out of the raw
        // header value. For example, "Acme X 1" becomes "Acme+X+1".
        val encodeDeviceName = URLEncoder.encode(deviceName, "UTF-8")
        builder.addHeader("device-name", encodeDeviceName)

        return chain.proceed(builder.build())
    }

}
