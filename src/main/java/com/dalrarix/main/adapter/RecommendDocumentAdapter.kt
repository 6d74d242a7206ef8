/*
 * Renders recommended documents with a cover image, an optional topic label, a title and a
 * page-count line, and passes taps to onDocumentClick. The cover width and the default title line
 * limit come from the constructor and are applied when each row is created. bindItem sets the
 * title limit to 2 when the item has no topic. The cover URL is built from the document id, and
 * the topic label uses the typeface from SilentFontLoader when one is returned.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.glide.loadRoundedImage
import com.dalrarix.main.databinding.ItemRecommendDocumentBinding
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.params.LearnParams.DocumentData

/**
 * 推荐文档适配器
 * @param coverWidth 封面图片宽度
 * @param maxTitleLines 标题最大显示行数
 */
class RecommendDocumentAdapter(
    private val coverWidth: Int,
    private val maxTitleLines: Int
) : HeaderFooterAdapter<DocumentData, ItemRecommendDocumentBinding>() {

    /**
     * 文档点击回调
     */
    var onDocumentClick: ((DocumentData) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRecommendDocumentBinding {
        return ItemRecommendDocumentBinding.inflate(layoutInflater, parent, false).apply {
            // 设置标题最大行数
            tvTitle.maxLines = maxTitleLines
            // 设置封面宽度
            ivCover.layoutParams = ivCover.layoutParams.apply {
                width = coverWidth
            }
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemRecommendDocumentBinding>,
        item: DocumentData?,
        position: Int
    ) {
        if (item == null) return
        
        // 设置点击事件
        holder.itemView.setThrottledClick {
            // The handler is set again on every bind, so a recycled row reports its current item.
            onDocumentClick?.invoke(item)
        }
        
        val b = holder.binding
        
        // 加载封面图
        val coverUrl = "${UrlConfig.host("app.example")}/api/document/${item.docId}/cover/thumbnail"
        b.ivCover.loadRoundedImage(coverUrl, 2)
        
        // 设置课程标签（如果有主题则显示）
        b.tvCourse.setVisible(!item.topic.isNullOrEmpty())
        // 根据是否有主题标签调整标题最大行数
        if (item.topic.isNullOrEmpty()) {
            // The limit is set in both branches because a recycled row keeps whatever maxLines its
            // previous item set.
            b.tvTitle.maxLines = 2
        } else {
            b.tvTitle.maxLines = maxTitleLines
        }
        
        // 加载并应用标题字体
        val typeface = SilentFontLoader.getInstance()
            .getTypeface(AppGlobals.appContext, "${UrlConfig.host("cdn.app.example")}/fonts/SourceHanSerifCN-Bold.otf")
        // A null typeface leaves tvCourse with its current typeface, which may be one set on an
        // earlier bind.
        typeface?.let {
            b.tvCourse.setTypeface(it)
        }
        
        // 设置课程标签文本
        b.tvCourse.text = item.topic
        // 设置标题文本
        b.tvTitle.text = item.title
        
        // 设置出版信息（优先显示作者，没有则显示出版社）
        val publisher = if (!item.authors.isNullOrEmpty()) item.authors else item.publisher
        val pageCountText = "${item.pageCount}页"
        b.tvInfo.text = if (!publisher.isNullOrEmpty()) {
            "$pageCountText ｜ $publisher"
        } else {
            pageCountText
        }
    }
}
