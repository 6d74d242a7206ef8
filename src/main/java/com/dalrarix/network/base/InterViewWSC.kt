package com.dalrarix.network.base

import android.content.Context
import com.google.gson.Gson
import com.dalrarix.network.bean.AnswerQaVoiceStreamReq
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.interceptor.DeviceInfoInterceptor
import com.dalrarix.network.interceptor.HeaderInterceptor
import com.dalrarix.network.interceptor.ShareParamInterceptor
import com.dalrarix.network.interceptor.TidCookieInterceptor
import config.UrlConfig
import log.LogUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt

/**
 * The interview connection: like VoiceWebSocketClient it streams the microphone's PCM (16 kHz,
 * mono, 16-bit) after a start command, here for the interview interviewId, and gets back the
 * conversation so far as a ChatResponse (text is the JSON list of interviewer and user messages).
 * Each frame sent reports its level (0..1) to onVolume; each answer first calls onAnswer so the
 * caller can reset its speaking display. Listener callbacks run on OkHttp's thread.
 */
class InterViewWSC(
    private val context: Context,
    private val interviewId: String,
    private val onChat: (AnswerQaVoiceStreamReq.ChatResponse) -> Unit,
    private val onChatError: (AnswerQaVoiceStreamReq.ChatResponse) -> Unit,
    private val onNetError: () -> Unit,
    private val onAnswer: () -> Unit,
    private val onVolume: (Float) -> Unit,
) : WebSocketListener() {

    private val logTag = InterViewWSC::class.simpleName
    private var webSocket: WebSocket? = null
    private var connected = false
    private var paused = false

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

    fun connect() {
        EventTracker.track(
            "recording_websocket_action",
            mapOf("scene" to "interview", "type" to "connect", "sessionId" to interviewId)
        )
        val request = Request.Builder()
            .url("${UrlConfig.host("voice.example")}/api/ws/interview")
            .build()
        // The paused socket is closed first, so only the new one stays open.
        webSocket?.close(1000, "Normal closure")
        webSocket = client.newWebSocket(request, this)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        connected = true
        paused = false
        val start = AnswerQaVoiceStreamReq.createStartRequest(
            sessionId = interviewId,
            format = "pcm",
            sampleRate = 16000,
            channels = 1,
            bits = 16
        )
        webSocket.send(Gson().toJson(start))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Malformed JSON is logged and dropped.
        runCatching {
            val json = JSONObject(text)
            val response = AnswerQaVoiceStreamReq.ChatResponse(
                isLast = json.optBoolean("isLast", false),
                text = json.optString("text", ""),
                type = json.optString("type", ""),
                eventType = json.optString("eventType", ""),
                message = json.optString("message", ""),
                code = json.optInt("code", 0),
                sessionId = json.optString("sessionId", interviewId),
                needReconnect = json.optBoolean("needReconnect", false),
                fatalError = json.optBoolean("fatalError", false)
            )
            if (response.type == "error") {
                onChatError(response)
            } else {
                onAnswer()
                onChat(response)
            }
        }.onFailure { LogUtil.error("$logTag onMessage error", it) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtil.error("$logTag onFailure", t)
        // A closed (replaced) socket's end leaves the current one alone.
        if (webSocket !== this.webSocket) return
        connected = false
        onNetError()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (webSocket === this.webSocket) connected = false
    }

    fun sendAudio(audioData: ByteArray) {
        // Frames are dropped before onOpen, after a failure and while paused.
        if (!connected || paused) return
        onVolume(level(audioData))
        webSocket?.send(audioData.toByteString())
    }

    fun sendPauseCommand() {
        paused = true
        webSocket?.send(Gson().toJson(AnswerQaVoiceStreamReq.createPauseRequest(interviewId)))
    }

    fun sendEndCommand() {
        paused = true
        webSocket?.send(Gson().toJson(AnswerQaVoiceStreamReq.createEndRequest(interviewId)))
    }

    fun release() {
        webSocket?.close(1000, "Normal closure")
        webSocket = null
        connected = false
    }

    /** RMS of the little-endian 16-bit samples, as a share of full scale. */
    private fun level(pcm: ByteArray): Float {
        val samples = pcm.size / 2
        if (samples == 0) return 0f
        var sum = 0.0
        for (i in 0 until samples) {
            val s = (pcm[2 * i].toInt() and 0xFF) or (pcm[2 * i + 1].toInt() shl 8)
            sum += s.toDouble() * s
        }
        return (sqrt(sum / samples) / Short.MAX_VALUE).toFloat().coerceIn(0f, 1f)
    }
}
