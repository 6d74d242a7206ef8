package com.dalrarix.network.params

import com.dalrarix.framework.ext.toJsonWith
import java.io.Serializable

class SearchParams {

    data class HtmlReport(
        val id: String = "",
        val uid: String = "",
        val type: Int = 0,
        val targetType: Int = 0,
        val dataId: String = "",
        val url: String = "",
        val updateTime: String = "",
    )

    data class HtmlGenerable(
        val clawer: Boolean,
        val result: Boolean,
    ) : Serializable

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
     * There is no constructor and all setters are private, so Kotlin code can only read these
     * fields; unset fields keep their defaults.
     */
    class ImageData : Serializable {
        val caption: String = ""
        val contentUrl: String = ""
        val hostPageDisplayUrl: String = ""
        val name: String = ""
        val thumbnailUrl: String = ""
        /**
         * Page numbering defaults to 1, not 0.
         */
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
         * Copies the display fields and also stores a JSON form of this whole object, including
         * title, update_date and file_meta, in imageInfo, so those extra fields travel with the
         * ImageInfo.
         */
        fun toImageInfo(): ImageInfo {
            return ImageInfo(
                name,
                thumbnailUrl,
                width,
                height,
                contentUrl,
                hostPageDisplayUrl,
                imageInfo = toJsonWith(this)
            )
        }
    }

    class ImageGroup {
        val title: String = ""
        val images: List<ImageData> = emptyList()
        val recommendations: List<String> = emptyList()
    }

    class ImageResult {
        val result: List<ImageGroup> = emptyList()
    }

    /**
     * list may be null as well as empty.
     */
    class ImageMetaData(
        val type: String,
        val list: List<ImageData>? = null,
    )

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
    
    data class MergeFlowHistory(
        val flowIds: List<String>,
    ) : Serializable

    data class MergeHistory(
        val sessionIds: List<String>,
    ) : Serializable

}
