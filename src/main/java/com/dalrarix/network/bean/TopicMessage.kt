/*
 * Holds one conversation message and turns its citation markers into slides. assembleSourceData
 * scans the answer text for [[...]] markers and pairs each one, in order, with the citation and
 * highlight at the same index, storing the results in sourceData. assembleSlideData then fills
 * slideData from sourceData, using one slide for each "reference" entry in referencePosList.
 * Source data must be built before slides are assembled.
 */
package com.dalrarix.network.bean

import com.dalrarix.framework.ext.orDefault
import com.dalrarix.network.params.SearchParams
import java.util.regex.Pattern

data class TopicMessage(
    var id: String = "",
    var conversationId: String? = null,
    var parentId: String? = null,
    var role: String = "",
    var content: Content? = null,
    var citation: List<SearchParams.ReferenceItem>? = null,
    var highlight: List<String>? = null,
    var depth: Int = 0,
    var activeChildId: String? = null,
    var sequenceNumber: Int = 0,
    var createTime: String = "",
    var updateTime: String = "",
    var deleted: Boolean = false,
    var isAnswerEnd: Boolean = false,
    var isStoped: Boolean = false,
    var finalHtmlHeight: Int = 0,
    var status: Int = 0,
    var html: String? = "",
    var articleId: String? = "",
    var markdownContent: String? = "",
) {
    //是否显示空文件的提示
    var showEmptyFileTitle = false

    //是否展示更多面板
    var showMorePanel: Boolean = false

    /**
     * Only the entries typed "reference" take a slide in assembleSlideData.
     */
    val referencePosList: MutableList<SearchParams.ReferenceIndexInfo> = mutableListOf()
    private val sourceData: MutableList<SlideData> = mutableListOf()//全量数据
    val slideData: MutableList<SlideData> = mutableListOf()//展示数据

    var responseText: String = ""
    var markdownContentTrans: String? = ""//md翻译后文本

    /**
     * The n-th "reference" entry takes sourceData[n]. If sourceData is shorter, that entry gets no
     * slide, but the counter still advances.
     */
    fun assembleSlideData() {
        slideData.clear()
        var i = 0
        referencePosList.forEach {
            if (it.type == "reference") {
                sourceData.getOrNull(i)?.let { slide -> slideData.add(slide) }
                i++
            }
        }
    }

    fun assembleSourceData() {
        val pattern = Pattern.compile("\\[\\[(.*?)]]")
        // 一组连续的 [[...]] 引用标记
        val sentenceRegex = Regex("${pattern.pattern()}(${pattern.pattern()})*")
        val sourceDataTempList = mutableListOf<SourceData>()
        citation?.let {
            sourceData.clear()
            var referenceIndex = 0;
            // Markers are numbered across the whole answer. "A[[x]][[y]] B[[z]]" gives two matches
            // and the indices 0, 1 and 2, so with two citations the third marker is dropped. When
            // citation is null, sourceData is left as it was.
            sentenceRegex.findAll(answer).forEach { matchResult ->
                sourceDataTempList.clear()
                pattern.matcher(matchResult.groupValues[0]).also { matcher ->
                    while (matcher.find()) {
                        it.getOrNull(referenceIndex)?.let { referenceItem ->
                            sourceDataTempList.add(
                                SourceData(
                                    referenceItem,
                                    highlight?.getOrNull(
                                        referenceIndex
                                    ).orDefault { referenceItem.abstractWrapper }
                                )
                            )
                        }
                        // The index advances even when no citation exists for it, which keeps
                        // later markers aligned with their citations.
                        referenceIndex++
                    }
                }
                sourceData.addAll(sourceDataTempList)
            }
        }
    }

    /**
     * 复制隐藏的变量
     */
    fun copySomethingFrom(oldItem: TopicMessage) {
        showMorePanel = oldItem.showMorePanel
        // Positions are only taken over when the old list is longer. slideData is then rebuilt
        // from this message's own sourceData.
        if (oldItem.referencePosList.isNotEmpty() && referencePosList.size < oldItem.referencePosList.size) {
            referencePosList.clear()
            referencePosList.addAll(oldItem.referencePosList)
            assembleSlideData()
        }
    }

    /**
     * Joins the "text"-typed texts of all stages in order. It is empty when content or stages are
     * null.
     */
    val answer: String get() {
        return content?.stages?.flatMap { it.texts }?.filter { it.type == "text" }
            ?.joinToString("") { it.text } ?: ""
    }


}
