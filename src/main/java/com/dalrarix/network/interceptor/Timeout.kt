package com.dalrarix.network.interceptor

/**
 * 接口级别超时注解
 * 使用方式
 *  @GET("feed")
 *  @Timeout(readTimeout = 80, connectTimeout = 10)
 *  suspend fun getFeed(): FeedResponse
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(
    val connectTimeout: Int = 60,
    val readTimeout: Int = 60
)
