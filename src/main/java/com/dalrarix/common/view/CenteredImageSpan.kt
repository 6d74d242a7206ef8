/*
 * Draws the image centred on the middle of the font's ascent-to-descent band, not resting on the
 * baseline.
 */
package com.dalrarix.common.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = getDrawable()
        canvas.save()
        val fm = paint.fontMetricsInt
        // Ascent is negative, so this centres the image on the text. For example, ascent -30,
        // descent 10 and image height 20 give -10 - 10 = -20.
        val offset = (fm.descent + fm.ascent) / 2 - (drawable.bounds.height() / 2)
        val ty = y + offset
        canvas.translate(x, ty.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
