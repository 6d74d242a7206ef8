/*
 * Wraps one horizontal list of subscription tiles as a single row for an outer RecyclerView. One
 * SubscriptionItemAdapter instance serves the whole strip: setData and itemClickListener pass
 * straight through to it, and the header title depends on type.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.LayoutSubscriptionItemBinding
import com.dalrarix.network.params.KnowledgeBase
import decoration.SpaceItemDecoration

class SubscriptionStripAdapter(val type: Int) :
    RecyclerView.Adapter<SubscriptionStripAdapter.SubscriptionViewHolder>() {
    /**
     * Created with this adapter and attached to every holder that onCreateViewHolder makes, so
     * data set before or after inflation reaches the same list.
     */
    private var subscriptionAdapter: SubscriptionItemAdapter = SubscriptionItemAdapter()

    // 更多订阅点击事件
    var moreClickListener: (() -> Unit)? = null

    // item点击
    var itemClickListener: ((KnowledgeBase) -> Unit)? = null
        set(value) {
            // Forwarding before storing keeps the inner tiles and this property in step.
            subscriptionAdapter.itemClickListener = value
            field = value
        }

    fun setData(data: List<KnowledgeBase>) {
        subscriptionAdapter.setData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val binding = LayoutSubscriptionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        binding.apply {
            // type 1 gets one title; any other value gets the other.
            tvSubTitle.text = if (type == 1) "订阅" else "付费岛"
            tvSubAll.setThrottledClick { moreClickListener?.invoke() }
            rvDocument.apply {
                adapter = subscriptionAdapter
                layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpaceItemDecoration(4.dp(), 0))
                noItemAnimation()  // 禁用动画效果
                setPadding(
                    20.dp(),
                    paddingTop,
                    20.dp(),
                    paddingBottom
                )
            }

        }
        return SubscriptionViewHolder(binding)
    }

    /**
     * Nothing to bind: the one row is fully wired when created, and its content lives in the inner
     * adapter.
     */
    override fun onBindViewHolder(
        holder: SubscriptionViewHolder, position: Int
    ) {
    }

    /**
     * Always exactly one row, even when no data has been set.
     */
    override fun getItemCount(): Int = 1

    class SubscriptionViewHolder(val binding: LayoutSubscriptionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
