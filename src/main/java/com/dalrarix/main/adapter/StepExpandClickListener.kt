/*
 * Toggles the step list of the clicked message, turning the arrow and storing the new state on the
 * message, where MessageDiffCallback compares it.
 */
package com.dalrarix.main.adapter

import android.view.View
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.databinding.ItemSearchChatBinding

/**
 * 步骤展开点击监听器
 */
class StepExpandClickListener(
    private val binding: ItemSearchChatBinding,
    private val adapter: SearchChatAdapter,
) : (View) -> Unit {
    /**
     * 步骤展开点击
     */
    fun onStepExpandClick(view: View) {
        val position = binding.root.tag as? Int
        if (position != null) {
            val item = adapter.getMessageAt(position)
            if (item != null) {
                // The new state is true only when isStepExpand is exactly false, so false expands
                // and turns the arrow to -180, while true collapses it back to 0.
                val newExpandState = item.isStepExpand == false
                setVisible(binding.rvSteps, newExpandState)
                val rotation = if (newExpandState) -180f else 0f
                binding.ivStepExpand.animate().rotation(rotation).start()
                item.isStepExpand = newExpandState
            }
        }
    }

    override fun invoke(view: View) {
        onStepExpandClick(view)
    }
}
