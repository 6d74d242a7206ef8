package com.dalrarix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A progress bar drawn as a ring: a grey track and an arc for progress out of max.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ProgressBar(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()

    init {
        isIndeterminate = false
        progressDrawable = null
        indeterminateDrawable = null
    }

    /** Sets the progress (out of max) and redraws the ring. */
    fun updateProgress(value: Int) {
        progress = value
        invalidate()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val stroke = minOf(width, height) / 10f
        paint.strokeWidth = stroke
        oval.set(stroke, stroke, width - stroke, height - stroke)
        paint.color = Color.LTGRAY
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.rgb(0x33, 0x66, 0xFF)
        val sweep = if (max > 0) 360f * progress / max else 0f
        canvas.drawArc(oval, -90f, sweep, false, paint)
    }
}
