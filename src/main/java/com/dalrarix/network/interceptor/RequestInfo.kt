package com.dalrarix.network.interceptor

/**
 * One request as AuthInterceptor records it in RequestInfoStore, as text for the 401 report.
 */
data class RequestInfo(
    val url: String,
    val headers: String,
    val body: String
)
