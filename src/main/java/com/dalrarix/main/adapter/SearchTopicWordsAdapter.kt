/*
 * Shows each String as a sample question row and passes the tapped string to onItemClickListener.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemSearchTopicWordsBinding

class SearchTopicWordsAdapter : HeaderFooterAdapter<String, ItemSearchTopicWordsBinding>() {
    var onItemClickListener: ((String) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSearchTopicWordsBinding {
        return ItemSearchTopicWordsBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemSearchTopicWordsBinding>,
        text: String?,
        position: Int
    ) {
        // A null entry is left unbound, with no text or click handler.
        text ?: return
        with(holder.binding) {
            sampleQuestionText.setText(text)
            // The lambda captures this row's text, so a tap reports the string bound here, even if
            // the listener is set after binding.
            root.setThrottledClick {
                onItemClickListener?.invoke(text)
            }
        }
    }

}
