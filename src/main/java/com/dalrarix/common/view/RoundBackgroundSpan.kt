/*
 * Replaces a text range with that text drawn on a rounded rectangle that is filled, outlined or
 * both, as BackgroundStyle picks. getSize stores the paint's ascent and descent and returns the
 * padded width. draw uses the stored values to center the rectangle on the line and then centers
 * the text inside it. getSize must run first, or the centering uses zeros.
 */
package com.dalrarix.common.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.dalrarix.framework.ext.dp

class RoundBackgroundSpan(
    private val backgroundColor: Int, private val textColor: Int,
    private val cornerRadius: Float,        // 圆角
    private val paddingX: Float = 0f,       // 文字两边的留白
    private val paddingY: Float = 0f,       // 文字上下的留白
    private val textSize: Float = 0f,       // 单位：像素px
    private val backgroundStyle: BackgroundStyle = BackgroundStyle.BACKGROUND_ONLY,
    private val borderColor: Int? = null,
    private val borderWidth: Float = 1.dp().toFloat(), // 单位：像素px
) : ReplacementSpan() {
    /**
     * Stored before textSize is applied, so they hold the line's own font metrics.
     */
    private var ascent = 0f
    private var descent = 0f

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // 设置paint文字大小
        if (textSize > 0) paint.textSize = textSize
        // 测量文本区域
        val textWidth = paint.measureText(text, start, end)
        val w = paddingX * 2 + textWidth        // 重新计算文本宽
        // 绘制背景圆角矩形
        val rectF = RectF(x, y + paint.ascent() - paddingY - (if (backgroundStyle == BackgroundStyle.BACKGROUND_ONLY) borderWidth else 0f), x + w, y + paint.descent() + paddingY + (if (backgroundStyle == BackgroundStyle.BACKGROUND_ONLY) borderWidth else 0f))
        // Example: y=50, stored ascent=-28, descent=7 put the rectangle's center at 50-21/2 =
        // 39.5.
        rectF.offset(0f, y + (ascent + descent) / 2 - rectF.centerY())
        // Pushes the rectangle down so it never starts above the canvas top.
        if(rectF.top < 0) rectF.offset(0f,-rectF.top)
        when(backgroundStyle){
            BackgroundStyle.BACKGROUND_ONLY, BackgroundStyle.BACKGROUND_AND_BORDER -> {
                paint.color = backgroundColor
                paint.style = Paint.Style.FILL
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
            }
            else -> {}
        }

        when(backgroundStyle){
            BackgroundStyle.BORDER_ONLY, BackgroundStyle.BACKGROUND_AND_BORDER -> {
                // With no borderColor, the outline uses backgroundColor.
                paint.color = borderColor ?: backgroundColor
                paint.strokeWidth = borderWidth; // Set the border width
                paint.style = Paint.Style.STROKE
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
            }
            else -> {}
        }

        // 绘制文本
        paint.style = Paint.Style.FILL
        paint.color = textColor
        // 计算y坐标，使文本垂直居中
        val textHeight = paint.descent() + paint.ascent()
        val textY = rectF.centerY() - textHeight / 2
        canvas.drawText(text, start, end, x + paddingX, textY, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int {
        ascent = paint.ascent()
        descent = paint.descent()
        // 设置paint文字大小
        if (textSize > 0) paint.textSize = textSize
        // textSize is set first, so this width matches what draw measures. toInt drops the
        // fraction.
        return (paddingX * 2 + paint.measureText(text, start, end)).toInt()             // 重新计算文本宽
    }
}
