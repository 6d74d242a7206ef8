package com.dalrarix.network.params

import java.io.Serializable

// Nested data holders for topic search, translation, variables, videos and voice-to-text results.
class SearchParams {

    data class Voice2TextInfoData(
        val id: String,
        val uid: String,
        val deleted: Boolean,
        val text: String,
        val voiceId: String?,
        val summaryText: String? = null,
        val interviewReport: String? = null,
        val reportGenerated: Boolean,
        val createTime: String,
        val updateTime: String
    )

    data class Voice2TextAnswerData(
        val content: List<AnswerContentItem>,
        val pageable: Pageable,
        val last: Boolean,
        val totalElements: Int,
        val totalPages: Int,
        val first: Boolean,
        val sort: Sort,
        val size: Int,
        val number: Int,
        val numberOfElements: Int,
        val empty: Boolean
    )

    /**
     * nullable defaults to false when omitted.
     */
    data class Variable(
        val name: String,
        val type: Int,
        val nullable: Boolean = false,
        val placeholder: String
    ) : Serializable

    /**
     * Java serialization also writes the InnerData value, so InnerData must be Serializable too,
     * or writing this object throws NotSerializableException.
     */
    data class TopicSearchData(
        val dirRootId: String,
        val data: InnerData,
        val progress: Int,
        val suggestTopic: String
    ): Serializable

    data class TranslateParams(
        val content: String
    ): Serializable

    /**
     * Unlike its siblings, this is not a data class or Serializable, and both lists stay null
     * until assigned.
     */
    class VideosData {
        var data: List<Int>? = null
        var refs: List<ReferenceItem>? = null
    }


}
