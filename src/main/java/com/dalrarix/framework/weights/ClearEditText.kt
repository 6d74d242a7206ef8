/*
 * Edit field that shows a clear icon in the right compound-drawable slot while it is focused and
 * non-empty, and empties itself when the icon is tapped. The constructor picks the icon, hides it
 * and registers the view as its own focus listener and text watcher. The focus and text callbacks
 * then toggle the icon through setClearIconVisible, and onTouchEvent hit-tests the icon's strip.
 */
package com.dalrarix.framework.weights

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.dalrarix.framework.R

class ClearEditText : AppCompatEditText, View.OnFocusChangeListener, TextWatcher {

    private var clearIcon: Drawable? = null
    private var focused = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Slot 2 is the right drawable. One set in XML is reused, otherwise the framework's
        // ic_clear is loaded.
        clearIcon = compoundDrawables[2]
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear)
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set from its
        // intrinsic size first.
        clearIcon?.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.focused = hasFocus
        if (hasFocus) {
            // Gaining focus shows the icon only if text is already there, and losing focus always
            // hides it.
            setClearIconVisible(text!!.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (focused) {
            // Keeps the current icon, loading the default only if none exists, with fresh bounds on
            // each change, and only while focused. Text set while unfocused never shows the icon.
            clearIcon = clearIcon ?: ContextCompat.getDrawable(context, R.drawable.ic_clear)
            clearIcon?.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
            setClearIconVisible(s.isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable) {}

    fun setClearIconVisible(visible: Boolean) {
        val rightDrawable = if (visible) clearIcon else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            rightDrawable,
            compoundDrawables[3]
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 点击右侧清除图标区域时清空文本
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // The hit strip runs from the icon's inner edge to the right padding, checking x
                // only. For example, width 500, paddingRight 20, a 48 px icon and no drawable
                // padding give 432 < x < 480.
                val isInnerWidth = (event.x > width - totalPaddingRight) &&
                        (event.x < (width - paddingRight))
                if (isInnerWidth) {
                    // Clearing fires onTextChanged, which hides the icon while focused, and the
                    // event still reaches super.
                    setText("")
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
