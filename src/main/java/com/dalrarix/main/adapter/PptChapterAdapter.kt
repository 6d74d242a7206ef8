/*
 * Shows PPT chapters as rounded cards reading "第N讲 name" with a page range, marking the chapter at
 * selectedPosition with a 1dp light border. Progress of 100 or more appends the placeholder word
 * "check", which a CenteredImageSpan draws as the check icon. Progress from 1 to 99 appends a
 * percentage, and spans shrink it and tint it blue. selectedPosition is mutable state shared by
 * all rows: a tap moves it and refreshes the old and new rows before onItemClick runs.
 * createBinding applies the constructor padding once per holder.
 */
package com.dalrarix.main.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.common.view.CenteredImageSpan
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemPptChapterBinding
import com.dalrarix.network.params.PptChapter
import shape.ShapeUtils

class PptChapterAdapter(
    var selectedPosition: Int,
    private val paddingHorizontal: Int,
    private val paddingVertical: Int
) : HeaderFooterAdapter<PptChapter, ItemPptChapterBinding>() {

    var onItemClick: ((PptChapter) -> Unit)? = null

    /**
     * Loaded on first use and shared by every row; the bounds give the span a 16dp by 16dp size to
     * lay out.
     */
    val checkDrawable by lazy {
        AndroidUtils.getDrawable2(DrawableIds.checkIcon).also {
            it.setBounds(0, 0, 16.dp(), 16.dp())
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemPptChapterBinding>,
        item: PptChapter?,
        position: Int
    ) {
        val chapter = item ?: return
        val binding = holder.binding
        // Every card gets the same fill and 8dp corners; only the border width depends on
        // selection, 1dp for the selected row and 0 otherwise.
        binding.root.background = ShapeUtils.createShape(
            Color.parseColor("#25262B"), 8.dp(),
            Color.parseColor("#CCFFFFFF"), if (position == selectedPosition) 1.dp() else 0
        )

        val nameText = buildString {
            append("第${chapter.chapterNo}讲 ${chapter.name}")
            if (chapter.progress >= 100) {
                append("  check")
            } else if (chapter.progress > 0) {
                append("  ${chapter.progress}%")
            }
        }
        val spannableString = SpannableString(nameText)
        if (chapter.progress >= 100) {
            // Both suffixes start after the prefix and two spaces. For chapterNo 3 and name "AB"
            // the prefix "第3讲 AB" has length 6, so the icon span covers 8 to 13, the five letters
            // of "check".
            val textLength = "第${chapter.chapterNo}讲 ${chapter.name}".length
            // the placeholder word "check" is drawn as the check icon
            spannableString.setSpan(
                CenteredImageSpan(checkDrawable),
                textLength + 2,
                textLength + 7,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else if (chapter.progress > 0) {
            // With progress 45, percentText is "45%", so the spans cover prefix length + 2 to
            // prefix length + 5.
            val percentText = "${chapter.progress}%"
            val percentStart = "第${chapter.chapterNo}讲 ${chapter.name}".length + 2
            val percentEnd = percentStart + percentText.length
            // The value is already in pixels, which is why the span below is told dip = false.
            val textSize = 12.dp()
            spannableString.setSpan(
                AbsoluteSizeSpan(textSize, false),
                percentStart, percentEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#85C6FF")),
                percentStart, percentEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Progress of 0 or less shows the bare prefix, because nameText then has no suffix and no
        // span was set.
        binding.tvName.text = if (chapter.progress > 0) spannableString else nameText
        binding.tvPageRange.text = "p.%d-%d".format(chapter.startPage, chapter.endPage)
        binding.root.setThrottledClick {
            // Uses the position captured at this bind. Refreshing oldPosition clears the previous
            // border, and refreshing position draws the new one.
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
            onItemClick?.invoke(chapter)
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPptChapterBinding {
        val binding =
            ItemPptChapterBinding.inflate(layoutInflater, parent, false)
        // The same padding goes on every card, set once when the holder is created rather than on
        // each bind.
        binding.root.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
        return binding
    }

}
