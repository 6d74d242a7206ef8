package com.dalrarix.network.params

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class SearchParams(

    val searchId: String?,
    val messageId: String?,
    val type: String,
    val targetId: String?,
    val setting: Setting?,
    val content: String,
    val featureName: String?,
    val packageId: String?,
    val isPromotion: Boolean?,
    val functionId: String? = null,
) : Serializable {
    data class Setting(
        val type: String,   // long、short
        val promptId: String?
    ) : Serializable

    data class BlockDataInfo(
        var blocks: List<String>,
        /** 定点跳转 所依赖的blocks index */
        val fixedPointBlockIndexes: List<Int>,
        val lastFixedPointBlockIndexes: List<Int>,
        /** 无法研究的的blocks index  */
        val unableResearchBlockIndexes: List<Int>
    ) : Serializable

    data class CommonShareParams(
        val url: String
    ) : Serializable

    data class CoverInfo(
        val id: String, // 封面id
        val mobileCoverId: String?,
        val mobileCoverUrl: String?,
        val mobileCoverPosition: Float?
    ) : Serializable

    data class DayInfo(
        val date: Int,
        val flag: String,
        val disabled: Boolean,
        val text: String
    )

    data class DayInfoList(
        val data: List<DayInfo>
    ) : Serializable

    data class Display(
        var refer_id: Int = 0
    ) : Serializable

    data class EventData(
        val data: List<EventItem>?
    ) : Serializable

    data class EventItem(
        @SerializedName("情感分析")
        val emotionAnalysis: String,
        @SerializedName("事件类型")
        val eventType: String,
        @SerializedName("时间")
        val time: String,
        @SerializedName("概括")
        val summary: String,
        @SerializedName("来源")
        val source: String,
        @SerializedName("事件名称")
        val eventName: String,
    ) : Serializable {

        /**
         * Arguments are passed by position, so they must keep the order of RelatedItem's
         * parameters; swapping two of these String fields would still compile and silently mix
         * values.
         */
        fun toRelatedItem(): RelatedItem {
            return RelatedItem(
                eventName,
                source,
                eventType,
                summary,
                time,
                emotionAnalysis
            )
        }
    }

    data class ExportParams(
        val md: String,
        val title: String
    ) : Serializable

    data class ExtensionData(
        @SerializedName("result")
        val result: List<AnalysisItem>
    ) : Serializable

    data class ExternalPackage(
        val rest: Int,
        val total: Int,
        val dbRest: Int
    )

}
