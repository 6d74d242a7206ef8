/*
 * Sizes an image view from an aspect ratio (width/height). When only one dimension is exact, the
 * other is derived from it and passed on as exact to the normal ImageView measure. A zero ratio or
 * two exact dimensions leave the specs unchanged.
 */
package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import com.dalrarix.common.R
import com.dalrarix.framework.ext.dp

class VideoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    /**
     * 0.56 is used when the attribute is absent or when no attrs are given.
     */
    private var aspectRatio: Float = 0.56f // 默认宽高比（宽/高）
    private var extraPadding: Int = 0

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.VideoImageView)
            aspectRatio = ta.getFloat(R.styleable.VideoImageView_videoAspectRatio, 0.56f)
            // Read as a plain integer, then converted with dp() during measuring.
            extraPadding = ta.getInt(R.styleable.VideoImageView_videoExtraPadding, 0)
            ta.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newWidthMeasureSpec = widthMeasureSpec
        var newHeightMeasureSpec = heightMeasureSpec
        // The placeholder background is set again on every measure pass.
        setBackgroundResource(R.color.placeholder)
        // 获取宽度和高度的模式
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // 获取宽度和高度的大小
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - extraPadding.dp()
        val heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        // Example: ratio 0.56 with an exact width of 360 px and no padding gives 360 / 0.56 =
        // 642.86, truncated to 642 px exact height.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && aspectRatio != 0f) {
            // 当宽度为确定值且高度不确定时，根据宽高比计算高度
            val height = (widthSize / aspectRatio).toInt()
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && aspectRatio != 0f) {
            // 当宽度不确定但高度为确定值时，根据宽高比计算宽度
            val width = (heightSize * aspectRatio).toInt()
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }
}
