/*
 * Draws a vertical gradient background with a thick rounded line, tilted by angle, that sweeps
 * repeatedly from left to right. An infinite, linear 3-second animator turns its 0..1 fraction
 * into lineOffset and invalidates the view. onDraw then derives both line ends from lineOffset,
 * the view's diagonal and verticalOffset. The animator starts at construction, is cancelled on
 * detach and is started again on attach.
 */
package com.dalrarix.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class LoadingLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Height in pixels written into the layout params on attach; 306 at density 3 gives 918 px.
     */
    private val lineHeight = dpToPx(306f)
    private val angle = 20f
    private var lineOffset = 0f // 线条从左到右的移动偏移量
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#88C1FF")  // 线条颜色
        strokeWidth = dpToPx(8f)            // 线条的宽度
        strokeCap = Paint.Cap.ROUND         // 线条末端圆角处理
    }
    private val animator = ValueAnimator.ofFloat(
        0f, 1f
    ).apply {
        layoutParams?.height = lineHeight.toInt()   // 设置 View 的高度
        duration = 3000                          // 动画时长3秒
        repeatCount = ValueAnimator.INFINITE    // 重复播放
        interpolator = LinearInterpolator()      // 使用线性插值器
        addUpdateListener { animation ->
            // 更新线条的偏移量,从左向右移动视图宽度加对角线长度
            lineOffset = ((animation.animatedValue as Float) * (width + diagonal))
            invalidate() // 触发重绘
        }
        start()
    }

    /**
     * Multiplies by display density, e.g. 8 at density 3 gives 24 px.
     */
    fun dpToPx(value: Float) = value * resources.displayMetrics.density

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Changes the height of the existing params object in place.
        layoutParams?.height = lineHeight.toInt()   // 设置 View 的高度
        // After the cancel in onDetachedFromWindow, isStarted is false, so reattaching restarts
        // the sweep from the beginning.
        if (!animator.isStarted) animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    // 计算线条端点相对中心的垂直偏移量
    val verticalOffset: Float get() = (diagonal * sin(Math.toRadians(angle.toDouble()))).toFloat()
    /**
     * Example: width 300 and height 400 give a diagonal of 500 and a verticalOffset of about 171
     * (500 × sin 20°).
     */
    val diagonal: Float get() = sqrt(width.toDouble().pow(2) + height.toDouble().pow(2)).toFloat()

    override fun onDraw(canvas: Canvas) {

        // 画一个渐变的矩形
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), Paint().apply {
            // Fades from the line colour at the top to white at the bottom; CLAMP keeps the end
            // colours beyond that range.
            shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                intArrayOf(Color.parseColor("#88C1FF"), Color.WHITE),
                null,
                Shader.TileMode.CLAMP
            )
        })

        // y 轴中心点
        val centerY = height * 0.5f

        // 线条目标位置
        val endX = lineOffset
        // With the 300×400 example and lineOffset 250, the line runs from (-250, 29) to (250,
        // 371).
        val endY = centerY + verticalOffset

        // 线条起始位置
        val startX = endX - diagonal
        val startY = centerY - verticalOffset

        // 画线条
        canvas.drawLine(startX, startY, endX, endY, paint)
    }
}
