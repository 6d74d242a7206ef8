/*
 * Streams PCM audio to a voice-to-text WebSocket and turns the server's JSON messages into
 * VoiceResponse callbacks. Construction opens the socket right away. onOpen marks the client
 * connected and sends the start request, after which sendAudio forwards bytes as binary frames.
 * Messages are dispatched by their "type" field; the first event that carries a sessionId fixes
 * it, and later start, pause and end requests reuse it. Pause and end set paused, which blocks
 * audio and stops automatic reconnects. reconnect clears paused, closes the old socket and opens a
 * new one after 500 ms on the IO scope.
 */
package com.dalrarix.network.base

import config.UrlConfig
import com.google.gson.Gson
import com.dalrarix.network.bean.AnswerQaVoiceStreamReq
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.interceptor.DeviceInfoInterceptor
import com.dalrarix.network.interceptor.HeaderInterceptor
import com.dalrarix.network.interceptor.ShareParamInterceptor
import com.dalrarix.network.interceptor.TidCookieInterceptor
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.LogUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * onMessage receives event, result and end responses. onMessageError receives only server errors
 * that do not ask for a reconnect. onNetError fires on transport failure of the current socket.
 */
class VoiceWebSocketClient(
    private val onMessage: (AnswerQaVoiceStreamReq.VoiceResponse) -> Unit,
    private val onMessageError: (AnswerQaVoiceStreamReq.VoiceResponse) -> Unit,
    private val onNetError: () -> Unit
) : WebSocketListener() {

    private val logTag = VoiceWebSocketClient::class.simpleName
    private var webSocket: WebSocket? = null
    private var reconnectJob: Job? = null
    /**
     * It is never reset, so after a reconnect the start request carries the id from the earlier
     * session.
     */
    private var sessionId: String? = null   //每次会话id
    /**
     * Set by sendPauseCommand and sendEndCommand, and cleared only by reconnect. While it is set,
     * audio is dropped and server reconnect requests are ignored.
     */
    private var paused = false

    /**
     * The handshake request passes through these interceptors and carries the cookies stored by
     * SessionCookieJar.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(DeviceInfoInterceptor())
        .addInterceptor(TidCookieInterceptor())
        .addInterceptor(ShareParamInterceptor())
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .cookieJar(SessionCookieJar())
        .build()

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Once release cancels it, a
     * later reconnect launches a job that never runs, so no new socket opens.
     */
    private val scope by lazy {
        CoroutineScope(
            CoroutineName("AnswerQaWSC") + Dispatchers.IO + SupervisorJob()
        )
    }

    //是否已建立链接
    private var connected: Boolean = false

    private var pendingText = ""
    private var lastActivityTime = ""

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * This event is tracked before any server reply, so sessionId is still null here.
     */
    init {
        EventTracker.track(
            "recording_websocket_action", mapOf(
                "scene" to "normal",
                "type" to "connect",
                "sessionId" to sessionId
            )
        )
        connect()
    }

    private fun connect() {
        LogUtil.debug("$logTag connect")
        val request = Request.Builder()
            .url("${UrlConfig.host("voice.example")}/api/ws/voice2text")
            .build()
        // newWebSocket returns at once; connected stays false until onOpen.
        webSocket = client.newWebSocket(request, this)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        LogUtil.debug("$logTag onOpen")
        connected = true
        // The start request goes out on every open, reconnects included: with a null sessionId the
        // first time and the server's id after that.
        sendStartCommand()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        // Invalid JSON, a missing "type", or an exception thrown from a handler or callback is
        // only logged, and no callback fires.
        runCatching {
            val jsonObject = JSONObject(text)
            when (jsonObject.getString("type")) {
                "event" -> handleEvent(jsonObject)
                "result" -> handleResult(jsonObject)
                "end" -> handleEnd()
                "error" -> {
                    handleError(jsonObject)
                }

                else -> LogUtil.debug("$logTag Unknown message type: ${jsonObject.getString("type")}")
            }
        }.onFailure {
            LogUtil.error("$logTag onMessage error", it)
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        LogUtil.error("$logTag onFailure", t)
        // The identity check ignores late callbacks from a socket that reconnect has replaced or
        // closeSocket has cleared.
        if (webSocket !== this.webSocket) return
        connected = false
        onNetError.invoke()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogUtil.debug("$logTag onClosed: code=$code, reason=$reason")
        if (webSocket !== this.webSocket) return
        connected = false
    }

    fun release() {
        // The scope is cancelled first so that a pending reconnect delay cannot open a new socket
        // after this close.
        scope.cancel()
        closeSocket()
    }

    private fun closeSocket() {
        webSocket?.close(1000, "Normal closure")
        webSocket = null
    }

    //事件
    private fun handleEvent(jsonObject: JSONObject) {
        val eventType = jsonObject.getString("eventType")
        // If the event has no sessionId, optString returns the null default, so the next event
        // tries again.
        if (sessionId.isNullOrEmpty()) {
            sessionId = jsonObject.optString("sessionId", null)
            EventTracker.track(
                "recording_websocket_action", mapOf(
                    "scene" to "normal",
                    "type" to "getSessionId",
                    "sessionId" to sessionId
                )
            )
        }
        val voiceResponse = AnswerQaVoiceStreamReq.VoiceResponse(
            type = "event",
            eventType = eventType,
            message = jsonObject.optString("message", ""),
            sessionId = sessionId
        )
        lastActivityTime = formatTimestamp(System.currentTimeMillis())
        onMessage.invoke(voiceResponse)
    }

    private fun handleResult(jsonObject: JSONObject) {
        val text = jsonObject.optString("text", "")
        val isFinal = jsonObject.optBoolean("isFinal", false)

        val voiceResponse = AnswerQaVoiceStreamReq.VoiceResponse(
            type = "result",
            text = text,
            isFinal = isFinal,
            sessionId = sessionId
        )
        lastActivityTime = formatTimestamp(System.currentTimeMillis())
        onMessage.invoke(voiceResponse)
    }

    private fun handleEnd() {
        val voiceResponse = AnswerQaVoiceStreamReq.VoiceResponse(
            type = "end",
            sessionId = sessionId
        )
        lastActivityTime = formatTimestamp(System.currentTimeMillis())
        onMessage.invoke(voiceResponse)
    }

    private fun handleError(jsonObject: JSONObject) {
        val code = jsonObject.optInt("code", 0)
        val message = jsonObject.optString("message", "Unknown error")
        val sessionId = sessionId
        val needReconnect = jsonObject.optBoolean("needReconnect", false)
        val errVoiceResponse = AnswerQaVoiceStreamReq.VoiceResponse(
            type = "error",
            message = message,
            code = code,
            sessionId = sessionId,
            needReconnect = needReconnect
        )
        EventTracker.track(
            "recording_websocket_action", mapOf(
                "scene" to "normal",
                "type" to "error",
                "errorMsg" to errVoiceResponse,
                "sessionId" to sessionId
            )
        )
        LogUtil.debug("$logTag onError $errVoiceResponse")
        // A reconnect request is handled here and never reaches onMessageError. While paused, such
        // an error produces neither a reconnect nor a callback.
        if (errVoiceResponse.needReconnect == true) {
            connected = false
            if (!paused) {
                reconnect()
            }
        } else {
            onMessageError.invoke(errVoiceResponse)
        }
    }

    /**
     * Public callers use this to resume after a pause, because it is the only place paused is
     * cleared.
     */
    fun reconnect() {
        EventTracker.track(
            "recording_websocket_action", mapOf(
                "scene" to "normal",
                "type" to "reconnect",
                "sessionId" to sessionId
            )
        )
        LogUtil.debug("$logTag reconnect")
        connected = false
        paused = false
        // Cancelling the pending job means rapid repeated calls still produce only one connect.
        reconnectJob?.cancel()
        // The paused (or failed) socket is closed first, so only the new one stays open.
        closeSocket()
        // isActive is false once the scope is cancelled, so connect is skipped.
        reconnectJob = scope.launch {
            if (isActive) {
                delay(500L)
                connect()
            }
        }
    }

    fun sendAudio(audioData: ByteArray, isFinal: Boolean = false) {
        // Data sent before onOpen, while paused, or after a failure or close is dropped rather
        // than queued.
        if (!connected || paused) return
        webSocket?.send(audioData.toByteString())
    }

    private fun sendStartCommand() {
        LogUtil.debug("$logTag sendStartCommand sessionId:$sessionId")
        val startRequest = AnswerQaVoiceStreamReq.createStartRequest(
            sessionId = sessionId,
            format = "pcm",
            sampleRate = 16000,
            channels = 1,
            bits = 16
        )
        // Requests are sent as JSON text frames, while audio goes as binary frames.
        webSocket?.send(Gson().toJson(startRequest))
    }

    fun sendEndCommand() {
        // paused is set before the send, so sendAudio stops immediately even if the end request
        // fails to go out.
        paused = true
        EventTracker.track(
            "recording_websocket_action", mapOf(
                "scene" to "normal",
                "type" to "end",
                "sessionId" to sessionId
            )
        )
        LogUtil.debug("$logTag sendEndCommand sessionId:$sessionId")
        val endRequest = AnswerQaVoiceStreamReq.createEndRequest(sessionId)
        webSocket?.send(Gson().toJson(endRequest))
    }

    fun sendPauseCommand() {
        // Pausing does not close the socket; only reconnect lets audio flow again.
        paused = true
        EventTracker.track(
            "recording_websocket_action", mapOf(
                "scene" to "normal",
                "type" to "pause",
                "sessionId" to sessionId
            )
        )
        LogUtil.debug("$logTag sendPauseCommand sessionId:$sessionId")
        val pauseRequest = AnswerQaVoiceStreamReq.createPauseRequest(sessionId)
        webSocket?.send(Gson().toJson(pauseRequest))
    }

    private fun formatTimestamp(timestamp: Long): String {
        // If formatting fails, the result is a message string instead of a date, so the caller
        // still gets a value.
        return runCatching {
            timeFormat.format(Date(timestamp))
        }.getOrElse {
            "parseTimestamp $timestamp error"
        }
    }
}
