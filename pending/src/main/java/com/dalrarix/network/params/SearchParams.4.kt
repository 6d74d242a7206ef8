package com.dalrarix.network.params

import com.google.gson.annotations.SerializedName

class SearchParams {
    /**
     * Only content may be null, so a page can arrive with no list at all; check for null as well
     * as for an empty list before reading entries.
     */
    data class HistoryData(
        @SerializedName("content")
        val content: List<HistoryContent>?,

        @SerializedName("pageable")
        val pageable: Pageable,

        @SerializedName("totalPages")
        val totalPages: Int,

        @SerializedName("totalElements")
        val totalElements: Int,

        @SerializedName("last")
        val last: Boolean,

        @SerializedName("first")
        val first: Boolean,

        @SerializedName("numberOfElements")
        val numberOfElements: Int,

        @SerializedName("sort")
        val sort: Sort,

        @SerializedName("size")
        val size: Int,

        @SerializedName("number")
        val number: Int,

        @SerializedName("empty")
        val empty: Boolean
    )

    /**
     * Many fields are var and take part in the generated equals and hashCode, so changing
     * question, label or similar after storing an instance in a hash-based set or map makes it
     * unfindable there. Defaults apply only to arguments left out of a constructor call.
     */
    data class HistoryContent(
        @SerializedName("id")
        val id: String,

        @SerializedName("question")
        var question: String,

        @SerializedName("mode")
        val mode: String?,

        @SerializedName("createTime")
        val createTime: String,

        @SerializedName("updateTime")
        val updateTime: String,

        @SerializedName("searchType")
        var searchType: String?,

        @SerializedName("label")
        var label: String?,

        @SerializedName("engineType")
        var engineType: String?,

        @SerializedName("resultCount")
        var resultCount: Int?,

        @SerializedName("isLocal")
        val isLocal: Boolean,

        @SerializedName("isMerge")
        var isMerge: Boolean? = false,

        @SerializedName("result")
        var result: String? = null,

        @SerializedName("topicId")
        var topicId: String? = null,

        @SerializedName("topicName")
        var topicName: String? = null,

        @SerializedName("cost")
        val cost: Int? = null,

        @SerializedName("description")
        var description: String? = "",

        @SerializedName("dataId")
        val dataId: String? = "",

        @SerializedName("sessionType")
        var sessionType: Int? = 0,
        @SerializedName("languageDomain")
        var languageDomain: String? = null

    )

    /**
     * Only week and info are optional, defaulting to null; date, month and year are separate
     * integers.
     */
    data class HolidayInfo(
        @SerializedName("date")
        val date: Int,

        @SerializedName("month")
        val month: Int,

        @SerializedName("text")
        val text: String,

        @SerializedName("week")
        val week: String? = null,

        @SerializedName("year")
        val year: Int,

        @SerializedName("info")
        val info: String? = null
    )
}
