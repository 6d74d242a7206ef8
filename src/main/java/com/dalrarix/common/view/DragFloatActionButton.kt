/*
 * Makes an image button that can be dragged inside its parent and, on release, slides to the
 * nearer left or right side. onTouchEvent records the start point on DOWN, moves the view within
 * the parent's bounds on MOVE, and snaps and may click on UP. A GestureDetector watches the same
 * events so that a short tap marked as a drag still clicks. While the button rests at a side and
 * is not being dragged, events go to ImageView's own handling.
 */
package com.dalrarix.common.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.dalrarix.framework.ext.dp
import app.lifecycle.ScreenUtils

@SuppressLint("AppCompatCustomView")
class DragFloatActionButton(context: Context) : ImageView(context) {
    private val gestureDetector = GestureDetector(context, TapListener())

    private var maxY = 0
    private var maxX = 0
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f

    private var isDragging = false  // 标志位，跟踪是否正在拖动

    /**
     * 控制按钮是否可拖动，默认为true
     */
    var draggable = true

    /**
     * 检查组件是否未在拖动且停靠在父容器左右边界
     */
    private fun isAtEdge(): Boolean {
        // Uses exact equality, which holds after the snap animations because they end exactly at 0
        // or at maxX - width. maxX is 0 until the first DOWN.
        return !isDragging && (x == 0f || x == (maxX - width).toFloat())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false  // 重置拖动状态
                isPressed = true
                parent.requestDisallowInterceptTouchEvent(true)
                downRawX = event.rawX
                downRawY = event.rawY
                startX = x
                startY = y

                if (parent != null) {
                    (parent as ViewGroup).apply {
                        // The bounds come from the parent's size at each DOWN, and the bottom
                        // limit keeps 50 dp clear at the bottom of the parent.
                        maxY = height - 50.dp()
                        maxX = width
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!isAtEdge()) {
                    isPressed = false
                    if (draggable) {
                        // Compares the raw screen x with half the parent width. Example: with a
                        // parent 1080 wide, a button 150 wide at x 700 and a lift at rawX 760, the
                        // button animates by 230 to x 930.
                        if (event.rawX >= maxX / 2) {
                            animate().setInterpolator(DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(maxX - width - x)
                                .start()
                        } else {
                            ObjectAnimator.ofFloat(this, "x", x, 0f).apply {
                                interpolator = DecelerateInterpolator()
                                duration = 500
                                start()
                            }
                        }
                    }
                }
                // 只有在不是拖动操作时才触发点击事件
                // At an edge the view's own handling (super, below) clicks instead.
                if (!isDragging && !isAtEdge()) {
                    performClick()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = if (draggable) event.rawX - downRawX else 0f
                val dy = event.rawY - downRawY
                // Any MOVE, even one that covers no distance, counts as a drag, and that blocks
                // the click on UP.
                isDragging = true  // 设置为拖动状态

                if (draggable && dx != 0f) {
                    // x stays between 0 and maxX - width; when draggable is false, only y follows
                    // the finger.
                    x = (startX + dx).coerceAtLeast(0f).coerceAtMost((maxX - width).toFloat())
                }
                if (dy != 0f) {
                    // y stays between the status bar height and maxY - height.
                    y = (startY + dy).coerceAtLeast(ScreenUtils.getStatusBarHeight().toFloat()).coerceAtMost(
                        (maxY - height).toFloat()
                    )
                }
            }
        }
        // 不在边缘时返回 true 消费事件
        return if (isAtEdge()) super.onTouchEvent(event) else true
    }

    /**
     * Always reports the click as handled, whatever super returns.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private inner class TapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * A confirmed single tap calls performClick only when its small MOVE marked a drag, so that
         * UP did not click.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (isDragging) performClick()
            // 返回 true 表示事件已处理，不继续传递
            return true
        }
    }
}
