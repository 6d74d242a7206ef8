/*
 * Tints a TextView's text with a left-to-right five-color gradient, set as a shader on the view's
 * own Paint, then invalidates the view so the next draw uses it.
 */
package com.dalrarix.framework.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.graphics.toColorInt

object TextGradientHelper {

    fun applyGradient(textView: TextView) {
        val colors = intArrayOf(
            "#9358F7".toColorInt(),
            "#7B78F2".toColorInt(),
            "#6197EE".toColorInt(),
            "#45B5E9".toColorInt(),
            "#10D7E2".toColorInt()
        )
        val positions = floatArrayOf(
            0f, 0.26f, 0.49f, 0.75f, 0.97f
        )

        // The gradient spans the width at call time, so this should run after layout; it does not
        // follow later resizes.
        val textWidth = textView.width.toFloat()

        val gradient = LinearGradient(
            0f, 0f, textWidth, 0f,
            colors, positions,
            Shader.TileMode.CLAMP
        )

        val paint = textView.paint
        paint.shader = gradient
        textView.invalidate()
    }
}
