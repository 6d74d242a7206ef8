/*
 * Draws up to three concentric filled circles behind its children, with radius and opacity scaled
 * by volume, whenever volume is above 0.05. dispatchDraw checks that threshold, draws the rings
 * through drawRings, then lets FrameLayout draw the children on top. Debug logging accompanies
 * initialisation, drawing, size changes and detaching.
 */
package com.dalrarix.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import log.LogUtil
import kotlin.math.min

/**
 * MicVolumeAnimator - 麦克风音量可视化动画视图
 * 从中心向外扩散绿色圆圈
 */
class MicVolumeAnimator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    
    /**
     * Scale for ring radius and opacity; at or below 0.05, no rings are drawn.
     */
    private var volume = 0f  // 音量值
    private var animator: ValueAnimator? = null
    private var frameCount = 0
    
    init {
        // 允许自身绘制
        setWillNotDraw(false)
        
        LogUtil.debug("MicVolumeAnimator 初始化")
    }
    
    /**
     * 绘制从中心向外扩散的圆圈
     */
    private fun drawRings(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // Half the shorter side, so at volume 0 every ring is 0.6 of the largest circle that fits.
        val baseRadius = min(width, height) / 2f
        
        LogUtil.debug("绘制圆圈: center=($cx, $cy), baseRadius=$baseRadius")
        
        // 绘制3个因子圆圈
        for (i in 3 downTo 1) {
            // 计算半径和透明度
            val factor = i / 3f
            // Example with volume 0.6 and baseRadius 100: ring 3 (factor 1) gets radius 90, ring 2
            // gets 80 and ring 1 gets 70.
            val radius = baseRadius * (0.6f + volume * factor * 0.5f)
            // The same example gives alpha 120, 80 and 40, and the last is raised to the floor of
            // 50. The largest ring is painted first, so the smaller, fainter rings sit on top of
            // it.
            val alpha = (200 * volume * factor).toInt().coerceIn(50, 200)
            
            // RGB颜色基础值: #4CAF50, 只改变透明度
            paint.color = android.graphics.Color.argb(alpha, 76, 175, 80)
            
            LogUtil.debug("  圆圈 $i: radius=$radius, alpha=$alpha, color=${Integer.toHexString(paint.color)}")
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }
    
    override fun dispatchDraw(canvas: Canvas) {
        val currentVolume = volume
        if (currentVolume > 0.05f) {
            // 每10帧输出一次调试日志
            if (++frameCount % 10 == 0) {
                LogUtil.debug("MicVolumeAnimator 绘制中: volume=$currentVolume")
            }
            // 绘制圆圈
            drawRings(canvas)
        }
        // Called after the rings so that child views paint over them.
        super.dispatchDraw(canvas)
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理动画资源
        animator?.cancel()
        LogUtil.debug("MicVolumeAnimator 已分离")
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        LogUtil.debug("MicVolumeAnimator 尺寸: ${w}x${h}")
    }
}
