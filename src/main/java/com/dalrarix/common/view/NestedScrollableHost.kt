/*
 * Wraps one scrollable child inside a ViewPager2 page and decides, per gesture, whether the pager
 * and other ancestors may intercept touches. onInterceptTouchEvent passes every event to
 * handleTouchEvent, which finds the nearest ViewPager2 ancestor and checks whether the child can
 * scroll along the pager's axis. It then sets requestDisallowInterceptTouchEvent on the parent
 * from the gesture's direction and the child's scroll limits. The base interception result is
 * returned unchanged.
 */
package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 嵌套横向列表 滑动冲突解决
 * 将此Host放到Nested水平-水平、水平-垂直的顶层布局，用于阻止水平滚动事件传递给VP父布局
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    init {
        // Minimum movement in pixels before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    // 获取容器的子View
    private fun getChild() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parent chain and returns null when no ancestor is a ViewPager2.
     */
    private fun getParentViewPager() = parent.let {
        var v: View? = it as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        v as? ViewPager2
    }

    // 检查子View是否可以滚动
    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Negated, so a positive delta (a finger moving right or down) asks whether content can
        // scroll toward its start.
        val direction = -sign(delta).toInt()
        // Orientation 0 is horizontal and 1 is vertical, matching ViewPager2; any other value
        // throws.
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    // 处理触摸事件
    fun handleTouchEvent(e: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val viewPagerOrientation = parentViewPager.orientation

        val canViewPagerScroll = canChildScroll(viewPagerOrientation, -1f)
                || canChildScroll(viewPagerOrientation, 1f)
        // If the child cannot scroll along the pager axis at all, nothing is requested and the
        // pager keeps its normal behaviour.
        if (!canViewPagerScroll) return

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = e.x
                lastTouchY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the ACTION_DOWN point, not from the previous move.
                val dx = e.x - lastTouchX
                val dy = e.y - lastTouchY
                val isVpHorizontal = viewPagerOrientation == 0

                // The pager-axis delta is halved, so a drag counts as along that axis only when it
                // exceeds twice the cross-axis delta.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Example with a horizontal pager: dx 30 and dy 20 give 15 against 20, a
                    // cross-axis drag, so ancestors may intercept. dx 50 and dy 10 give 25 against
                    // 10, so the child keeps the gesture only if it can still scroll that way;
                    // otherwise the pager can turn the page.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canChildScroll(viewPagerOrientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}
