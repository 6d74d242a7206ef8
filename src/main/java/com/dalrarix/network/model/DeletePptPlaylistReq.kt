package com.dalrarix.network.model

/**
 * Request body that lists chapter ids as strings.
 */
data class DeletePptPlaylistReq(
    val chapterIds:List<String>
)
