/*
 * Binds related-event rows: an optional time tag tinted by sentiment, a clickable event name, and
 * superscript citation tags built from [[n]] markers in the item's source text. Each marker n
 * becomes a zero-based index into references, which the owner must set before binding; markers
 * that cannot be resolved are dropped. The resolved citations are deduplicated, ordered with
 * non-PDF entries first, and appended after the name, each with its own click span. Taps on the
 * name or on a citation go out through onNameClick and onReferenceClick.
 */
package com.dalrarix.main.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.bean.PageIndex
import com.dalrarix.main.databinding.ItemEventBinding
import com.dalrarix.network.params.SearchParams
import app.res.ColorRes

import java.util.regex.Pattern

/**
 * 事件列表
 */
class RelatedEventAdapter :
    HeaderFooterAdapter<SearchParams.RelatedItem, ItemEventBinding>() {

    /**
     * Both callbacks default to no-ops, so binding works before the owner assigns them.
     */
    var onReferenceClick: (SearchParams.ReferenceItem) -> Unit = {}
    var onNameClick: (String) -> Unit = {}
    /**
     * Read only at bind time. Replacing the list does not notify the adapter, so rows already
     * bound keep citations resolved against the old list.
     */
    var references: List<SearchParams.ReferenceItem> = emptyList()
    /**
     * The lazy group 1 captures the text between [[ and ]]; for example, source a[[3]]b[[x]]
     * yields 3 and x, and x is later discarded as non-numeric.
     */
    private val referencePattern = Pattern.compile("\\[\\[(.*?)]]")
    /**
     * Orders PDF entries after non-PDF ones, then by ascending referId; for example, ids 0 (PDF),
     * 3 and 1 sort as 1, 3, 0.
     */
    private val pageComparator: Comparator<PageIndex> = Comparator { a, b ->
        if (a.isPdf != b.isPdf) {
            return@Comparator if (a.isPdf) 1 else -1
        }
        return@Comparator a.referId - b.referId
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemEventBinding {
        return ItemEventBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemEventBinding>,
        item: SearchParams.RelatedItem?,
        position: Int
    ) {
        if (item == null) return
        with(holder.binding) {
            // The tag is shown only for a non-empty time, and the else hides it explicitly because
            // a recycled row may have shown it. The tint checks 正面 (positive) before 负面
            // (negative), and anything else is neutral.
            if (item.time.isNotEmpty()) {
                eventTag.show()
                val backgroundTint =
                    if (item.emotion.contains("正面")) {
                        MiscIds.colorPositive
                    } else if (item.emotion.contains("负面")) {
                        MiscIds.colorNegative
                    } else {
                        MiscIds.colorNeutral
                    }
                val drawable = AndroidUtils.getDrawable2(DrawableIds.eventTagIcon)
                drawable.setTint(AndroidUtils.getColor2(backgroundTint))
                eventTag.text = item.time
                eventTag.drawables(drawable, null, null, null)
            } else {
                eventTag.visibility = View.GONE
            }
            // The whole name gets a click span and an underline span. The click span responds only
            // because eventName gets LinkMovementMethod below.
            val spannableStringBuilder = SpannableStringBuilder(item.name)
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onNameClick(item.name)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = AndroidUtils.getColor2(ColorRes.colorLink)
                    ds.isUnderlineText = false
                }
            }, 0, item.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(
                UnderlineSpan(),
                0,
                item.name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val matcher = referencePattern.matcher(item.source)
            val pagePairs = mutableListOf<PageIndex>()
            while (matcher.find()) {
                val referIdStr = matcher.group(1) ?: continue
                // Markers are one-based: [[3]] becomes index 2 and resolves to references[2].
                // Non-numeric markers, zero or below, and indexes past the list end are skipped by
                // continue.
                val referId = referIdStr.toIntOrNull()?.minus(1) ?: continue
                val refItem = references.getOrNull(referId) ?: continue
                pagePairs.add(PageIndex(referId, refItem))
            }
            val uniquePages = mutableListOf<PageIndex>()
            // distinctBy keeps the first PageIndex for each referId, so a citation repeated in the
            // source is appended once.
            pagePairs.distinctBy { it.referId }.forEach { uniquePages.add(it) }
            val sortedPages = uniquePages.sortedWith(pageComparator)
            sortedPages.forEach { pageIndex ->
                val tagText =
                    "[${pageIndex.referId}${if (pageIndex.typeName.isEmpty()) "" else " ${pageIndex.typeName}"}]"
                // start is taken before the append, so every span below covers exactly this tag.
                // The tag reads [referId], or [referId typeName] when typeName is non-empty.
                val start = spannableStringBuilder.length
                val end = start + tagText.length
                spannableStringBuilder.append(tagText)
                // Each tag's click span captures its own refItem, then superscript and 0.8
                // relative size make it read as a footnote marker.
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onReferenceClick(pageIndex.refItem)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = AndroidUtils.getColor2(MiscIds.colorNeutral)
                        ds.isUnderlineText = false
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(
                    SuperscriptSpan(),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    RelativeSizeSpan(0.8f),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The foreground color is chosen from pageIndex.type, and any type other than PDF,
                // PPT or Word takes the last color.
                val colorString = when (pageIndex.type) {
                    "PDF" -> {
                        "#D92D20"
                    }

                    "PPT" -> {
                        "#FF6D00"
                    }

                    "Word" -> {
                        "#194185"
                    }

                    else -> {
                        "#667085"
                    }
                }
                if (colorString.isNotEmpty()){
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor(colorString)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // LinkMovementMethod is what routes taps to ClickableSpan.onClick in a TextView.
            eventName.movementMethod = LinkMovementMethod.getInstance()
            eventName.text = spannableStringBuilder
            tvTag.text = item.type
            eventInfo.text = item.description
        }
    }
}
