/*
 * Adapts WindowInsetsAnimationCompat callbacks to a KeyboardListener, forwarding prepare, start,
 * progress and end in that order. During progress it converts the insets into the keyboard's
 * offset beyond the system bars. The one-argument constructor uses DISPATCH_MODE_STOP, so the
 * animation callback is not dispatched on to child views.
 */
package com.dalrarix.main.editor.utils.keyboard

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardInsetsCallback constructor(
	dispatchMode: Int,
	val listener:KeyboardListener
) : WindowInsetsAnimationCompat.Callback(dispatchMode), OnApplyWindowInsetsListener {

	constructor(keyboardListener: KeyboardListener) : this(DISPATCH_MODE_STOP, keyboardListener)

	override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		return WindowInsetsCompat.CONSUMED
	}

	override fun onPrepare(animation: WindowInsetsAnimationCompat) {
		super.onPrepare(animation)
		listener.onKeyboardPrepare()
	}

	override fun onStart(
		animation: WindowInsetsAnimationCompat,
		bounds: WindowInsetsAnimationCompat.BoundsCompat
	): WindowInsetsAnimationCompat.BoundsCompat {
		// The height passed on is the bottom of the upper bound minus the bottom of the lower
		// bound.
		listener.onKeyboardStart(bounds.upperBound.bottom - bounds.lowerBound.bottom)
		return super.onStart(animation, bounds)
	}

	override fun onProgress(
		insets: WindowInsetsCompat,
		runningAnimations: MutableList<WindowInsetsAnimationCompat>
	): WindowInsetsCompat {
		val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
		val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
		// Example: an IME bottom of 900 minus a navigation bar bottom of 48 gives 852. Sides that
		// come out negative, such as a top of 0 - 24, are clamped to 0 by the max with NONE.
		val mergedInsets = Insets.subtract(imeInsets, systemBarsInsets)
		// 我们要取输入法insets与系统栏insets相减之后的最大者，因为我们不想对系统栏做处理
		val result = Insets.max(mergedInsets, Insets.NONE)
		// offsetY is top minus bottom, so a keyboard at the bottom gives a negative value, e.g.
		// -852.
		listener.onKeyboardHeightChange(result.left - result.right,result.top - result.bottom)
		// The insets are passed through unchanged; only the listener sees the derived offset.
		return insets
	}

	override fun onEnd(animation: WindowInsetsAnimationCompat) {
		listener.onKeyboardEnd()
	}

}
