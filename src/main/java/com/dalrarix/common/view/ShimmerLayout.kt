package com.dalrarix.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Placeholder block shown while content loads: show() makes it visible and pulses its alpha,
 * hide() stops the pulse and removes it from the layout.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pulse = ValueAnimator.ofFloat(1f, 0.4f).apply {
        duration = 800L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { alpha = it.animatedValue as Float }
    }

    fun show() {
        visibility = View.VISIBLE
        if (!pulse.isStarted) pulse.start()
    }

    fun hide() {
        stop()
        visibility = View.GONE
    }

    fun stop() {
        pulse.cancel()
        alpha = 1f
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
