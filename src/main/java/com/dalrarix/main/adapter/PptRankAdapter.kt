/*
 * Binds leaderboard rows of UserAnswerDetail: name, rank and correct count as text, an avatar
 * loaded from headImgUrl with a placeholder drawable as fallback, and a row style chosen by rank.
 * Ranks 1 to 3 get bold text, a hidden rank number and their own colors and background, while
 * other ranks get normal text and a shared background. A row whose uid equals currentUser's uid
 * takes the Mine variant of its background, so currentUser should be set before rows bind.
 * Placeholder drawables are handed out per uid by colorIndexFor, whose map and counter live as
 * long as the adapter.
 */
package com.dalrarix.main.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.ColorResources
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.glide.loadImageWithError
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemPptRankBinding
import com.dalrarix.network.params.UserAnswerDetail

/**
 * 排行榜上列表Adapte
 *
 */
class PptRankAdapter : HeaderFooterAdapter<UserAnswerDetail, ItemPptRankBinding>() {
    /**
     * Fourteen placeholders, resolved once when the adapter is built; colorIndexFor indexes into
     * this list, so its size sets the cycle length.
     */
    val avatarDrawables: List<Drawable> = listOf(
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder1),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder2),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder3),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder4),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder5),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder6),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder7),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder8),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder9),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder10),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder11),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder12),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder13),
        AndroidUtils.getDrawable2(DrawableIds.avatarPlaceholder14)
    )

    // 单个页面内保持顺序循环
    private val colorIndexByUid = mutableMapOf<String, Int>()
    /**
     * Counts distinct uids seen so far and only ever grows; the modulo in colorIndexFor keeps the
     * resulting index in range.
     */
    private var colorCounter = 0
    /**
     * Compared by uid in bindItem; while it is null, no row gets a Mine background.
     */
    var currentUser:UserAnswerDetail? = null


    /**
     * Returns the placeholder index fixed for a uid when it is first seen, so one user keeps the
     * same avatar on every rebind. New uids take 0, 1, ... 13 and then wrap: the 15th distinct uid
     * gets 14 % 14 = 0. A repeated uid returns its stored index and does not advance the counter.
     */
    fun colorIndexFor(uid: String): Int {
        return colorIndexByUid.getOrPut(uid) {
            val idx = colorCounter % avatarDrawables.size
            colorCounter++
            idx
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPptRankBinding {
        return ItemPptRankBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemPptRankBinding>,
        item: UserAnswerDetail?,
        position: Int
    ) {
        if (item == null) {return}
        holder.binding.apply {
            tvName.text = item.userName
            tvRank.text = item.rank.toString()
            tvNum.text = item.correctCount.toString()
            // The placeholder is also passed as the error image, shown when headImgUrl cannot be
            // loaded.
            val drawable = avatarDrawables[colorIndexFor(item.uid)]
            civHeader.loadImageWithError(item.headImgUrl,drawable)

            // Only ranks above 3 set the normal colors here; ranks 1 to 3 set name and rank colors
            // inside the when below.
            if (item.rank > 3) tvRank.setTextColor(AndroidUtils.getColor2(ColorResources.rankNormalText))
            if (item.rank > 3) tvName.setTextColor(AndroidUtils.getColor2(ColorResources.rankNormalText))
            if (item.rank > 3) tvNum.setTextColor(AndroidUtils.getColor2(ColorResources.rankNormalText))

            // A rank of 0 or below is not above 3, so it gets bold text here yet falls to the else
            // branch of the when, which shows the rank number with the default background.
            if (item.rank > 3) {
                tvName.setTypeface(null, Typeface.NORMAL)
                tvRank.setTypeface(null, Typeface.NORMAL)
            } else {
                tvName.setTypeface(null, Typeface.BOLD)
                tvRank.setTypeface(null, Typeface.BOLD)
            }
            when(item.rank) {
                1 -> {
                    if (currentUser?.uid == item.uid){
                        rootView.background = AndroidUtils.getDrawable2(DrawableIds.bgRankFirstMine)
                    }else{
                        rootView.background = AndroidUtils.getDrawable2(DrawableIds.bgRankFirst)
                    }

                    // Top-three rows hide the numeric rank and rely on their background instead.
                    tvRank.setInvisible()
                    tvName.setTextColor(AndroidUtils.getColor2(MiscIds.rankFirstText))
                    tvRank.setTextColor(AndroidUtils.getColor2(MiscIds.rankFirstText))
                }

                2 -> {
                    if (currentUser?.uid == item.uid) {
                        rootView.background = AndroidUtils.getDrawable2(DrawableIds.bgRankSecondMine)
                    }else{
                        rootView.background = AndroidUtils.getDrawable2(DrawableIds.bgRankSecond)
                    }

                    tvRank.setInvisible()
                    tvName.setTextColor(AndroidUtils.getColor2(MiscIds.rankSecondText))
                    tvRank.setTextColor(AndroidUtils.getColor2(MiscIds.rankSecondText))
                }

                3 -> {
                    if (currentUser?.uid == item.uid) {
                        rootView.background = AndroidUtils.getDrawable2(DrawableIds.bgRankThirdMine)
                    }else{
                        rootView.background = AndroidUtils.getDrawable2(DrawableIds.bgRankThird)
                    }

                    tvRank.setInvisible()
                    tvName.setTextColor(AndroidUtils.getColor2(MiscIds.rankThirdText))
                    tvRank.setTextColor(AndroidUtils.getColor2(MiscIds.rankThirdText))
                }

                else -> {
                    // Needed because a holder reused from a top-three row still has tvRank hidden.
                    tvRank.show()
                    if (currentUser?.uid == item.uid) {
                        rootView.background = AndroidUtils.getDrawable2(DrawableIds.bgRankMine)
                    }else{
                        rootView.background = AndroidUtils.getDrawable2(DrawableIds.bgRank)
                    }
                }
            }
        }

    }
}
