/*
 * Mutable per-sentence audio result carrying the sentence text, its timing, its page position, an
 * audio string and an error message.
 */
package com.dalrarix.network.params

class PptVoice {
    var sentenceText: String = ""
    var sentenceId: Int = 0
    var duration: Double = 0.0
    var timestamp: Long = 0
    var pageIndex: Int = 0
    var pageId: String = ""
    var durationLong: Long = 0
    var audio: String = ""
    var taskId: String = ""
    var chunkId: Int = 0
    var type: String = ""
    var errorMsg: String = ""
    /**
     * Prints only the page, sentence, duration and error fields, so audio, text and task data stay
     * out of logs.
     */
    override fun toString(): String {
        return "PptVoice(pageId=$pageId, pageIndex=$pageIndex, sentenceId=$sentenceId, duration=$duration, errorMsg=$errorMsg)"
    }

}
