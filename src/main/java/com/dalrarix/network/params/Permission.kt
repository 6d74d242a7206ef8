/*
 * Flags for what the current user may see and do, from subscription and role to file, article and
 * comment access. Only trialCanViewKnowledgeList is nullable, so it may be absent.
 */
package com.dalrarix.network.params

data class Permission(
    val subscribed: Boolean,
    val chargeable: Boolean,
    val owner: Boolean,
    val cooperator: Boolean,
    val trial: Boolean,
    val subscriptionCount: Int,
    val permissionType: Int,
    val canViewKnowledgeList: Boolean,
    val trialCanViewKnowledgeList: Boolean?,
    val canViewFile: Boolean,
    val canDownloadFile: Boolean,
    val canViewArticle: Boolean,
    val canViewComment: Boolean,
    val onlyConversationPermission: Boolean,
    val needShowSubscribeBanner: Boolean
)
