package com.dalrarix.network.bean

/**
 *声音源和要朗读的文本
 * text 是要朗读的文本
 * speaker 是声音源（如果有提供的话），可能是空字符串
 */
data class TtsSplitSentence(val speaker: String, val text: String) {
    /**
     * 转为 Sentence
     */
    fun asSentence(): Sentence = Sentence(text, if (speaker.isEmpty()) null else speaker == "男")
}
