/*
 * Defines the JSON shapes of voice streaming requests and of the replies read back, with field
 * names fixed by Gson annotations. The companion factories build the start, pause and end control
 * messages: start carries the audio format, while pause and end carry only a session id.
 * ChatResponse keeps a JSON array of messages in its text field. getMessages parses that array,
 * and the two text helpers format its result.
 */
package com.dalrarix.network.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException
import log.LogUtil
import com.google.gson.annotations.SerializedName

/**
 * 语音流式请求
 */
class AnswerQaVoiceStreamReq(
    @SerializedName("type")
    val type: String = "", // "start" | "pause" | "end"
    @SerializedName("format")
    val format: String = "", // e.g. "wav"
    @SerializedName("sampleRate")
    val sampleRate: Int = 0, // e.g. 16000
    @SerializedName("channels")
    val channels: Int = 0, // 1 for mono, 2 for stereo
    @SerializedName("bits")
    val bits: Int = 0, // Per piece sample bits (e.g. 16)
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("sessionId")
    val sessionId: String? = null
){
    /**
     * Holds one audio chunk. The factories never fill it, so with Gson's default settings a null
     * data field is left out of the control messages.
     */
    data class Data(
        @SerializedName("audio")
        val audio: String = "", // Audio data
        @SerializedName("isFinal")
        val isFinal: Boolean = false // End of single request
    )

    companion object {
        /**
         * The defaults describe 16 kHz, mono, 16-bit wav audio. sessionId may be null on the first
         * start.
         */
        fun createStartRequest(
            format: String = "wav",
            sampleRate: Int = 16000,
            channels: Int = 1,
            bits: Int = 16,
            sessionId: String? = null
        ): AnswerQaVoiceStreamReq {
            return AnswerQaVoiceStreamReq(
                type = "start",
                format = format,
                sampleRate = sampleRate,
                channels = channels,
                bits = bits,
                sessionId = sessionId
            )
        }

        /**
         * Only type and sessionId are set here, so format stays empty and sampleRate, channels and
         * bits stay 0.
         */
        fun createEndRequest(sessionId: String? = null): AnswerQaVoiceStreamReq {
            return AnswerQaVoiceStreamReq(
                type = "end",
                sessionId = sessionId
            )
        }

        fun createPauseRequest(sessionId: String? = null): AnswerQaVoiceStreamReq {
            return AnswerQaVoiceStreamReq(
                type = "pause",
                sessionId = sessionId
            )
        }
    }

    //  {"role":"user","text":"你好"}
    data class Message(
        val role: String, // 消息角色，如"user"、"system"
        val text: String // 消息内容
    )

    data class ChatResponse(
        val isLast: Boolean? = null,
        // JSON 数组形式的对话消息列表，见 getMessages()
        val text: String? = null,
        var type: String? = null,
        val eventType: String? = null, // 关键事件类型
        var message: String? = null,
        val code: Int? = null,
        val sessionId: String? = null,
        var needReconnect: Boolean? = null,
        val fatalError: Boolean? = null
    ) {
        /**
         * Returns an empty list for null or blank text, malformed JSON, or any other exception, so
         * callers never see a throw. Each call parses text again.
         */
        fun getMessages(): List<Message> {
            return try {
                if (text.isNullOrBlank()) {
                    emptyList()
                } else {
                    // A TypeToken keeps the List<Message> element type, which is erased at
                    // runtime, so Gson builds Message objects.
                    val type = object : TypeToken<List<Message>>() {}.type
                    // Gson returns null for the JSON literal null, hence the fallback.
                    Gson().fromJson<List<Message>>(text, type) ?: emptyList()
                }
            } catch (e: JsonSyntaxException) {
                LogUtil.debug("JSON 格式错误: text=$text")
                emptyList()
            } catch (e: Exception) {
                LogUtil.debug("解析异常: ${e.message}")
                emptyList()
            }
        }

        fun getSystemText(): String {
            // For messages system "A", user "B", system "C", this returns "A\nC".
            return getMessages().filter { it.role == "system" }.joinToString("\n") { it.text }
        }

        /**
         * The same messages give "面试官：A\n我：B\n面试官：C". Any other role keeps its bare text.
         */
        fun getFullText(): String {
            return getMessages().joinToString("\n") { msg ->
                when (msg.role) {
                    "system" -> "面试官：${msg.text}"
                    "user" -> "我：${msg.text}"
                    else -> msg.text
                }
            }
        }
    }

    data class VoiceResponse(
        val type: String, // 响应类型
        val eventType: String? = null, // 关键事件类型
        val message: String? = null, // 消息内容
        val text : String? = null, // 返回的文本
        val isFinal: Boolean = false, // 是否是最后一个响应
        val code: Int? = null,
        val sessionId: String? = null,
        val needReconnect: Boolean? = null,
        val fatalError: Boolean? = null
    )
}
