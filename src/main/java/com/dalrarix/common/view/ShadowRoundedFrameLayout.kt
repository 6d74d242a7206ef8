/*
 * Draws a white rounded rectangle with a gray blurred shadow, clips its children to that rectangle
 * and outlines it with a thin stroke. onLayout sizes contentRect, inset by the shadow radius.
 * dispatchDraw then uses it in a fixed order: shadow fill, clip, children, restore, stroke. The
 * radius and all colours are fixed values, not read from attributes.
 */
package com.dalrarix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalrarix.framework.R
import com.dalrarix.framework.ext.dp

class ShadowRoundedFrameLayout@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 圆角半径
    private val cornerRadius = 12.dp().toFloat()

    // 阴影半径
    private val shadowRadius = 6.dp().toFloat()

    // 阴影颜色
    private val shadowColor = Color.GRAY

    // 背景色
    private val bgColor = Color.WHITE

    // 背景画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        style = Paint.Style.FILL
    }

    // 阴影画笔
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        style = Paint.Style.FILL
        // Zero offsets spread the blur evenly around all four edges.
        setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.color_lower_e)
        style = Paint.Style.STROKE
        strokeWidth = 1.dp().toFloat()
    }

    private val clipPath = Path()

    private val contentRect = RectF()

    init {
        // Draws this view into a software layer, where the shadow layer set on shadowPaint is
        // rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {

        // 绘制阴影
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint)

        // 设置裁剪路径，防止子视图绘制超出圆角矩形
        clipPath.reset()
        // The path is rebuilt every frame from the current contentRect.
        clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)

        // 绘制子视图
        super.dispatchDraw(canvas)

        // 恢复画布并绘制描边
        canvas.restore()
        // Drawn after restore, so the stroke is not clipped and lies over the children's edges.
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, strokePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // 内容矩形向内缩进阴影半径
        contentRect.set(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius)
    }
}
