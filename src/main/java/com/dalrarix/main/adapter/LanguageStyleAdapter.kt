/*
 * Shows a single-choice list of Model rows where one row, tracked by index, carries the selected
 * background. A row tap reports the model to onItemClick, then moves the selection through
 * setSelectedIndex, which rebinds the old and new rows so onBindViewHolder repaints both. While
 * disabled, taps change nothing.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemLanguageStyleBinding
import com.dalrarix.network.model.Model

/**
 * Selection starts at index 0, so the first model shows as selected before any tap; models is read
 * by position and never changed here.
 */
class LanguageStyleAdapter(
    private val models: List<Model>,
    private val disabled: Boolean,
    private val onItemClick: (Model) -> Unit
) : RecyclerView.Adapter<LanguageStyleAdapter.LanguageStyleViewHolder>() {

    // 使用 selectedIndex 跟踪当前选中项
    private var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageStyleViewHolder {
        val binding = ItemLanguageStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageStyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageStyleViewHolder, position: Int) {
        // Selection is worked out again on every bind from selectedIndex, so a recycled holder
        // never keeps a stale background.
        holder.bind(models[position], position == selectedIndex)
    }

    override fun getItemCount(): Int = models.size

    inner class LanguageStyleViewHolder(private val binding: ItemLanguageStyleBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setThrottledClick {
                if (disabled) return@setThrottledClick
                // 点击时更新选中状态
                onItemClick(models[adapterPosition])
                // adapterPosition is read at tap time rather than captured at creation, because
                // one holder is reused for different rows.
                setSelectedIndex(adapterPosition)
            }
        }

        fun bind(model: Model, isSelected: Boolean) {
            binding.apply {
                tvTitle.text = model.name
                tvContent.text = model.des

                // 设置背景
                root.background = if (isSelected) {
                    AndroidUtils.getDrawable2(DrawableIds.drawableUpperD)
                } else {
                    AndroidUtils.getDrawable2(DrawableIds.drawableUpperE)
                }
            }
        }
    }

    /**
     * Rebinding both rows is what clears the old highlight; for example, moving from 0 to 3
     * refreshes rows 0 and 3 only, and passing the current index rebinds that row twice.
     */
    fun setSelectedIndex(index: Int) {
        val previousIndex = selectedIndex
        selectedIndex = index
        // 通知之前的项和新项已经改变
        notifyItemChanged(previousIndex)
        notifyItemChanged(selectedIndex)
    }
}
