/*
 * Binds reference items into rows that show a PDF cover and a title. Items that carry file_meta
 * load their cover through Glide at the size it records, with rounded corners and a shadow. Items
 * without it get an empty cover. In both cases the title is set and a tap reports the item through
 * onItemClick.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ItemPdfPreviewBinding
import com.dalrarix.network.params.SearchParams.ReferenceItem
import app.image.ShadowTransformation

/**
 * pdf预览列表
 */
class PdfPreviewAdapter : HeaderFooterAdapter<ReferenceItem, ItemPdfPreviewBinding>() {

    var onItemClick: ((ReferenceItem) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemPdfPreviewBinding {
        return ItemPdfPreviewBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemPdfPreviewBinding>,
        item: ReferenceItem?,
        position: Int,
    ) {
        item ?: return
        val fileMeta = item.file_meta
        val binding = holder.binding
        // Items without file_meta show no cover, but still bind their title and click.
        if (fileMeta == null) {
            // Clearing cancels any pending load and empties the view, so a reused row does not
            // keep the cover of a previous item.
            Glide.with(binding.ivCover).clear(binding.ivCover)
            binding.tvTitle.text = item.title
            binding.root.setThrottledClick {
                onItemClick?.invoke(item)
            }
            return
        }
        // A null cover URL is loaded as an empty string. The corners are rounded before the shadow
        // is added around them.
        Glide
            .with(binding.ivCover)
            .load(fileMeta.cover_oss_url ?: "")
            .override(fileMeta.imageWidth, fileMeta.imageHeight)
            .transform(
                RoundedCorners(5.dp()),
                ShadowTransformation(5.dp().toFloat()),
            ).into(binding.ivCover)
        binding.tvTitle.text = item.title
        binding.root.setThrottledClick {
            onItemClick?.invoke(item)
        }
    }
}
