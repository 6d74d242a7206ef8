package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame around an item that is still being generated; callers show and hide it.
 */
class ShineLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
