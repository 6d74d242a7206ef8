/*
 * Maps a document's reference, reading file metadata from the file_meta JSON key.
 */
package com.dalrarix.network.model

import com.google.gson.annotations.SerializedName

data class Reference(
    val docId: String?,
    @SerializedName("file_meta") val fileMeta: FileMeta?,
    val video: Boolean)
