/*
 * Models one presentation page read through Gson, and derives smaller page and
 * animation-visibility objects from it.
 */
package com.dalrarix.network.params

import com.google.gson.annotations.SerializedName
import com.dalrarix.network.model.PdfProtocol

class PptPage {

    var id: String = ""

    var isFinish: Boolean = false // 是否结束

    var html: String = ""

    /**
     * Gson fills this from either the JSON key voiceMd or pptMd.
     */
    @SerializedName(value = "voiceMd", alternate = ["pptMd"])
    var voiceMd: String = ""

    var pageNum: Int = 0 // 第几页

    var animationText: String = ""   // svg数据

    var index: Int = 0

    val voiceSentences: MutableList<PptSentence> by lazy { arrayListOf<PptSentence>() }

    var highlight: PdfProtocol? = null

    var generateType: Boolean? = null
    var sendLast: Boolean = false
    var isRegenerate: Boolean = false
    var isWebShowAnim: Boolean? = null

    fun asPptWebPage(): PptWebPage = PptWebPage(id, pageNum, html, voiceMd, animationText)

    /**
     * True only if the text contains a closing svg tag, so "<svg/>" gives false.
     */
    val hasAnim
        get() = animationText.length > 0 && animationText.contains("</svg>")

    /**
     * Uses index, not pageNum, alongside the requested visibility.
     */
    fun asPptWebAnimVisibility(visibility: Boolean) = PptWebAnimVisibility(index, visibility)
}
