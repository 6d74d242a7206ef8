/*
 * Replaces each regex match with [[value]], where value is read from origin at the shared counter,
 * which then advances by one.
 */
package com.dalrarix.main.viewmodel

import kotlin.jvm.internal.Ref

class CitationMarkerFormatter(private val origin: List<Int>, private val index: Ref.IntRef) :
        Function1<MatchResult, CharSequence> {
    override fun invoke(match: MatchResult): CharSequence = "[[${origin[index.element++]}]]"
}
