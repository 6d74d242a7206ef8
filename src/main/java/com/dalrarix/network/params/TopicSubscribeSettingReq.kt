/*
 * Carries the subscription and paid-access settings of a topic. Every field is nullable and
 * defaults to null, so the request can be only partly filled. isSameWith tells whether two
 * settings match.
 */
package com.dalrarix.network.params

/**
 * isSameWith checks the same ten fields that data-class equals compares. Two nulls count as equal.
 * price is compared as text, so "10" and "10.0" differ.
 */
data class TopicSubscribeSettingReq(
    /** 是否开启付费 */
    var chargeable: Boolean? = null,
    /** 售价，单位元 */
    var price: String? = null,
    /** 是否允许被订阅的用户查看知识列表 */
    var canViewKnowledgeList: Boolean? = null,
    /** 是否允许被订阅的用户查看文件 */
    var canViewFile: Boolean? = null,
    /** 是否允许被订阅的用户下载文件 */
    var canDownloadFile: Boolean? = null,
    /** 试用对话数量限制 */
    var trialChatCountLimit: Int? = null,
    /** 试用期间是否可以查看知识列表 */
    var trialCanViewKnowledgeList: Boolean? = null,
    /** 试用期间是否可以查看文章精选, 追问评论 */
    var trialCanViewArticleComment: Boolean? = null,
    /** 支付宝收款账号 */
    var alipayReceiveAccount: String? = null,
    /** 是否仅协作者可用 */
    var onlyCollaboratorCanUse: Boolean? = null,
) {
    /** 逐字段比较设置是否相同 */
    fun isSameWith(other: TopicSubscribeSettingReq): Boolean =
        chargeable == other.chargeable &&
                price == other.price &&
                canViewKnowledgeList == other.canViewKnowledgeList &&
                canViewFile == other.canViewFile &&
                canDownloadFile == other.canDownloadFile &&
                trialChatCountLimit == other.trialChatCountLimit &&
                trialCanViewKnowledgeList == other.trialCanViewKnowledgeList &&
                trialCanViewArticleComment == other.trialCanViewArticleComment &&
                alipayReceiveAccount == other.alipayReceiveAccount &&
                onlyCollaboratorCanUse == other.onlyCollaboratorCanUse
}
