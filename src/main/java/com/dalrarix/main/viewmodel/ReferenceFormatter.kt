package com.dalrarix.main.viewmodel

import app.lifecycle.ScreenUtils
import com.dalrarix.main.bean.PageIndex
import com.dalrarix.network.params.SearchParams
import java.util.regex.Pattern

class ReferenceFormatter(
    private val regex: Pattern,
    private val references: List<SearchParams.ReferenceItem>,
    private val model: SearchViewModel,
    private val type: Int?,
    private val isNewSearch: Boolean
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
            // Group 1 "4" gives index 3. Unparseable or out-of-range numbers are skipped rather
            // than failing the whole match.
            val index: Int = (refIndex ?: continue) - 1 //zero-based index
            val refItem = references.getOrNull(index) ?: continue
            refIds.add(PageIndex(index, refItem))
        }
        if (refIds.size > 1) refIds.sortWith(SearchViewModel.getPageIndexComparator(model))
        return refIds
            .distinctBy { it.referId }
            .joinToString("") {
                if (model.searchType == "podcast" && (type == null || type != 1)) {
                    // The title goes through escapeHtml because it is placed inside the anchor's
                    // HTML text.
                    return@joinToString "<a href='" + "reference://" + it.index + "' class='reference podcast-reference offset-ignore'>" + "《" + escapeHtml(it.refItem.title) + "》" + "</a>"
                }
                if (isNewSearch) {
                    if (it.refItem.engine == "knowledge_base") {
                        return@joinToString "<a href='" + "reference://" + it.index + "' class='reference chat-reference offset-ignore' style='user-select: none;'>" + "知识岛" + "</a>"
                    }
                }
                // For example, a video item with referId 2 yields [2] followed by the video icon
                // and gains the video-reference class.
                if (!it.isPdf || it.typeName.length <= 0) return@joinToString "<a href='" + "reference://" + it.index + "' class='reference small-font offset-ignore" + (if (it.refItem.isVideo) " video-reference" else "") + "' style='user-select: none;'>[${it.referId}${if (it.refItem.isVideo) "<img src='file:///android_asset/icon/icon_video.svg' class='video-reference-icon'></img>" else ""}]</a>"

                // This is reached only for PDF items with a non-empty typeName. The LIB type, or a
                // knowledge_base search, falls through to the book-icon form, which uses the dark
                // icon in dark mode.
                if (it.typeName != "LIB" && model.searchType != "knowledge_base") {
                    "<a href='" + "reference://" + it.index + "' class='reference ${it.type}-color offset-ignore' style='user-select: none;'>[${it.referId} ${it.typeName}]</a>"
                } else {
                    "<a href='" + "reference://" + it.index + "' class='reference knowledge-reference offset-ignore' style='user-select: none;'>" + it.referId + "<span class='knowledge-reference-divider'></span>" + "<img src='file:///android_asset/icon/icon_book_open${if (ScreenUtils.isDarkMode()) "_dark" else ""}.svg' class='knowledge-reference-icon' style='user-select: none;'></img></a>"
                }
            }
    }

    /**
     * & is replaced first so that the ampersands in the later entities are not escaped again. A
     * null value becomes the text "null".
     */
    private fun escapeHtml(value: Any?): String =
        value.toString()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
}
