/*
 * Keeps one WebSocket session open for a chapter and exchanges JSON with it. Building the object
 * connects at once. onOpen marks the session connected and sends a heartbeat every 3 s. Each
 * incoming frame is parsed as PptVoice: heartbeat replies update a timestamp, and frames with
 * sentence text are timestamped and passed to onMessage. A close or a failure clears the connected
 * flag and starts a loop that waits for network access, reconnects and then calls onReconnect.
 * Every outgoing command goes through buildAndSend, and disconnect ends both background loops and
 * the socket.
 */
package com.dalrarix.network.base

import config.UrlConfig
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.utils.NetworkHelper
import com.dalrarix.network.interceptor.DeviceInfoInterceptor
import com.dalrarix.network.interceptor.HeaderInterceptor
import com.dalrarix.network.interceptor.ShareParamInterceptor
import com.dalrarix.network.interceptor.TidCookieInterceptor
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.PptVoice
import com.dalrarix.network.params.PptVoiceReq
import com.dalrarix.network.params.TtsArgs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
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

/**
 * taskId defaults to chapterId and is sent with every action except Heartbeat.
 */
class PptWebSocket(
    private val chapterId: String,
    private val taskId: String = chapterId,
    private val onReconnect: () -> Unit = {},
    private val onMessage: (PptVoice) -> Unit
) : WebSocketListener() {
    private val tag = PptWebSocket::class.simpleName
    // Set true in onOpen and false in scheduleReconnect, both of which run on OkHttp listener
    // threads; isConnected reads it.
    private var connected: Boolean = false
    // Holds at most one reconnect loop, because scheduleReconnect cancels the old job before it
    // launches a new one.
    private var reconnectJob: Job? = null
    // Holds at most one heartbeat loop, because onOpen cancels the previous job before it starts a
    // new one.
    private var heartbeatJob: Job? = null
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(DeviceInfoInterceptor())
        .addInterceptor(TidCookieInterceptor())
        .addInterceptor(ShareParamInterceptor())
        .connectTimeout(60, TimeUnit.SECONDS) // 连接超时时间
        .readTimeout(60, TimeUnit.SECONDS)    // 读取超时时间
        .writeTimeout(60, TimeUnit.SECONDS)   // 写入超时时间
        .cookieJar(SessionCookieJar())
        .build()
    private var webSocket: WebSocket? = null
    // SupervisorJob keeps a failing heartbeat from cancelling the reconnect job. After disconnect
    // cancels this scope, any launch on it is cancelled at once.
    private val scope = CoroutineScope(CoroutineName("PptWSC") + Dispatchers.IO + SupervisorJob())

    // Stays empty until the first heartbeat_response arrives, and holds formatted text rather than
    // raw epoch values.
    private var lastHeartbeatTime = ""
    private var lastMessageTime = ""
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    // Connecting here means listener callbacks can fire as soon as the constructor returns, so
    // onMessage must be ready when the object is built.
    init {
        connect()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogUtil.debug("$tag onClosed: code=$code, reason=$reason")
        // A normal close from the server also reconnects. Only a cancelled scope stops the cycle.
        scheduleReconnect()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        LogUtil.error("$tag onFailure", t)
        scheduleReconnect()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        try {
            // Malformed JSON and other errors are caught below, so one bad frame is logged and
            // later frames are still handled.
            val resp = selectGson(true).fromJson(text, PptVoice::class.java)
            if (resp.type == "heartbeat_response") {
                lastHeartbeatTime = parseTimestamp(resp.timestamp)
            }
            // Only frames with sentence text reach the callback. A heartbeat frame with text would
            // update both timestamps.
            if (resp.sentenceText.isNotEmpty()) {
                LogUtil.debug("onMessage resp = $resp")
                lastMessageTime = parseTimestamp(resp.timestamp)
                onMessage(resp)
            }
        } catch (t: Throwable) {
            LogUtil.error("onMessage error", t)
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        LogUtil.debug("$tag onOpen")
        connected = true
        // Cancelling here ensures that each reopen after a reconnect leaves a single heartbeat
        // loop running.
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch {
            while (isActive) {
                // The first heartbeat goes out 3 s after open, and then one every 3 s until the
                // job or scope is cancelled.
                delay(3000L)
                buildAndSend(
                    action = PptAction.Heartbeat
                )
            }
        }
    }

    // The scope is cancelled first, so if cancelling the socket triggers onFailure, the reconnect
    // it schedules never runs.
    fun disconnect() {
        scope.cancel()
        webSocket?.cancel()
    }

    fun getLastMessageTime(): String {
        return lastMessageTime
    }

    fun getLastHeartbeatTime(): String {
        return lastHeartbeatTime
    }

    fun isConnected(): Boolean {
        return connected
    }

    // Treats the value as epoch milliseconds and formats it in the default time zone as yyyy-MM-dd
    // HH:mm:ss. On error it returns a message string instead of throwing.
    private fun parseTimestamp(timestamp: Long): String {
        return runCatching {
            dateFormat.format(Date(timestamp))
        }.getOrElse { "parseTimestamp $timestamp error" }
    }

    /** buildAndSend under the names the Q&A dialog uses. */
    fun sendAction(
        action: PptAction,
        pageId: String = "",
        pageIndex: Int = -1,
        sentenceText: String = "",
        sentenceIndex: Int = -1,
        speechSpeedRatio: ChapterSetting? = null,
    ) = buildAndSend(action, pageId, pageIndex, sentenceText, sentenceIndex, setting = speechSpeedRatio)

    // Each field is set only when its argument differs from the default ("", -1, null), so
    // defaults mean the field is absent. For example, buildAndSend(PptAction.Play, sentenceId = 4)
    // sends action, taskId and current_playing_index = 4. Normal additionally sets allowCache,
    // tts_args and sentenceId.
    fun buildAndSend(
        action: PptAction,
        pageId: String = "",
        pageIndex: Int = -1,
        text: String = "",
        sentenceId: Int = -1,
        voice: Boolean? = null,
        setting: ChapterSetting? = null,
    ) {
        val params = PptVoiceReq().apply {
            this.action = action.value
            if (action != PptAction.Heartbeat) {
                taskId = this@PptWebSocket.taskId
            }
            if (pageId.isNotEmpty()) {
                this.pageId = pageId
            }
            if (pageIndex != -1) {
                this.pageIndex = pageIndex
            }
            if (text.isNotEmpty()) {
                this.text = text
            }
            if (action == PptAction.Normal) {
                allowCache = "true"
                setting?.let {
                    // In conversation mode a non-null voice picks one of two fixed voices, at
                    // volume 1.0 or 0.9. Otherwise the setting builds its own TTS arguments.
                    tts_args = if (it.isConversation() && voice != null) {
                        TtsArgs(
                            if (voice) "Chinese (Mandarin)_Radio_Host" else "uk_woman16"
                        ).apply {
                            vol = if (voice) 1.0f else 0.9f
                        }
                    } else {
                        it.genTtsArgs()
                    }
                }
                if (sentenceId != -1) {
                    this.sentenceId = sentenceId
                }
            }
            if (action == PptAction.Play && sentenceId != -1) {
                this.current_playing_index = sentenceId
            }
        }
        // When no socket exists the call sends nothing.
        webSocket?.send(selectGson(true).toJson(params))
    }

    private fun connect() {
        // The https scheme is rewritten to wss so OkHttp opens a secure WebSocket to the same
        // host.
        val wsUrl = "${UrlConfig.host("files.vendor.example")}/api/ppt/ws?chapterId=${chapterId}"
            .replace("https://", "wss://")
        val request = Request.Builder()
            .url(wsUrl)
            .build()
        webSocket = client.newWebSocket(request, this)
        // Begin is sent immediately after newWebSocket, and OkHttp queues the message until the
        // handshake completes.
        buildAndSend(PptAction.Begin)
    }

    // Polls every 2 s and skips each round while there is no internet capability. Once it
    // reconnects, it calls onReconnect and leaves the loop. If the new socket fails, another
    // reconnect is scheduled.
    private fun scheduleReconnect() {
        connected = false
        reconnectJob?.cancel()
        reconnectJob = scope.launch {
            while (isActive) {
                delay(2000L)
                if (!NetworkHelper.hasInternetCapability()) {
                    continue
                } else {
                    connect()
                    onReconnect.invoke()
                    break
                }
            }
        }
    }
}
