/*
 * Holds one stage's text items in a mutable list, with optional topic-specific extra data.
 */
package com.dalrarix.network.bean

data class Stage(var texts: MutableList<TextItem>, var extra: TopicStageExtra? = null)
