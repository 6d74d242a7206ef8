/*
 * Shows a single fixed section row that hosts a nested vertical list of KnowledgeBase entries
 * driven by KnowledgeIslandAdapter. The outer adapter only builds that row; entries and the click
 * callback are forwarded to innerAdapter, so changes to them show up through the nested list.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.LayoutSubscriptionItemBinding
import com.dalrarix.network.params.KnowledgeBase
import decoration.SpaceItemDecoration

class SubscriptionAdapter : RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder>() {
    var onItemClickListener: ((KnowledgeBase) -> Unit)? = null
        set(value) {
            innerAdapter.setOnItemClick(value)
            field = value
        }

    val innerAdapter = KnowledgeIslandAdapter()
    var data: List<KnowledgeBase>
        get() = innerAdapter.data
        set(value) {
            // Assigning data goes through appendData, while setItems uses setData; pick
            // setItems when the old entries must go.
            innerAdapter.appendData(value)
        }

    fun setItems(notes: List<KnowledgeBase>) {
        innerAdapter.setData(notes)
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        // 无需动态内容
    }

    /**
     * All setup happens here because getItemCount is 1 and onBindViewHolder does nothing, so the
     * section is built once per holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val binding = LayoutSubscriptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        with(binding) {
            tvSubTitle.text = "知识岛"
            tvSubTitle.updateLayoutParams {
                height = 39.dp()
            }
            tvSubAll.hide()
            with(binding.rvDocument) {
                adapter = innerAdapter
                layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
                // Each creation adds one 12 dp decoration to the new holder's own RecyclerView, so
                // decorations do not stack.
                addItemDecoration(
                    SpaceItemDecoration(
                        12.dp()
                    )
                )
                noItemAnimation()
                // Only the left and right margins are set to 20 dp; top and bottom keep their
                // layout values.
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(20.dp(), topMargin, 20.dp(), bottomMargin)
                }
            }
        }
        return SubscriptionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Always one row, whatever the data size, even when the list is empty.
        return 1
    }

    class SubscriptionViewHolder(val binding: LayoutSubscriptionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
