package com.dalrarix.network.params

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class SearchParams {


    /**
     * Implements java.io.Serializable, so ExternalPackage must be Serializable too, or writing an
     * instance throws NotSerializableException.
     */
    data class ResearchUseData(
        @SerializedName("uid")
        val uid: String,
        @SerializedName("count")
        val count:Int,
        @SerializedName("total")
        val total: Int,
        @SerializedName("date")
        val date: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("useUp")
        val useUp: Boolean,
        @SerializedName("externalPackage")
        val externalPackage: ExternalPackage,
    ): Serializable



    /**
     * Only resultId, label and the three Any? fields accept null; every other field must be
     * supplied non-null.
     */
    data class Result(
        @SerializedName("id")
        val id: String,
        @SerializedName("resultId")
        val resultId: String?,
        @SerializedName("question")
        val question: String,
        @SerializedName("realQuestion")
        val realQuestion: String,
        @SerializedName("mode")
        val mode: String,
        @SerializedName("answer")
        val answer: String,
        @SerializedName("label")
        val label: String?,
        @SerializedName("xiezuocat")
        val xiezuocat: Any?,
        @SerializedName("references")
        val references: List<ReferenceItem>,
        @SerializedName("officialWebsite")
        val officialWebsite: Any?,
        @SerializedName("panLinks")
        val panLinks: Any?,
        @SerializedName("notFound")
        val notFound: Boolean,
        @SerializedName("debugId")
        val debugId: String,
        @SerializedName("aborted")
        val aborted: Boolean,
    )


    data class ResearchBlock(
        val type: String,
        val text: String
    )

    /**
     * time and emotion default to empty strings, so callers may leave them out.
     */
    data class RelatedItem(
        val name: String,
        val source: String,
        val type: String,
        val description: String,
        val time: String = "",
        val emotion: String = ""
    )


}
