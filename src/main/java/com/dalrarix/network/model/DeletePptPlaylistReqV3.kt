package com.dalrarix.network.model

/**
 * The same shape again, with the IDs under resultIds.
 */
data class DeletePptPlaylistReqV3(
    val resultIds:List<String>
)
