/*
 * Scrolls the activity's ntdScroll to a share section once layout finishes, animating over 500 ms
 * to a target built from a running top offset, the layout's top and the title height, then
 * unregisters itself.
 */
package com.dalrarix.main.ui.activity

import android.animation.ObjectAnimator
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.dalrarix.framework.ext.dp
import kotlin.jvm.internal.Ref
import log.LogUtil

/**
 * accumulatedTop is a shared IntRef, so its value is read when layout fires, not when the listener
 * is built.
 */
class ScrollToShareListener(
    private val accumulatedTop: Ref.IntRef,
    private val layout: LinearLayout,
    private val titleHeight: Int,
    private val index: Int,
    private val activity: SearchResultActivity,
    private val interpolator: DecelerateInterpolator,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Example: accumulatedTop=400, layout.top=50, titleHeight=60 and 20 dp as 60 px give
        // scrollY 570.
        val scrollTop = accumulatedTop.element + layout.top + titleHeight + 20f.dp()
        // index is used only in this log line.
        LogUtil.debug("viewTreeObserver scorllShareIndexFragment: index: $index scrollY: $scrollTop tvTitleHeight:$titleHeight")
        val mainBinding = activity.mBinding
        val scrollY = intArrayOf(scrollTop)
        val scrollAnimation = ObjectAnimator.ofInt(
            mainBinding.ntdScroll,
            "scrollY", *scrollY
        )
        // The stored animator replaces any earlier one on the activity.
        activity.animator = scrollAnimation
        activity.animator.duration = 500
        activity.animator.interpolator = interpolator
        activity.animator.start()
        // 确保在首次布局后移除监听器
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
