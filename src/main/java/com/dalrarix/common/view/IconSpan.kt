/*
 * Draws a drawable inline in text at its intrinsic size. getSize stretches the line's font metrics
 * so the icon fits, and draw centers it vertically on that line; both reach the icon through
 * getDrawable.
 */
package com.dalrarix.common.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

class IconSpan(private val transIcon: Drawable) : DynamicDrawableSpan() {
    init {
        // draw relies on these bounds for painting and for bounds.height() when centering.
        transIcon.setBounds(0, 0, transIcon.intrinsicWidth, transIcon.intrinsicHeight)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b: Drawable = getDrawable()
        canvas.save()
        val fm = paint.fontMetricsInt
        // 图标在文字行内垂直居中
        val transY: Int = y + fm.ascent + (fm.descent - fm.ascent - b.bounds.height()) / 2
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        return transIcon
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (fm != null) {
            val textHeight = fm.descent - fm.ascent
            val drawableHeight = getDrawable().intrinsicHeight

            val ascent = fm.ascent
            val descent = fm.descent

            // Example: a 48px icon on 38px text gives padding 5. A shorter icon gives a negative
            // padding, which shrinks the line. The division drops an odd pixel.
            val padding = (drawableHeight - textHeight) / 2
            fm.ascent = ascent - padding
            fm.descent = descent + padding
            fm.top = fm.top - padding
            fm.bottom = fm.bottom + padding
        }
        // The icon's width, whatever the text.
        return getDrawable().intrinsicWidth
    }
}
