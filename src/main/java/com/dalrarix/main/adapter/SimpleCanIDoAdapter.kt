/*
 * Lists CustomDataItem entries as an icon and a name, and forwards taps to onCanIDoClick. The icon
 * is chosen by an exact match on the item's name: four names use bundled drawables, and any other
 * name loads item.icon through the image loader.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.glide.loadImage
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemSimpleCanIDoBinding
import com.dalrarix.network.model.CustomDataItem

class SimpleCanIDoAdapter : HeaderFooterAdapter<CustomDataItem, ItemSimpleCanIDoBinding>() {

    var onCanIDoClick: ((item: CustomDataItem) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSimpleCanIDoBinding {
        return ItemSimpleCanIDoBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemSimpleCanIDoBinding>,
        item: CustomDataItem?,
        position: Int
    ) {
        // A null item leaves the row untouched.
        if (item == null) return

        val b = holder.binding

        b.tvTitle.text = item.name

        // 内置功能使用本地图标，其余加载网络图标
        when (item.name) {
            "语音即答" -> {
                b.ivIcon.setImageDrawable(AndroidUtils.getDrawable2(DrawableIds.icVoiceAnswer))
            }
            "画图" -> {
                b.ivIcon.setImageDrawable(AndroidUtils.getDrawable2(DrawableIds.icDrawing))
            }
            "拍题" -> {
                b.ivIcon.setImageDrawable(AndroidUtils.getDrawable2(DrawableIds.icPhotoQuestion))
            }
            "P图" -> {
                b.ivIcon.setImageDrawable(AndroidUtils.getDrawable2(DrawableIds.icPhotoEdit))
            }
            else -> {
                // Only network icons reset the padding to zero. Rows bound to a built-in name keep
                // the padding from the layout or from an earlier bind of a recycled view.
                b.ivIcon.setPadding(0, 0, 0, 0)
                b.ivIcon.loadImage(item.icon)
            }
        }

        // The handler is set again on every bind, so a recycled row reports its current item.
        b.root.setThrottledClick {
            onCanIDoClick?.invoke(item)
        }
    }
}
