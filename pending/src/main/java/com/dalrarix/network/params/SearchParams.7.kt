package com.dalrarix.network.params

import config.UrlConfig
import android.net.Uri
import com.dalrarix.framework.ext.toJsonWith
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SearchParams {

    data class PodCastData(
        val data: List<ReferenceItem>,
    ) : Serializable

    data class QueryData(
        val data: List<String>,
        val id: String,
        val label: String?,
        val realQuestion: String? = "",
        val type: String,
    ) : Serializable

    data class QuestionParams(
        val question: String,
        val path: List<String>,
    ) : Serializable

    data class ReferenceIndexInfo(
        val type: String,
        val id: String,
        val offsetY: Float,
        val height: Float,
        val referenceOriginNum: Int,
    )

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
         * matched_snippet takes priority over abstract, and abstract over snippet. The result is
         * never null.
         */
        val abstractWrapper
            get() = matched_snippet ?: `abstract` ?: snippet ?: ""

        /**
         * A single author string wins over the authors list, which is joined as "A; B".
         */
        val authorWrapper
            get() = author ?: authors?.joinToString(separator = "; ") ?: ""

        val sourceWrapper
            get() = displaySource ?: ""

        /**
         * Builds the favicon address from the host of link. An empty link or host gives "", so
         * callers must handle a missing icon.
         */
        val webIconUrl: String
            get() {
                val url = link
                if (url.isNullOrEmpty()) {
                    return ""
                }
                // A parse failure or a URI without a host falls through to an empty result rather
                // than throwing.
                var host: String = try {
                    Uri.parse(url).host ?: ""
                } catch (t: Throwable) {
                    ""
                }
                if (host.isNotEmpty()) {
                    val list = host.split(".")
                    // Hosts with one or two labels, such as "example.com" or "localhost", are used
                    // as they are.
                    host = if (list.size > 2) {
                        // keep the registrable domain; "com.cn" counts as one suffix
                        val length = if (list.last() == "cn" && list[list.lastIndex - 1] == "com") 3 else 2
                        val name = list.subList(list.size - length, list.size).joinToString(".")
                        name
                    } else {
                        host
                    }
                    return "${UrlConfig.host("static-assets.example")}/app/favicon/$host.ico"
                } else {
                    return ""
                }
            }

        /**
         * Only the presence of file_meta decides this. Its contents are not checked.
         */
        val isPdf: Boolean
            get() = file_meta != null

        /**
         * An item that has file_meta never counts as arXiv, even when its link contains "/abs/".
         * The non-empty check makes the link!! non-null.
         */
        val isArxiv: Boolean
            get() = origin == "arxiv" && !isPdf && !link.isNullOrEmpty() && link!!.contains("/abs/")

        val isVideo: Boolean
            get() = video == true || engine == "video"

        val isVideoSource: Boolean
            get() = file_type == "video_transcript"

        /**
         * The last argument carries the whole item serialized as JSON alongside the image fields.
         */
        fun toImageInfo() = ImageInfo(name, thumbnailUrl, width, height, contentUrl, hostPageDisplayUrl, toJsonWith())
    }

    data class ReferenceItemWithIndex(
        val referenceItem: ReferenceItem,
        val index: Int,
    ) : Serializable

}
