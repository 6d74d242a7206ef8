/*
 * Builds rectangular GradientDrawable backgrounds with one corner radius or four separate ones, or
 * a linear gradient. Both rectangle builders pass their stroke through one private helper, which
 * skips a zero or negative width and rounds the rest to whole pixels.
 */
package shape

import android.graphics.drawable.GradientDrawable
import kotlin.math.roundToInt

/**
 * Background drawables built in code. Radii and widths are in px; a stroke is drawn only when its
 * width is above 0.
 */
object ShapeUtils {

    // 四角同一圆角；dashWidth/dashGap 大于 0 时为虚线描边
    fun createShape(
        color: Int,
        radius: Number = 0,
        strokeColor: Int = 0,
        strokeWidth: Number = 0,
        dashWidth: Number = 0,
        dashGap: Number = 0,
    ): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        cornerRadius = radius.toFloat()
        stroke(strokeWidth, strokeColor, dashWidth, dashGap)
    }

    // 每个角单独的圆角，顺序为左上、右上、右下、左下
    fun cornerShape(
        color: Int,
        topLeft: Number = 0,
        topRight: Number = 0,
        bottomRight: Number = 0,
        bottomLeft: Number = 0,
        strokeWidth: Number = 0,
        strokeColor: Int = 0,
    ): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        val tl = topLeft.toFloat()
        val tr = topRight.toFloat()
        val br = bottomRight.toFloat()
        val bl = bottomLeft.toFloat()
        // GradientDrawable takes an x and a y radius for each corner, so each value is written
        // twice, which gives circular corners.
        cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        // A dash width and gap of 0 draw a solid stroke.
        stroke(strokeWidth, strokeColor, 0, 0)
    }

    // 线性渐变
    fun createGradient(colors: IntArray, orientation: GradientDrawable.Orientation): GradientDrawable =
        GradientDrawable(orientation, colors)

    private fun GradientDrawable.stroke(width: Number, color: Int, dashWidth: Number, dashGap: Number) {
        val w = width.toFloat()
        if (w <= 0f) return
        // setStroke takes whole pixels, so the width is rounded, and maxOf keeps a thin line
        // visible: 0.4 rounds to 0 and is lifted to 1.
        setStroke(maxOf(1, w.roundToInt()), color, dashWidth.toFloat(), dashGap.toFloat())
    }
}
