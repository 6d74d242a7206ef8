/*
 * Keeps ancestor views from intercepting touches while this scroll view has content to scroll, and
 * hands interception back to them when it has none. The decision is made on ACTION_DOWN during
 * interception and re-checked on each event that reaches onTouchEvent.
 */
package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * 自定义一个嵌套滚动视图，用于拦截并处理垂直滚动的触摸事件。
 */
class InnerNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    // 检查是否可以向任一方向滚动
    private fun canScrollEitherWay(): Boolean {
        // Ignores direction, so a view resting at its top edge still counts as scrollable because
        // it can move down, and the parent stays held off there too.
        return canScrollVertically(-1) || canScrollVertically(1)
    }

    // 拦截触摸事件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (canScrollEitherWay()) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // The scroll view's own interception logic still decides whether this view takes the
        // gesture.
        return super.onInterceptTouchEvent(ev)
    }

    // 处理触摸事件
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (canScrollEitherWay()) {
            if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else {
            // Released on every event, ACTION_UP included, whenever nothing can scroll.
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(ev)
    }

}
