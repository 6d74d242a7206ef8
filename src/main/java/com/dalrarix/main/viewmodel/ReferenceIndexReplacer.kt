package com.dalrarix.main.viewmodel

import kotlin.jvm.internal.Ref

/**
 * Replaces each match with the next original reference index, wrapped as "[[n]]".
 */
class ReferenceIndexReplacer(
    private val origin: List<Int>,
    private val index: Ref.IntRef
) : (MatchResult) -> CharSequence {

    /**
     * Shares its counter across calls; origin must hold at least one entry per match.
     */
    override fun invoke(it: MatchResult): CharSequence {
        return "[[" + origin[index.element++] + "]]"
    }
}
