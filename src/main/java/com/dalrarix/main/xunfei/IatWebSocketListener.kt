/*
 * Streams microphone audio to a speech recognition service over a WebSocket and reports the
 * growing transcript. Construction signs the request address and opens the socket at once. onOpen
 * marks the socket connected, and only after that does sendAudio send frames: the first frame
 * carries the common and business sections, later frames carry only audio, and a null buffer ends
 * the stream. onMessage keeps a list of partial results, applies replacements to it, hands the
 * joined text to onResultCallback, and closes the socket once the final status arrives. onClosed
 * and onFailure both report through onCloseCallback.
 */
package com.dalrarix.main.xunfei

import config.UrlConfig
import android.util.Base64
import com.google.gson.Gson
import com.dalrarix.network.bean.VoiceStreamReq
import com.dalrarix.network.bean.VoiceStreamResp
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import log.LogUtil
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * onResultCallback receives whether the final status has arrived and the concatenation of all kept
 * results. onCloseCallback receives the close code, or -100 on failure.
 */
class IatWebSocketListener(
    private val onOpenCallback: (() -> Unit)? = null,
    private val onResultCallback: ((isEnd:Boolean, combine: String) -> Unit)? = null,
    private val onCloseCallback: ((code: Int) -> Unit)? = null,
) : WebSocketListener() {
    private val webSocket: WebSocket
    /**
     * Decides which frame sendAudio sends next. It starts as first, becomes continue after the
     * first audio frame, and becomes last when a null buffer arrives.
     */
    private var frameState = STATUS_FIRST_FRAME
    /**
     * Only onOpen sets this. Until then sendAudio sends nothing.
     */
    private var connected = false
    /**
     * Holds recognised segments in arrival order. A replacement removes entries by serial number
     * before its own result is appended.
     */
    private val results = mutableListOf<VoiceStreamResp.Result>()
    private val gson: Gson = Gson()

    init {
        // The signature covers the host and path; the address's scheme is then switched to ws or
        // wss.
        val url = buildAuthUrl()
            .replace("http://","ws://")
            .replace("https://","wss://")
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder()
            .url(url)
            .build()
        // The connection opens asynchronously, and this listener receives its events, so the
        // callbacks run on OkHttp's threads rather than the caller's.
        webSocket = client.newWebSocket(request, this)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogUtil.debug("onClosed: ws=$webSocket, code=$code, reason=$reason")
        onCloseCallback?.invoke(code)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        LogUtil.debug("onFailure: error=${t.message}")
        // -100 lies outside the WebSocket close code range, which lets the callback tell a failure
        // from a normal close.
        onCloseCallback?.invoke(-100)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        LogUtil.debug("onMessage: ws=$webSocket, text=$text")
        try {
            // A null parse result, an unsuccessful response, or a missing status or result ends
            // handling without calling onResultCallback.
            val response = gson.fromJson(text, VoiceStreamResp::class.java) ?: return
            if (!response.isSuc) {
                return
            }
            val status: Int = response.data?.status ?: return
            val text = response.data?.result ?: return
            // Results flagged neither append nor replace are not kept, but the callback below
            // still runs with the current text.
            if (text.isAppend || text.isReplace) {
                // A replace result supersedes the results whose serial numbers lie in rg
                if (text.isReplace && text.rg.size >= 2) {
                    val start = text.rg[0].toInt()
                    val end = text.rg[1].toInt()
                    (start .. end).forEach { sn ->
                        results.removeIf { it.sn == sn }
                    }
                }
                results.add(text)
            }

            if (status == STATUS_LAST_FRAME) {
                webSocket.close(1000,null)
            }
            // Each accepted message joins the whole list again, so the callback gets the full
            // transcript so far, not just the newest piece.
            onResultCallback?.invoke(status == STATUS_LAST_FRAME,results.joinToString("") { it.getCombine() })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        LogUtil.debug("onOpen: ws=$webSocket, rs=$response")
        connected = true
        onOpenCallback?.invoke()
    }

    fun buildAuthUrl(): String {
        val apiKey = "YOUR_API_KEY"
        val url = URL(URL_ASR)

        // Produces a date in GMT with the US locale, so weekday and month names are English. The
        // same string is both signed and sent as the date parameter, so the two must match.
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        val date = format.format(Date())
        // The signed text is the host, the date and the request line joined by newlines, in the
        // order the headers list in the authorization value names them.
        val preStr = "host: " + url.host + "\n" + "date: " + date + "\n" + "GET " + url.path + " HTTP/1.1"

        var secretKey = SecretKeySpec(API_SECRET.toByteArray(Charsets.UTF_8), "hmacsha256")
        val mac: Mac = Mac.getInstance("hmacsha256")
        mac.init(secretKey)
        val sha: ByteArray = mac.doFinal(preStr.toByteArray(Charsets.UTF_8))
        val sha64:String = Base64.encodeToString(sha, Base64.NO_WRAP)

        // Names the key, the algorithm, the signed header list and the Base64 signature. The whole
        // value is Base64 encoded again as a query parameter below.
        val authorization = "api_key=\""+apiKey+"\", algorithm=\""+"hmac-sha256"+"\", headers=\""+"host date request-line"+"\", signature=\""+sha64+"\""
        // Built from protocol, authority and path only, so any query on URL_ASR is dropped.
        val httpUrl = "${url.protocol}://${url.authority}${url.path}".toHttpUrlOrNull()
        return (httpUrl?.newBuilder()
            ?.addQueryParameter("authorization",
                Base64.encodeToString(authorization.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
            ?.addQueryParameter("date",date)
            ?.addQueryParameter("host",url.host)
            ?.build()).toString()
    }

    fun sendAudio(bs: ByteArray?) {
        // A null buffer before any audio has been sent skips this branch: no frame goes out, and
        // the socket is closed with 1001 instead.
        if (connected && (bs != null || frameState != STATUS_FIRST_FRAME)) {
            val frame = VoiceStreamReq()
            // A null buffer after audio has started turns this call into the closing frame, which
            // carries no audio.
            if (bs == null) frameState = STATUS_LAST_FRAME
            when (frameState) {
                STATUS_FIRST_FRAME -> {
                    frame.common = VoiceStreamReq.Common()
                    frame.business = VoiceStreamReq.Business()
                    frame.data = VoiceStreamReq.Data()
                    frame.data?.status = STATUS_FIRST_FRAME
                    frame.data?.audio = Base64.encodeToString(bs, Base64.NO_WRAP)
                    // From here on, calls with data send only the data section.
                    frameState = STATUS_CONTINUE_FRAME
                }

                STATUS_CONTINUE_FRAME -> {
                    frame.data = VoiceStreamReq.Data()
                    frame.data?.status = STATUS_CONTINUE_FRAME
                    frame.data?.audio = Base64.encodeToString(bs, Base64.NO_WRAP)
                }

                STATUS_LAST_FRAME -> {
                    frame.data = VoiceStreamReq.Data()
                    frame.data?.status = STATUS_LAST_FRAME
                }
            }

            val text = gson.toJson(frame)
            webSocket.send(text)
        }else {
            if (bs == null) {
                webSocket.close(1001,null)
            }
        }
    }

    companion object {
        private const val API_SECRET: String = "YOUR_API_SECRET"
        val URL_ASR: String = "${UrlConfig.host("iat-api.xfyun.cn")}/v2/iat"

        // 帧状态常量
        const val STATUS_FIRST_FRAME: Int = 0
        const val STATUS_CONTINUE_FRAME: Int = 1
        const val STATUS_LAST_FRAME: Int = 2
    }
}
