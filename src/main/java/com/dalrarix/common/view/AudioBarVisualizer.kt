package com.dalrarix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Bars that show the microphone input: updateLevel sets how many of the bars are lit,
 * setProgress how far (0 to 1) the bars have grown in.
 */
class AudioBarVisualizer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val barCount = 5
    private var level = 0
    private var progress = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun updateLevel(level: Int) {
        this.level = level.coerceIn(0, barCount)
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val slot = width / (barCount * 2f - 1)
        for (i in 0 until barCount) {
            paint.color = if (i < level) Color.rgb(0x33, 0x66, 0xFF) else Color.LTGRAY
            val barHeight = height * progress * (i + 1) / barCount
            val left = i * slot * 2
            canvas.drawRect(left, height - barHeight, left + slot, height.toFloat(), paint)
        }
    }
}
