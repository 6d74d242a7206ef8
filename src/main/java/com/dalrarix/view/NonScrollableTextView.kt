/*
 * Text view that ignores every scrollTo call, so its content stays at its current scroll offset
 * whatever asks it to move.
 */
package com.dalrarix.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NonScrollableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    override fun scrollTo(x: Int, y: Int) {
    }
}
