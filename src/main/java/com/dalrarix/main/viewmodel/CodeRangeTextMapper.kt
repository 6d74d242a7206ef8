/*
 * Serves as a regex replace transform. A match that lies wholly inside any of the given ranges is
 * returned unchanged. Any other match has its markdown-significant characters turned into HTML
 * numeric entities. A missing whole-match group yields an empty string.
 */
package com.dalrarix.main.viewmodel

class CodeRangeTextMapper(private val codeRangeList: Sequence<IntRange>) :
        Function1<MatchResult, CharSequence> {
    /**
     * Keeps the matched text as is inside a code range, otherwise escapes markdown characters.
     */
    override fun invoke(result: MatchResult): CharSequence =
            result.groups[0]?.let { group ->
                if (codeRangeList.any {
                            // Both ends of the match must fall inside the same range, so a match
                            // that straddles a range boundary is escaped. For example, range 5..10
                            // keeps a match at 6..9 but escapes one at 8..12. The sequence is
                            // iterated again for each match.
                            it.first <= group.range.first &&
                                    group.range.first <= it.last &&
                                    it.first <= group.range.last &&
                                    group.range.last <= it.last
                        }) group.value
                else group.value
                        .replace("\\", "&#92;")
                        .replace("_", "&#95;")
                        .replace("~", "&#126;")
                        .replace("*", "&#42;")
                        .replace("+", "&#43;")
                        .replace("-", "&#45;")
                        // 去掉一个换行后面有一个 >分割块的情况
                        .replace(Regex("\n(?!>)"), " ")
            }
                    ?: ""
}
