/*
 * Draws one filled rectangle whose right edge follows the progress. Its horizontal gradient spans
 * the full view width, so the colours stay in place as the bar grows.
 */
package com.dalrarix.framework.weights

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * The thin loading bar above a web page: setWebProgress(0-100) fills it from the left in the
 * colours given to setColor, hideProgress removes it.
 */
class WebProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startColor = 0xFF3366FF.toInt()
    private var endColor = 0xFF3366FF.toInt()
    /**
     * Percentage, kept within 0..100.
     */
    private var progress = 0

    fun setColor(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    /**
     * Values outside 0..100 are clamped, and each call makes the bar visible again after
     * hideProgress.
     */
    fun setWebProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        visibility = VISIBLE
        invalidate()
    }

    fun hideProgress() {
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        // Example: width 400 and progress 25 give right = 100. The gradient still spans all 400
        // pixels, so only its first quarter shows.
        val right = width * progress / 100f
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, right, height.toFloat(), paint)
    }
}
