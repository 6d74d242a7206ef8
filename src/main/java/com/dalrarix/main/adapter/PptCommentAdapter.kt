/*
 * Binds each PptComment to a row showing its author, its text, a time string from DateUtils, an
 * avatar with a default fallback and a heart with the like count. The heart icon follows
 * item.ilike, and a tap on it passes the comment and its bound position to likeListener. The
 * adapter changes neither ilike nor likeCount itself, so a row only changes after its data is
 * updated and rebound.
 */
package com.dalrarix.main.adapter

import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.glide.loadImageWithError
import com.dalrarix.main.Drawables
import com.dalrarix.main.databinding.ItemPptCommentBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.PptComment
import app.resources.Icons

class PptCommentAdapter : HeaderFooterAdapter<PptComment, ItemPptCommentBinding>() {

    /**
     * Receives the comment and the position it was bound at.
     */
    var likeListener: ((PptComment, Int) -> Unit)? = null

    override fun createBinding(
        layoutInflater: android.view.LayoutInflater,
        parent: android.view.ViewGroup,
        viewType: Int
    ): ItemPptCommentBinding {
        return ItemPptCommentBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemPptCommentBinding>,
        item: PptComment?,
        position: Int
    ) {
        if (item == null) return
        with(holder.binding) {
            tvName.text = item.userName
            tvComment.text = item.comment
            tvCommentTime.text = DateUtils.formatTimeOrDate(item.createTime)
            // A count of zero shows only the icon, with no number; a count of 3 shows "3".
            if (item.likeCount != 0) {
                tvHeart.text = item.likeCount.toString()
            } else {
                tvHeart.text = ""
            }
            val likeDrawableResId =
                if (item.ilike) Drawables.iconLiked else Drawables.iconUnliked
            // Only an item that is not liked yet reports a like
            tvHeart.setThrottledClick {
                if (!item.ilike) {
                    likeListener?.invoke(item, position)
                }
            }
            tvHeart.drawables(
                null,
                AndroidUtils.getDrawable2(likeDrawableResId),
                null,
                null
            )
            civHeader.loadImageWithError(
                item.headImgUrl,
                AndroidUtils.getDrawable2(Icons.defaultAvatar)
            )
        }
    }
}
