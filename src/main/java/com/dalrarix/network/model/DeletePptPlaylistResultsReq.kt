package com.dalrarix.network.model

/**
 * Request body that lists result ids as strings under resultIds.
 */
data class DeletePptPlaylistResultsReq(
    val resultIds:List<String>
)
