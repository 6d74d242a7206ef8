/*
 * Lists document search results, each row showing a title in a font loaded from a URL, a
 * page-count line, an optional date and a cover thumbnail. Row clicks go to a single caller-set
 * listener. Each row's cover address is built from the item's docId.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.LayoutLearnSearchResultBinding
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.params.LearnParams
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class LearnSearchResultAdapter :
    HeaderFooterAdapter<LearnParams.DocumentData, ViewBinding>() {

    /**
     * Null until setOnItemClick is called, so early taps are ignored.
     */
    private var onItemClick: ((LearnParams.DocumentData) -> Unit)? = null


    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return LayoutLearnSearchResultBinding.inflate(layoutInflater, parent, false)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewBinding>,
        item: LearnParams.DocumentData?,
        position: Int
    ) {
        item ?: return

        // createBinding only creates LayoutLearnSearchResultBinding, so this branch is the one
        // that runs; any other binding type would leave the row unbound.
        when (val binding = holder.binding) {
            is LayoutLearnSearchResultBinding -> {
                // 设置点击事件
                binding.root.setThrottledClick { onItemClick?.invoke(item) }
                val loader = SilentFontLoader.getInstance()
                // The typeface is fetched on every bind; if the loader returns null, the title
                // keeps whatever typeface the view already had.
                val font = loader.getTypeface(AppGlobals.appContext, "${UrlConfig.host("cdn.app.example")}/fonts/SourceHanSerifCN-Bold.otf")
                font?.let {
                    binding.tvTitle.typeface = it
                }
                binding.tvTitle.text = item.title
                // Authors win when non-empty, otherwise publisher is used; e.g. authors "" and
                // publisher "X" with 120 pages gives "120页 ｜ X", and if both are empty the line is
                // just "120页".
                val authorText = item.authors.takeIf { !it.isNullOrEmpty() } ?: item.publisher
                val pageCount = item.pageCount
                val infoText = if (!authorText.isNullOrEmpty()) {
                    "${pageCount}页 ｜ $authorText"
                } else {
                    "${pageCount}页"
                }
                binding.tvInfo.text = infoText
                // Both branches set visibility, so a recycled row that showed a date does not keep
                // it for an item without one.
                if (item.date.isNullOrEmpty()) {
                    hide(binding.tvTime)
                } else {
                    show(binding.tvTime)
                    binding.tvTime.text = item.date
                }
                // The thumbnail URL depends only on docId, with 2.dp() corner rounding.
                Glide.with(binding.ivType)
                    .load("${UrlConfig.host("app.example")}/api/document/${item.docId}/cover/thumbnail")
                    .transform( RoundedCorners(2.dp()))
                    .into(binding.ivType)
            }
        }
    }



    /**
     * 设置点击监听
     */
    fun setOnItemClick(listener: (LearnParams.DocumentData) -> Unit) {
        onItemClick = listener
    }

    /**
     * 获取当前点击监听器
     */
    fun getOnItemClick(): ((LearnParams.DocumentData) -> Unit)? {
        return onItemClick
    }
}
