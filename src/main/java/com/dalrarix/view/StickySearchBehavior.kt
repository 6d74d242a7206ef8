package com.dalrarix.view

import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Description: 自定义搜索悬浮行为，模拟悬浮搜索框的上下滚动
 */
class StickySearchBehavior : CoordinatorLayout.Behavior<FrameLayout>() {
    /**
     * onDependentViewChanged runs whenever the AppBarLayout moves or resizes.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        val appBarHeight = dependency.height
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        // Lines the child's bottom up with the app bar's bottom. A 200 px bar and a 56 px child
        // give a top margin of 144.
        lp.topMargin = appBarHeight - child.height
        child.layoutParams = lp
        return true
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FrameLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
    ): Boolean {
        return true
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FrameLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        // Adds half of this event's consumed scroll to the running total. dyConsumed 40 moves it
        // up 20, and -40 moves it down 20.
        val scrollDistance = child.translationY - dyConsumed * 0.5f

        val maxScroll = -child.height.toFloat()
        // Caps upward travel at the child's own height; downward travel stops at the resting place.
        val newTranslationY = scrollDistance.coerceIn(maxScroll, 0f)
        child.translationY = newTranslationY
    }
}
