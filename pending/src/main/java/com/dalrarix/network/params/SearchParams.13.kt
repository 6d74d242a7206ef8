package com.dalrarix.network.params

import com.dalrarix.network.model.SearchId
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * This class holds no state and only groups the nested request and response types.
 */
class SearchParams {

    // 搜索流式请求参数
    data class SearchStreamParams(
        val sessionId: String,
        val question: String,
        val searchType: String?,
        val mode: String,
        val lang: String?,
        val scholarSearchDomain: String,
        val groupId: String?,
        val imgId: String? = "", // 图片ID
        val imgCategory: String? = "", // 图片类别
        val pptId: String? = "" // PPT ID
    ) : Serializable

    // 会话模型类
    data class Session(
        val deleted: Boolean? = false, // 是否已删除
        val searchTopicHideLogo: Boolean? = false, // 是否隐藏搜索主题标志
        val id: String, // 唯一标识符
        val realTimeInfoType: Boolean? = false, // 实时信息类型
        val canEditQa: Boolean? = false, // 是否可以编辑问答
        val results: List<Any>? = null, // 搜索结果列表，可以为空
    ) : Serializable

    // 创建会话模型类
    data class SessionCreated(
        val data: SearchId,
        val type: String
    ) : Serializable

    /**
     * Each field names its key explicitly, so renaming a property does not change the key it maps
     * to. resultId and searchType are typed Any?, so they accept any value type or null. Unlike
     * its siblings, this class is not Serializable.
     */
    data class SessionData(
        @SerializedName("id") val id: String,
        @SerializedName("resultId") val resultId: Any?,
        @SerializedName("groupId") val groupId: String,
        @SerializedName("question") val question: String,
        @SerializedName("owner") val owner: String,
        @SerializedName("accessKey") val accessKey: String,
        @SerializedName("engineType") val engineType: String?,
        @SerializedName("mode") val mode: String,
        @SerializedName("searchType") val searchType: Any?,
        @SerializedName("languageDomain") val languageDomain: String,
        @SerializedName("results") val results: List<Result>
    )

    /**
     * originReferNums is the only mutable field here and may be null or replaced after
     * construction.
     */
    data class SetReferenceData(
        val resultId: String,
        val type: String,
        val list: List<ReferenceItem>,
        var originReferNums: List<Int>?
    ) : Serializable
}
