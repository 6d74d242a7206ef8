/*
 * Binds one subscriber per row: an avatar loaded through loadAvatar, the user name, and a
 * start-time line formatted with seconds. The paid-amount label appears only for paying members.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.glide.loadAvatar
import com.dalrarix.main.databinding.ItemSubscriptionUserBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.SubscriptionUserData

class SubscriptionUserAdapter : HeaderFooterAdapter<SubscriptionUserData, ItemSubscriptionUserBinding>() {
    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemSubscriptionUserBinding {
        return ItemSubscriptionUserBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemSubscriptionUserBinding>, data: SubscriptionUserData?, position: Int) {
        data ?: return
        holder.binding.ivUserAvatar.loadAvatar(data.avatarUrl)
        holder.binding.tvUsername.text = data.userName
        holder.binding.tvTimestamp.text = "开始订阅 ${DateUtils.formatIsoWithSeconds(data.startTime)}"
        // Visible only when status is neither "MANAGER" nor "COOPERATION" and paidAmount is
        // non-empty and not the string "0.00". For example, a member with "12.50" shows "¥12.50".
        holder.binding.tvFree.setVisible(
            data.status != "MANAGER" && data.status != "COOPERATION" &&
                    data.paidAmount.isNullOrEmpty().not() && data.paidAmount != "0.00"
        )

        holder.binding.tvFree.text = "¥${data.paidAmount}"
    }
}
