/*
 * Binds reference items into four row kinds: title or subtitle headers, scholar source rows, chat
 * source rows with a site icon, and dividers. getDataItemViewType picks the kind from id and
 * engine, createBinding inflates and spaces the matching layout, and bindItem sends each holder to
 * bindTitle, bindSource or bindChatSource. Taps and long presses call listeners set by the host,
 * passing the item or text built for copying. Icon loads are tracked per binding, so a recycled
 * row drops its old request before a new one starts.
 */
package com.dalrarix.main.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dalrarix.common.databinding.ItemCommonDividerBinding
import com.dalrarix.common.view.CenteredImageSpan
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setLongClick
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemChatSourceBinding
import com.dalrarix.main.databinding.ItemChatSourceTitleBinding
import com.dalrarix.main.databinding.ItemSourceBinding
import com.dalrarix.main.utils.formatReferenceDate
import com.dalrarix.network.params.SearchParams.ReferenceItem
import app.res.StyleRes
import java.util.WeakHashMap

/**
 * engineType is compared only against podcast, where it hides each chat row's snippet.
 */
class ReferenceAdapter(
    private val engineType: String
) : HeaderFooterAdapter<ReferenceItem, ViewBinding>() {

    /**
     * Both listeners start null and are called with ?., so a tap or long press does nothing until
     * the host sets them; the setters also accept null to detach.
     */
    private var itemClickListener: ((item: ReferenceItem) -> Unit)? = null
    private var textCopyListener: ((text: String) -> Unit)? = null
    /**
     * Holds the live Glide target of each chat row binding so rebinding a recycled row can clear
     * it; weak keys let an entry go once its binding is unreachable.
     */
    private val iconTargets = WeakHashMap<ItemChatSourceBinding, IconTarget>()

    fun setItemClickListener(listener: ((item: ReferenceItem) -> Unit)?) {
        itemClickListener = listener
    }

    fun setTextCopyListener(listener: ((text: String) -> Unit)?) {
        textCopyListener = listener
    }

    override fun getDataItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            // Checked in order: an id of title or subtitle wins over engine, so a title item with
            // engine scholar still gets type 2; anything unmatched, knowledge_base included, falls
            // to 0.
            item.id == "title" || item.id == "subtitle" -> 2
            item.id == "divider" -> 3
            item.engine == "scholar" -> 1
            else -> 0
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // Types 1 and 3 get a 10dp top margin at creation, keeping the layout's other margins;
        // type 1 also loses its bottom padding.
        return when (viewType) {
            2 -> ItemChatSourceTitleBinding.inflate(inflater, parent, false)
            1 -> {
                val binding = ItemSourceBinding.inflate(inflater, parent, false)
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(leftMargin, 10.dp(), rightMargin, bottomMargin)
                }
                binding.root.updatePadding(bottom = 0)
                binding
            }

            3 -> {
                val binding = ItemCommonDividerBinding.inflate(inflater, parent, false)
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(leftMargin, 10.dp(), rightMargin, bottomMargin)
                }
                binding
            }

            else -> ItemChatSourceBinding.inflate(inflater, parent, false)
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewBinding>,
        item: ReferenceItem?,
        position: Int
    ) {
        // Null items are skipped, and a divider binding matches no branch, so dividers keep only
        // the margin set in createBinding.
        if (item == null) return
        when (val selfBinding = holder.binding) {
            is ItemChatSourceTitleBinding -> bindTitle(
                holder = holder as BindingViewHolder<ItemChatSourceTitleBinding>,
                item = item,
                position = position
            )

            is ItemSourceBinding -> bindSource(
                holder = holder as BindingViewHolder<ItemSourceBinding>,
                item = item,
                position = position
            )

            is ItemChatSourceBinding -> bindChatSource(
                holder = holder as BindingViewHolder<ItemChatSourceBinding>,
                item = item,
                position = position
            )
        }
    }

    private fun bindTitle(
        holder: BindingViewHolder<ItemChatSourceTitleBinding>,
        item: ReferenceItem,
        position: Int
    ): ItemChatSourceTitleBinding {
        val binding = holder.binding
        val isTitle = item.id == "title"
        // Only a title that is not the first row gets 30dp above it: a title at position 0 or any
        // subtitle gets 10dp, a title at position 4 gets 30dp. Set on every bind because rows are
        // recycled.
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
                leftMargin,
                if (isTitle && position != 0) 30.dp() else 10.dp(),
                rightMargin,
                bottomMargin
            )
        }
        binding.tvTitle.text = item.title
        binding.tvTitle.setTextAppearance(if (isTitle) StyleRes.titleTextStyle else StyleRes.subtitleTextStyle)
        binding.tvTitle.setTextColor(AndroidUtils.getColor2(if (isTitle) MiscIds.titleColor else MiscIds.subtitleColor))
        // The count is written for subtitles too but stays hidden; a title with index 7 shows (7).
        binding.tvCount.setVisible(isTitle)
        binding.tvCount.text = String.format("(%d)", item.index)
        return binding
    }

    /**
     * bindSource wraps every entry in zero-width spaces, and the long-click copy strips them
     * again.
     */
    private val punctuation =
        listOf(",", ".", ":", ";", "!", "?", "(", ")", "[", "]", "{", "}", "-", "—", "–", "/", "\\", "|", "\"", "'", "<", ">", "…")

    private fun bindSource(
        holder: BindingViewHolder<ItemSourceBinding>,
        item: ReferenceItem,
        position: Int
    ): ItemSourceBinding {
        val binding = holder.binding
        // Export text is preferred; the title is used when export is null or empty, and both
        // missing give an empty string.
        val export = if (!item.export.isNullOrEmpty()) {
            item.export
        } else {
            item.title
        }
        val text = export.orEmpty().replace("\n", "")
        // Zero-width spaces around punctuation allow line breaks there
        val replaceByTrim = text.replace("\\s+".toRegex(), " ").run {
            punctuation.fold(this) { acc, s ->
                acc.replace(s, "\u200B$s\u200B")
            }
        }
        val date = item.formatReferenceDate()
        // Missing file metadata counts as HTML, so the bracket tag is left out only when
        // typeNameFormat is an empty string.
        val source = item.file_meta?.typeNameFormat ?: "HTML"
        val authorWrapper = item.authorWrapper
        binding.tvLink.text = buildSpannedString {
            if (source.isNotEmpty()) {
                append("[$source]")
                // Each span covers the brackets plus the type name: for PDF, "[PDF]" spans 0 to 5.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    source.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(12, true),
                    0,
                    source.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Types outside the four listed keep the default text color, because an empty
                // color skips the span.
                val color = when (source) {
                    "Word" -> "#194185"
                    "PDF" -> "#D92D20"
                    "PPT" -> "#FF6D00"
                    "HTML" -> "#5A60E0"
                    else -> ""
                }
                if (color.isNotEmpty()) {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor(color)),
                        0,
                        source.length + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            append(" " + replaceByTrim)
            // Author and date are added only when the text came from the title; export text is
            // shown without them.
            if (item.export.isNullOrEmpty().and(authorWrapper.isNotEmpty())) {
                append(". $authorWrapper")
            }
            if (item.export.isNullOrEmpty().and(date.isNotEmpty())) {
                append(". [$date]")
            }

        }
        binding.root.setThrottledClick {
            itemClickListener?.invoke(item)
        }
        // The copied text has no zero-width spaces: export is copied with whitespace collapsed,
        // otherwise the cleaned title, then ". author." when an author exists and [date] when a
        // date exists.
        binding.root.setLongClick {
            val text = buildString {
                if (!item.export.isNullOrEmpty()) {
                    append(item.export?.replace("\\s+".toRegex(), " "))
                } else {
                    append(replaceByTrim.replace("\u200B", ""))
                    if (item.export.isNullOrEmpty().and(authorWrapper.isNotEmpty())) {
                        append(". $authorWrapper.")
                    }
                    if (date.isNotEmpty()) {
                        append("[$date]")
                    }
                }
            }
            textCopyListener?.invoke(text)
            true
        }
        return binding
    }

    private fun bindChatSource(
        holder: BindingViewHolder<ItemChatSourceBinding>,
        item: ReferenceItem,
        position: Int
    ): ItemChatSourceBinding {
        val binding = holder.binding
        // The earlier request is cleared and the icon hidden first, so a slow load for a previous
        // item cannot paint over this one.
        iconTargets.remove(binding)?.let { Glide.with(binding.ivIcon).clear(it) }
        binding.ivIcon.hide()
        val iconUrl = item.webIconUrl
        val isKnowledge = item.engine == "knowledge_base"
        // Knowledge-base items use a bundled icon; other non-PDF items with an icon URL load it
        // with 2dp rounded corners, and the target shows the view once ready. Otherwise the image
        // is cleared and the view stays hidden.
        if (isKnowledge) {
            binding.ivIcon.show()
            binding.ivIcon.setImageResource(DrawableIds.knowledgeBaseIcon)
        } else if (!item.isPdf && iconUrl.isNotEmpty()) {
            Glide.with(binding.ivIcon)
                .load(iconUrl)
                .transform(RoundedCorners(2.dp()))
                .into(IconTarget(binding).also { iconTargets[binding] = it })

        } else {
            binding.ivIcon.setImageDrawable(null)
        }
        val source = item.file_meta?.typeNameFormat ?: ""
        // The host of the link, or empty when the link is null, has no host, or fails to parse.
        val website = runCatching { item.link?.let { Uri.parse(it).host } }.getOrNull().orEmpty()
        binding.tvWebsite.text = if (isKnowledge) {
            // Knowledge-base rows show the knowledge title only when its code is 0 and the title
            // is not empty, else the tag.
            item.knowledgeTitle?.takeIf { it.code == 0 && it.title.isNotEmpty() }?.title
                ?: item.tag
        } else {
            buildSpannedString {
                // PDF-flagged items with a type show "[PDF]  host"; the bold, 10sp and color spans
                // cover only the bracketed part, 0 to source.length + 2. Other items show the host
                // alone.
                if (item.isPdf && source.isNotEmpty()) {
                    append("[$source]" + "  " + website)
                    val color = when (source) {
                        "Word" -> "#194185"
                        "PDF" -> "#D92D20"
                        "PPT" -> "#FF6D00"
                        else -> ""
                    }
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        source.length + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(10, true),
                        0,
                        source.length + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (color.isNotEmpty()) {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor(color)),
                            0,
                            source.length + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    append(website)
                }
            }
        }
        binding.tvTitle.text = item.title
        // The snippet view is hidden for the podcast engine, but its text is still set below.
        binding.tvContent.setVisible(engineType != "podcast")
        var span: CharSequence = item.snippet?.replace("\n", "").orEmpty()
        if (span.isNotEmpty()) {
            // Summary snippets get two leading spaces; the image span replaces the first with the
            // tinted summary icon, and the second separates it from the text.
            if (item.type == "summary") {
                span = buildSpannedString {
                    append("  $span")
                    setSpan(
                        CenteredImageSpan(summaryDrawable.value),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        binding.tvContent.text = span
        val date = item.formatReferenceDate()
        // The date view shows only when a date exists; a date d is shown as [d], and the
        // long-click copy reuses that text.
        binding.tvDate.setVisible(date.isNotEmpty())
        binding.tvDate.text = String.format("[%s]", date)
        binding.root.setThrottledClick {
            itemClickListener?.invoke(item)
        }
        binding.root.setLongClick {
            // Export is copied as it is; otherwise title, author and the bracketed date are joined
            // with no separators.
            val text = buildString {
                if (!item.export.isNullOrEmpty()) {
                    append(item.export)
                } else {
                    append(item.title)
                    append(item.author)
                    if (date.isNotEmpty()) {
                        append(binding.tvDate.text.toString())
                    }
                }
            }
            textCopyListener?.invoke(text)
            true
        }
        return binding
    }

    /**
     * Created only when a summary row first reads it; the same tinted 14dp drawable is then reused
     * for every later summary span.
     */
    private val summaryDrawable = lazy {
        AndroidUtils.getDrawable2(DrawableIds.summaryIcon).apply {
            val iconTint =
                AndroidUtils.getColor2(MiscIds.summaryIconTint)
            setTint(iconTint)
            setBounds(0, 0, 14.dp(), 14.dp())
        }
    }

}
