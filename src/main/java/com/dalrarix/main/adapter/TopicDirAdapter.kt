/*
 * Binds a row of topic folders in which each entry shows its name and reports taps on that name
 * through the listener set with setOnFolderClick.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.truncate
import com.dalrarix.framework.ext.show
import androidx.core.view.isVisible
import com.dalrarix.main.bean.TopicFolder
import com.dalrarix.main.databinding.ItemTopicDirBinding

/**
 * 主题目录列表
 */
class TopicDirAdapter : HeaderFooterAdapter<TopicFolder, ItemTopicDirBinding>() {

    /**
     * This is kept private and assigned only through setOnFolderClick. While it is unset, taps on
     * a name do nothing.
     */
    private var onFolderClick: ((TopicFolder) -> Unit)? = null

    fun setOnFolderClick(listener: (TopicFolder) -> Unit) {
        onFolderClick = listener
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemTopicDirBinding {
        return ItemTopicDirBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicDirBinding>,
        folder: TopicFolder?,
        position: Int,
    ) {
        folder ?: return
        val binding = holder.binding
        // Every position after 0 shows its arrow, and the first row never does.
        binding.ivArrow.isVisible = position > 0
        // Names are passed through truncate with a limit of 10 before they are shown.
        binding.tvDir.text = folder.name.truncate(10)
        binding.tvDir.setThrottledClick {
            onFolderClick?.invoke(folder)
        }
    }
}
