/*
 * A one-row header adapter that shows a topic owner's summary: this month's income, the topic
 * count, total members and a new-member count. bindTopicData stores the data and calls
 * notifyDataSetChanged. Until then, onBindViewHolder returns early and the row stays unfilled. The
 * income and subscribe areas forward their clicks to onIncomeClick and onSubscribeClick.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemTopicHeaderBinding
import com.dalrarix.network.params.MyTopicData
import shape.ShapeUtils

class TopicHeaderAdapter : RecyclerView.Adapter<TopicHeaderAdapter.HeaderViewHolder>() {

    private var topicData: MyTopicData? = null

    var onSubscribeClick: (() -> Unit)? = null
    var onIncomeClick: (() -> Unit)? = null

    /**
     * @param amount 单位：货币的最小单位
     */
    fun formatIncome(amount: Long): String {
        // Zero shows as "0". Other values are divided by 100 and keep two decimals, so 12345 gives
        // "123.45" and 5 gives "0.05". String.format uses the default locale, so the decimal mark
        // can differ.
        return if (amount == 0L) {
            "0"
        } else
            String.format("%.2f", amount / 100.0)
    }

    fun bindTopicData(topicData: MyTopicData) {
        this.topicData = topicData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val topic = topicData ?: return
        holder.binding.clIncome.setThrottledClick {
            onIncomeClick?.invoke()
        }
        holder.binding.clSubscribe.setThrottledClick {
            onSubscribeClick?.invoke()
        }
        holder.binding.tvIncome.text = formatIncome(topic.currentMonthIncome)
        holder.binding.tvTopics.text = topic.topicCount.toString()
        holder.binding.tvSubscribers.text = topic.totalMembers.toString()
        // The new-member badge shows only for counts above zero.
        holder.binding.tvSubscribersMsg.setVisible(topic.newMembers>0)
        holder.binding.tvSubscribersMsg.text = topic.newMembers.toString()
    }


    override fun getItemCount(): Int = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(ItemTopicHeaderBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false).apply {
            // The background is a colored shape with 10dp corners, set once for each holder that
            // is created.
            root.background = ShapeUtils.createShape(getColor2(MiscIds.miscLowerX), 10.dp())
        })
    }

    class HeaderViewHolder(val binding: ItemTopicHeaderBinding) : RecyclerView.ViewHolder(binding.root)

}
