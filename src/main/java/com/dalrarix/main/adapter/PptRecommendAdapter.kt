/*
 * Shows recommended documents as numbered rows with title, page count, author and a rounded cover
 * thumbnail built from the document id. A tap on a row passes the item to the listener set through
 * setOnItemClick.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.glide.loadRoundedImage
import com.dalrarix.main.databinding.LayoutPptRecommdBinding
import com.dalrarix.network.params.LearnParams

/**
 * File:PptRecommendAdapter
 * Package: com.dalrarix.main.adapter
 */
class PptRecommendAdapter :
    HeaderFooterAdapter<LearnParams.DocumentData, ViewBinding>() {

    private var onItemClick: ((LearnParams.DocumentData) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return LayoutPptRecommdBinding.inflate(layoutInflater, parent, false)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewBinding>,
        item: LearnParams.DocumentData?,
        position: Int
    ) {
        // A null item leaves the row exactly as it was last bound.
        item ?: return

        when (val binding = holder.binding) {
            is LayoutPptRecommdBinding -> {
                // 设置点击事件
                binding.root.setOnClickListener {
                    onItemClick?.invoke(item)
                }
                // The number shown is one more than the position argument, e.g. position 0 shows
                // "1".
                binding.tvNum.text = (position + 1).toString()
                binding.tvTitle.text = item.title
                // A null or empty author list falls back to "作者未知".
                val author = item.authors?.takeIf { it.isNotEmpty() } ?: "作者未知"
                binding.tvInfo.text = "${item.pageCount}页｜$author"
                binding.ivType.loadRoundedImage(
                    "${UrlConfig.host("app.example")}/api/document/${item.docId}/cover/thumbnail",
                    3
                )
            }
        }
    }


    /**
     * 设置点击监听
     */
    fun setOnItemClick(listener: (LearnParams.DocumentData) -> Unit) {
        onItemClick = listener
    }
}
