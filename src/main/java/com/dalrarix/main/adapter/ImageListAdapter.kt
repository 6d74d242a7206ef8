/*
 * Binds SearchParams.ImageInfo items into cards that are each half the screen width minus a fixed
 * gutter. Each card's image height is scaled from the item's own width and height. Glide loads the
 * thumbnail at the card width. A tap reports the bound position to itemClickListener.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ItemImageListBinding
import com.dalrarix.network.params.SearchParams
import app.lifecycle.ScreenUtils

class ImageListAdapter : HeaderFooterAdapter<SearchParams.ImageInfo, ItemImageListBinding>() {

    /**
     * Defaults to a no-op, so taps before assignment do nothing; it receives the position argument
     * given to bindItem.
     */
    var itemClickListener: (Int) -> Unit = {}

    // 双列展示时每张图片的宽度
    private val imageWidth = (ScreenUtils.getScreenWidth() - 38.dp()) / 2


    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemImageListBinding {
        return ItemImageListBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemImageListBinding>,
        item: SearchParams.ImageInfo?,
        position: Int
    ) {
        // Null items leave the recycled views untouched.
        if (item == null) return
        val binding = holder.binding
        // 计算显示高度
        if (item.width > 0 && item.height > 0) {
            // Keeps the item's aspect ratio, and multiplying before dividing keeps integer
            // precision. For example, on a 1080 px screen at 3x density, imageWidth is (1080 -
            // 114) / 2 = 483. An 800x600 item then gets 600 * 483 / 800 = 362 px.
            val layoutParams = binding.ivImg.layoutParams
            layoutParams.height = item.height * imageWidth / item.width
            binding.ivImg.layoutParams = layoutParams
        }

        // The width is fixed to the card width while the height stays at SIZE_ORIGINAL, so the
        // decoded image scales with its own ratio.
        Glide.with(binding.ivImg)
            .load(item.thumbnailUrl)
            .override(imageWidth, Target.SIZE_ORIGINAL)
            .into(binding.ivImg)
        binding.tvName.text = item.name
        // Captures this bind's position; a recycled holder gets a new listener on its next bind.
        binding.root.setThrottledClick { itemClickListener(position) }
    }


}
