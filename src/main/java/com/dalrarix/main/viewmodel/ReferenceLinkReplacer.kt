package com.dalrarix.main.viewmodel

import com.dalrarix.network.params.SearchParams

/**
 * Replaces a numbered reference with the link of that reference (numbers start at 1).
 */
class ReferenceLinkReplacer(private val references: List<SearchParams.ReferenceItem>) : (MatchResult) -> CharSequence {

    /**
     * A reference number n reads references[n - 1], e.g. 2 reads the second item.
     */
    override fun invoke(result: MatchResult): CharSequence {
        val number = result.groupValues[1].toIntOrNull() ?: return result.value
        // Zero, negative or out-of-range numbers keep the original text; a null link yields "".
        val item = references.getOrNull(number - 1) ?: return result.value
        return item.link ?: ""
    }
}
