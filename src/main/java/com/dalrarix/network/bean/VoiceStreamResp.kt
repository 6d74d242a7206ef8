/*
 * Models a voice-stream response in which the result text is nested as ws words, each holding cw
 * candidates. getCombine on Result flattens them into one string.
 */
package com.dalrarix.network.bean

class VoiceStreamResp {

    var sid: String = ""
    var code: Int = 0
    var message: String = ""
    var data: Data? = null

    /**
     * True only when code is 0 and data is non-null, so a zero code with null data still fails.
     */
    val isSuc: Boolean
        get() = code == 0 && data != null

    class Data {
        var status: Int = 0
        var result: Result? = null
    }

    class Result {
        var bg = 0
        var ed = 0

        var sn = 0

        var pgs: String = ""
        var rg: List<Int> = emptyList()
        var ws: List<W> = emptyList()
        var ls: Boolean = false

        /**
         * Joins every candidate of every word in order. For example, words with cw "a","b" and "c"
         * give "abc".
         */
        fun getCombine(): String = ws.joinToString("") { it.getCombine() }

        /**
         * A pgs value other than "apd" or "rpl", including empty, leaves both flags false.
         */
        val isAppend: Boolean
            get() = pgs == "apd"

        val isReplace: Boolean
            get() = pgs == "rpl"
    }

    class W {
        var bg = 0

        var cw: List<Cw> = emptyList()

        fun getCombine(): String = cw.joinToString("") { it.w }
    }

    class Cw {
        var sc = 0
        var w: String = ""
    }

    data class SummaryQaSlideData(
        val voiceSessionId: String,
        val question: String,
        var searchMsg: SearchMessage? = null
    )
}
