/*
 * Checked text view whose scrollTo does nothing, so any request to scroll its content, scrollBy
 * included, leaves it where it is.
 */
package com.dalrarix.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView

class NonCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatCheckedTextView(context, attrs, defStyle) {

    override fun scrollTo(x: Int, y: Int) {
    }
}
