/*
 * Nested models for learning documents: DocumentData carries document details, a selection flag
 * and a cover thumbnail URL, and its Reference gives the document type.
 */
package com.dalrarix.network.params

import config.UrlConfig
import com.dalrarix.network.model.FileMeta

class LearnParams {
    class Reference {
        var title: String = ""
        var file_meta: FileMeta? = null
        var docId: String? = null
        var docType: String? = null
    }

    data class DocumentData(
        val docId: String,
        val title: String,
        val authors: String?,
        val summary: String,
        val coverBase64: String,
        val coverUrl: String?,
        val publisher: String?,
        val date: String?,
        val reads: Int?,
        val pageCount: Int,
        val originUrl: String?,
        val topic: String?,
        var chapterId: String? = null,
        var pptSetting: String? = null,
        var reference: Reference? = null
    ) {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it.
         */
        var isSelect = false

        /**
         * Built again on each read from the configured host and docId.
         */
        val thumbnail: String
            get() = "${UrlConfig.host("app.example")}/api/document/$docId/cover/thumbnail"

        // Prefers the file meta type, falling back to the reference's document type
        fun getType(): String {
            // A null reference or an empty meta type falls to docType, and then to an empty
            // string.
            return if (reference?.file_meta?.type.isNullOrEmpty()) {
                reference?.docType ?: ""
            } else (reference?.file_meta?.type ?: "")
        }
    }
}
