/*
 * Markdown view that keeps a drag for itself when the drag runs sideways and lets the parent take
 * it when it runs vertically, by switching the parent's permission to intercept touches.
 */
package com.dalrarix.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import br.tiagohm.markdownview.MarkdownView
import kotlin.math.abs

class HorizontalMarkdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MarkdownView(context, attrs, defStyleAttr) {

    // 记录触摸事件的相关变量
    private var downX = 0f
    private var downY = 0f
    private var horizontalDrag = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                horizontalDrag = false  // 重置判断
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // Checked again on each move until a sideways move wins, then kept until the next
                // down: dx 12 and dy 5 keeps the parent out, while dx 3 and dy 9 lets it
                // intercept.
                if (!horizontalDrag) {
                    // 第一次判断水平还是垂直拖动
                    horizontalDrag = dx > dy
                    parent?.requestDisallowInterceptTouchEvent(horizontalDrag)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }
}
