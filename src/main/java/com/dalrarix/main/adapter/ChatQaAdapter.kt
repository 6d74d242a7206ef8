/*
 * Binds chat question-and-reply rows in one of three layouts (detail, pinned list or default
 * list), picked on every bind from detailMode and the showPinned flag given to the constructor.
 * Each branch sets the visibility of ivMore, tvReply, vLine, ivFlag and tvReplyContent itself,
 * because holders are recycled between items. Row texts go through bindContent for the shared
 * five-line expand/collapse setup, and through highlightName to color a leading user name. Reply
 * and more actions are not handled here; they are forwarded to the owner through the onReplyClick
 * and onMoreClick callbacks.
 */
package com.dalrarix.main.adapter

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.glide.loadAvatar
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemTopicChatQaBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.bean.ChatItem
import com.dalrarix.view.ExpandableTextView
import app.res.ColorRes
import app.session.CookieStore

/**
 * showPinned selects the pinned layout for every row, but only while detailMode is false.
 */
class ChatQaAdapter(private val showPinned: Boolean) :
    HeaderFooterAdapter<ChatItem, ItemTopicChatQaBinding>() {

    var onReplyClick: ((ChatItem) -> Unit)? = null
    var onMoreClick: ((ChatItem) -> Unit)? = null
    /**
     * Changing detailMode rebinds all rows through notifyDataSetChanged, since the mode is read
     * only inside bindItem and rows already on screen would otherwise keep their old layout.
     */
    var detailMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTopicChatQaBinding {
        return ItemTopicChatQaBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicChatQaBinding>,
        item: ChatItem?,
        position: Int
    ) {
        // A null item leaves the holder as it was.
        if (item == null) return

        with(holder) {
            // 重置所有状态
            binding.tvContent.reset()
            binding.tvReplyContent.reset()
            // The more-click listener is set in every mode, including the default one where ivMore
            // is hidden, so it always captures the current item.
            binding.ivMore.setThrottledClick { onMoreClick?.invoke(item) }
            // 根据模式设置不同的布局
            if (detailMode) {
                bindDetailItem(binding, item)
            } else if (showPinned) {
                bindPinnedItem(binding, item)
            } else {
                bindDefaultItem(binding, item)
            }
        }
    }

    /**
     * Shared setup for each expandable text in the row: at most five lines, with 展开 (expand) and
     * 收起 (collapse) labels in MiscIds.colorExpandCollapse.
     */
    private fun ExpandableTextView.bindContent(text: CharSequence) {
        maxLines = 5
        expandText = "展开"
        collapseText = "收起"
        expandCollapseColor = AndroidUtils.getColor2(MiscIds.colorExpandCollapse)
        this.text = text
    }

    private fun bindUser(
        binding: ItemTopicChatQaBinding,
        name: String,
        owner: String,
        avatarUrl: String
    ) {
        binding.tvUsername.text = name
        binding.tvUsername.requestLayout()
        // The owner badge shows only when the passed role equals exactly the string OWNER; any
        // other value, including a different casing, hides it.
        binding.tvOwner.setVisible(owner == "OWNER")
        binding.ivUserAvatar.loadAvatar(avatarUrl)
    }

    // 详情页展示逻辑
    private fun bindDetailItem(binding: ItemTopicChatQaBinding, item: ChatItem) {
        // Detail layout: the more button is shown, the reply button, divider and flag are hidden,
        // and the asker appears in the header.
        binding.ivMore.show()
        binding.tvReply.hide()
        binding.vLine.hide()
        binding.ivFlag.hide()
        // 设置用户信息
        bindUser(binding, item.chatUser.name, item.chatUser.role, item.chatUser.avatarUrl)
        // 设置时间
        binding.tvTimestamp.text = DateUtils.formatIsoShort(item.createTime)
        // 设置主要内容
        binding.tvContent.bindContent(item.content)
        // 设置回复
        binding.tvReplyContent.setVisible(item.currentReply != null)
        // tvReplyContent was just made visible only for a non-null currentReply, so this block
        // fills it. For example, replier Ann with text hi gives "Ann: hi" with Ann highlighted.
        item.currentReply?.apply {
            val content =
                "${this.chatUser.name}: ${this.content}".highlightName(this.chatUser.name)
            binding.tvReplyContent.bindContent(content)
        }
    }

    // 列表页展示逻辑
    private fun bindDefaultItem(binding: ItemTopicChatQaBinding, item: ChatItem) {
        binding.ivMore.hide()
        binding.tvReply.hide()
        // 设置时间
        binding.tvTimestamp.text = DateUtils.formatIsoShort(item.createTime)
        // With no reply, the asker is the header user and the question is shown in the primary
        // color. With a reply, the header switches to the replier and the question moves into
        // tvContent as a quoted line in the secondary color. The color is set in both branches
        // because a recycled row keeps its previous one.
        if (item.currentReply == null) {
            binding.vLine.hide()
            binding.ivFlag.hide()
            binding.tvReplyContent.hide()
            // 设置用户信息
            bindUser(binding, item.chatUser.name, item.chatUser.role, item.chatUser.avatarUrl)
            // 设置对应的内容
            binding.tvContent.setTextColor(AndroidUtils.getColor2(ColorRes.colorTextPrimary))
            binding.tvContent.bindContent(item.content)
        } else {
            // Inside apply, this is the reply, while item still refers to the question.
            item.currentReply?.apply {
                binding.vLine.show()
                binding.ivFlag.show()
                binding.tvReplyContent.show()
                // 设置用户信息
                bindUser(binding, this.chatUser.name, this.chatUser.role, this.chatUser.avatarUrl)
                // For example, asker Bob with question why gives "Bob 提问: why" with Bob
                // highlighted.
                val content = "${item.chatUser.name} 提问: ${item.content}".highlightName(
                    item.chatUser.name
                )
                binding.tvContent.setTextColor(AndroidUtils.getColor2(ColorRes.colorTextSecondary))
                binding.tvContent.bindContent(content)
                // The reply body has no name prefix because the replier is already shown in the
                // header.
                binding.tvReplyContent.bindContent(this.content)
            }
        }
    }

    // 置顶页展示逻辑
    private fun bindPinnedItem(binding: ItemTopicChatQaBinding, item: ChatItem) {
        binding.ivMore.show()
        binding.vLine.hide()
        binding.ivFlag.hide()
        // 设置用户信息
        bindUser(binding, item.chatUser.name, item.chatUser.role, item.chatUser.avatarUrl)
        // 设置时间
        binding.tvTimestamp.text = DateUtils.formatIsoShort(item.createTime)
        //判断是否回复了问题
        val isReplied = item.replies?.any { it.chatUser.id == CookieStore.getUid() } ?: false
        // The reply button appears only while no entry in replies has a user id equal to
        // CookieStore.getUid(). A null replies list counts as not replied, so the button shows.
        binding.tvReply.setVisible(!isReplied)
        // The listener is bound even when tvReply is hidden, so it always carries the current
        // item.
        binding.tvReply.setThrottledClick { onReplyClick?.invoke(item) }
        // 设置内容：如果是置顶帖子，添加"[置顶]"前缀
        var content = if (item.pinned) "[置顶]${item.content}" else item.content
        // Pinned items get the literal [置顶] prefix placed directly before the content with no
        // space, and no highlight span is applied to it.
        binding.tvContent.bindContent(content)
        // 设置回复
        binding.tvReplyContent.setVisible(item.currentReply != null)
        // The reply is filled exactly as in the detail layout, with the replier's name prefixed
        // and highlighted.
        item.currentReply?.apply {
            val content =
                "${this.chatUser.name}: ${this.content}".highlightName(this.chatUser.name)
            binding.tvReplyContent.bindContent(content)
        }
    }

    // 辅助函数：给名字添加样式
    private fun String.highlightName(name: String): SpannableString {
        // Colors only the first name.length characters, which relies on every caller building the
        // string to start with name. The length check keeps the span end within the text. For
        // example, Ann in "Ann: hi" spans 0 to 3, while a name longer than the string gets no
        // span.
        val spannable = SpannableString(this)
        if (name.length <= this.length) {
            spannable.setSpan(
                ForegroundColorSpan(AndroidUtils.getColor2(ColorRes.colorHighlight)),
                0,
                name.length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
