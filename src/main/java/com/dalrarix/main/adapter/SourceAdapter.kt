/*
 * Renders each search reference as one clickable text line made of the index, an optional rounded
 * badge for PDFs, the title, the author and a coloured category tag. The host sets the source type
 * before binding, which decides the badge label. Tapping the line passes the item and its bind
 * position to itemClickListener, if one is set.
 */
package com.dalrarix.main.adapter

import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import app.resources.ColorResources
import com.dalrarix.common.view.BackgroundStyle
import com.dalrarix.common.view.RoundBackgroundSpan
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemSourceBinding
import com.dalrarix.main.utils.formatTypeLabel
import com.dalrarix.network.params.SearchParams.ReferenceItem

class SourceAdapter() : HeaderFooterAdapter<ReferenceItem, ItemSourceBinding>() {

    /**
     * The default is an empty string, so until "knowledge_base" is set the badge takes its text
     * from file_meta.
     */
    private var sourceType: String = ""
    fun setSourceType(type: String){
        sourceType = type
    }

    var itemClickListener: ((ReferenceItem, position: Int) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemSourceBinding {
        return ItemSourceBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemSourceBinding>,
        item: ReferenceItem?,
        position: Int,
    ) {
        if (item == null) return

        val binding = holder.binding

        // An empty export falls back to the title, and a missing title to an empty string;
        // newlines are removed so the entry reads as one line.
        val rawTitle = (item.export?.ifEmpty { null } ?: item.title ?: "")
            .replace("\n", "")
        val puncs = listOf(",", ".", ":", ";", "!", "?", "(", ")", "[", "]", "{", "}",
            "-", "—", "–", "/", "\\", "|", "\"", "'", "<", ">", "…")
        val title = puncs.fold(rawTitle) { acc, punc ->
            acc.replace(punc, "\u200B$punc\u200B") // 0 宽度字符打散，可以换行
        }
        val category = item.formatTypeLabel()
        val journal = if (sourceType == "knowledge_base") {
            "LIB"
        } else {
            item.file_meta?.typeNameFormat ?: ""
        }
        val author = item.authorWrapper
        // refer_id wins when present; otherwise the zero-based index is shifted, so index 0 shows
        // "1.".
        val idx = (item.display?.refer_id ?: (item.index + 1)).toString()
        val source = with(SpannableStringBuilder("$idx.")) {
            // The badge is added only for PDF items with a non-empty label. indexOf returns the
            // first match, which follows the digits and dot of the index.
            if (item.isPdf && journal.isNotEmpty()) {
                append(" $journal")
                val start = indexOf(journal)
                setSpan(
                    RoundBackgroundSpan(
                        AndroidUtils.getColor2(ColorResources.labelBackground),
                        AndroidUtils.getColor2(ColorResources.labelAccent),
                        20.dp().toFloat(),
                        5.dp().toFloat(),
                        2.dp().toFloat(),
                        9.dp().toFloat(),
                        BackgroundStyle.BORDER_ONLY,
                        AndroidUtils.getColor2(ColorRes.labelText),
                    ),
                    start,
                    start + journal.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            append(" $title")
            // When export text is used, the author is not appended.
            if (item.export.isNullOrEmpty() && author.isNotEmpty()) {
                append(". $author.")
            }
            if (category.isNotEmpty()) {
                val wrapped = "[$category]"
                append(" $wrapped")
                // The colour and the 12 dp size both cover the brackets as well as the category
                // text.
                val start = indexOf(wrapped)
                val end = start + wrapped.length
                setSpan(
                    ForegroundColorSpan(AndroidUtils.getColor2(ColorResources.labelAccent)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(12.dp(), false),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            this
        }
        binding.tvLink.text = source
        // With hyphenation off, the line breaks only at spaces and the inserted zero-width spaces,
        // and no hyphens are added.
        binding.tvLink.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
        binding.tvLink.setThrottledClick {
            // The position passed on is the one bindItem received, with no header offset added.
            itemClickListener?.invoke(item, position)
        }
    }
}
