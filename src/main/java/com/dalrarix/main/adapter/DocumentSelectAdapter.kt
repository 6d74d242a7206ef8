/*
 * Binds document entries into rows of a selectable list, each showing a cover, a title, the page
 * count with a source, and an optional time. createBinding inflates a row and tries to give its
 * title a serif typeface. bindItem then fills the row from one DocumentData and wires two taps.
 * Tapping the row reports the item through onItemClick. Tapping the check area flips the item's
 * own isSelect flag, redraws the icon through updateCheckIcon and reports the item through
 * onSelectChanged.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.visible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemTopicCreateSearchBinding
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.params.LearnParams.DocumentData
import app.image.BorderTransformation
import app.image.FixedWidthCenterCrop
import app.res.ColorRes

/**
 * 文档选择适配器
 */
class DocumentSelectAdapter :
    HeaderFooterAdapter<DocumentData, ItemTopicCreateSearchBinding>() {

    /**
     * Both callbacks are optional. When they are unset, taps still run but report nothing, and a
     * check tap still changes the selection.
     */
    var onItemClick: ((DocumentData) -> Unit)? = null
    var onSelectChanged: ((DocumentData) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemTopicCreateSearchBinding {
        // The typeface is applied only when the loader returns one; otherwise the title keeps the
        // layout's font.
        return ItemTopicCreateSearchBinding.inflate(layoutInflater, parent, false).apply {
            SilentFontLoader.getInstance().getTypeface(
                root.context,
                "${UrlConfig.host("cdn.example")}/fonts/SourceHanSerifCN-Bold.otf",
            )?.let { tvTitle.typeface = it }
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicCreateSearchBinding>,
        data: DocumentData?,
        position: Int,
    ) {
        data ?: return
        val binding = holder.binding
        binding.root.setThrottledClick {
            onItemClick?.invoke(data)
        }

        // 选择按钮状态
        updateCheckIcon(binding, data.isSelect)
        // The flag is stored on the DocumentData itself, so a later bind of the same item shows
        // the same state. The icon is redrawn here directly instead of waiting for a rebind.
        binding.flCheck.setThrottledClick {
            // 切换选择状态
            data.isSelect = !data.isSelect
            updateCheckIcon(binding, data.isSelect)
            onSelectChanged?.invoke(data)
        }

        // 封面图（裁剪并加边框）
        val coverTransformation = FixedWidthCenterCrop(56.dp(), 75.dp())
        val borderTransformation =
            BorderTransformation(3.dp(), 1.dp(), AndroidUtils.getColor2(ColorRes.coverBorder))
        // The transformations run in order: first the crop to the fixed cover size, then the
        // border around the cropped image.
        Glide.with(binding.ivCover)
            .load(data.thumbnail)
            .transform(coverTransformation, borderTransformation)
            .into(binding.ivCover)

        // 标题
        binding.tvTitle.text = data.title

        // 信息：页数 | 来源
        val content = data.authors.takeIf { !it.isNullOrEmpty() } ?: data.publisher ?: ""
        // Authors are used first, then the publisher. With 12 pages and authors "X" the text is
        // "12页 | X"; with neither field set it is just "12页".
        binding.tvInfo.text = String.format("%d页%s", data.pageCount, if(content.isNotEmpty()) " | $content" else "")

        // 时间
        binding.tvTime.visible = !data.date.isNullOrEmpty()
        binding.tvTime.text = data.date
    }

    /**
     * 更新选中状态图标
     */
    private fun updateCheckIcon(binding: ItemTopicCreateSearchBinding, isSelected: Boolean) {
        binding.ivCheck.setImageResource(
            if (isSelected) {
                DrawableIds.icCheckSelected
            } else {
                DrawableIds.icCheckUnselected
            },
        )
    }
}
