/*
 * Holds non-null markdown and a finished flag that defaults to false, plus an optional theme,
 * highlights and reference links.
 */
package com.dalrarix.network.params

data class HtmlContentParams(
    // markdown
    val markdown: String,
    // 是否结束
    val isFinished: Boolean = false,
    // 主题
    val theme: String? = null,
    // 引用highlight
    val answerLinkNumHighlights: List<String>? = null,
    // 引用link
    val links: List<SearchParams.ReferenceItem>? = null,
)
