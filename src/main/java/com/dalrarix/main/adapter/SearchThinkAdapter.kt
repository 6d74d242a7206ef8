/*
 * Renders text steps, each with a completed or pending flag, an optional action logo and tinted
 * background, and body text. For a "筛选条件" action the pipe-separated text becomes a category chip
 * and a time chip that report taps through onFilterClick with chip index 0 or 1. Any clickable
 * action also reports chip 0 when its content area is tapped. Category labels come from the lazily
 * fetched AppViewModel, and streaming only affects the mask on the last row.
 */
package com.dalrarix.main.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemSearchThinkBinding
import com.dalrarix.network.bean.TextItem
import app.res.ColorRes
import shape.ShapeUtils

class SearchThinkAdapter : HeaderFooterAdapter<TextItem, ItemSearchThinkBinding>() {
    var streaming: Boolean = false

    var onFilterClick: ((resultIndex: Int, chipIndex: Int) -> Unit)? = null
    /**
     * Exact action names that make a row clickable; any action containing "搜索" is clickable too,
     * see isClickable.
     */
    private val actionLabels = listOf("生成图片", "图片编辑", "发送邮件", "编写代码", "筛选条件")
    val viewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSearchThinkBinding {
        return ItemSearchThinkBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemSearchThinkBinding>, item: TextItem?, position: Int) {
        if (item == null) return
        val b = holder.binding

        b.ivFlag.setImageResource(
            if (item.isComplete) DrawableIds.drawableUpperU1 else DrawableIds.drawableUpperV1
        )

        // action is null for non-action items but "" for an action item with no first action, so
        // such a row still shows the logo (iconResFor("") falls through to drawableLowerB2) yet
        // gets no background.
        val action = if (item.type == "action") item.extra?.action?.firstOrNull().orEmpty() else null
        val isClickable = action != null && (actionLabels.contains(action) || "搜索" in action)

        b.flContent.background = when {
            isClickable -> ShapeUtils.createShape(AndroidUtils.getColor2(MiscIds.miscLowerR), 6.dp())
            action.orEmpty().isNotEmpty() -> ShapeUtils.createShape(AndroidUtils.getColor2(MiscIds.miscUpperX), 6.dp())
            else -> null
        }
        b.ivLogo.setVisible(action != null)
        b.ivLogo.setImageResource(
            if (action == null) {
                0
            } else {
                iconResFor(action)
            }
        )
        b.tvThink.text = if (action == "筛选条件") {
            // text format: category|timeId|customTimeLabel
            val arr = item.text.split("|")
            // split never returns an empty list, so index 0 exists even for empty text, and any
            // fallback to "all" comes from orDefault.
            val category = arr.getOrNull(0).orDefault { "all" }
            val timeId = arr.getOrNull(1) ?: ""

            val scholarFilterConfigs = viewModel.findScholarFilterConfig(category)

            // When the first config is labelled "全部", all labels are joined with "-"; otherwise
            // only the first label is used, or "" when the list is empty.
            var categoryName: String = if (scholarFilterConfigs.firstOrNull()?.configLabel == "全部") {
                scholarFilterConfigs.joinToString("-") { it.configLabel }
            } else {
                scholarFilterConfigs.firstOrNull()?.configLabel.orEmpty()
            }
            // Names over six characters are cut to six plus "...", so an 8-character name becomes
            // 9 characters.
            if (categoryName.length > 6) {
                categoryName = "${categoryName.take(6)}..."
            }

            // Ids "1" to "4" map to fixed labels, "5" uses the third field as a custom label with
            // a fallback, and anything else, including a missing field, shows the no-limit label.
            var timeName = when (timeId) {
                "1" -> "一天内"
                "2" -> "一周内"
                "3" -> "一月内"
                "4" -> "一年内"
                "5" -> arr.getOrNull(2) ?: "自定义时间"
                else -> "不限时间"
            }
            if (timeName.length > 6) {
                timeName = "${timeName.take(6)}..."
            }

            val tvThinkBuilder = StringBuilder("筛选条件：")
            SpannableStringBuilder(tvThinkBuilder).apply {
                // start marks where the appended text begins; with the 5-character prefix, a
                // 2-character category spans [5, 7), the comma sits at 7 and the time span starts
                // at 8.
                var start = length
                append(categoryName)
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // bindingAdapterPosition is read at tap time rather than using the
                            // bound position, so it follows later moves of the row.
                            onFilterClick?.invoke(holder.bindingAdapterPosition, 0)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = AndroidUtils.getColor2(ColorRes.colorLowerF)
                            ds.isUnderlineText = false
                        }
                    },
                    start,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("，")
                start = length
                append(timeName)
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onFilterClick?.invoke(holder.bindingAdapterPosition, 1)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = AndroidUtils.getColor2(ColorRes.colorLowerF)
                            ds.isUnderlineText = false
                        }
                    },
                    start,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.let {
                val spannedString = SpannedString(it)
                // LinkMovementMethod is what lets the ClickableSpans receive taps; the else branch
                // resets it to null because holders are recycled.
                b.tvThink.movementMethod = LinkMovementMethod.getInstance()
                spannedString
            }
        } else {
            b.tvThink.movementMethod = null
            item.text.replace("☑", "").trim()
        }
        b.vPlaceholder.setVisible(position != itemCount - 1)
        b.vLine.setVisible(position != itemCount - 1)

        b.slMask.setVisible(streaming == false && position == itemCount - 1 && !item.isComplete)
        if (isClickable == true) {
            b.flContent.setThrottledClick {
                onFilterClick?.invoke(holder.bindingAdapterPosition, 0)
            }
        } else {
            b.flContent.setOnClickListener(null)
        }
    }

    fun iconResFor(a: String): Int {
        // The first match wins, so an action containing both "搜索" and "代码" gets the search icon,
        // while "筛选条件" shares no earlier substring and reaches drawableLowerD2.
        return when {
            "搜索" in a -> DrawableIds.drawableLowerG2
            "代码" in a -> DrawableIds.drawableLowerA2
            "邮件" in a -> DrawableIds.drawableLowerC2
            "图片" in a -> DrawableIds.drawableLowerE2
            "歌曲" in a || "音乐" in a -> DrawableIds.drawableLowerF2
            "筛选条件" in a -> DrawableIds.drawableLowerD2
            else -> DrawableIds.drawableLowerB2
        }
    }
}
