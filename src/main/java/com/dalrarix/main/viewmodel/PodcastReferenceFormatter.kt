/*
 * Turns one citation match into podcast link text. The inner pattern finds each group-1 number in
 * the matched text and reads it as a one-based index into references. Valid entries are sorted
 * with the view model's comparator and deduplicated by referId. For podcast searches whose type is
 * not 1, they are joined as "(link)《title》". Otherwise each entry yields an empty string.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.main.bean.PageIndex
import com.dalrarix.network.params.SearchParams
import java.util.regex.Pattern

class PodcastReferenceFormatter(
    private val regex: Pattern,
    private val references: List<SearchParams.ReferenceItem>,
    private val model: SearchViewModel, private val type: Int?
) : Function1<MatchResult, CharSequence> {
    /**
     * Compose reference string.
     */
    override fun invoke(result: MatchResult): CharSequence {
        val originString: String = result.groupValues.getOrElse(0) { "" }
        var matcher = regex.matcher(originString)
        var refIds = mutableListOf<PageIndex>()
        while (matcher.find()) {
            val refIndex = matcher.group(1)?.toIntOrNull()
            // Non-numeric captures are skipped, and "3" becomes index 2. Out-of-range indices are
            // then dropped by getOrNull.
            val index: Int = (refIndex ?: continue) - 1 //zero-based index
            val refItem = references.getOrNull(index) ?: continue
            refIds.add(PageIndex(index, refItem))
        }
        // Sorting runs before distinctBy, so the entry kept for each referId is the one that
        // orders first.
        if (refIds.size > 1) refIds.sortWith(SearchViewModel.getPageIndexComparator(model))
        return refIds
            .distinctBy { it.referId }
            .joinToString("") {
                if (model.searchType == "podcast" && (type == null || type != 1)) {
                    return@joinToString "(${references[it.index].link})《${it.refItem.title}》"
                } else {
                    return@joinToString ""
                }
            }
    }
}
