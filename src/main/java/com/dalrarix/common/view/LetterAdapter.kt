/*
 * Shows each string item in a list row and passes taps on that row to listener.
 * HeaderFooterAdapter calls createBinding and bindItem.
 */
package com.dalrarix.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.common.databinding.ItemLetterBinding
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick

class LetterAdapter : HeaderFooterAdapter<String, ItemLetterBinding>() {
    var listener: ((String) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemLetterBinding {
        return ItemLetterBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemLetterBinding>,
        item: String?,
        position: Int
    ) {
        // Null items get no text and no click handler.
        item ?: return
        val binding = holder.binding
        binding.tvLetter.text = item
        // listener is read when the tap happens, so a listener set after binding still gets the
        // call.
        binding.root.setThrottledClick {
            listener?.invoke(item)
        }
    }
}
