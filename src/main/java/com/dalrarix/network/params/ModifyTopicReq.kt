/*
 * All five fields default to null, so any subset of them may be set.
 */
package com.dalrarix.network.params

data class ModifyTopicReq(
    val title: String? = null,
    val ownerPanel: IslandOwnerInfo? = null,
    val recommendedQuestions: List<String>? = null,
    val personalityPrompt: TopicPersonality? = null,
    val initialConversation: String? = null,
)
