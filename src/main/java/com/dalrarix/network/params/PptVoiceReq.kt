/*
 * Mutable request whose action is a non-null string, empty by default, while every other field is
 * nullable and starts null.
 */
package com.dalrarix.network.params

class PptVoiceReq {
    var action: String = ""
    var text: String? = null
    var taskId: String? = null
    var pageId: String? = null
    var pageIndex: Int? = null
    var sentenceId: Int? = null
    var allowCache: String? = null
    var current_playing_index: Int? = null

    var tts_args: TtsArgs? = null

}
