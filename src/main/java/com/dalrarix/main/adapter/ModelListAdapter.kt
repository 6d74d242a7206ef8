/*
 * Shows a fixed list of models with one highlighted selection, starting at the first model.
 * Clicking a row first reports the model through onItemClick and then moves the selection. Moving
 * it rebinds the old and new rows, so their colours and check mark update.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemModelBinding
import com.dalrarix.network.model.Model

class ModelListAdapter(
    private val models: List<Model>,
    private val onItemClick: (Model) -> Unit
) : RecyclerView.Adapter<ModelListAdapter.ModelViewHolder>() {

    /**
     * Index into models of the highlighted row.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        val previousSelected = selectedPosition
        selectedPosition = position
        // The old row is redrawn to clear its highlight and the new row to show it; if both are
        // the same, that row is notified twice.
        notifyItemChanged(previousSelected)
        notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
        val binding = ItemModelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ModelViewHolder, position: Int) {
        holder.bindModel(models[position], position == selectedPosition)
    }

    override fun getItemCount() = models.size

    inner class ModelViewHolder(private val binding: ItemModelBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is read when the click happens, so the row's current index is
                // used and not one captured when the holder was created.
                onItemClick(models[adapterPosition])
                setSelectedPosition(adapterPosition)
            }
        }

        fun bindModel(model: Model, isSelected: Boolean) {
            binding.apply {
                tvFastTitle.text = model.name
                tvFastContent.text = model.des
                // The divider shows only when divider is exactly true, so a null value hides it.
                viewLine.setVisible(model.divider == true)

                // A selected row uses the selected colour for both texts; an unselected row uses
                // the primary colour for the title and the secondary colour for the content.
                tvFastTitle.setTextColor(AndroidUtils.getColor2(if (isSelected) ColorRes.selected else ColorRes.textPrimary))
                tvFastContent.setTextColor(AndroidUtils.getColor2(if (isSelected) ColorRes.selected else ColorRes.textSecondary))
                tvFastCheck.setVisible(isSelected)
            }
        }
    }
}
