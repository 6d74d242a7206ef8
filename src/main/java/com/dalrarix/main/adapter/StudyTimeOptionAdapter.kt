/*
 * Binds a fixed list of StudyTimeOption items and rewrites their isSelected flags itself. The list
 * is held by reference and its elements are changed in place, so the caller's objects reflect the
 * new selection.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemStudyTimeOptionBinding
import com.dalrarix.network.params.StudyTimeOption

/**
 * Study-duration options of StudyPlanTimeDialog. The picked option becomes the only selected one
 * and its title is reported to onItemClick.
 */
class StudyTimeOptionAdapter(
    private val options: List<StudyTimeOption>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<StudyTimeOptionAdapter.OptionViewHolder>() {

    class OptionViewHolder(val binding: ItemStudyTimeOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(ItemStudyTimeOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.binding.tvOptionTitle.text = option.title
        holder.binding.tvOptionTitle.isSelected = option.isSelected
        holder.binding.root.setThrottledClick {
            // Selection goes by equals: with options A, B, C and B tapped, A and C become false
            // and B true; two options equal to each other would both end up selected.
            options.forEach { it.isSelected = it == option }
            // Every row is rebound, because the previously selected row can sit at any position.
            notifyDataSetChanged()
            onItemClick(option.title)
        }
    }
}
