package com.dalrarix.network.params

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The nested classes are not inner, so none needs or holds a SearchParams instance.
 */
class SearchParams(
) {
    class AdvanceUsage {
        var uid = ""
        var count = 0
        var useUp = false
        var total = 0
        var date = ""
        var type = ""
    }

    /**
     * Java serialization of this class throws NotSerializableException unless the ReferenceItem in
     * item is Serializable too.
     */
    data class AnalysisItem(
        @SerializedName("score")
        val score: Int,
        @SerializedName("evidence_id")
        val evidenceId: Int,
        @SerializedName("analysis")
        val analysis: String,
        @SerializedName("sessionId")
        var sessionId: String? = null,
        var item: ReferenceItem
    ) : Serializable

    /**
     * Fields typed Any? have no declared shape, so readers must check or cast them before use.
     */
    data class AnswerContentItem(
        val id: String,
        val question: String,
        val mode: Any?,
        val model: Any?,
        val deepResearchModel: Any?,
        val createTime: String,
        val updateTime: String,
        val searchType: Any?,
        val engineType: String,
        val resultCount: Int,
        val groupId: Any?,
        val languageDomain: String,
        val label: Any?,
        val template: Any?,
        val variable: Any?,
        val flowId: Any?,
        val topicName: Any?,
        val topicId: Any?,
        val searchTopicId: Any?,
        val owner: Any?,
        val result: Any?,
        val imgInfo: Any?,
        val imgId: Any?,
        val imgCategory: Any?,
        val searchTopicName: Any?,
        val searchTopicHideLogo: Boolean,
        val cost: Int,
        val sessionType: Int,
        val dataId: String,
        val description: String?,
        val extraJson: Any?,
        val docFilter: Any?
    )

}
