package com.dalrarix.main.ui.activity

import android.graphics.drawable.GradientDrawable
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MainColors
import shape.ShapeUtils

/**
 * Each call builds a new drawable in the rounded background color with radius 20.dp().
 */
object RoundedBackgroundProvider : () -> GradientDrawable {
    override fun invoke(): GradientDrawable {
        return ShapeUtils.createShape(
            AndroidUtils.getColor2(MainColors.roundedBackground), 20.dp()
        )
    }
}
