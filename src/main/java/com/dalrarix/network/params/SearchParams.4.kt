package com.dalrarix.network.params

import wf.c_2

class SearchParams {
    /**
     * Only content may be null, so a page can arrive with no list at all; check for null as well
     * as for an empty list before reading entries.
     */
    data class HistoryData(
        @c_2("content")
        val content: List<HistoryContent>?,

        @c_2("pageable")
        val pageable: Pageable,

        @c_2("totalPages")
        val totalPages: Int,

        @c_2("totalElements")
        val totalElements: Int,

        @c_2("last")
        val last: Boolean,

        @c_2("first")
        val first: Boolean,

        @c_2("numberOfElements")
        val numberOfElements: Int,

        @c_2("sort")
        val sort: Sort,

        @c_2("size")
        val size: Int,

        @c_2("number")
        val number: Int,

        @c_2("empty")
        val empty: Boolean
    )

    /**
     * Many fields are var and take part in the generated equals and hashCode, so changing
     * question, label or similar after storing an instance in a hash-based set or map makes it
     * unfindable there. Defaults apply only to arguments left out of a constructor call.
     */
    data class HistoryContent(
        @c_2("id")
        val id: String,

        @c_2("question")
        var question: String,

        @c_2("mode")
        val mode: String?,

        @c_2("createTime")
        val createTime: String,

        @c_2("updateTime")
        val updateTime: String,

        @c_2("searchType")
        var searchType: String?,

        @c_2("label")
        var label: String?,

        @c_2("engineType")
        var engineType: String?,

        @c_2("resultCount")
        var resultCount: Int?,

        @c_2("isLocal")
        val isLocal: Boolean,

        @c_2("isMerge")
        var isMerge: Boolean? = false,

        @c_2("result")
        var result: String? = null,

        @c_2("topicId")
        var topicId: String? = null,

        @c_2("topicName")
        var topicName: String? = null,

        @c_2("cost")
        val cost: Int? = null,

        @c_2("description")
        var description: String? = "",

        @c_2("dataId")
        val dataId: String? = "",

        @c_2("sessionType")
        var sessionType: Int? = 0,
        @c_2("languageDomain")
        var languageDomain: String? = null

    )

    /**
     * Only week and info are optional, defaulting to null; date, month and year are separate
     * integers.
     */
    data class HolidayInfo(
        @c_2("date")
        val date: Int,

        @c_2("month")
        val month: Int,

        @c_2("text")
        val text: String,

        @c_2("week")
        val week: String? = null,

        @c_2("year")
        val year: Int,

        @c_2("info")
        val info: String? = null
    )
}
