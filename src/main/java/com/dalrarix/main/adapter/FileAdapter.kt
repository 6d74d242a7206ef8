/*
 * Binds a list of FileContent rows that are either topics or plain files, showing an icon, a name
 * and, for files, a time-and-size line. When multiSelectMode is on, the rows act as a single
 * choice. The item whose select flag is true is tinted and recorded in selectedPosition, and a
 * click on another row clears the old item's flag and moves the tint. Every click, whether it
 * selects or not, ends by passing the item to onItemClick.
 */
package com.dalrarix.main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemTopicFileBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.FileContent
import com.dalrarix.framework.utils.FileSizeUtils
class FileAdapter : HeaderFooterAdapter<FileContent, ItemTopicFileBinding>() {

    /*点击事件*/
    var onItemClick: ((FileContent) -> Unit)? = null
    /*是否为选择模式，true时单选*/
    var multiSelectMode = false
    /**
     * -1 means no row is chosen yet; bindItem sets this when it binds a row that is already
     * flagged select.
     */
    var selectedPosition = -1

    override fun bindItem(holder: BindingViewHolder<ItemTopicFileBinding>, content: FileContent?, position: Int) {
        content ?: return
        //话题
        holder.binding.flTopic.setVisible(content.isTopic)
        if (content.isTopic) {
            // The topic icon depends on whether the topic is shared.
            holder.binding.ivTopic.setImageResource(
                if (content.topic?.share == true) DrawableIds.drawableUpperZ1
                else DrawableIds.drawableUpperC1
            )
        } else {
            holder.binding.ivTopic.setImageResource(DrawableIds.drawableLowerP4)
        }
        holder.binding.tvName.text = content.nameWrapper
        //其他信息
        holder.binding.tvTimeAndSize.setVisible(content.isTopic.not())
        if (!content.isTopic) {
            // Joins the formatted update time and size with two spaces and drops empty parts. A
            // size of 0 yields null and is filtered out, so a zero-byte file shows only its time.
            holder.binding.tvTimeAndSize.text = arrayOf(
                DateUtils.formatChatTime(content.updateTime.orEmpty()),
                content.size.takeIf { it != 0L }?.let { FileSizeUtils.format(it) }
            ).filter { it.orEmpty().isNotEmpty() }.joinToString("  ")
        }

        //选择模式
        holder.binding.ivRight.setVisible(multiSelectMode.not())
        if (multiSelectMode && content.select) {
            selectedPosition=position
        }
        holder.binding.root.setBackgroundColor(
            if (multiSelectMode && content.select)
            getColor2(MiscIds.miscLowerB0) else Color.TRANSPARENT
        )
        holder.binding.root.setThrottledClick {
            //单选逻辑
            if (multiSelectMode && (position != selectedPosition)) {
                // Clears the old item's flag before its row is rebound, so that row loses the
                // tint. getOrNull returns null when selectedPosition is out of range, such as -1.
                data.getOrNull(selectedPosition)?.apply { select = false }
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                content.select = true
                notifyItemChanged(selectedPosition)
            }
            onItemClick?.invoke(content)
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemTopicFileBinding {
        return ItemTopicFileBinding.inflate(layoutInflater, parent, false)
    }
}
