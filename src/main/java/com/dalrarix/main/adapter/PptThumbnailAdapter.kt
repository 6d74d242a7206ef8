/*
 * Shows PPT page thumbnails, each row forced to thumbnailWidth, with a numbered index badge and a
 * border that follow the item's isSelected flag. Images load through Glide with an AvatarGlideKey
 * built from pageId and url, with caching turned off. The url is kept in the image view's tag, so
 * rebinding with the same url skips the load. A tap on an item that is neither selected nor
 * loading clears the previous selection, marks this item, redraws both rows and calls
 * onThumbnailSelected. A "refresh" payload clears the tag, so the next bind reloads the image.
 */
package com.dalrarix.main.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.lifecycle.ScreenUtils
import app.res.ColorRes
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemPptThumbnailBinding
import com.dalrarix.network.params.PptThumbnail
import image.AvatarGlideKey
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import shape.ShapeUtils

/**
 * PPT缩略图适配器
 */
class PptThumbnailAdapter : HeaderFooterAdapter<PptThumbnail, ItemPptThumbnailBinding>() {

    /**
     * Width of one thumbnail is a third of the screen width after subtracting 64.dp(). For
     * example, with a 1080 px screen and 64.dp() = 192, each item is (1080 - 192) / 3 = 296 px.
     */
    private val thumbnailWidth =
        ((ScreenUtils.getScreenWidth().toFloat() - 64.dp()) / 3).toInt()
    /**
     * All four drawables are built once in init and shared by every row. bindItem only chooses
     * which one each view uses.
     */
    private val selectedIndexBackground: GradientDrawable
    private val unselectedIndexBackground: GradientDrawable
    private val selectedBorderBackground: GradientDrawable
    private val unselectedBorderBackground: GradientDrawable

    init {
        // Index badges round only the top-right and bottom-left corners, by 5.dp().
        selectedIndexBackground =
            ShapeUtils.cornerShape(
                AndroidUtils.getColor2(ColorRes.selected),
                topRight = 5.dp(),
                bottomLeft = 5.dp()
            )
        unselectedIndexBackground =
            ShapeUtils.cornerShape(
                AndroidUtils.getColor2(MiscIds.unselected),
                topRight = 5.dp(),
                bottomLeft = 5.dp()
            )
        // The selected border uses a 2.dp() stroke and the unselected one a 1.dp() stroke,
        // both with a 5.dp() corner radius.
        selectedBorderBackground =
            ShapeUtils.createShape(
                0,
                5.dp(),
                AndroidUtils.getColor2(ColorRes.selected),
                2.dp()
            )
        unselectedBorderBackground =
            ShapeUtils.createShape(
                0,
                5.dp(),
                AndroidUtils.getColor2(MiscIds.unselected),
                1.dp()
            )
    }

    /**
     * 缩略图点击监听器
     */
    var onThumbnailSelected: ((PptThumbnail) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPptThumbnailBinding {
        return ItemPptThumbnailBinding.inflate(layoutInflater, parent, false)
            .apply {
                // The width is set when the holder is created, so every row uses thumbnailWidth
                // whatever the layout declares.
                root.layoutParams = root.layoutParams.apply {
                    width = thumbnailWidth
                }
            }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemPptThumbnailBinding>,
        item: PptThumbnail?,
        position: Int
    ) {
        if (item == null) return
        with(holder.binding) {
            // 设置图片
            val tag = ivThumbnail.tag
            // A load happens only when the tag differs from the url. A null or non-String tag, as
            // left by an empty url or a refresh payload, always counts as different.
            if (tag !is String || tag != item.url) {
                if (item.url.isNotEmpty()) {
                    ivThumbnail.tag = item.url
                    // Disk and memory caching are both off for this request, so a reload fetches
                    // the image again rather than reusing a cached copy.
                    Glide.with(ivThumbnail)
                        .load(AvatarGlideKey(item.pageId, item.url))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .transform(CenterCrop(), RoundedCorners(5.dp()))
                        .into(ivThumbnail)
                } else {
                    // An empty url cancels any Glide request on the view and clears the image. The
                    // null tag makes the next non-empty url load.
                    ivThumbnail.tag = null
                    Glide.with(ivThumbnail).clear(ivThumbnail)
                    ivThumbnail.setImageDrawable(null)
                }
            }

            // 根据加载状态显示蒙层
            ivMask.setVisible(item.isLoading)

            // 根据选中状态设置边框
            vBorder.background = if (item.isSelected) {
                selectedBorderBackground
            } else {
                unselectedBorderBackground
            }

            tvIndex.background = if (item.isSelected) {
                selectedIndexBackground
            } else {
                unselectedIndexBackground
            }

            // 设置序号
            tvIndex.text = "${position + 1}"

            // 设置点击事件（正在生成时不允许点击；选中状态也不允许点击）
            root.setThrottledClick {
                // The flags are read from the item captured at bind, so they reflect any changes
                // made since by other taps.
                if (!item.isSelected && !item.isLoading) {
                    // 取消其他选中项
                    val previousSelectedIndex = data.indexOfFirst { it.isSelected }
                    // Only the first selected item found is cleared and redrawn.
                    if (previousSelectedIndex != -1) {
                        data[previousSelectedIndex].isSelected = false
                        notifyItemChanged(previousSelectedIndex)
                    }

                    // 选中当前项
                    item.isSelected = true
                    // The position is looked up in the current data at click time.
                    val currentIndex = data.indexOfFirst { it === item }
                    // The identity search finds this exact object even if equal items exist. If
                    // the item is no longer in data, no row is redrawn, but the callback still
                    // fires.
                    if (currentIndex != -1) {
                        notifyItemChanged(currentIndex)
                    }
                    // Runs after the old and new rows have been marked for redraw.
                    onThumbnailSelected?.invoke(item)
                }
            }
        }
    }

    /**
     * Handles partial rebinds. When the first payload is "refresh", the row gets a full rebind
     * that reloads the image; any other payload list goes to the base class's payload handling.
     */
    override fun bindItemPayloads(
        holder: BindingViewHolder<ItemPptThumbnailBinding>,
        item: PptThumbnail?,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        val binding = holder.binding
        if (payloads.isNotEmpty() && payloads[0] == "refresh" && binding != null) {
            // 清除标记以强制重新加载图片
            binding.ivThumbnail.tag = null
            // With the tag cleared, the full bind sees a mismatch and reloads the image even when
            // the url is unchanged.
            onBindViewHolder(holder, position)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
