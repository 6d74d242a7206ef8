/*
 * Scrolls the activity's ntdScroll to a markdown view after layout: on the first global layout it
 * computes a target scrollY, stores a 100 ms ObjectAnimator on activity.animator, starts it and
 * unregisters itself.
 */
package com.dalrarix.main.ui.activity

import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.animation.ObjectAnimator
import br.tiagohm.markdownview.MarkdownView
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import log.LogUtil

/**
 * dy, extraTop and extraBottom are added to markdownView.y; observedView is the view whose tree
 * observer this listener is removed from.
 */
class ScrollToMarkdownListener(
    private val dy: Int,
    private val markdownView: MarkdownView,
    private val extraTop: Int,
    private val extraBottom: Int,
    private val activity: SearchResultActivity,
    private val interpolator: DecelerateInterpolator,
    private val observedView: MarkdownView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // 计算修改后的y坐标
        val workFlowIndex = dy.toFloat() + markdownView.y +
                extraTop + 46f.dp() + extraBottom
        LogUtil.debug("viewTreeObserver scorllWorkFlowIndexFragment: markdownView.height: ${markdownView.height}" +
                " markdownView.y: ${markdownView.y} dy: $dy scrollIndex:$workFlowIndex")
        val mainBinding = activity.mBinding
        // Example: dy=200, markdownView.y=300, extraTop=10, extraBottom=20 and 46 dp as 138 px
        // give 668f; toInt drops any fraction.
        val scrollY = intArrayOf(workFlowIndex.toInt())
        val scrollAnimation = ObjectAnimator.ofInt(
            mainBinding.ntdScroll,
            "scrollY", *scrollY
        )
        // The new animator replaces whatever the activity held before; duration and interpolator
        // are set before start.
        activity.animator = scrollAnimation
        activity.animator.duration = 100
        activity.animator.interpolator = interpolator
        activity.animator.start()
        // 确保在首次布局后移除监听器
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
