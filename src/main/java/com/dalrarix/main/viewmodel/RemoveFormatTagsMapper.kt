/*
 * A regex replace callback that deletes PDF, PPT, small-font and color, together with any
 * whitespace before them, from the matched text.
 */
package com.dalrarix.main.viewmodel

internal object RemoveFormatTagsMapper : Function1<MatchResult, CharSequence> {

    override fun invoke(matchResult: MatchResult): CharSequence {
        val value = matchResult.value
        // For example, "x PDF color" becomes "x". Words are not bounded, so "colorful" becomes
        // "ful".
        return Regex("\\s*(PDF|PPT|small-font|color)")
            .replace(value, "")
    }
}
