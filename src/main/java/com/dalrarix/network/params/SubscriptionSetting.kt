/*
 * Holds a topic's charging settings and turns them into a TopicSubscribeSettingReq. That request
 * has two forms: a paid one that copies every charging field, and a free one that leaves out the
 * price-related fields. chargeable and published are var, so the conversion uses their values at
 * call time.
 */
package com.dalrarix.network.params

/**
 * 主题收费设置信息
 */
data class SubscriptionSetting(
    val id: String,
    val ownerId: String,
    var chargeable: Boolean,
    val price: String,
    val canViewKnowledgeList: Boolean,
    val canViewFile: Boolean,
    val canDownloadFile: Boolean,
    val trialChatCountLimit: Int,
    val trialCanViewArticleComment: Boolean,
    val trialCanViewKnowledgeList: Boolean,
    val alipayReceiveAccount: String?,
    var published: Boolean,
    val topicName: String,
    val onlyCollaboratorCanUse: Boolean,
) {
    /**
     * Builds the request from the current value of chargeable; id, ownerId, published, topicName
     * and onlyCollaboratorCanUse are never passed in either branch.
     */
    fun asSubscribeSettingReq(): TopicSubscribeSettingReq {
        // In the free branch trial access follows full access: trialCanViewKnowledgeList takes
        // canViewKnowledgeList and trial article comments are always allowed.
        if (chargeable) {
            // chargeable
            return TopicSubscribeSettingReq(
                chargeable = true,
                price = price,
                canViewKnowledgeList = canViewKnowledgeList,
                canViewFile = canViewFile,
                canDownloadFile = canDownloadFile,
                trialChatCountLimit = trialChatCountLimit,
                trialCanViewKnowledgeList = trialCanViewKnowledgeList,
                trialCanViewArticleComment = trialCanViewArticleComment,
                alipayReceiveAccount = alipayReceiveAccount,
            )
        } else {
            // free: price, trialChatCountLimit and alipayReceiveAccount keep their defaults
            return TopicSubscribeSettingReq(
                chargeable = false,
                canViewKnowledgeList = canViewKnowledgeList,
                canViewFile = canViewFile,
                canDownloadFile = canDownloadFile,
                trialCanViewKnowledgeList = canViewKnowledgeList,
                trialCanViewArticleComment = true,
            )
        }
    }
}
