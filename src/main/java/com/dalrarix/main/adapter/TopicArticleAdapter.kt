/*
 * Lists topic articles as rounded cards with a title, a relative update time and a "more" button.
 * A pinned article gets a "[置顶] " prefix with only the title part in bold, while other titles are
 * bold as a whole. The more button is shown only when the stored subscription status marks the
 * user as owner or cooperator, and its tap passes both the item and the tapped view to a separate
 * listener.
 */
package com.dalrarix.main.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemTopicArticleBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.NewArticleItem
import com.dalrarix.network.params.SubscriptionStatusData
import shape.ShapeUtils
import android.view.View

class TopicArticleAdapter :
    HeaderFooterAdapter<NewArticleItem, ItemTopicArticleBinding>() {

    private var onItemClick: ((NewArticleItem) -> Unit)? = null
    /**
     * Gets the tapped view as well as the item, not just the item.
     */
    private var onMoreClick: ((NewArticleItem, View) -> Unit)? = null

    /**
     * Null until setSubscriptionStatus is called, which keeps every more button hidden.
     */
    private var subscriptionStatus: SubscriptionStatusData? = null

    fun setOnItemClick(listener: (NewArticleItem) -> Unit) {
        onItemClick = listener
    }

    fun setOnMoreClick(listener: (NewArticleItem, View) -> Unit) {
        onMoreClick = listener
    }

    fun setSubscriptionStatus(userPermission: SubscriptionStatusData) {
        // No refresh is triggered here, so rows already bound keep their more-button visibility
        // until they are bound again.
        subscriptionStatus = userPermission
    }

    fun getOnItemClick(): ((NewArticleItem) -> Unit)? {
        return onItemClick
    }

    fun getOnMoreClick(): ((NewArticleItem, View) -> Unit)? {
        return onMoreClick
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTopicArticleBinding {
        return ItemTopicArticleBinding.inflate(layoutInflater, parent, false).apply {
            // Each created row gets its own rounded background, with radius 10.dp().
            root.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorRes.colorLowerY), 10.dp()
            )
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicArticleBinding>,
        item: NewArticleItem?,
        position: Int
    ) {
        item ?: return

        with(holder.binding) {
            // Trimming keeps stray leading and trailing spaces out of both the plain title and the
            // text after the pinned marker.
            val titleText = item.title.trim().toString()

            // 标题设置 - 根据置顶状态设置不同样式
            if (item.pinned) {
                // 置顶文章：添加[置顶]标记，标题加粗
                val spannableBuilder = SpannableStringBuilder().apply {
                    // 添加[置顶]标记
                    append("[置顶] ")


                    // 添加原标题
                    append(titleText)

                    // 设置加粗样式（从[置顶]标记之后到结束）
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        5,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The view's own typeface is reset to normal, because a recycled row may still be
                // bold from the unpinned path, and that would also make the marker bold. The span
                // starts at 5, the length of "[置顶] ", so the title "Hello" gives a 10-character
                // text whose characters 5 to 10 are bold.
                tvTitle.setTypeface(null, Typeface.NORMAL)
                tvTitle.text = spannableBuilder
            } else {
                // 非置顶文章：正常显示（无标记），标题加粗
                tvTitle.text = titleText
                // Bold is set here for the same recycling reason, since a row used before for a
                // pinned article would be left normal.
                tvTitle.setTypeface(null, Typeface.BOLD)

            }

            // 更新时间
            tvUpdateTime.text = DateUtils.formatRelativeOrDate(item.updateTime)

            // 点击事件
            root.setThrottledClick { onItemClick?.invoke(item) }

            // 更多操作按钮点击事件
            ivMore.apply {
                // A null status hides the button, as does a status where neither owner nor
                // cooperator is true.
                setVisible(subscriptionStatus?.owner == true || subscriptionStatus?.cooperator == true)
                setThrottledClick {
                    onMoreClick?.invoke(
                        item, it
                    )
                }
            }
        }
    }
}
