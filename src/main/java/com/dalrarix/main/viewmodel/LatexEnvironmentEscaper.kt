package com.dalrarix.main.viewmodel

/**
 * Rewrites a \begin{...}...\end{...} block with its body escaped,
 * unless the match lies inside one of the code ranges.
 */
class LatexEnvironmentEscaper(private val codeRangeList: Sequence<IntRange>) : (MatchResult) -> CharSequence {

    /**
     * A match is kept as-is only if it lies wholly inside one code range; partial overlaps get
     * escaped.
     */
    override fun invoke(result: MatchResult): CharSequence {
        val first = result.groups[0] ?: return ""
        val codeRange = codeRangeList.firstOrNull {
            it.first <= first.range.first && first.range.first <= it.last &&
                it.first <= first.range.last && first.range.last <= it.last
        }
        if (codeRange != null) {
            // Text inside code blocks stays untouched
            return first.value
        }
        val environment = result.groups[1]?.value ?: ""
        // No entity contains a replaced character, so the order is free: "a_b" becomes "a&#95;b".
        val body = (result.groups[2]?.value ?: "")
            .replace("\\", "&#92;")
            .replace("_", "&#95;")
            .replace("~", "&#126;")
            .replace("*", "&#42;")
            .replace("+", "&#43;")
            .replace("-", "&#45;")
            .replace("\n", " ")
        return "\\begin{" + environment + "}" + body + "\\end{" + environment + "}"
    }
}
