/*
 * Shows a tooltip popup next to an anchor view. showTips inflates the tips layout, builds an
 * EasyPopup whose view listener hands the views to applyTipsLayout, shows it at the anchor with
 * the given gravities and offsets, and, when dismissTime is positive, schedules its dismissal.
 * applyTipsLayout shows the top or bottom arrow, tints and positions it, and paints the text
 * background in tipsColor.
 */
package com.dalrarix.common.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrarix.common.databinding.LayoutCommonTipsBinding
import com.dalrarix.common.pop.EasyPopup
import com.dalrarix.framework.ext.setTint
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp

object TipsHelper {
    fun showTips(
        anchor: View,
        tips: String,
        gravity: Int,
        yGravity: Int,
        tipsColor: Int = Color.parseColor("#1570EF"),
        horizontalOffset: Int = 0,
        verticalOffset: Int = 0,
        showTipsArrow: Boolean = false,
        isTipsArrowCenter: Boolean = true,
        tipsArrowOffset: Int = 0,
        dismissTime: Long = 0,
    ) {
        // A new binding and popup are made for each call; nothing is kept between tips.
        val bind = LayoutCommonTipsBinding.inflate(LayoutInflater.from(anchor.context))
        bind.tvTips.text = tips
        val easyPopup = EasyPopup(anchor.context)
            .setContentView(bind.root)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(false)
            .setOnViewListener { contentView, easyPopup ->
                applyTipsLayout(
                    showTipsArrow,
                    yGravity,
                    bind,
                    tipsColor,
                    isTipsArrowCenter,
                    gravity,
                    anchor,
                    horizontalOffset,
                    tipsArrowOffset,
                    contentView,
                    easyPopup,
                )
            }
            .apply()
        easyPopup.showAtAnchorView(anchor, yGravity, gravity, horizontalOffset, verticalOffset)
        if (dismissTime > 0) {
            // Posted on the tip's own view; dismissIfShowing skips a popup that has already
            // closed.
            bind.root.postDelayed({ dismissIfShowing(easyPopup) }, dismissTime)
        }
    }

    private fun dismissIfShowing(easyPopup: EasyPopup) {
        if (easyPopup.isShowing()) {
            easyPopup.dismiss()
        }
    }

    private fun applyTipsLayout(
        showTipsArrow: Boolean,
        yGravity: Int,
        bind: LayoutCommonTipsBinding,
        tipsColor: Int,
        isTipsArrowCenter: Boolean,
        gravity: Int,
        anchor: View,
        horizontalOffset: Int,
        tipsArrowOffset: Int,
        contentView: View,
        easyPopup: EasyPopup?,
    ) {
        //设置小箭头
        if (showTipsArrow) {
            // yGravity 为 2 时使用顶部箭头，否则使用底部箭头
            val top = yGravity == 2
            (if (top) bind.sTop else bind.sBottom).show()
            val vArrow = if (top) bind.ivTop else bind.ivBottom
            vArrow.setTint(tipsColor)
            val arrowParams = vArrow.layoutParams as ConstraintLayout.LayoutParams
            // tipsArrowOffset is the margin as given, or an extra shift added to the centred
            // position.
            var startOffset = tipsArrowOffset
            if (isTipsArrowCenter) {
                // 计算箭头相对弹窗的水平位置，使其对准锚点中心
                val targetCenterOffset = when (gravity) {
                    // Example with gravity 3: anchor 100 wide and horizontalOffset 10 give target
                    // 40; an arrow 20 wide then gets start margin 30 with no extra offset.
                    3 -> (anchor.measuredWidth / 2) - horizontalOffset
                    4 -> contentView.measuredWidth - (anchor.measuredWidth / 2) - horizontalOffset
                    else -> (contentView.measuredWidth / 2)
                }
                // Half the arrow width is subtracted so its centre, not its left edge, lands on
                // the target; these are measured widths, zero if the views have not been measured
                // yet.
                startOffset += (targetCenterOffset - (vArrow.measuredWidth / 2))
            }
            arrowParams.setMarginStart(startOffset)
            vArrow.layoutParams = arrowParams
        }
        //设置背景色
        bind.tvTips.background = GradientDrawable().apply {
            // Replaces the text view's background with an 8dp rounded shape in tipsColor.
            cornerRadius = 8.dp().toFloat()
            setColor(tipsColor)
        }
    }
}
