package com.dalrarix.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.dalrarix.framework.ext.dp

/**
 * A file-type tag: the label in white on a rounded rectangle of the given colour, for file types
 * that have no icon of their own.
 */
class TagDrawable(private val text: String, color: Int) : Drawable() {
    private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = android.graphics.Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val radius = b.height() / 6f
        canvas.drawRoundRect(RectF(b), radius, radius, background)
        label.textSize = b.height() / 3f
        val y = b.exactCenterY() - (label.descent() + label.ascent()) / 2
        canvas.drawText(text.take(4), b.exactCenterX(), y, label)
    }

    override fun getIntrinsicWidth() = 32.dp()
    override fun getIntrinsicHeight() = 32.dp()

    override fun setAlpha(alpha: Int) {
        background.alpha = alpha
        label.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        background.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
