/*
 * Draws a small microphone icon whose body fills from the bottom in proportion to volumeLevel.
 * Below it sits a stroked cradle and a short stand. Every size is a dp count multiplied by screen
 * density, and the view always measures itself as a 10 dp square. Setting volumeLevel clamps it
 * and triggers onDraw, which rebuilds the shapes from the current width and height.
 */
package com.dalrarix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class VolumeIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Multiplies the dp constants below into pixels.
     */
    private val density = resources.displayMetrics.density

    private val barWidth = 4.2f * density
    private val barHeight = 6f * density
    private val indicatorSize = 10f * density

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The colour used for the filled part of the body.
        color = 0xFF6AE93B.toInt()
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 1.2f * density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val cornerRadius = 1.5f * density
    private val bodyRect = RectF()
    private val clipRect = RectF()
    private val arcPath = Path()

    /**
     * Values outside 0..1 are clamped, for example 1.4 becomes 1, and each set triggers a redraw.
     */
    var volumeLevel: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /**
     * Ignores both specs and is always indicatorSize square. At density 2 that is 20 × 20 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = indicatorSize.toInt()
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        val bodyLeft = (w - barWidth) / 2f
        val bodyTop = 0.3f * density

        // 画 mic body（白色）
        bodyRect.set(bodyLeft, bodyTop, bodyLeft + barWidth, bodyTop + barHeight)
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, fillPaint)

        // 画绿色音量填充（从下往上）
        val fillHeight = barHeight * volumeLevel
        val fillTop = bodyTop + barHeight - fillHeight
        clipRect.set(bodyLeft, fillTop, bodyLeft + barWidth, bodyTop + barHeight)
        canvas.save()
        canvas.clipRect(clipRect)
        // The same rounded rect is drawn under a clip, so the fill keeps the body's rounded bottom
        // corners.
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, activePaint)
        canvas.restore()

        // 画底座弧线：两侧为直线，底部中间凸起
        val arcTop = bodyTop + barHeight + 0.5f * density
        val arcBottom = h - 1.5f * density
        val arcLeft = bodyLeft - 0.5f * density
        val arcRight = bodyLeft + barWidth + 0.5f * density
        val arcMidX = w / 2f
        arcPath.reset()
        arcPath.moveTo(arcLeft, arcTop)
        arcPath.lineTo(arcLeft, arcBottom - 1f * density)
        arcPath.quadTo(arcMidX, arcBottom + 0.5f * density, arcRight, arcBottom - 1f * density)
        arcPath.lineTo(arcRight, arcTop)
        canvas.drawPath(arcPath, strokePaint)

        // 画底座竖线（下面多出来的一点）
        val standBottom = h - 0.3f * density
        val standTop = h - 1.8f * density
        canvas.drawLine(arcMidX, standTop, arcMidX, standBottom, strokePaint)
    }
}
