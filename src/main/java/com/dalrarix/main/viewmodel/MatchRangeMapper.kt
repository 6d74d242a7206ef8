package com.dalrarix.main.viewmodel

class MatchRangeMapper : Function1<MatchResult, IntRange?> {
    companion object {
        /**
         * The mapper is stateless, so one lazily created instance is shared.
         */
        val instance by lazy { MatchRangeMapper() }
    }

    /**
     * Map MatchResult to the range of the whole match, or null.
     */
    override fun invoke(match: MatchResult): IntRange? = match.groups[0]?.range
}
