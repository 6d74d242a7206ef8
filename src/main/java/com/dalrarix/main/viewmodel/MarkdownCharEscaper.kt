/*
 * Serves as a Regex.replace transform: each match is checked against the code ranges and is then
 * either kept or rewritten with numeric HTML entities, so "a*b" becomes "a&#42;b".
 */
package com.dalrarix.main.viewmodel

/**
 * Escapes markdown-sensitive characters of a match, unless it lies inside one of the code ranges.
 */
class MarkdownCharEscaper(private val codeRangeList: Sequence<IntRange>) : (MatchResult) -> CharSequence {

    override fun invoke(result: MatchResult): CharSequence {
        val first = result.groups[0] ?: return ""
        // Both ends of the match must fall in one range, so a match that crosses a range edge is
        // still escaped.
        val inCode = codeRangeList.any {
            it.first <= first.range.first && first.range.first <= it.last &&
                it.first <= first.range.last && first.range.last <= it.last
        }
        if (inCode) {
            return first.value
        }
        return first.value
            .replace("\\", "&#92;")
            .replace("_", "&#95;")
            .replace("~", "&#126;")
            .replace("*", "&#42;")
            .replace("+", "&#43;")
            .replace("-", "&#45;")
    }
}
