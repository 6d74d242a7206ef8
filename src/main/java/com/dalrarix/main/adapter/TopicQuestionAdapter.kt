/*
 * Lists question strings, each with a dot, the question text and a divider, and passes the tapped
 * text to onItemClick. createBinding styles the dot once per holder. bindItem sets the text and
 * click on each bind and hides the divider on the last row.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemTopicQuestionBinding
import shape.ShapeUtils

class TopicQuestionAdapter : HeaderFooterAdapter<String,
        ItemTopicQuestionBinding>() {

    var onItemClick: ((String) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTopicQuestionBinding {
        val binding = ItemTopicQuestionBinding.inflate(layoutInflater, parent, false)
        // The dot's color and 3dp corners are the same for every row, so they are set at creation
        // rather than on each bind.
        binding.vDot.background =
            ShapeUtils.createShape(AndroidUtils.getColor2(MiscIds.questionDot), 3.dp())
        return binding
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicQuestionBinding>,
        item: String?,
        position: Int
    ) {
        val question = item ?: return
        val binding = holder.binding
        binding.tvQuestion.text = question
        // Compares position with data's last index: with three questions, rows 0 and 1 show the
        // divider and row 2 does not.
        binding.vDivider.setVisible(position != data.lastIndex)
        binding.root.setThrottledClick {
            onItemClick?.invoke(question)
        }
    }

}
