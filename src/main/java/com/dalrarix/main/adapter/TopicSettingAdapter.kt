/*
 * Lists knowledge bases as rows, colouring the selected row's text and showing a check mark on it.
 * A row click only reports the item through itemClickListener and does not change
 * selectedPosition. The owner must set it and refresh the rows for the highlight to move.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemTopicSettingBinding
import com.dalrarix.main.databinding.ItemTopicSettingGroupBinding
import com.dalrarix.network.params.KnowledgeBase
import res.AppColors

class TopicSettingAdapter : HeaderFooterAdapter<KnowledgeBase, ViewBinding>() {
    var itemClickListener: ((KnowledgeBase) -> Unit)? = null
    /**
     * -1 matches no adapter position, so no row starts out selected.
     */
    var selectedPosition: Int = -1

    override fun createBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ViewBinding {
        return ItemTopicSettingBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewBinding>, bean: KnowledgeBase?, position: Int
    ) {
        val bean = bean ?: return
        val binding = holder.binding

        // Bindings are told apart by their type. A group binding gets only its name, with no
        // selection styling and no click handler.
        if (binding is ItemTopicSettingBinding) {
            binding.tvTopic.text = bean.name
            binding.tvTopic.setTextColor(
                AndroidUtils.getColor2(
                    if (selectedPosition == position) AppColors.selectedText else AppColors.normalText
                )
            )
            // The check mark shows only on the row whose position equals selectedPosition.
            setVisible(binding.ivCheck, (selectedPosition == position))
            binding.root.click {
                itemClickListener?.invoke(bean)
            }
        } else if (binding is ItemTopicSettingGroupBinding) {
            binding.tvGroup.text = bean.name
        }
    }
}
