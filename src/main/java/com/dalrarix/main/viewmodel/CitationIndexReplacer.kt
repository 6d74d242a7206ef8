package com.dalrarix.main.viewmodel

import kotlin.jvm.internal.Ref

/**
 * Replaces each match with the next original citation index, wrapped as "[[n]]".
 */
class CitationIndexReplacer(
    private val origin: List<Int>,
    private val index: Ref.IntRef
) : (MatchResult) -> CharSequence {

    /**
     * Each match takes the next origin entry; origin needs one entry per match.
     */
    override fun invoke(it: MatchResult): CharSequence {
        // The shared counter advances per call, e.g. origin [3, 7] gives "[[3]]", then "[[7]]".
        return "[[" + origin[index.element++] + "]]"
    }
}
