package com.dalrarix.network.params

import java.io.Serializable
import wf.c_2

class SearchParams {


    /**
     * Implements java.io.Serializable, so ExternalPackage must be Serializable too, or writing an
     * instance throws NotSerializableException.
     */
    data class ResearchUseData(
        @c_2("uid")
        val uid: String,
        @c_2("count")
        val count:Int,
        @c_2("total")
        val total: Int,
        @c_2("date")
        val date: String,
        @c_2("type")
        val type: String,
        @c_2("useUp")
        val useUp: Boolean,
        @c_2("externalPackage")
        val externalPackage: ExternalPackage,
    ): Serializable



    /**
     * Only resultId, label and the three Any? fields accept null; every other field must be
     * supplied non-null.
     */
    data class Result(
        @c_2("id")
        val id: String,
        @c_2("resultId")
        val resultId: String?,
        @c_2("question")
        val question: String,
        @c_2("realQuestion")
        val realQuestion: String,
        @c_2("mode")
        val mode: String,
        @c_2("answer")
        val answer: String,
        @c_2("label")
        val label: String?,
        @c_2("xiezuocat")
        val xiezuocat: Any?,
        @c_2("references")
        val references: List<ReferenceItem>,
        @c_2("officialWebsite")
        val officialWebsite: Any?,
        @c_2("panLinks")
        val panLinks: Any?,
        @c_2("notFound")
        val notFound: Boolean,
        @c_2("debugId")
        val debugId: String,
        @c_2("aborted")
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
