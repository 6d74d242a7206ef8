/*
 * One-shot layout listener that, once layout is done, smoothly scrolls the activity's outer scroll
 * view to a RecyclerView child and then unregisters itself.
 */
package com.dalrarix.main.ui.activity

import android.animation.ObjectAnimator
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.utils.DpHelper
import log.LogUtil

class ScrollToPositionListener(
    private val recyclerView: RecyclerView,
    private val position: Int,
    private val titleHeight: Int,
    private val activity: SearchResultActivity,
    private val interpolator: DecelerateInterpolator,
) : ViewTreeObserver.OnGlobalLayoutListener
{
    override fun onGlobalLayout() {
        // Target is the child's top plus the title height and a fixed dp offset; position indexes
        // the currently laid-out children, not adapter positions.
        val scrollY = recyclerView.getChildAt(position).top + titleHeight + DpHelper.dpToPx(96)
        LogUtil.debug("viewTreeObserver scorllPeopleIndexFragment: scrollY: $scrollY tvTitleHeight:$titleHeight")
        // 使用属性动画平滑滚动
        activity.animator = ObjectAnimator.ofInt(
            activity.mBinding.ntdScroll,
            "scrollY",
            scrollY,
        )
        activity.animator.duration = 500 // 设置动画时长，单位为毫秒
        activity.animator.interpolator = interpolator // 设置插值器
        activity.animator.start()
        // 移除监听器，防止多次调用
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
