/*
 * Draws three pulsing dots in a row. Each dot is drawn twice: a blurred halo, then a solid dot of
 * the same radius on top. A repeating 0-to-1 animator invalidates the view on every frame, and
 * onDraw turns the current value into a phase-shifted sine scale for each dot. The animator runs
 * only while the view is attached.
 */
package com.dalrarix.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.dalrarix.common.R
import kotlin.math.sin

/**
 * 点状loading动画
 */
class DotLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One cycle lasts 1000 ms and restarts forever. Each update only invalidates, leaving all the
     * math to onDraw.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000 // 动画时长（毫秒）
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { invalidate() }
    }

    // 画笔（支持阴影和模糊效果）
    private val blurPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666") // 默认颜色
        style = Paint.Style.FILL
        maskFilter = BlurMaskFilter(4f.dpToPx(), BlurMaskFilter.Blur.NORMAL) // 模糊效果
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666") // 默认颜色
        style = Paint.Style.FILL
    }

    // 自定义属性（可通过XML设置）
    private var dotColor = Color.parseColor("#666666") // 圆点颜色
    private var dotMaxRadius = 8f.dpToPx() // 圆点最大半径
    private var dotSpacing = 12f.dpToPx()  // 圆点间距
    private var blurRadius = 4f.dpToPx()   // 模糊半径

    init {
        // BlurMaskFilter is not applied under hardware acceleration, so the view draws in
        // software.
        setLayerType(LAYER_TYPE_SOFTWARE, null) // 启用软件渲染（支持阴影）
        attrs?.let { applyAttributes(it) }      // 解析自定义属性
    }

    private fun Float.dpToPx(): Float = this * resources.displayMetrics.density

    private fun applyAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.DotLoadingView, 0, 0).apply {
            dotColor = getColor(R.styleable.DotLoadingView_dotColor, dotColor)
            dotMaxRadius = getDimension(R.styleable.DotLoadingView_dotMaxRadius, dotMaxRadius)
            dotSpacing = getDimension(R.styleable.DotLoadingView_dotSpacing, dotSpacing)
            blurRadius = getDimension(R.styleable.DotLoadingView_blurRadius, blurRadius)
            recycle()
        }
        blurPaint.color = dotColor // 更新画笔颜色
        dotPaint.color = dotColor    // 更新画笔颜色
        // A blurRadius of 0 or less removes the blur, so the halo becomes a plain circle under the
        // solid dot.
        blurPaint.maskFilter = if (blurRadius > 0f) BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) else null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start() // 启动动画
    }

    override fun onDetachedFromWindow() {
        animator.cancel() // 停止动画
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val viewHeight = height
        val viewWidth = width
        val centerY = viewHeight / 2f
        val time = animator.animatedValue as Float

        // 绘制3个圆点（可修改数量）
        for (i in 0 until 3) {
            // acc 可调整曲线平滑度
            val acc = 3
            // Each dot is a third of a cycle away from its neighbour: at time 0.5, dot 0 has phase
            // 0.5, dot 1 about 0.83 and dot 2 about 0.17.
            val phase = (time * acc + i) % acc / acc // 动态相位
            // The phase stays in [0, 1), so the sine is between 0 and 1 and the scale between 0.5
            // and 1, and the dots never vanish. At phase 0.5 the scale is 1; at 0.17 or 0.83 it is
            // 0.75.
            val scale = (sin(phase * Math.PI)).toFloat() * 0.5f + 0.5f // 正弦曲线缩放因子（0~1）

            val radius = dotMaxRadius * scale // 动态半径
            // The dots sit at the horizontal centre minus one spacing, at the centre, and at the
            // centre plus one spacing.
            val centerX = viewWidth / 2f - dotSpacing + i * dotSpacing

            // 模糊阴影画笔
            blurPaint.apply {
                // Setting alpha replaces the alpha of dotColor. The halo's alpha runs from 100 to
                // 200 with the scale, and the solid dot is reset to fully opaque on every frame.
                alpha = (scale * 200).toInt() // 透明度随缩放变化
            }
            dotPaint.apply {
                alpha = 255 // 固定不透明度
            }
            canvas.drawCircle(centerX, centerY, radius, blurPaint)
            canvas.drawCircle(centerX, centerY, radius, dotPaint)
        }
    }
}
