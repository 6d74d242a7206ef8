package com.dalrarix.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import br.tiagohm.markdownview.MarkdownView
import kotlin.math.abs

class VerticalMarkdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MarkdownView(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f
    private var verticalDrag = false

    /**
     * The parent is kept from intercepting from down onward, so a vertical drag scrolls this
     * view. A drag that turns out more horizontal than vertical is handed to the parent; up or
     * cancel hands control back.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                verticalDrag = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                if (!verticalDrag) {
                    verticalDrag = dy > dx
                    parent?.requestDisallowInterceptTouchEvent(verticalDrag)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }
}
