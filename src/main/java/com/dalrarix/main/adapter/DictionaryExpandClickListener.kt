/*
 * Toggles a dictionary entry's detail text and its expand arrow, keeping no state of its own: the
 * arrow's rotation tells whether the entry is open.
 */
package com.dalrarix.main.adapter

import android.view.View
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.databinding.ItemSearchChatBinding

/**
 * 词条展开点击监听器
 */
class DictionaryExpandClickListener(
    private val binding: ItemSearchChatBinding,
) : (View) -> Unit {
    /**
     * 词条展开点击
     */
    fun onDictionaryExpandClick(view: View) {
        // Only exactly -180 counts as open, so a click mid-animation is read as closed.
        val isExpanded = binding.clDictionary.ivExpand.rotation == -180f
        binding.clDictionary.ivExpand.animate().rotation(if (isExpanded) 0f else -180f).start()
        setVisible(binding.clDictionary.tvDetail, !isExpanded)
    }

    override fun invoke(view: View) {
        onDictionaryExpandClick(view)
    }
}
