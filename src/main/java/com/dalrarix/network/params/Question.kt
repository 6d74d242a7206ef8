/*
 * Holds one question with its answer, citations and highlights, plus view state: a measured height
 * and an expand flag that starts false.
 */
package com.dalrarix.network.params

import com.dalrarix.framework.ext.dp

data class Question(
    val question: String = "",//问题
    val type: String = "",
    var answer: String = "",
    var citation: List<SearchParams.ReferenceItem>? = null,
    var highlights: List<String>? = null,
    var isAnswerEnd: Boolean = false,//回答完成
    var conversationId: String? = null,
    var parentId: String? = null
) {
    var height = 0
    var isExpand = false
    /**
     * Recomputed on each read from height against 209 converted by dp(); the default height of 0
     * never allows expanding.
     */
    val canExpand get() = height > 209.dp()
}
