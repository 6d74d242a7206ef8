package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages change only through its adapter and setCurrentItem, not by swiping.
 */
class ControlledViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: android.view.MotionEvent?): Boolean = false

    override fun onTouchEvent(ev: android.view.MotionEvent?): Boolean = false
}
