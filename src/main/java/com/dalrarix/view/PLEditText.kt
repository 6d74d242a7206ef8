package com.dalrarix.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The input field of the learn home header (layout_learn_main_header, LayoutLearnMainHeaderBinding.editText).
 */
class PLEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs)
