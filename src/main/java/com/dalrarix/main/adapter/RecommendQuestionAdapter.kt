/*
 * Lists recommended question strings. Each one is rendered from Markdown to HTML, then to styled
 * text, and underlined in full. A row click passes the displayed plain text, not the Markdown
 * source, to onItemClick.
 */
package com.dalrarix.main.adapter

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import br.tiagohm.markdownview.MarkdownUtils
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemRecommendQuestionBinding

class RecommendQuestionAdapter : HeaderFooterAdapter<String, ItemRecommendQuestionBinding>() {

    var onItemClick: ((String) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRecommendQuestionBinding {
        return ItemRecommendQuestionBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemRecommendQuestionBinding>,
        item: String?,
        position: Int
    ) {
        if (item == null) return
        holder.binding.apply {
            // The Markdown is rendered to HTML, parsed into spans, and trimmed of leading and
            // trailing newline characters.
            val span = SpannableString.valueOf(Html.fromHtml(MarkdownUtils.parseMarkdownAndRender(item), 0).trim('\n'))
            // The underline covers the whole text, from index 0 to its length.
            span.setSpan(UnderlineSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvQuestion.text = span
            root.setThrottledClick {
                // The text is read at click time, and toString drops the spans.
                onItemClick?.invoke(tvQuestion.text.toString())
            }
        }
    }
}
