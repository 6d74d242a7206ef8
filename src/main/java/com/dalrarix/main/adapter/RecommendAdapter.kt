/*
 * Shows each recommendation string as a tappable label and passes the tapped text to onItemClick.
 * A null item returns early and binds nothing.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemImageRecommendBinding

class RecommendAdapter : HeaderFooterAdapter<String,
        ItemImageRecommendBinding>() {

    var onItemClick: ((String) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemImageRecommendBinding =
        ItemImageRecommendBinding.inflate(layoutInflater, parent, false)

    override fun bindItem(
        holder: BindingViewHolder<ItemImageRecommendBinding>,
        item: String?,
        position: Int
    ) {
        val recommend = item ?: return
        holder.binding.tvRecommend.text = recommend
        // onItemClick is read at tap time, but ImageSearchAdapter assigns it only once, when it
        // creates this adapter.
        holder.binding.root.setThrottledClick {
            onItemClick?.invoke(recommend)
        }
    }

}
