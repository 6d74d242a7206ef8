/*
 * Binds search history records into list rows that show a title, a plain-text preview, an engine
 * icon, a topic tag, and a time line with the points spent. bindItem builds the preview by
 * stripping HTML and markdown-style markers from the stored text. It picks the icon from
 * engineType, then label, then sessionType, and formats updateTime through formatUpdateTime.
 * Deleting is left to the owner: the row only reports the clicked view and its bound position
 * through onDeleteClick.
 */
package com.dalrarix.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.visible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemHistoryBinding
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.params.SearchParams.HistoryContent
import org.jsoup.Jsoup
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 搜索记录列表
 */
class HistoryAdapter : HeaderFooterAdapter<HistoryContent, ItemHistoryBinding>() {

    var onDeleteClick: ((view: View, position: Int) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemHistoryBinding {
        return ItemHistoryBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        holder: BindingViewHolder<ItemHistoryBinding>,
        content: HistoryContent?,
        position: Int,
    ) {
        content ?: return
        val binding = holder.binding
        binding.tvTitle.text = SearchQuotaManager.extractFirstText(content.question).trim()
        binding.tvContent.text =
            if (content.engineType == "image") {
                ""
            } else {
                // Session types 4 and 5 preview their description, and every other type previews
                // result. A null text becomes an empty string.
                val result =
                    when (content.sessionType) {
                        4, 5 -> content.description
                        else -> content.result
                    }
                // Jsoup keeps only the text content of any HTML. The regexes then drop markdown
                // images and double-bracket markers, so "a[[3]]b" becomes "ab".
                Jsoup.parse(result ?: "").text()
                    .replace("!\\[(.*?)]\\((.*?)\\)".toRegex(), "") // 剔除带格式的图片
                    .replace("\\[\\[(\\d+)]]".toRegex(), "") // 剔除可能的数字角标
                    .replace("\\[\\[(.*?)]]".toRegex(), "") // 剔除可能的md语法角标
                    .replace("\n", "")
            }
        binding.tvDeepResearch.visible = content.mode == "think-research"
        // The preview is hidden whenever it ends up empty, which is always the case for image
        // searches.
        binding.tvContent.visible = binding.tvContent.text.isNotEmpty()
        val cost = content.cost
        // Points are appended only when cost is positive: a cost of 12 adds "  使用积分：12", while
        // null or zero adds nothing.
        binding.tvTime.text = formatUpdateTime(content.updateTime) + (if(cost != null && cost > 0) String.format("  使用积分：%d", cost) else "")
        binding.tvTopicName.visible = !content.topicName.isNullOrEmpty()
        binding.tvTopicName.text = content.topicName
        val drawableId =
            when (content.engineType) {
                "video" -> DrawableIds.icHistoryVideo
                "pdf" -> DrawableIds.icHistoryPdf
                "knowledge_base" -> DrawableIds.icHistoryKnowledgeBase
                "workflow" -> DrawableIds.icHistoryWorkflow
                "podcast" -> DrawableIds.icHistoryPodcast
                "scholar" -> DrawableIds.icHistoryScholar
                "image" -> DrawableIds.icHistoryImage
                else -> {
                    // Only engine types not matched above reach this label check, and only rows
                    // without the label fall through to sessionType.
                    if (content.label?.contains("Clawer") == true) {
                        DrawableIds.icHistoryCrawler
                    } else {
                        when (content.sessionType) {
                            1 -> DrawableIds.icHistorySessionType1
                            6 -> DrawableIds.icHistorySessionType6
                            4 -> DrawableIds.icHistoryKnowledgeBase
                            else -> DrawableIds.icHistoryDefault
                        }
                    }
                }
            }
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            AndroidUtils.getDrawable2(drawableId),
            null,
            null,
            null,
        )
        binding.tvTitle.compoundDrawablePadding = 5.dp()
        binding.tvDelete.setThrottledClick {
            // The position passed is the one this row had when it was bound.
            onDeleteClick?.invoke(it, position)
        }
    }

    private fun formatUpdateTime(updateTime: String): String {
        val initFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        // The regex removes the colon in a trailing offset, so +08:00 becomes +0800, the form the
        // Z pattern parses. Input that still does not match makes parse throw ParseException.
        val date = initFormat.parse(updateTime.replace(":(?=[0-9]{2}$)".toRegex(), ""))
        // The output drops leading zeros from the month and day and omits the offset.
        return SimpleDateFormat(
            "yyyy-M-d HH:mm:ss",
            Locale.getDefault(),
        ).format(date)
    }
}
