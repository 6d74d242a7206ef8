package com.dalrarix.main.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that reports taps on its right compound drawable (the expand/collapse arrow of
 * ExpandableTextView) to an OnClickRightListener; other touches are handled as usual.
 */
class ClickRightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnClickRightListener {
        fun onClickRight()
    }

    private var rightListener: OnClickRightListener? = null

    fun setOnClickRightListener(listener: OnClickRightListener?) {
        rightListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val right = compoundDrawables[2]
        // The tap counts when it lands within the drawable's width from the right padding edge.
        if (right != null && event.x >= width - paddingRight - right.bounds.width()) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> return true
                MotionEvent.ACTION_UP -> {
                    rightListener?.onClickRight()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
