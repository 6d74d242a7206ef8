package com.dalrarix.network.params

import java.io.Serializable

class SearchParams {

    /**
     * Being Serializable, writing an instance fails unless every non-null nested value, including
     * the results list items, CoverInfo and SearchMetadata, is serializable too. Optional fields
     * default to null, except groupId, languageDomain and topicName.
     */
    data class SearchData(
        val id: String,
        val resultId: String?,
        val question: String,
        val owner: String,
        val accessKey: String,
        val engineType: String,
        val mode: String,
        val searchType: String?,
        val results: List<SearchResultItem>?,
        val groupId: String? = "",
        val languageDomain: String? = "",
        val flowId: String = "",
        val imgInfo: String? = null,
        val imgId: String? = null,
        val imgCategory: String? = null,
        val topicId: String? = null,
        val searchTopicId: String? = null,
        val topicName: String? = "",
        val searchTopicName: String? = null,
        val coverInfo: CoverInfo? = null,
        val canEditQa: Boolean? = null,
        val deepResearchModel: String? = null,
        val metadata: SearchMetadata? = null
    ) : Serializable

    data class SearchExtraParams(
        val resultId: String
    ) : Serializable

}
