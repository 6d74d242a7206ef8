/*
 * Lets a scrollable EditText keep vertical drags for itself while its text can scroll that way,
 * and releases them to the parent otherwise. A touch listener records the press position on
 * ACTION_DOWN. On later events it compares the current y with that position, along with the scroll
 * limits, to decide whether the parent may intercept.
 */
package com.dalrarix.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

@SuppressLint("ClickableViewAccessibility")
class NestedEditText@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Set only on the press, so later direction checks compare against the
                    // starting point, not the previous move.
                    lastTouchY = event.y
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }

                else -> {

                    val canSliderUp = canScrollVertically(1)
                    val canSliderDown = canScrollVertically(-1)

                    // Not yet at the bottom. A finger at or below its press point while scrollY is
                    // 0 is pulling past the top, so the parent may take the gesture.
                    if (canSliderUp) {
                        if (scrollY == 0 && event.y >= lastTouchY) { // 已滚动到顶部且继续滑动
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }

                    } else if (canSliderDown) {
                        // Only upward scrolling is left, which a downward finger drives, so only
                        // that direction keeps the gesture.
                        v.parent.requestDisallowInterceptTouchEvent(event.y > lastTouchY)
                    } else { //无内容可滚动
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }

                }
            }
            // 注意这里始终返回 false，让系统也能处理事件
            // 比如说，点击后的光标逻辑等
            false
        }
    }

    /**
     * Read only inside the touch listener, which runs after construction, so declaring it below
     * init still leaves it initialised when used.
     */
    private var lastTouchY: Float = 0f
}
