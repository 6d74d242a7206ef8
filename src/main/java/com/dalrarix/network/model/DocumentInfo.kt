/*
 * Gson-mapped data class holding one document's metadata and a nested Reference, which also builds
 * the cover thumbnail address from the document id.
 */
package com.dalrarix.network.model

import config.UrlConfig
import com.google.gson.annotations.SerializedName

data class DocumentInfo(
    val docId: String,
    val title: String?,
    val authors: String?,
    val summary: String?,
    val coverBase64: String?,
    val coverUrl: String?,
    val publisher: String?,
    val date: String?,
    val reads: Any?,
    val pageCount: Int,
    val originUrl: String?,
    val topic: String?,
    val chapterId: String?,
    @SerializedName("reference") val reference: Reference?,
    val ownerBook: Boolean,
    val summaryMore: String?) {
    fun getThumbnail(): String {
        // Uses only the host from UrlConfig and docId, so coverUrl and coverBase64 never affect
        // this path.
        return "${UrlConfig.host("docs.example")}/api/document/$docId/cover/thumbnail"
    }
}
