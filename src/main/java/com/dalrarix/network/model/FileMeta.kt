/*
 * Serializable file record whose fields are set from outside. Its only logic, previewUrlWrapper,
 * turns the optional preview URL, the internal flag and the id into an absolute address under the
 * files host. The property is recomputed on every read, so later changes to previewUrl,
 * internalFile, url or _id show up at once.
 */
package com.dalrarix.network.model

import config.UrlConfig
import java.io.Serializable

class FileMeta: Serializable{
    var _id: String = ""
    var file_path: String = ""
    var type: String = ""
    var url: String = ""
    var source: String? = ""
    var summary: String? = ""
    var author: String? = ""
    var publish_date: String? = ""
    var internalFile: Boolean? = false
    var examPaper: Boolean? = false
    var credit: Int? = null
    var chapterSourceId: String? = null
    var chapterSourceType: Int? = null
    var pagination: Boolean? = false
    var imgPdf: Boolean? = null
    var downloadUrl: String? = null
    var previewUrl: String? = null
    var imgFile: Boolean? = null

    // Absolute preview address: the given preview URL, else the internal file URL, else a preview built from the id
    val previewUrlWrapper: String
        get() {
            return if (previewUrl.isNullOrEmpty()) {
                if (internalFile == true) {
                    "${UrlConfig.host("files.app.example")}$url"
                } else {
                    "${UrlConfig.host("files.app.example")}/api/public-file/preview?fileName=" + _id + ".pdf"
                }
            } else {
                // A previewUrl already starting with http is returned unchanged; a relative one
                // such as /p/a.pdf gets the files host put before it.
                if (previewUrl?.startsWith("http") == true) {
                    previewUrl ?: ""
                } else {
                    "${UrlConfig.host("files.app.example")}$previewUrl"
                }
            }
        }
}
