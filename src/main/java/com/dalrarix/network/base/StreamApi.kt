/*
 * Streams server-sent events from one path under the configured host. Callers set params, body
 * mode, callbacks and a reconnect limit through chained setters, then call connect. connect builds
 * a request, either GET with a query string or POST with a JSON body, and opens an event source on
 * a new OkHttp client. Every event goes to onDataReceive, and a session-created event also stores
 * its id in params so later reconnects send it. On failure the source is cancelled and retried
 * with square-root backoff until the limit is reached. close sets the limit to -1 and cancels the
 * scope.
 */
package com.dalrarix.network.base

import config.UrlConfig
import android.util.Log
import app.lifecycle.ScreenUtils
import com.google.gson.Gson
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.interceptor.DeviceInfoInterceptor
import com.dalrarix.network.interceptor.HeaderInterceptor
import com.dalrarix.network.interceptor.ShareParamInterceptor
import com.dalrarix.network.interceptor.TidCookieInterceptor
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.SearchParams
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import toast.ToastUtils

/**
 * SSE StreamApi
 * 流失响应，支持重连、取消等
 */
class StreamApi(
    private val path: String
) {

    private val tag = "StreamApi"
    private var baseUrl = UrlConfig.host("vendor.example")
    private var params: Map<String, Any?> = emptyMap()
    private var cookieJar: SessionCookieJar? = null
    private var reconnectCount = 0
    /**
     * Starts effectively unlimited. A value of -1, which close sets, turns reconnect into a no-op.
     */
    private var maxReconnect = Int.MAX_VALUE
    private var onDataReceive: ((String, StreamApi) -> Unit)? = null
    private var onReconnectCallback: ((StreamApi) -> Unit)? = null
    private var useJsonBody: Boolean = false
    private var eventSource: RealEventSource? = null
    /**
     * Renames the generated getter so its JVM signature does not clash with the explicit
     * getScope().
     */
    @get:JvmName("lazyScope")
    private val scope: CoroutineScope by lazy {
        // No dispatcher is given, so the reconnect delays and connects run on Dispatchers.Default.
        CoroutineScope(CoroutineName(tag) + SupervisorJob())
    }

    /**
     * Copies params into a new map, so a map passed to setParams is never mutated. Calling it
     * again replaces the earlier id.
     */
    fun withSessionId(sessionId: String) = apply {
        params = params.toMutableMap().apply { put("sessionId", sessionId) }
    }

    fun enableJsonBody() = apply {
        useJsonBody = true
    }

    fun getScope(): CoroutineScope {
        return scope
    }

    fun setMaxReconnect(maxReconnect: Int) = apply {
        this.maxReconnect = maxReconnect
    }

    fun setOnDataReceive(onDataReceive: (data: String, streamApi: StreamApi) -> Unit) = apply {
        this.onDataReceive = onDataReceive
    }

    fun setOnReconnect(onReconnect: (streamApi: StreamApi) -> Unit) = apply {
        this.onReconnectCallback = onReconnect
    }

    /**
     * Replaces the whole map, including any sessionId already stored, so a later withSessionId
     * must follow it.
     */
    fun setParams(params: Map<String, Any?>) = apply {
        this.params = params
    }

    private fun buildClient(): OkHttpClient {
        cookieJar = SessionCookieJar()

        return OkHttpClient.Builder()
            // 设置连接池，最大空闲连接数为5，空闲连接存活时间为5分钟
            .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
            // 设置DNS解析器
            .dns(CachedDns.getInstance())
            // 设置连接超时时间为60秒
            .connectTimeout(60, TimeUnit.SECONDS)
            // 设置读取超时时间为60秒
            .readTimeout(60, TimeUnit.SECONDS)
            // 设置写入超时时间为60秒
            .writeTimeout(60, TimeUnit.SECONDS)
            // 添加请求头拦截器
            .addInterceptor(HeaderInterceptor(disableCompression = true))
            // 添加设备信息拦截器
            .addInterceptor(DeviceInfoInterceptor())
            // 添加TID Cookie拦截器
            .addInterceptor(TidCookieInterceptor())
            // 添加分享参数拦截器
            .addInterceptor(ShareParamInterceptor())
            // 设置Cookie存储器
            .cookieJar(SessionCookieJar())
            // 构建OkHttpClient实例
            .build()
    }


    /**
     * In GET mode, entries are joined as key=value. For example, {a=1, b=null} becomes
     * path?a=1&b=null, and empty params leave a trailing "?".
     */
    private fun buildRequest(): Request {
        val url = if (useJsonBody) {
            "$baseUrl$path"
        } else {
            baseUrl + path + "?" + params.entries.joinToString("&") {
                "${it.key}=${it.value}"
            }
        }
        // The token is computed on every call, so each reconnect sends a fresh value.
        var builder: Request.Builder = Request.Builder()
            .url(url)
            .header("token", RequestEnvironment.encryptCaptchaPayload())
            .header("Accept-Encoding", "identity")
            .header("Accept", "application/json, text/plain, text/event-stream, */*; charset=utf-8")
            .header("Content-Type", "application/json; charset=utf-8")
            .header("Pragma", "no-cache")
            .header("Cache-Control", "no-cache")
            .header("dalrarix-app", "android;" + ScreenUtils.getVersionName() + ";" + ScreenUtils.getVersionCode())
            .header("User-Agent", "vendor/" + ScreenUtils.getVersionName() + " android")


        // In JSON mode the params go only in the POST body, and the URL carries no query.
        builder = if (useJsonBody) {
            val gson = selectGson(true)
            val jsonBody = gson.toJson(params)
            builder.post(jsonBody.toRequestBody("application/json".toMediaType()))
        } else {
            builder.get()
        }

        return builder.build()
    }

    /**
     * Each call builds the request from the current params, so a sessionId captured from an
     * earlier event is included on reconnect.
     */
    fun connect(): StreamApi {
        eventSource = RealEventSource(request = buildRequest(), listener = object : EventSourceListener() {
            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                Log.d(tag, "onClosed")
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                super.onEvent(eventSource, id, type, data)
                Log.d(tag, data)
                // A raw substring check selects the event. A null id leaves params unchanged.
                if (data.contains("session-created")) {
                    val sessionId = Gson().fromJson(data, SearchParams.SessionCreated::class.java).data.id
                    if(sessionId != null){
                        withSessionId(sessionId)
                    }
                }
                // The consumer receives every event, including session-created.
                onDataReceive?.invoke(data, this@StreamApi)
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                super.onFailure(eventSource, t, response)
                Log.e(tag, "onFailure", t)
                // The failed source is cancelled before reconnect replaces eventSource with a new
                // one.
                cancel()
                reconnect()
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                Log.d(tag, "onOpen")
            }
        })
        eventSource?.connect(client = buildClient())
        return this
    }

    private fun reconnect() {
        // A negative limit means close has run, so failures that arrive afterwards do nothing.
        if (maxReconnect < 0) return
        if (reconnectCount < maxReconnect) {
            val msg = "{\"type\":\"reconnect\"}"
            // A synthetic reconnect message goes through the data callback, so consumers can react
            // in the same handler.
            onDataReceive?.invoke(msg, this)
            reconnectCount++
            Log.d(tag, "reconnect $reconnectCount")
            onReconnectCallback?.invoke(this)
            scope.launch {
                // The delay is 1000 ms times the whole part of sqrt(count). Counts 1 to 3 wait 1
                // s, 4 to 8 wait 2 s, and 9 waits 3 s.
                val delayTime = 1000L * sqrt(reconnectCount.toFloat()).toLong()
                delay(delayTime)
                connect()
            }
        } else {
            // reconnectCount counts attempts over the object's whole life. Once it reaches the
            // limit, the user gets a toast and no more attempts follow.
            ToastUtils.show("网络异常，请检查您的网络后重试")
            Log.d(tag, "达到最大重连次数，停止重连")
        }
    }

    fun cancel() = eventSource?.cancel()

    /**
     * The limit is set to -1 first, so any failure callback caused by cancel does not reconnect.
     * Cancelling the scope then drops any pending delayed connect.
     */
    fun close() {
        maxReconnect = -1
        cancel()
        scope.cancel()
        eventSource = null
    }
}
