package com.dalrarix.network.interceptor

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation = request.tag(Invocation::class.java) ?: return chain.proceed(request)
        val method = invocation.method() ?: return chain.proceed(request)

        val timeout = method.getAnnotation(Timeout::class.java) ?: return chain.proceed(request)

        // The values are in seconds, and each defaults to 60; only this call's chain gets them.
        // Retrofit adds the Invocation tag, and requests without that tag or the @Timeout
        // annotation keep the client's own timeouts.
        val chain = chain
            .withReadTimeout(timeout.readTimeout, TimeUnit.SECONDS)
            .withConnectTimeout(timeout.connectTimeout, TimeUnit.SECONDS)
        return chain.proceed(request)
    }
}
