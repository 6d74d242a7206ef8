/*
 * Lets the drawer's left-edge swipe be switched off. When edgeSwipeEnabled is false, a touch that
 * starts in the leftmost 50 pixels while the start drawer is closed is not intercepted, and every
 * other event gets DrawerLayout's usual handling.
 */
package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * 自定义DrawerLayout，支持禁用边缘滑动功能
 */
class CustomDrawerLayout(context: Context, attrs: AttributeSet) : DrawerLayout(context, attrs) {

    /**
     * 是否启用边缘滑动
     * true: 启用正常的边缘滑动功能
     * false: 禁用边缘滑动
     */
    var edgeSwipeEnabled: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            try {
                // 只有在边缘滑动被禁用时才进行特殊处理
                if (!edgeSwipeEnabled) {
                    // The check runs only on ACTION_DOWN; later events of the same gesture still
                    // reach super.onInterceptTouchEvent.
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // 检查触摸是否在边缘区域（左边缘）
                            val isEdgeSwipe = it.x < 50f // 边缘区域宽度为50像素

                            if (isEdgeSwipe && !isDrawerOpen(GravityCompat.START)) {
                                // 边缘滑动被禁用且抽屉未打开时，不拦截事件
                                return false
                            }
                        }
                    }
                }

                // 其他情况正常处理
                return super.onInterceptTouchEvent(it)
            } catch (e: Exception) {
                // An exception from the check or from DrawerLayout is printed, and the event is
                // left to the children.
                e.printStackTrace()
                return false
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
