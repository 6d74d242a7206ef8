/*
 * Supplies a new GradientDrawable on each call, built by ShapeUtils.createShape from the
 * colorLowerD color and 20 dp, with one shared instance in the companion.
 */
package com.dalrarix.main.ui.activity

import android.graphics.drawable.GradientDrawable
import app.res.ColorRes
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import shape.ShapeUtils

class BackgroundDrawableSupplier : () -> GradientDrawable {
    override fun invoke(): GradientDrawable {
        return ShapeUtils.createShape(
            AndroidUtils.getColor2(ColorRes.colorLowerD),
            20.dp()
        )
    }

    companion object {
        val instance: BackgroundDrawableSupplier = BackgroundDrawableSupplier()
    }
}
