package com.dalrarix.network.params

class SearchParams {
    /**
     * channel and flowId default to empty strings, not null; question, mode, channel, flowId and
     * variable stay reassignable.
     */
    data class SearchIDParams(
        var question: String,
        var mode: String,
        val engineType: String?,

        val searchType: String?,

        val scholarSearchDomain: String,
        val groupId: String?,

        var channel: String? = "",
        var flowId: String? = "",

        var variable: Map<String, String>? = null,

        val imgInfo: String? = null,
        val imgId:String?=null,
        val imgCategory: String? = null,

        val searchTopicId: String? = null,
        val searchTopicName: String? = null,
        val pptId: String? = null
    )

}
