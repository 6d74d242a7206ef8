/*
 * Lists search history entries, and each row shows the first text extracted from the trimmed
 * question. Sessions of type 4 get a colored "专题｜" prefix built as a SpannableString, and every
 * other type shows the plain text. A tap anywhere on the row passes the entry to onItemClick if it
 * is set.
 */
package com.dalrarix.main.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemSimpleHistoryBinding
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.params.SearchParams.HistoryContent

class SearchHistoryAdapter : HeaderFooterAdapter<HistoryContent, ItemSimpleHistoryBinding>() {

    var onItemClick: ((HistoryContent) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSimpleHistoryBinding =
        ItemSimpleHistoryBinding.inflate(layoutInflater, parent, false)

    @SuppressLint("SetTextI18n") // 忽略国际化警告
    override fun bindItem(
        holder: BindingViewHolder<ItemSimpleHistoryBinding>,
        item: HistoryContent?,
        position: Int
    ) {
        // A null item returns early, so the recycled row keeps its previous content.
        val content = item ?: return
        // The click listener is set again on every bind, so it always captures the current row's
        // item.
        holder.itemView.setThrottledClick {
            onItemClick?.invoke(content)
        }
        with(holder.binding) {
            when (content.sessionType) {
                // 专题会话
                4 -> {
                    val question = SearchQuotaManager.instance.extractFirstText(content.question.trim())
                    // 样式 专题
                    val prefix = "专题｜"
                    val fullText = prefix + question

                    // The span covers indices 0 until prefix.length. Only the three prefix
                    // characters take colorTopicLabel, and the question keeps the default color.
                    val ssb = SpannableString(fullText)
                    val color = AndroidUtils.getColor2(com.dalrarix.main.R.color.colorTopicLabel)

                    // 给前缀设置颜色
                    ssb.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        prefix.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    tvTitle.text = ssb
                }
                else -> {
                    // Any sessionType other than 4 ends up here and is shown with no prefix.
                    tvTitle.text = SearchQuotaManager.instance.extractFirstText(content.question.trim())
                }
            }
        }
    }
}
