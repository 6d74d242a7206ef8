/*
 * Holds the request and response models for a search and research service, plus a few helpers that
 * turn them into display text. Most nested classes are plain holders, filled from JSON by Gson
 * through the `@SerializedName` keys or the property names. FileMeta and ReferenceItem compute
 * preview URLs, type labels, fallback text and favicon URLs from their raw fields.
 * StrongResearchAnswer walks its steps in list order and has each StrongResearchStepText append
 * HTML, or Markdown for export, into one shared StringBuilder. Sub-question steps find their
 * titles in subQuestions by index, and video texts find their references by 1-based number.
 */
package com.dalrarix.network.params

import config.UrlConfig
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.dalrarix.framework.ext.toJsonWith
import android.net.Uri
import com.dalrarix.network.model.SearchId
import com.dalrarix.framework.ext.timeFormat
import com.dalrarix.framework.utils.MmkvStore

/**
 * Has an empty constructor and no members of its own, so it only groups the nested types under one
 * name.
 */
class SearchParams(
) {

    /**
     * Mutable usage counter. Every field starts at an empty or zero default, so an instance exists
     * before any value is assigned.
     */
    class AdvanceUsage {
        var uid = ""
        var count = 0
        var useUp = false
        var total = 0
        var date = ""
        var type = ""
    }
    /**
     * Only the first three properties carry explicit JSON keys; `item` has no annotation and is
     * matched by its property name.
     */
    data class AnalysisItem(
        @SerializedName("score")
        val score: Int,
        @SerializedName("evidence_id")
        val evidenceId: Int,
        @SerializedName("analysis")
        val analysis: String,
        @SerializedName("sessionId")
        var sessionId: String? = null,
        var item: ReferenceItem
    ) : Serializable
    /**
     * One entry of Voice2TextAnswerData.content. Properties typed `Any?` take whatever JSON value
     * arrives, so callers must check the runtime type before using them.
     */
    data class AnswerContentItem(
        val id: String,
        val question: String,
        val mode: Any?,
        val model: Any?,
        val deepResearchModel: Any?,
        val createTime: String,
        val updateTime: String,
        val searchType: Any?,
        val engineType: String,
        val resultCount: Int,
        val groupId: Any?,
        val languageDomain: String,
        val label: Any?,
        val template: Any?,
        val variable: Any?,
        val flowId: Any?,
        val topicName: Any?,
        val topicId: Any?,
        val searchTopicId: Any?,
        val owner: Any?,
        val result: Any?,
        val imgInfo: Any?,
        val imgId: Any?,
        val imgCategory: Any?,
        val searchTopicName: Any?,
        val searchTopicHideLogo: Boolean,
        val cost: Int,
        val sessionType: Int,
        val dataId: String,
        val description: String?,
        val extraJson: Any?,
        val docFilter: Any?
    )

    data class Setting(
        val type: String,   // long、short
        val promptId: String?
    ) : Serializable
    /**
     * The three index lists hold positions into `blocks`. Because `blocks` is the only `var` here,
     * replacing it must keep those positions pointing at the intended entries.
     */
    data class BlockDataInfo(
        var blocks: List<String>,
        /** 定点跳转 所依赖的blocks index */
        val fixedPointBlockIndexes: List<Int>,
        val lastFixedPointBlockIndexes: List<Int>,
        /** 无法研究的的blocks index  */
        val unableResearchBlockIndexes: List<Int>
    ) : Serializable
    data class CommonShareParams(
        val url: String
    ) : Serializable
    data class CoverInfo(
        val id: String, // 封面id
        val mobileCoverId: String?,
        val mobileCoverUrl: String?,
        val mobileCoverPosition: Float?
    ) : Serializable
    /**
     * One calendar cell: `date` is an Int, and `disabled` and `flag` travel with the display
     * `text`.
     */
    data class DayInfo(
        val date: Int,
        val flag: String,
        val disabled: Boolean,
        val text: String
    ) : Serializable
    data class DayInfoList(
        val data: List<DayInfo>
    ) : Serializable
    /**
     * The snake-case property name is itself the JSON key, since there is no annotation. It
     * defaults to 0 when built in code.
     */
    data class Display(
        var refer_id: Int = 0
    ) : Serializable
    /**
     * `data` is nullable, so a response without the list yields null rather than an empty list.
     */
    data class EventData(
        val data: List<EventItem>?
    ) : Serializable
    /**
     * Maps JSON with Chinese keys onto English-named properties. Renaming a property is harmless,
     * but changing an annotation string breaks parsing.
     */
    data class EventItem(
        @SerializedName("情感分析")
        val emotionAnalysis: String,
        @SerializedName("事件类型")
        val eventType: String,
        @SerializedName("时间")
        val time: String,
        @SerializedName("概括")
        val summary: String,
        @SerializedName("来源")
        val source: String,
        @SerializedName("事件名称")
        val eventName: String,
    ) : Serializable {

        /**
         * Passes values by position into RelatedItem: eventName becomes name, eventType becomes
         * type, summary becomes description, and time and emotionAnalysis fill the two trailing
         * fields. The argument order must follow RelatedItem's constructor.
         */
        fun toRelatedItem(): RelatedItem {
            return RelatedItem(
                eventName,
                source,
                eventType,
                summary,
                time,
                emotionAnalysis
            )
        }
    }
    data class ExportParams(
        val md: String,
        val title: String
    ) : Serializable
    /**
     * Holds the AnalysisItem list delivered under the JSON key "result".
     */
    data class ExtensionData(
        @SerializedName("result")
        val result: List<AnalysisItem>
    ) : Serializable
    /**
     * Remaining and total quota counts. Only ever seen here nested inside ResearchUseData.
     */
    data class ExternalPackage(
        val rest: Int,
        val total: Int,
        val dbRest: Int
    ) : Serializable

    /**
     * Records a selected span (`selectText`, bounded by `start` and `end`) taken from the result
     * `fromResultId` in session `fromSessionId`. The optional `session` is the one whose
     * smallSessionId the selection belongs to.
     */
    data class ExtraBox(
        val fromResultId: String,
        val createTime: String,
        val selectText: String,
        val session: Session?,
        val start: Int,
        val end: Int,
        val updateTime: String,
        val id: String,
        val fromSessionId: String,
        val type: Int
    ) : Serializable
    /**
     * Snake-case property names double as JSON keys. `cover_oss_url` and `exist` have private
     * setters, so code outside the class can read them but cannot assign them.
     */
    class FileMeta : Serializable {
        var _id: String = ""
        var type: String = ""
        var url: String? = null
        var file_path: String? = null
        var downloadUrl: String? = null
        var previewUrl: String? = null
        var cover_oss_url: String? = null
            private set
        var source: String? = ""
        var author: String? = ""
        var publish_date: String? = ""
        var imageWidth: Int = 0
        var imageHeight: Int = 0
        var exist: Boolean = false
            private set
        var internalFile: Boolean? = false

        val previewUrlWrapper: String
            get() {
                return if (previewUrl.isNullOrEmpty()) {
                    if (internalFile == true) "${UrlConfig.host("files.searchapp.example")}$url"
                    else "${UrlConfig.host("files.searchapp.example")}/api/public-file/preview?fileName=$_id.pdf"
                } else {
                    // Absolute links are used as they are, relative paths get the file host prepended
                    if (previewUrl?.startsWith("http") == true) previewUrl ?: ""
                    else "${UrlConfig.host("files.searchapp.example")}$previewUrl"
                }
            }

        /**
         * `internalFile == true` wins over `type`. Otherwise the match ignores case, so "DOCX"
         * gives "Word", "pptx" gives "PPT", and anything else, including an empty type, falls back
         * to "PDF".
         */
        val typeFormat: String
            get() {
                return if (internalFile == true) {
                    "LIB"
                } else when (type.lowercase()) {
                    "doc", "docx", "word" -> "Word"
                    "ppt", "pptx" -> "PPT"
                    else -> "PDF"
                }
            }

        /**
         * Same mapping as typeFormat except the fallback, which upper-cases the raw type: "xlsx"
         * gives "XLSX" and an empty type gives "".
         */
        val typeNameFormat: String
            get() {
                return if (internalFile == true) {
                    "LIB"
                } else when (type.lowercase()) {
                    "doc", "docx", "word" -> "Word"
                    "ppt", "pptx" -> "PPT"
                    else -> type.uppercase()
                }
            }
    }
    /**
     * A named, iconned group of workflow entries, each a SubItem.
     */
    data class FlowItem(
        val id: String,
        val name: String,
        val icon: String,
        val flows: List<SubItem>
    ) : Serializable
    data class GenerateResponse(
        val result: SearchResultItem
    ) : Serializable

    /**
     * One page of history sessions. `content` may be null. Paging position and ordering arrive in
     * `pageable` and `sort` alongside the page totals.
     */
    data class HistoryData(
        @SerializedName("content")
        val content: List<HistoryContent>?,

        @SerializedName("pageable")
        val pageable: Pageable,

        @SerializedName("totalPages")
        val totalPages: Int,

        @SerializedName("totalElements")
        val totalElements: Int,

        @SerializedName("last")
        val last: Boolean,

        @SerializedName("first")
        val first: Boolean,

        @SerializedName("numberOfElements")
        val numberOfElements: Int,

        @SerializedName("sort")
        val sort: Sort,

        @SerializedName("size")
        val size: Int,

        @SerializedName("number")
        val number: Int,

        @SerializedName("empty")
        val empty: Boolean
    )
    /**
     * Several properties are `var` (question, searchType, label, result, topic fields and others),
     * so a list entry can be changed in place without copy().
     */
    data class HistoryContent(
        @SerializedName("id")
        val id: String,

        @SerializedName("question")
        var question: String,

        @SerializedName("mode")
        val mode: String?,

        @SerializedName("createTime")
        val createTime: String,

        @SerializedName("updateTime")
        val updateTime: String,

        @SerializedName("searchType")
        var searchType: String?,

        @SerializedName("label")
        var label: String?,

        @SerializedName("engineType")
        var engineType: String?,

        @SerializedName("resultCount")
        var resultCount: Int?,

        @SerializedName("isLocal")
        val isLocal: Boolean,

        @SerializedName("isMerge")
        var isMerge: Boolean? = false,

        @SerializedName("result")
        var result: String? = null,

        @SerializedName("topicId")
        var topicId: String? = null,

        @SerializedName("topicName")
        var topicName: String? = null,

        @SerializedName("cost")
        val cost: Int? = null,

        @SerializedName("description")
        var description: String? = "",

        @SerializedName("dataId")
        val dataId: String? = "",

        @SerializedName("sessionType")
        var sessionType: Int? = 0,
        @SerializedName("languageDomain")
        var languageDomain: String? = null

    )
    /**
     * Day, month and year arrive as separate Ints. `week` and `info` are optional and default to
     * null.
     */
    data class HolidayInfo(
        @SerializedName("date")
        val date: Int,

        @SerializedName("month")
        val month: Int,

        @SerializedName("text")
        val text: String,

        @SerializedName("week")
        val week: String? = null,

        @SerializedName("year")
        val year: Int,

        @SerializedName("info")
        val info: String? = null
    )


    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor and any key
     * missing from the JSON keeps its default.
     */
    data class HtmlReport(
        val id: String = "",
        val uid: String = "",
        val type: Int = 0,
        val targetType: Int = 0,
        val dataId: String = "",
        val url: String = "",
        val updateTime: String = "",
    ) : Serializable
    /**
     * Two flags that travel with SearchResultItem.htmlGenerable. The field names are taken as they
     * come from the server.
     */
    data class HtmlGenerable(
        val clawer: Boolean,
        val result: Boolean,
    ) : Serializable
    /**
     * `imageInfo` carries the JSON text of the object this was built from; see the toImageInfo
     * methods.
     */
    data class ImageInfo(
        val name: String = "",
        val thumbnailUrl: String = "",
        val width: Int = 0,
        val height: Int = 0,
        val contentUrl: String = "",
        val hostPageDisplayUrl: String = "",
        val imageInfo: String = "",
    )
    /**
     * The `val` properties with literal initializers are never reassigned in code and only receive
     * real values from deserialization. `page` starts at 1 rather than 0.
     */
    class ImageData : Serializable {
        val caption: String = ""
        val contentUrl: String = ""
        val hostPageDisplayUrl: String = ""
        val name: String = ""
        val thumbnailUrl: String = ""
        val page: Int = 1
        var title: String? = null
            private set
        var width: Int = 0
            private set
        var height: Int = 0
            private set
        var update_date: String? = null
            private set
        var file_meta: FileMeta? = null
            private set
        /**
         * Copies the display fields and also serializes this whole ImageData into `imageInfo` with
         * toJsonWith, so the full record travels along as text.
         */
        fun toImageInfo(): ImageInfo {
            return ImageInfo(
                name,
                thumbnailUrl,
                width,
                height,
                contentUrl,
                hostPageDisplayUrl,
                imageInfo = this.toJsonWith()
            )
        }
    }
    /**
     * One titled group of images with recommendation strings. Empty lists are the starting values.
     */
    class ImageGroup {
        val title: String = ""
        val images: List<ImageData> = emptyList()
        val recommendations: List<String> = emptyList()
    }
    class ImageResult {
        val result: List<ImageGroup> = emptyList()
    }
    /**
     * `list` is optional and defaults to null, unlike the empty-list defaults in ImageGroup.
     */
    class ImageMetaData(
        val type: String,
        val list: List<ImageData>? = null,
    )
    /**
     * The capitalized and snake-case property names are used directly as JSON keys. `topic` is a
     * nested list of untyped values and may be null.
     */
    data class InnerData(
        val references: List<ReferenceItem>,
        val KeyTerm: String,
        val SampleQuestion: List<String>,
        val StudyGuide: String,
        val topic_type: String,
        val Summary: String,
        val topic: List<List<Any>>?
    ) : Serializable
    data class ImgSetReferenceData(
        val type: String,
        val list: List<ReferenceItem>,
    ) : Serializable
    /**
     * Request body listing the flow ids to merge.
     */
    data class MergeFlowHistory(
        val flowIds: List<String>,
    ) : Serializable
    /**
     * Request body listing the session ids to merge.
     */
    data class MergeHistory(
        val sessionIds: List<String>,
    ) : Serializable

    /**
     * Typed wrapper for an official website result. Result keeps the same data as `Any?`, while
     * SearchResultItem uses OfficialWebsite directly.
     */
    data class OfficialWebsiteResponse(
        val officialWebsite: OfficialWebsite,
        val type: String
    ) : Serializable
    data class OfficialWebsite(
        val icon: String,
        val slogan: String,
        val name: String?,
        val url: String
    ) : Serializable
    data class PanLinksResponse(
        val panLinks: List<PanLink>,
        val type: String
    ) : Serializable
    /**
     * `extract_code` is optional, and `link` and `full_link` are stored separately.
     */
    data class PanLink(
        val link: String,
        val extract_code: String?,
        val type: String,
        val title: String,
        val full_link: String
    ) : Serializable
    /**
     * Both `peoples` (non-null) and `people` (nullable) hold PeopleItem lists. `orgnization` may
     * be null.
     */
    data class PeopleData(
        val peoples: List<PeopleItem>,
        val orgnization: List<OrgnizationItem>?,
        val people: List<PeopleItem>?
    ): Serializable
    data class PeopleItem(
        @SerializedName("来源")
        val source: String,
        @SerializedName("人名")
        val name: String,
        @SerializedName("描述")
        val description: String,
        @SerializedName("类型")
        val type: String
    ): Serializable {
        /**
         * Builds a RelatedItem with name, source, type and description only, leaving `time` and
         * `emotion` at their empty defaults.
         */
        fun toRelatedItem(): RelatedItem {
            return RelatedItem(
                name,
                source,
                type,
                description
            )
        }
    }
    data class OrgnizationItem(
        @SerializedName("机构名称")
        val name: String,
        @SerializedName("来源")
        val source: String,
        @SerializedName("描述")
        val description: String,
        @SerializedName("类型")
        val type: String
    ): Serializable {
        /**
         * Same shape as PeopleItem.toRelatedItem, reading from the organization's Chinese-keyed
         * fields.
         */
        fun toRelatedItem(): RelatedItem {
            return RelatedItem(
                name,
                source,
                type,
                description
            )
        }
    }
    /**
     * `urlType` is sent as 2 unless the caller passes another value.
     */
    data class PPTShareParams(
        val url: String,
        val dataId: String,
        val urlType: Int = 2
    ): Serializable
    /**
     * Paging metadata inside HistoryData and Voice2TextAnswerData. `paged` and `unpaged` arrive as
     * separate flags rather than one derived from the other.
     */
    data class Pageable(
        @SerializedName("sort")
        val sort: Sort,
        @SerializedName("pageNumber")
        val pageNumber: Int,
        @SerializedName("pageSize")
        val pageSize: Int,
        @SerializedName("offset")
        val offset: Int,
        @SerializedName("paged")
        val paged: Boolean,
        @SerializedName("unpaged")
        val unpaged: Boolean
    )


    data class PodCastData(
        val data: List<ReferenceItem>,
    ) : Serializable
    /**
     * `realQuestion` defaults to an empty string when built in code, and `label` may be null.
     */
    data class QueryData(
        val data: List<String>,
        val id: String,
        val label: String?,
        val realQuestion: String? = "",
        val type: String,
    ) : Serializable
    /**
     * Question text plus a `path` list of strings.
     */
    data class QuestionParams(
        val question: String,
        val path: List<String>,
    ) : Serializable
    /**
     * Carries a reference's vertical position (`offsetY`) and `height` as Floats, together with
     * its original reference number.
     */
    data class ReferenceIndexInfo(
        val type: String,
        val id: String,
        val offsetY: Float,
        val height: Float,
        val referenceOriginNum: Int,
    )
    /**
     * One class serves web links, papers, images, podcast episodes, videos and knowledge-base
     * entries. Fields a given kind does not use stay at their defaults. Many setters are private,
     * so those values come only from JSON. The `export` property also accepts the key "Export".
     */
    class ReferenceItem : Serializable {

        var id: String = ""  //id
        var index: Int = 0
        var sessionId: String? = null
        var title: String? = null
        var link: String? = null
            private set
        var snippet: String? = null
        var authors: List<String>? = null
            private set
        var displaySource: String? = null
            private set
        var author: String? = null
        var tag: String? = null
        var date: String? = null
            private set
        var data: String? = null
            private set
        var display: Display? = null
        var quote: Int? = null
            private set
        var top: String? = null
            private set
        var `abstract`: String? = null
        var url: String = ""
        val hostPageDisplayUrl: String = ""
        val contentUrl: String = ""
        val name: String = ""
        val thumbnailUrl: String = ""
        var width: Int = 0
            private set
        var height: Int = 0
            private set
        var video: Boolean? = null
            private set

        val episode_audio_publish_date: String = ""
        val episode_name: String = ""
        val episode_url: String = ""
        val podcast_img: String = ""
        val podcast_name: String = ""
        val podcast_url: String = ""
        val eid: String = ""
        val from: String = ""
        var duration: Long? = null
            private set
        var file_type: String? = null // 来源类型

        var has_script: Boolean = false
            private set

        var highlight: String = ""

        //图片
        val caption: String = ""
        var filename: String = ""
        var source: String? = null
            private set

        var file_meta: FileMeta? = null

        var origin: String? = null
        /**
         * Starts at 0 and is assignable.
         */
        var originIndex: Int = 0
        var type: String = ""
        var publish_date: String? = ""
        var pic: String? = null
            private set
        var origin_ids: List<Int>? = null
        var reference_count: Int? = null
            private set

        var docId: String? = null
        var docType: String? = null

        var root_id: String? = null
        var engine: String? = null

        // 播客字段
        var episode_desc_summary_guest: String? = null
            private set
        var episode_desc_summary_intro: String? = null
            private set
        var episode_desc_summary_timeline: String? = null
            private set
        var episode_duration: Int = 0
            private set
        var episode_audio_play: Int = 0
            private set
        var episode_img: String? = null
            private set

        // 知识库
        var danger: Boolean = false
            private set
        var knowledgeTitle: KnowledgeTitle? = null

        //export
        @SerializedName(value = "export", alternate = ["Export"])
        var export: String? = null
            private set
        var page: Int = 0

        // 文献匹配片段
        var matched_snippet: String? = null

        /**
         * Returns the first non-null of matched_snippet, abstract and snippet. An empty
         * matched_snippet still counts as present, so "" wins over a non-empty abstract.
         */
        val abstractWrapper
            get() = matched_snippet ?: `abstract` ?: snippet ?: ""

        /**
         * Uses `author` when non-null; otherwise joins `authors`, so ["A", "B"] becomes "A; B".
         * Both null gives "".
         */
        val authorWrapper
            get() = author ?: authors?.joinToString(separator = "; ") ?: ""

        val sourceWrapper
            get() = displaySource ?: ""

        /**
         * Builds a favicon URL from the link's host, returning "" for a null or empty link, an
         * unparsable link or a link with no host.
         */
        val webIconUrl: String
            get() {
                val url = link
                if (url.isNullOrEmpty()) {
                    return ""
                }
                // Any Throwable from parsing becomes an empty host, which leads to the empty
                // result below.
                var host: String = try {
                    Uri.parse(url).host ?: ""
                } catch (t: Throwable) {
                    ""
                }
                if (host.isNotEmpty()) {
                    val list = host.split(".")
                    host = if (list.size > 2) {
                        // keep the registrable domain; "com.cn" counts as one suffix
                        val length = if (list.last() == "cn" && list[list.lastIndex - 1] == "com") 3 else 2
                        val name = list.subList(list.size - length, list.size).joinToString(".")
                        name
                    } else {
                        host
                    }
                    // The trimmed host forms the icon file name, e.g. base +
                    // "/app/favicon/foo.com.cn.ico", with the base taken from UrlConfig.host.
                    return "${UrlConfig.host("static-assets.example")}/app/favicon/$host.ico"
                } else {
                    return ""
                }
            }

        /**
         * True whenever file_meta is present, regardless of the file type recorded inside it.
         */
        val isPdf: Boolean
            get() = file_meta != null

        /**
         * All four conditions must hold: origin "arxiv", no file_meta, a non-empty link, and
         * "/abs/" in that link. Short-circuiting evaluates `link!!` only after the empty check has
         * passed.
         */
        val isArxiv: Boolean
            get() = origin == "arxiv" && !isPdf && !link.isNullOrEmpty() && link!!.contains("/abs/")

        /**
         * Either the `video` flag or an engine of "video" marks the item as a video.
         */
        val isVideo: Boolean
            get() = video == true || engine == "video"

        val isVideoSource: Boolean
            get() = file_type == "video_transcript"

        /**
         * Arguments go to ImageInfo by position, and the last one is the JSON of this whole
         * ReferenceItem produced by toJsonWith.
         */
        fun toImageInfo() = ImageInfo(name, thumbnailUrl, width, height, contentUrl, hostPageDisplayUrl, toJsonWith())
    }
    data class ReferenceItemWithIndex(
        val referenceItem: ReferenceItem,
        val index: Int,
    ) : Serializable



    /**
     * Daily research quota with an embedded ExternalPackage. All keys are named explicitly.
     */
    data class ResearchUseData(
        @SerializedName("uid")
        val uid: String,
        @SerializedName("count")
        val count:Int,
        @SerializedName("total")
        val total: Int,
        @SerializedName("date")
        val date: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("useUp")
        val useUp: Boolean,
        @SerializedName("externalPackage")
        val externalPackage: ExternalPackage,
    ): Serializable
    /**
     * Unlike SearchResultItem, officialWebsite, panLinks and xiezuocat are untyped here and need a
     * runtime type check before use.
     */
    data class Result(
        @SerializedName("id")
        val id: String,
        @SerializedName("resultId")
        val resultId: String?,
        @SerializedName("question")
        val question: String,
        @SerializedName("realQuestion")
        val realQuestion: String,
        @SerializedName("mode")
        val mode: String,
        @SerializedName("answer")
        val answer: String,
        @SerializedName("label")
        val label: String?,
        @SerializedName("xiezuocat")
        val xiezuocat: Any?,
        @SerializedName("references")
        val references: List<ReferenceItem>,
        @SerializedName("officialWebsite")
        val officialWebsite: Any?,
        @SerializedName("panLinks")
        val panLinks: Any?,
        @SerializedName("notFound")
        val notFound: Boolean,
        @SerializedName("debugId")
        val debugId: String,
        @SerializedName("aborted")
        val aborted: Boolean,
    )
    data class ResearchBlock(
        val type: String,
        val text: String
    )
    /**
     * Common display shape for events, people and organizations. Only EventItem fills `time` and
     * `emotion`; the other sources leave them "".
     */
    data class RelatedItem(
        val name: String,
        val source: String,
        val type: String,
        val description: String,
        val time: String = "",
        val emotion: String = ""
    )


    /**
     * One search session with its optional result list. Most later fields are nullable with
     * defaults, so building it in code needs only the leading arguments.
     */
    data class SearchData(
        val id: String,
        val resultId: String?,
        val question: String,
        val owner: String,
        val accessKey: String,
        val engineType: String,
        val mode: String,
        val searchType: String?,
        val results: List<SearchResultItem>?,
        val groupId: String? = "",
        val languageDomain: String? = "",
        val flowId: String = "",
        val imgInfo: String? = null,
        val imgId: String? = null,
        val imgCategory: String? = null,
        val topicId: String? = null,
        val searchTopicId: String? = null,
        val topicName: String? = "",
        val searchTopicName: String? = null,
        val coverInfo: CoverInfo? = null,
        val canEditQa: Boolean? = null,
        val deepResearchModel: String? = null,
        val metadata: SearchMetadata? = null
    ) : Serializable
    data class SearchExtraParams(
        val resultId: String
    ) : Serializable

    /**
     * `question`, `mode`, `channel`, `flowId` and `variable` are `var`, so they can be adjusted on
     * an existing instance before it is sent.
     */
    data class SearchIDParams(
        var question: String,
        var mode: String,
        val engineType: String?,

        val searchType: String?,

        val scholarSearchDomain: String,
        val groupId: String?,

        var channel: String? = "",
        var flowId: String? = "",

        var variable: Map<String, String>? = null,

        val imgInfo: String? = null,
        val imgId:String?=null,
        val imgCategory: String? = null,

        val searchTopicId: String? = null,
        val searchTopicName: String? = null,
        val pptId: String? = null
    )


    /**
     * Mutable list-item state. `isEndTexting` defaults to false and is not part of the server
     * Result shape.
     */
    data class SearchListItem(
        var id: String,
        var resultId: String?,
        var question: String,
        var mode: String,
        var engineType: String,
        var answer: String,
        var label: String,
        var queryList: List<String>,
        var eventList: List<EventItem>,
        var peopleList: List<PeopleItem>,
        var orgnizationList: List<OrgnizationItem>,
        var extensionList: List<AnalysisItem>,
        var references: List<ReferenceItem>,
        var officialWebsite: Any?,
        var panLinks: String?,
        var notFound: Boolean,
        var debugId: String,
        var isEndTexting : Boolean = false,
    ) {

        companion object {
            /**
             * Returns an instance with empty strings and empty lists, nulls only for resultId,
             * officialWebsite and panLinks, and both flags false. Callers get a usable object
             * without waiting for data.
             */
            fun createDefault(): SearchListItem {
                return SearchListItem(
                    "",
                    null,
                    "",
                    "",
                    "",
                    "",
                    "",
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    null,
                    null,
                    false,
                    "",
                    false,
                )
            }
        }
    }
    data class SearchMetadata(
        val imgIds: List<String>?
    ) : Serializable


    /**
     * The central result model. Typed officialWebsite and panLinks replace Result's `Any?`.
     * `strongResearchAnswer` and `normalAnswer` share the StrongResearchAnswer type and are `var`,
     * as are recommendedQuestions, presentationId and thinkResearchAnswer.
     */
    data class SearchResultItem(
        val id: String,
        val resultId: String?,
        val question: String,
        val mode: String,
        val model: String?,
        val deepResearchModel: String?,
        val answer: String,
        val label: String,
        val xiezuocat: Any?,
        val references: List<ReferenceItem>,
        val officialWebsite: OfficialWebsite?,
        val panLinks: List<PanLink>?,
        val notFound: Boolean,
        val debugId: String,
        val aborted: Boolean,
        val realTimeData: CommonDataBean<CommonData>?,

        val realQuestion: String? = "",
        val splitBlocks: BlockDataInfo? = null,
        val imgMeta: List<ImageData>? = null,
        val matchedPaper: ReferenceItem? = null,
        val answerLinkNumHighlights: List<String>? = null,
        val extraBoxes: List<ExtraBox>? = null,
        val resultTableData: GenerateTableData? = null,
        var recommendedQuestions: List<String>? = null,
        var strongResearchAnswer: StrongResearchAnswer? = null,
        var normalAnswer: StrongResearchAnswer? = null,
        val htmlGenerated: Boolean? = null,
        val clawerHtmlReportId: String? = null,
        val htmlReportId: String? = null,
        val htmlReports: List<HtmlReport>? = null,
        val htmlGenerable: HtmlGenerable? = null,
        var presentationId: String? = null, //ppt生成id
        var thinkResearchAnswer: DeepThinkAnswerData? = null //深度思考的内容
    ) : Serializable


    // 搜索流式请求参数
    data class SearchStreamParams(
        val sessionId: String,
        val question: String,
        val searchType: String?,
        val mode: String,
        val lang: String?,
        val scholarSearchDomain: String,
        val groupId: String?,
        val imgId: String? = "", // 图片ID
        val imgCategory: String? = "", // 图片类别
        val pptId: String? = "" // PPT ID
    ) : Serializable
    // 会话模型类
    data class Session(
        val deleted: Boolean? = false, // 是否已删除
        val searchTopicHideLogo: Boolean? = false, // 是否隐藏搜索主题标志
        val id: String, // 唯一标识符
        val realTimeInfoType: Boolean? = false, // 实时信息类型
        val canEditQa: Boolean? = false, // 是否可以编辑问答
        val results: List<Any>? = null, // 搜索结果列表，可以为空
    ) : Serializable {
        /** The small session an explained selection (ExtraBox.session) belongs to. */
        var smallSessionId: String? = null

        /**
         * Builds a Session with an empty id, every other property at its default, and only
         * smallSessionId set. Session("abc") gives id "" and smallSessionId "abc".
         */
        constructor(smallSessionId: String) : this(id = "") {
            this.smallSessionId = smallSessionId
        }
    }
    // 创建会话模型类
    data class SessionCreated(
        val data: SearchId,
        val type: String
    ) : Serializable
    /**
     * `resultId` and `searchType` are untyped, while `results` uses the Result model.
     */
    data class SessionData(
        @SerializedName("id") val id: String,
        @SerializedName("resultId") val resultId: Any?,
        @SerializedName("groupId") val groupId: String,
        @SerializedName("question") val question: String,
        @SerializedName("owner") val owner: String,
        @SerializedName("accessKey") val accessKey: String,
        @SerializedName("engineType") val engineType: String?,
        @SerializedName("mode") val mode: String,
        @SerializedName("searchType") val searchType: Any?,
        @SerializedName("languageDomain") val languageDomain: String,
        @SerializedName("results") val results: List<Result>
    )
    /**
     * `originReferNums` is the only `var` and may be null, so it can be attached after
     * construction.
     */
    data class SetReferenceData(
        val resultId: String,
        val type: String,
        val list: List<ReferenceItem>,
        var originReferNums: List<Int>?
    ) : Serializable


    /**
     * Ordering flags shared by HistoryData, Pageable and Voice2TextAnswerData.
     */
    public data class Sort(
        @SerializedName("unsorted") val unsorted: Boolean,
        @SerializedName("sorted") val sorted: Boolean,
        @SerializedName("empty") val empty: Boolean
    )
    public data class Thumbnail(
        val width: Int,
        val height: Int
    ): Serializable
    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor for it.
     */
    public data class SubItem(
        val id: String = "",
        val workflowId: String = "",
        val name: String = "",
        val prompt: String = "",
        val variable: List<Variable> = emptyList(),
        val template: String = "",
        val cost: Int = 0,
        var isMerge: Boolean = false,
    ): Serializable{
        /**
         * Declared in the body rather than the constructor, so `type` is left out of equals,
         * hashCode, copy and toString.
         */
        var type: Int = 0
    }
    /**
     * `subQuestions` holds sub-question titles and ids, and `steps` holds the ordered content. The
     * getAnswer, exportAnswer and originReferNums accessors all read `steps` in list order and
     * produce nothing when it is null.
     */
    class StrongResearchAnswer(): Serializable {
        var subQuestions: List<StrongResearchStep>? = null
        var steps: List<StrongResearchStepData>? = null

        /**
         * Builds HTML by visiting steps in order and passing each text, with the step's name and
         * the optional references, to formatText on the same builder. Only plan, main,
         * final_answer and names starting with "sub_question" produce output; any other step name
         * adds nothing.
         */
        fun getAnswer(referenceList: List<ReferenceItem>? = null): String {
            val answer = StringBuilder()
            steps?.forEach{ step ->
                when{
                    step.name == "plan" -> {
                        step.texts?.forEach{ t ->
                            t.formatText(answer, step.name, referenceList)
                        }
                    }
                    step.name?.startsWith("sub_question") == true -> {
                        // `extra.index` selects the title in subQuestions; a missing index becomes
                        // -1. An out-of-range index makes getOrNull return null, and
                        // `return@forEach` then skips only this step. With two sub-questions,
                        // index 1 picks the second and index 5 is skipped.
                        val subQuestion: StrongResearchStep = subQuestions?.getOrNull(step.extra?.index ?: -1) ?: return@forEach
                        // Each sub-question is wrapped in a collapsible details element whose id
                        // is the sub-question id. The closing tag is appended after its texts.
                        answer.append("<details id='${subQuestion.id}'><summary class='step-summary'>${subQuestion.name}</summary>\n")
                        step.texts?.forEach { t ->
                            t.formatText(answer, step.name, referenceList)
                        }
                        answer.append("</details>\n\n")
                    }
                    step.name == "final_answer" -> {
                        // A fixed heading block goes before the final answer's texts.
                        answer.append("<div class='fa-container'><span class='fa-text'>最终回答</span></div>\n\n")
                        step.texts?.forEach { t ->
                            t.formatText(answer, step.name, referenceList)
                        }
                    }
                    // Main steps add their texts with no wrapper.
                    step.name == "main" -> {
                        step.texts?.forEach { t ->
                            t.formatText(answer, step.name, referenceList)
                        }
                    }
                }
            }

            return answer.toString()
        }

        /**
         * Markdown counterpart of getAnswer, using formatExportText. Only plan, sub-question and
         * final_answer steps are written here; main steps are not.
         */
        val exportAnswer: String
            get() {
                val answer = StringBuilder()
                steps?.forEach{ step ->
                    when{
                        step.name == "plan" -> {
                            step.texts?.forEach{ t ->
                                t.formatExportText(answer, step.name)
                            }
                        }
                        step.name?.startsWith("sub_question") == true -> {
                            // Same index lookup and skip rule as in getAnswer.
                            val subQuestion: StrongResearchStep = subQuestions?.getOrNull(step.extra?.index ?: -1) ?: return@forEach
                            answer.append("## ${subQuestion.name}\n\n")
                            step.texts?.forEach { t ->
                                t.formatExportText(answer, step.name)
                            }
                        }
                        step.name == "final_answer" -> {
                            // A TOC marker comment is written before the final-answer heading.
                            answer.append("<!-- TOC -->\n\n")
                            answer.append("## 最终回答\n\n")
                            step.texts?.forEach { t ->
                                t.formatExportText(answer, step.name)
                            }
                        }
                    }
                }

                return answer.toString()
            }

        /**
         * Concatenates every text's originReferNums in step order and then text order, keeping
         * duplicates: [1,3] followed by [3] gives [1,3,3]. A fresh list is built on every read.
         */
        val originReferNums: List<Int>
            get() {
                val result = mutableListOf<Int>()
                steps?.forEach{ step ->
                    step.texts?.forEach{ t ->
                        t.originReferNums?.let{ result.addAll(it) }
                    }
                }
                return result
            }

    }
    class StrongResearchStep(): Serializable {
        var id: String? = null
        var name: String? = null
    }
    /**
     * `name` decides how StrongResearchAnswer renders the step, and `extra.index` points into
     * subQuestions.
     */
    class StrongResearchStepData(): Serializable {
        var name: String? = null
        var extra: StrongResearchStepExtra? = null
        var texts: List<StrongResearchStepText>? = null
    }
    class StrongResearchStepExtra(): Serializable {
        var index: Int? = null
    }
    /**
     * One piece of step content. `type` selects the rendering in formatText and formatExportText,
     * and `extra.nums` holds 1-based reference numbers for video rows.
     */
    class StrongResearchStepText(): Serializable {
        var text: String? = null
        var type: String? = null
        var extra: TextExtra? = null
        var originReferNums: List<Int>? = null

        /**
         * Appends to the caller's builder and returns that same builder. "cot" texts become a
         * collapsible quote. "videos" texts with non-empty nums and references become a row of
         * video cards. Everything else is appended as raw text between newlines.
         */
        fun formatText(answer: StringBuilder, stepName: String?, referenceList: List<ReferenceItem>? = null): StringBuilder {
            val nums = extra?.nums
            if (type == "cot") {
                // The details element gets the `open` attribute only when MmkvStore returns 2 for
                // this key and the step is not plan. The 1 passed in is the call's second
                // argument.
                val open = if (stepName != "plan" && MmkvStore.get("think_folding_type_v1", 1) == 2) "open" else ""
                // The label depends on stepName: one text for plan, one for think, and a shared
                // one for all others. The "more" icon is left out for plan steps.
                answer.append("<details $open class='ponder-details' data-type='${stepName}'><summary class='ponder-summary'>${"<img class='ponder-more' src='file:///android_asset/icon/icon_more.svg'>".takeIf { stepName != "plan" && stepName != "plan" } ?: ""}<span class='ponder-text'>${if (stepName == "plan") "步骤拆解" else if (stepName == "think") "研究思路" else "思考过程"}</span><img class='ponder-icon' src='file:///android_asset/icon/icon_arrow_up.svg'></img> </summary>\n")
                // The thought text is placed unescaped inside the blockquote, and a null text adds
                // nothing.
                answer.append("<blockquote>\n\n${this.text ?: ""}\n\n</blockquote>\n\n")
                answer.append("</details>\n\n")
            }
            else{
                // If any of the three conditions fails, even for a "videos" text, the else branch
                // appends the raw text instead.
                if (type == "videos" && !nums.isNullOrEmpty() && !referenceList.isNullOrEmpty()) {
                    // Strip trailing line breaks so the video row follows the previous content directly
                    while (answer.endsWith("\n"))
                        // Removing one character at a time stops at the first non-newline. A
                        // builder made only of newlines ends up empty.
                        answer.delete(answer.length - 1, answer.length)
                    answer.append("<div class='video-container'>")
                    // One video gets the full-size classes; two or more add the "-small" variants.
                    // nums [2,5] gives " video-play-small", " video-duration-small" and "
                    // video-title-small".
                    val size = if (nums.size == 1) "" else " video-play-small"
                    val duration = if (nums.size == 1) "" else " video-duration-small"
                    val title = if (nums.size == 1) "" else " video-title-small"
                    // nums are 1-based: 1 reads referenceList[0]. A 0 or out-of-range number is
                    // skipped, and the container is still emitted when every number is skipped.
                    nums.forEach{ num ->
                        val video = referenceList.getOrNull(num - 1) ?: return@forEach
                        // The link sits inside a JavaScript backtick string inside a single-quoted
                        // HTML attribute. It is escaped for the template literal first and then
                        // for HTML, because the browser decodes entities before the script sees
                        // the text. A null link becomes the text "null" through the string
                        // template.
                        answer.append("<div class='video-item' onclick='window.markdownHandler.jumpVideoPage(`${escapeHtml(escapeTemplateLiteral("${video.link}"))}`)'>")
                        // A null `pic` or `title` also turns into "null" before escaping.
                        answer.append("<img src='${escapeHtml("${video.pic}")}' class='video-cover'></img>")
                        answer.append("<div class='video-mask'></div>")
                        answer.append("<div class='video-play$size'></div>")
                        answer.append("<div class='video-bottom'>")
                        answer.append("<div class='video-title offset-ignore$title'>${escapeHtml("${video.title}")}</div>")
                        // A null duration leaves the element empty; otherwise the Long goes
                        // through timeFormat.
                        answer.append("<div class='video-duration offset-ignore$duration'>${video.duration?.timeFormat() ?: ""}</div>")
                        answer.append("</div></div>")
                    }
                    answer.append("</div>\n\n")
                }else{
                    answer.append("\n${this.text ?: ""}\n")
                }
            }
            return answer
        }

        /**
         * Replaces five characters with entities, one character at a time: "a<b" gives "a&lt;b".
         * Existing entities are escaped again, so "&amp;" becomes "&amp;amp;".
         */
        private fun escapeHtml(value: String): String = buildString {
            value.forEach { c ->
                when (c) {
                    '&' -> append("&amp;")
                    '<' -> append("&lt;")
                    '>' -> append("&gt;")
                    '"' -> append("&quot;")
                    '\'' -> append("&#39;")
                    else -> append(c)
                }
            }
        }

        /**
         * Escapes the backslash, the backtick and the dollar sign. The last stops `${` from
         * starting an interpolation: "a`b$c" gives "a\`b\$c".
         */
        private fun escapeTemplateLiteral(value: String): String = buildString {
            value.forEach { c ->
                when (c) {
                    '\\' -> append("\\\\")
                    '`' -> append("\\`")
                    '$' -> append("\\$")
                    else -> append(c)
                }
            }
        }

        /**
         * Markdown form of one text. A "cot" text is written only under plan or final_answer, as a
         * quote with "> " before every line ("a\nb" gives "> a\n> b\n"); under any other step it
         * is dropped. Other types are appended followed by a blank line. A null text prints as
         * "null" in both cases.
         */
        fun formatExportText(answer: StringBuilder, stepName: String?): StringBuilder {
            if (type == "cot") {
                if (stepName == "plan" || stepName == "final_answer")
                    if (stepName == "plan") {
                        answer.append("> ${this.text?.replace("\n", "\n> ")}\n")
                    }else{
                        answer.append("> ${this.text?.replace("\n", "\n> ")}\n")
                    }
            }
            else{
                answer.append("${this.text}\n\n")
            }
            return answer
        }
    }
    /**
     * Reference numbers read by formatText, counted from 1.
     */
    class TextExtra : Serializable {
        var nums: List<Int>? = null
    }
    data class TextData(
        val text: String,
        val type: String
    ): Serializable


    /**
     * `summaryText` and `interviewReport` are optional, while `reportGenerated` is always
     * supplied.
     */
    data class Voice2TextInfoData(
        val id: String,
        val uid: String,
        val deleted: Boolean,
        val text: String,
        val voiceId: String?,
        val summaryText: String? = null,
        val interviewReport: String? = null,
        val reportGenerated: Boolean,
        val createTime: String,
        val updateTime: String
    )
    /**
     * One page of AnswerContentItem entries, with the same paging fields as HistoryData.
     */
    data class Voice2TextAnswerData(
        val content: List<AnswerContentItem>,
        val pageable: Pageable,
        val last: Boolean,
        val totalElements: Int,
        val totalPages: Int,
        val first: Boolean,
        val sort: Sort,
        val size: Int,
        val number: Int,
        val numberOfElements: Int,
        val empty: Boolean
    )
    /**
     * `nullable` defaults to false, and `type` is an Int code.
     */
    data class Variable(
        val name: String,
        val type: Int,
        val nullable: Boolean = false,
        val placeholder: String
    ) : Serializable
    /**
     * Wraps InnerData with a root directory id, an Int progress and a suggested topic string.
     */
    data class TopicSearchData(
        val dirRootId: String,
        val data: InnerData,
        val progress: Int,
        val suggestTopic: String
    ): Serializable
    data class TranslateParams(
        val content: String
    ): Serializable
    /**
     * Both lists start null, and each is a `var` that is assigned after construction.
     */
    class VideosData {
        var data: List<Int>? = null
        var refs: List<ReferenceItem>? = null
    }
}
