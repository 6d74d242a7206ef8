/*
 * Models one search-conversation message and derives its display data from the parsed content,
 * citation and highlight fields. The `answer` getter flattens the content stages into markdown,
 * embedding HTML video cards when no theme is set. That markdown feeds `asHtmlContent` and
 * `assembleSourceData`. `assembleSourceData` turns citations into `sourceData`, and
 * `assembleSlideData` then picks entries from it by `referencePosList`, so it has to run after
 * both are filled. The filter caches are filled by `parsePdfFilter` or `parseScholarFilter` and
 * compared with `filter` to detect changes, while `parseResponse` builds a collapsible
 * `ResponseStep` from reasoning and action texts.
 */
package com.dalrarix.network.bean

import android.text.TextUtils
import com.dalrarix.framework.ext.timeFormat
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.network.params.CitationData
import com.dalrarix.network.params.CommonData
import com.dalrarix.network.params.HtmlContentParams
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.RealtimeData
import com.dalrarix.network.params.SearchParams.EventItem
import com.dalrarix.network.params.SearchParams.OrgnizationItem
import com.dalrarix.network.params.SearchParams.PeopleItem
import com.dalrarix.network.params.SearchParams.ReferenceIndexInfo
import com.dalrarix.network.params.SearchParams.ReferenceItem
import java.util.regex.Pattern
import com.google.gson.annotations.JsonAdapter

data class SearchMessage(
    var id: String = "",
    var conversationId: String? = null,
    var chatId: String? = null,
    var parentId: String? = null,
    var role: String = "",
    @field:JsonAdapter(ContentAdapter::class)
    var content: Content? = null,
    @field:JsonAdapter(ListOrStringJsonAdapter::class)
    var citation: List<ReferenceItem>? = null,
    @field:JsonAdapter(ListOrStringJsonAdapter::class)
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
    var mode: String? = null,
    var engineType: String? = null,
    var model: String? = null,
    var filter: String? = null,
    var outputHtml: Boolean? = false,
    var totalCiteNum: Int = 0,
    var outputStyle: String? = null,

    var topicId: String? = null,
    var topicName: String? = null,
    var outputTheme: String? = null,
    var children: List<SearchMessage>? = null,
) {
    var recommendTopics: List<KnowledgeBase>? = null

    //缓存的过滤参数,用于判断在筛选过程中是否改变了值
    val pdfFilterCache = Array(4) { "" }
    /**
     * Three scholar filter slots; `scholarFilter` returns slot 0 alone while slots 1 and 2 are
     * both empty.
     */
    val scholarFilterCache = Array(3) { "" }

    var citationData: CitationData? = null

    //出处位置
    val referencePosList = mutableListOf<ReferenceIndexInfo>()

    //临时参考资料列表，由ReferenceItem生成
    val sourceData = mutableListOf<SlideData>()

    //最终在slide显示的资料列表，按出处位置由sourceData生成
    val slideData = mutableListOf<SlideData>()

    var isStepExpand: Boolean? = null

    //AI生成思维导图的响应内容
    var mindMappingResponse: String? = null

    var realtime: RealtimeData<CommonData>? = null

    //不可展开
    var cantShowExpand = false

    var responseStep: ResponseStep? = null
    var responseText = ""

    //实体 param
    var peopleList: List<PeopleItem> = emptyList()
    var orgList: List<OrgnizationItem> = emptyList()
    var eventList: List<EventItem> = emptyList()

    var title: String = ""
    var userId: String = ""

    //复制用
    var copyContent = ""

    //来源
    var sourceList: String = ""
    var outputShareUrl: String = ""

    /**
     * Passes the `answer` markdown, which may already contain video HTML, together with the raw
     * citation and highlight lists.
     */
    fun asHtmlContent() = HtmlContentParams(
        markdown = answer,
        isFinished = isAnswerEnd,
        theme = outputTheme,
        answerLinkNumHighlights = highlight,
        links = citation
    )

    /**
     * Rebuilds `slideData` from `sourceData` using only entries of type "reference". Without a
     * theme, the nth reference entry takes `sourceData[n]`; with a theme it takes
     * `referenceOriginNum` directly. Example with no theme: positions [reference, other,
     * reference] select `sourceData[0]` and `sourceData[1]`. Indexes outside `sourceData` are
     * skipped.
     */
    fun assembleSlideData() {
        slideData.clear()
        var refIndex = 0
        referencePosList.forEach {
            if (it.type == "reference") {
                val index = if (outputTheme.isNullOrEmpty()) refIndex++ else it.referenceOriginNum
                sourceData.getOrNull(index)?.let {
                    slideData.add(it)
                }
            }
        }
    }

    //由citation与highlight生成sourceData
    fun assembleSourceData() {
        // With a null citation this returns before clearing, so `sourceData` keeps whatever it
        // held before.
        val citation = citation ?: return
        var highlightIndex = 0
        // In template mode there is one entry per citation, in order, paired with the highlight at
        // the same index, with `abstractWrapper` supplied as the default.
        if (!outputTheme.isNullOrEmpty()) {//模板模式正常按照引用索引即可
            sourceData.clear()
            citation.forEachIndexed { index, item ->
                sourceData.add(
                    SourceData(
                        item,
                        highlight?.getOrNull(index).orDefault { item.abstractWrapper }
                    )
                )
            }
        } else {
            // `rex` matches a run of adjacent markers such as [[2]][[1]], and `refPattern` pulls
            // each number out of that run. Marker numbers are 1-based indexes into `citation`.
            val refPattern = Pattern.compile("\\[\\[(\\d+)]]")
            val rexList = "\\[\\[(\\d+)]]" + "(" + "\\[\\[(\\d+)]]" + ")*"
            val rex = Regex(rexList)
            val listItem = ArrayList<SourceData>()
            sourceData.clear()
            // Example answer "x[[2]][[1]] y[[1]]". The first run gives citation[1] with
            // highlight[0] and citation[0] with highlight[1]. The second run gives citation[0]
            // with highlight[2]. Duplicates are removed only within a run, so citation[0] can
            // appear twice in `sourceData`.
            rex.findAll(answer).forEach {
                // `listItem` is reused and holds only the current run.
                listItem.clear()
                val itemMatcher = refPattern.matcher(it.groupValues[0])
                while (itemMatcher.find()) {
                    val index = itemMatcher.group(1)?.toIntOrNull()
                    if (index != null) {
                        val item = citation.getOrNull(index - 1)
                        if (item != null) {
                            listItem.add(
                                SourceData(item, highlight?.getOrNull(highlightIndex).orDefault { item.abstractWrapper })
                            )
                        }
                    }
                    // The counter advances for every marker, including unparseable or out-of-range
                    // ones. Highlights therefore follow marker position in the answer, not
                    // citation number.
                    highlightIndex++
                }
                listItem.sortWith(sourceComparator)
                // After sorting by `sourceComparator`, `distinctBy` keeps the first entry for each
                // `referId`.
                sourceData.addAll(listItem.distinctBy { it.referId })
            }
        }
    }

    /**
     * Adopts the old message's reference positions only when they outnumber this one's. Slides are
     * then rebuilt from this message's own `sourceData`.
     */
    fun copySomethingFrom(oldItem: SearchMessage) {
        if (oldItem.referencePosList.isNotEmpty()) {
            if (this.referencePosList.size < oldItem.referencePosList.size) {
                referencePosList.clear()
                this.referencePosList.addAll(oldItem.referencePosList)
                assembleSlideData()
            }
        }
    }

    /**
     * Joins the texts of every stage with no separator. Text items always count; image and video
     * items count only when `outputTheme` is null or empty.
     */
    val answer: String
        get() {
            return content?.stages?.map { it.texts }?.flatten()?.filter {
                it.type == "text" || (outputTheme.isNullOrEmpty() && (it.type == "image" || it.type == "video"))
            }?.joinToString("") {
                with(it) {
                    // A video item with a non-empty `extra.video` list becomes an HTML card block
                    // followed by a blank line. Otherwise the item contributes its plain text.
                    if (type == "video") {
                        val video = extra?.video
                        if (video != null && video.isNotEmpty()) {
                            // A single video keeps the large styles; two or more add the "-small"
                            // class variants.
                            val longPic = video.size == 1
                            StringBuilder().run {
                                append("<div class='video-container'>")
                                for (item in video) {
                                    // The link is escaped for a JS template literal and then
                                    // HTML-encoded, because it sits inside backticks within a
                                    // single-quoted onclick attribute.
                                    append("<div class='video-item' onclick='window.markdownHandler.jumpVideoPage(`${TextUtils.htmlEncode(escapeJsTemplate(item.link))}`)'>")
                                    append("<img src='${TextUtils.htmlEncode("${item.pic}")}' class='video-cover'></img>")
                                    append("<div class='video-mask'></div>")
                                    append("<div class='video-play${if (longPic) "" else " video-play-small"}'></div>")
                                    append("<div class='video-bottom'>")
                                    append("<div class='video-title offset-ignore${if (longPic) "" else " video-title-small"}'>${TextUtils.htmlEncode("${item.title}")}</div>")
                                    // A null duration renders as an empty div.
                                    append("<div class='video-duration offset-ignore${if (longPic) "" else " video-duration-small"}'>${item.duration?.timeFormat() ?: ""}</div>")
                                    append("</div>")
                                    append("</div>")
                                }
                                append("</div>")
                            }.append("\n\n").toString()
                        } else {
                            text
                        }
                    } else {
                        text
                    }
                }
            } ?: ""
        }

    /**
     * Trims each text piece and joins the pieces with no separator. It includes image and video
     * texts regardless of theme and adds no HTML. Markdown image syntax such as ![alt](url) is
     * then removed.
     */
    val textAnswer: String
        get() {
            return content?.stages?.map { it.texts }?.flatten()?.filter {
                it.type == "text" || it.type == "image" || it.type == "video"
            }?.joinToString("") {
                it.text.trim()
            }.orEmpty().replace("!\\[[^]]*]\\([^)]*\\)".toRegex(), "")
        }

    val pdfFilter: String
        get() {
            val pdfFilter = pdfFilterCache.joinToString("|")
            return when {
                // Four empty slots join to "|||", which has length 3 and maps to "all". Any
                // non-empty slot makes the string longer, so "a|||" is returned as is.
                pdfFilter.length <= 3 -> "all"
                else -> pdfFilter
            }
        }
    val scholarFilter: String
        get() {
            // Example: ["2020", "", ""] gives "2020", while ["a", "b", ""] gives "a|b|".
            return if (scholarFilterCache[1].isEmpty() && scholarFilterCache[2].isEmpty()) {
                scholarFilterCache[0]
            } else {
                scholarFilterCache.joinToString("|")
            }
        }
    /**
     * Compares the string rebuilt from the cache with the `filter` received. A null `filter`
     * always counts as changed, because `pdfFilter` is never null.
     */
    val hasPdfFilterChange: Boolean
        get() {
            return pdfFilter != filter
        }
    val hasScholarFilterChange: Boolean
        get() {
            return scholarFilter != filter
        }

    /**
     * Compares only constructor properties. Body state such as `sourceData`, `slideData`, the
     * filter caches and `responseStep` is ignored, so messages with different derived data can be
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchMessage) return false

        if (id != other.id) return false
        if (conversationId != other.conversationId) return false
        if (chatId != other.chatId) return false
        if (parentId != other.parentId) return false
        if (role != other.role) return false
        if (content != other.content) return false
        if (citation != other.citation) return false
        if (highlight != other.highlight) return false
        if (depth != other.depth) return false
        if (activeChildId != other.activeChildId) return false
        if (sequenceNumber != other.sequenceNumber) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        if (deleted != other.deleted) return false
        if (isAnswerEnd != other.isAnswerEnd) return false
        if (isStoped != other.isStoped) return false
        if (finalHtmlHeight != other.finalHtmlHeight) return false
        if (status != other.status) return false
        if (html != other.html) return false
        if (articleId != other.articleId) return false
        if (markdownContent != other.markdownContent) return false
        if (mode != other.mode) return false
        if (engineType != other.engineType) return false
        if (model != other.model) return false
        if (filter != other.filter) return false
        if (outputHtml != other.outputHtml) return false
        if (totalCiteNum != other.totalCiteNum) return false
        if (outputStyle != other.outputStyle) return false
        if (topicId != other.topicId) return false
        if (topicName != other.topicName) return false
        if (outputTheme != other.outputTheme) return false
        if (children != other.children) return false

        return true
    }

    /**
     * Hashes the same fields that `equals` compares, folding each with the factor 31 and using 0
     * for nulls, so equal messages hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (conversationId?.hashCode() ?: 0)
        result = 31 * result + (chatId?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + role.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (citation?.hashCode() ?: 0)
        result = 31 * result + (highlight?.hashCode() ?: 0)
        result = 31 * result + depth
        result = 31 * result + (activeChildId?.hashCode() ?: 0)
        result = 31 * result + sequenceNumber
        result = 31 * result + createTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + deleted.hashCode()
        result = 31 * result + isAnswerEnd.hashCode()
        result = 31 * result + isStoped.hashCode()
        result = 31 * result + finalHtmlHeight
        result = 31 * result + status
        result = 31 * result + (html?.hashCode() ?: 0)
        result = 31 * result + (articleId?.hashCode() ?: 0)
        result = 31 * result + (markdownContent?.hashCode() ?: 0)
        result = 31 * result + (mode?.hashCode() ?: 0)
        result = 31 * result + (engineType?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (outputHtml?.hashCode() ?: 0)
        result = 31 * result + totalCiteNum
        result = 31 * result + (outputStyle?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (topicName?.hashCode() ?: 0)
        result = 31 * result + (outputTheme?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        return result
    }

    /**
     * Like `equals`, this lists only constructor properties.
     */
    override fun toString(): String {
        return "SearchMessage(id=$id, conversationId=$conversationId, chatId=$chatId, parentId=$parentId, role=$role, content=$content, citation=$citation, highlight=$highlight, depth=$depth, activeChildId=$activeChildId, sequenceNumber=$sequenceNumber, createTime=$createTime, updateTime=$updateTime, deleted=$deleted, isAnswerEnd=$isAnswerEnd, isStoped=$isStoped, finalHtmlHeight=$finalHtmlHeight, status=$status, html=$html, articleId=$articleId, markdownContent=$markdownContent, mode=$mode, engineType=$engineType, model=$model, filter=$filter, outputHtml=$outputHtml, totalCiteNum=$totalCiteNum, outputStyle=$outputStyle, topicId=$topicId, topicName=$topicName, outputTheme=$outputTheme, children=$children)"
    }

    //filter不是4段时清空缓存
    fun parsePdfFilter() {
        // Only a filter of exactly four "|"-separated parts fills the slots. Null, or a filter
        // such as "a|b", resets all four slots to "", so `pdfFilter` becomes "all".
        val filterParts = filter?.split("|")?.takeIf { it.size == 4 } ?: List(4) { "" }
        filterParts.forEachIndexed { index, s ->
            pdfFilterCache[index] = s
        }
    }

    /**
     * A filter containing "|" writes its first three parts into the slots. Slots past the last
     * part keep their old values, so "a|b" leaves slot 2 unchanged.
     */
    fun parseScholarFilter() {
        val filter = filter
        if (filter != null && filter.contains("|")) {
            filter.split("|").take(3).forEachIndexed { index, s ->
                scholarFilterCache[index] = s
            }
        } else {
            // Without "|", only slot 0 is written: null or empty becomes "all", anything else is
            // copied.
            scholarFilterCache[0] = when {
                filter == null -> "all"
                filter.isEmpty() -> "all"
                else -> filter
            }
        }
    }

    //解析模型返回, 用于展开收起
    fun parseResponse(including: Boolean) {
        // Collects the non-blank texts of the listed step types, in stage order.
        var responseText = content?.stages?.map { it.texts }?.flatten()?.filter {
            it.type in listOf(
                "reasoning_content",
                "action",
                "draw_image",
                "image_editing",
                "email",
                "code"
            ) && it.text.trim().length > 0
        }

        //动态补充筛选条件
        if (engineType == "scholar") {
            // For the scholar engine, an action step carrying the filter text is put first.
            // `responseStep` is then built even when no other steps exist.
            val scholarFilterItem =
                TextItem(
                    text = filter.orEmpty(),
                    type = "action",
                    extra = TextExtra().apply { action = listOf("筛选条件") }
                )
            responseText = (responseText ?: listOf()).toMutableList().also {
                it.add(0, scholarFilterItem)
            }
        }
        // With no steps, `responseStep` is cleared and `cantShowExpand` keeps its current value.
        if (responseText.isNullOrEmpty()
        ) {
            responseStep = null
            return
        }
        // Each reasoning text is split into one step per non-blank line, copied from the original
        // item. Other types stay as single steps.
        val newResponse = responseText.map {
            if (it.type == "reasoning_content") {
                it.text.split("\n").filter { it.trim().isNotEmpty() }.map { text ->
                    it.copy(text = text)
                }
            } else listOf(it)
        }.flatten().toMutableList()

        //处理action特殊数据 缺失问题
        newResponse.forEach {
            // These checks only ever set the flag to true; nothing here resets it to false.
            if (it.extra?.action?.contains("生成图片") == true
                || it.extra?.action?.contains("图片编辑") == true
                || it.extra?.action?.contains("发送邮件") == true
            ) {
                cantShowExpand = true
            }
        }
        // The payload is copied onto the first action step whose first label is "生成图片". Without
        // such a step, the payload is not carried to any action step.
        newResponse.filter { it.type == "draw_image" }.forEach {
            cantShowExpand = true
            newResponse.firstOrNull {
                it.type == "action" && it.extra?.action?.getOrNull(0) == "生成图片"
            }?.extra?.draw_image = it.extra?.draw_image
        }
        newResponse.filter { it.type == "image_editing" }.forEach {
            cantShowExpand = true
            newResponse.firstOrNull {
                it.type == "action" && it.extra?.action?.getOrNull(0) == "图片编辑"
            }?.extra?.image_editing = it.extra?.image_editing
        }
        newResponse.filter { it.type == "email" }.forEach {
            cantShowExpand = true
            newResponse.firstOrNull {
                it.type == "action" && it.extra?.action?.getOrNull(0) == "发送邮件"
            }?.extra?.email = it.extra?.email
        }
        // Code steps move their payload the same way but leave `cantShowExpand` unchanged.
        newResponse.filter { it.type == "code" }.forEach {
            newResponse.firstOrNull {
                it.type == "action" && it.extra?.action?.getOrNull(0) == "编写代码"
            }?.extra?.code = it.extra?.code
        }

        if (including) {
            // With `including`, only the final step is marked complete.
            newResponse.lastOrNull()?.isComplete = true
        }
        // The duration sums `durationMillis` over the unsplit items, counting null as 0. Split
        // reasoning lines therefore do not multiply the time, and the prepended scholar item is
        // included.
        this.responseStep =
            ResponseStep(
                steps = newResponse,
                duration = responseText?.map { it.durationMillis ?: 0.toLong() }?.sum() ?: 0
            )
    }

    /**
     * Backslashes are escaped first so that the backslashes added for backticks and dollar signs
     * are not doubled. A null value becomes the text "null".
     */
    private fun escapeJsTemplate(value: Any?): String = value.toString()
        .replace("\\", "\\\\")
        .replace("`", "\\`")
        .replace("\$", "\\\$")

}
