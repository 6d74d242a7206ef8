/*
 * Binds each page question as a row showing the question text, the answer rendered as Markdown,
 * and its formatted creation time. A delete icon reports the item and its current position to
 * deleteListener. The Markdown CSS is applied once when a row view is inflated, so recycled rows
 * keep it.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ItemPptQuestionBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.network.params.PageQuestions

class PptQuestionAdapter : HeaderFooterAdapter<PageQuestions, ItemPptQuestionBinding>() {


    var deleteListener: ((PageQuestions, Int) -> Unit)? = null

    override fun bindItem(
        holder: BindingViewHolder<ItemPptQuestionBinding>,
        questions: PageQuestions?,
        position: Int
    ) {
        if (questions == null) return
        holder.binding.apply {
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 16.dp()
            }

            ivDelete.setThrottledClick {
                // adapterPosition is read at click time instead of the bound position, so it
                // reflects rows removed since binding; RecyclerView returns NO_POSITION (-1) if
                // the holder is no longer in the adapter.
                deleteListener?.invoke(questions, holder.adapterPosition)
            }
            tvQuestion.text = questions.question
            mvAnswer.setMarkdown(
                questions.answer,
                mapOf(
                    "CODE_LANGUAGES" to "[]",
                    "isAppendEnd" to "true"
                )
            )
            tvDate.text = DateUtils.formatTimeOrDate(questions.createTime)
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPptQuestionBinding {
        return ItemPptQuestionBinding.inflate(layoutInflater, parent, false).apply {
            mvAnswer.setCss(MarkdownCss(fontSize = 14, textColor = "#FFFFFFCC", styleQuoteBar = true))
        }
    }
}
