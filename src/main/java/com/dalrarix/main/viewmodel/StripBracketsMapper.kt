/*
 * A regex replace callback that returns the first capture group with every square-bracketed span
 * removed and the outer whitespace trimmed.
 */
package com.dalrarix.main.viewmodel

internal object StripBracketsMapper : Function1<MatchResult, String> {

    /**
     * The match is non-greedy, so "a [1] b [2]" yields "a  b", with the inner double space kept.
     */
    override fun invoke(match: MatchResult): String {
        // 提取第一个捕获组的文本
        val content = match.groupValues[1]
        // 去除文本中的中括号及其内容
        return content.replace(Regex("\\[.*?\\]"), "").trim()
    }
}
