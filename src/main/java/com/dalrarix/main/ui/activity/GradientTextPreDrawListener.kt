/*
 * Paints a TextView's text with a five-colour linear gradient, set once just before the next draw
 * after the listener is added.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewTreeObserver
import android.widget.TextView

class GradientTextPreDrawListener(
    private val textView: TextView
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Unregisters first so the shader is built only once rather than on every draw pass.
        textView.viewTreeObserver.removeOnPreDrawListener(this)

        val width = textView.paint.measureText(textView.text.toString())
        // Colours are spread evenly because positions are null; past the text width, CLAMP repeats
        // the end colour.
        val shader = LinearGradient(
            0f, 0f,
            width,
            textView.textSize,
            intArrayOf(
                Color.parseColor("#9358F7"),
                Color.parseColor("#7B78F2"),
                Color.parseColor("#6197EE"),
                Color.parseColor("#45B5E9"),
                Color.parseColor("#10D7E2")
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
        textView.invalidate()
        return true
    }
}
