package com.dalrarix.network.params

import config.UrlConfig
import java.io.Serializable

class SearchParams {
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
                // An empty or null previewUrl falls back to a link built from the file's own
                // fields, and internal files take priority there.
                return if (previewUrl.isNullOrEmpty()) {
                    // url is appended straight after the host with no separator, so it must
                    // already start with a slash.
                    if (internalFile == true) "${UrlConfig.host("files.searchapp.example")}$url"
                    else "${UrlConfig.host("files.searchapp.example")}/api/public-file/preview?fileName=$_id.pdf"
                } else {
                    // Absolute links are used as they are, relative paths get the file host prepended
                    if (previewUrl?.startsWith("http") == true) previewUrl ?: ""
                    else "${UrlConfig.host("files.searchapp.example")}$previewUrl"
                }
            }

        /**
         * Matching ignores case, and any unrecognised type, including an empty one, is shown as
         * "PDF".
         */
        val typeFormat: String
            get() {
                // A null internalFile counts as not internal.
                return if (internalFile == true) {
                    "LIB"
                } else when (type.lowercase()) {
                    "doc", "docx", "word" -> "Word"
                    "ppt", "pptx" -> "PPT"
                    else -> "PDF"
                }
            }

        /**
         * Unlike typeFormat, unknown types keep their own name, so "xls" gives "XLS" rather than
         * "PDF".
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

    data class FlowItem(
        val id: String,
        val name: String,
        val icon: String,
        val flows: List<SubItem>
    ) : Serializable

    data class GenerateResponse(
        val result: SearchResultItem
    ) : Serializable

}
