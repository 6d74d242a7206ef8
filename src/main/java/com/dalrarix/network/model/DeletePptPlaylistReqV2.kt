package com.dalrarix.network.model

/**
 * Same shape as DeletePptPlaylistReq, but its ids go under recentIds.
 */
data class DeletePptPlaylistReqV2(
    val recentIds:List<String>
)
