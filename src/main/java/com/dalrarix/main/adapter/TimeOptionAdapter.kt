/*
 * A plain RecyclerView adapter over a fixed list of StudyTimeOption, sized by that list. Each row
 * shows the option's title and copies isSelected onto the view's selected state so the layout can
 * style it. A click passes the title, not the index, to onItemClick, which leaves any change of
 * selection to the caller.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.network.params.StudyTimeOption

class TimeOptionAdapter(
    private val options: List<StudyTimeOption>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<TimeOptionAdapter.OptionViewHolder>() {

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(ViewIds.tvTitle)

        fun bind(option: StudyTimeOption, position: Int) {
            tvTitle.text = option.title
            // The selected state is only read from the option; this adapter never changes it.
            itemView.isSelected = option.isSelected

            itemView.setOnClickListener {
                onItemClick(option.title)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemTimeOption, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position], position)
    }

    override fun getItemCount(): Int = options.size
}
