/*
 * Lets the user drag this layout around inside its parent by setting its x and y straight from
 * touch events. ACTION_DOWN stores the offset between the view's position and the finger, along
 * with the parent's size. ACTION_MOVE applies that offset to the new raw finger position and
 * clamps the result. ACTION_UP treats a gesture that ended exactly where it began as a click, and
 * every event is consumed so the view receives the whole gesture.
 */
package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class DraggableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var touchOffsetX = 0f
    private var touchOffsetY = 0f
    private var parentWidth = 0
    private var parentHeight = 0

    var enableHorizontalDrag: Boolean = true
    var enableVerticalDrag: Boolean = true

    /**
     * Pixels kept free at the bottom (bottomOffset) and top (topOffset below) of the parent during
     * vertical dragging.
     */
    var bottomOffset = 0f
    var topOffset = 0f

    private var touchStartRawX: Float = 0f
    private var touchStartRawY: Float = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartRawX = event.rawX
                touchStartRawY = event.rawY
                // Offset from the finger's screen position to the view's x. For example, x 100 and
                // rawX 150 give -50, so a move to rawX 200 puts x at 150 and the grabbed point
                // stays under the finger.
                touchOffsetX = x - event.rawX
                touchOffsetY = y - event.rawY
                (parent as? ViewGroup)?.let {
                    parentWidth = it.width
                    parentHeight = it.height
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (enableHorizontalDrag) {
                    // Clamped to 0..parentWidth-width by two calls rather than coerceIn, so a
                    // parent narrower than the view lets the upper bound win instead of throwing.
                    x = (event.rawX + touchOffsetX).coerceAtLeast(0f).coerceAtMost(parentWidth - width.toFloat())
                }
                if (enableVerticalDrag) {
                    // Vertical range runs from topOffset to parentHeight - bottomOffset - height,
                    // leaving room at both edges.
                    y = (event.rawY + touchOffsetY)
                        .coerceAtLeast(topOffset).coerceAtMost(parentHeight - bottomOffset - height)
                }
            }
            MotionEvent.ACTION_UP -> {
                // 抬起位置与按下位置相同时视为点击
                if (touchStartRawX == event.rawX && touchStartRawY == event.rawY) {
                    performClick()
                }
            }
        }
        return true
    }

}
