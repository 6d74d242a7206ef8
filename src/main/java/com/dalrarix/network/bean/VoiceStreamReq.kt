/*
 * Holds a voice-stream request in three nested sections. Common and business carry fixed values,
 * while data's status, format and audio are set before each send.
 */
package com.dalrarix.network.bean

class VoiceStreamReq {

    var common: Common? = null
    var business: Business? = null
    var data: Data? = null

    class Common {
        val app_id: String = "YOUR_APP_ID"
    }

    class Business {
        val language: String = "zh_cn"
        val domain: String = "iat"
        val accent: String = "mandarin"
        /**
         * Evaluates to 60000.
         */
        val vad_eos: Int = 60 * 1000
        val dwa: String = "wpgs"
    }

    class Data {
        var status: Int = 0
        var format: String = "audio/L16;rate=16000"
        val encoding: String = "raw"//音频编码
        var audio: String = ""
    }

}
