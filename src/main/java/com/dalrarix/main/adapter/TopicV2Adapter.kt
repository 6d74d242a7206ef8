/*
 * Binds knowledge base rows with a name, a knowledge and member count line, a relative update time
 * and a 48dp cover icon loaded with Glide. formatUpdateTime picks the time format by comparing the
 * parsed update time with the current calendar. createBinding gives each new row its rounded,
 * stroked background once. Row and more clicks go to itemListener and moreListener.
 */
package com.dalrarix.main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.image.BorderTransformation
import app.res.ColorRes
import image.AvatarGlideKey
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemTopicV2Binding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.KnowledgeBase
import shape.ShapeUtils
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransform
import java.util.Calendar

class TopicV2Adapter : HeaderFooterAdapter<KnowledgeBase, ItemTopicV2Binding>() {
    var itemListener: ((KnowledgeBase) -> Unit)? = null
    var shareListener: ((KnowledgeBase) -> Unit)? = null
    var moreListener: ((KnowledgeBase) -> Unit)? = null
    fun formatUpdateTime(timeStr: String?): String {
        // A null or unparseable time shows as an empty string.
        val date = DateUtils.parseDate(timeStr) ?: return ""
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply { time = date }

        // A time from today shows only the clock time, such as 09:30; another day this year shows
        // month and day; any other year shows the full date. Day-of-year is compared only together
        // with the year, so the same day number in a different year falls to the last branch.
        return when {
            // 同一天：显示 HH:mm
            now.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) ->
                DateUtils.formatDate(date, "HH:mm")

            // 同一年：显示 MM-dd
            now.get(Calendar.YEAR) == target.get(Calendar.YEAR) ->
                DateUtils.formatDate(date, "MM-dd")

            // 不同年：显示 yyyy-MM-dd
            else ->
                DateUtils.formatDate(date, "yyyy-MM-dd")
        } ?: ""
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicV2Binding>,
        base: KnowledgeBase?,
        position: Int
    ) {
        if (base == null) return
        holder.binding.apply {
            tvName.text = base.name
            // A null subscriptionCount shows as 0, giving for example "知识  5  |  成员  0".
            tvCount.text = String.format("知识  %d  |  成员  %s", base.knowledgeNum, base.subscriptionCount?:"0")
            tvUpdateTime.text = formatUpdateTime(base.updateTime)
            // Cover priority is coverUrl first. With neither coverUrl nor coverId, a default icon
            // is chosen by the row's adapter position; otherwise an AvatarGlideKey is built from
            // the id and thumbnailUrl. All three requests share the size, fit and border settings
            // below.
            if (base.coverUrl.isNullOrEmpty()) {
                if (base.coverId.isNullOrEmpty()) {
                    Glide.with(ivIcon)
                        .load(TopicHelper.getDefaultIconRes(holder.adapterPosition))
                } else {
                    Glide.with(ivIcon)
                        .load(AvatarGlideKey(base.id, base.thumbnailUrl))
                }
            } else {
                Glide.with(ivIcon)
                    .load(base.coverUrl)
            }.override(48.dp(), 48.dp())
                .transform(
                    FitCenterTransform(),
                    BorderTransformation(
                        4.dp(),
                        0.5.dp(),
                        AndroidUtils.getColor2(MiscIds.iconBorder)
                    )
                )
                .into(ivIcon)
            // Invisible rather than gone, so the row keeps its layout when the id is empty.
            ivMore.setVisibleOrInvisible(base.id.isNotEmpty())
            root.setThrottledClick { itemListener?.invoke(base) }
            ivMore.setThrottledClick { moreListener?.invoke(base) }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTopicV2Binding {

        return ItemTopicV2Binding.inflate(layoutInflater, parent, false).apply {
            // Created for each inflated view with a transparent fill, 6dp corners and a 1dp
            // cardStroke outline.
            root.background = ShapeUtils.createShape(
                color = Color.TRANSPARENT,
                radius = 6.dp(),
                strokeColor = AndroidUtils.getColor2(ColorRes.cardStroke),
                strokeWidth = 1.dp()
            )
        }
    }

}
