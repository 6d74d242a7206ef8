/*
 * Holds one subject record from the network layer, converts it to a TopicResp and derives cover
 * flags, a thumbnail URL and permission checks. The thumbnail URL reads a stored flag on every
 * access. The mutable fields declared in the body are not constructor parameters, so equals,
 * hashCode, copy and toString ignore them.
 */
package com.dalrarix.network.params

import config.UrlConfig
import com.dalrarix.framework.utils.MmkvStore

data class SubjectData(
    val id: String,
    val dirRootId: String,
    val name: String,
    val description: String? = "",
    val ownerId: String,
    val createTime: String,
    val updateTime: String,
    val contentUpdateTime: String?,
    val questionNum: Int,
    val knowledgeNum: Int,
    val collect: Boolean,
    val byUser: String,
    val share: Boolean,
    val shareActive: Boolean,
    val permissionType: Int,
    val deleteStatus: Int,
    val coverId: String?,
    val coverPosition: Float,
    val coverUrl: String?,
    val mobileCoverId: String?,
    val mobileCoverPosition: Float,
    val mobileCoverUrl: String?,
    val canDownload: Boolean,
    val closeFilePermission: Boolean,
    val visitRecord: VisitRecord?,
    val permission: Permission,
    var subscriptionSetting: SubscriptionSetting,
    val owner: Boolean,
    val subscriber: Boolean,
    val collaborator: Boolean,
    val subscriptionCount: Int?
) {
    /**
     * Copies only eight fields into a new TopicResp, and turns a null description into an empty
     * string.
     */
    fun asTopicResp() =
        TopicResp().also {
            it.id = id
            it.dirRootId = dirRootId
            it.name = name
            it.description = description ?: ""
            it.byUser = byUser
            it.ownerId = ownerId
            it.knowledgeNum = knowledgeNum
            it.permissionType = permissionType
        }

    /**
     * True when either the mobile cover URL or the mobile cover id is non-empty.
     */
    val hasCover
        get() = mobileCoverUrl.isNullOrEmpty().not() || mobileCoverId.isNullOrEmpty().not()

    /**
     * The stored "isNewVersionTopic" flag defaults to true and picks "knowledge" or "topic" for
     * the path. A null mobileCoverId appears as the text "null".
     */
    val thumbnailUrl
        get() = "${UrlConfig.host("files.app.example")}/api/${
            if (MmkvStore.get("isNewVersionTopic", true) == true) "knowledge" else "topic"
        }/$id/cover-image?imgId=${mobileCoverId}&thumbnail=true"

    /**
     * Reads permission.permissionType, not the constructor's own permissionType field.
     */
    val canEdit
        get() = permission.permissionType >= 2

    var iconName: String? = null

    /**
     * Because || short-circuits, block runs only when permission is neither owner nor cooperator.
     */
    fun checkFilePermission(block: (Permission) -> Boolean) = permission.owner || permission.cooperator || block(permission)

    var personalityPrompt: TopicPersonality? = null

    var recommendedQuestions: List<String>? = null

    var initialConversation: String? = null

    var ownerPanel: IslandOwnerInfo? = null
}
