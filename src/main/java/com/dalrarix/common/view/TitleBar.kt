package com.dalrarix.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.dalrarix.common.databinding.LayoutTitleBarBinding

/**
 * The screens' top bar (layout_title_bar): a back button on the left that closes the hosting
 * activity, a middle title and a right text.
 */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    val leftIconView: AppCompatImageView get() = binding.ivLeftIcon
    val middleTextView: TextView get() = binding.tvMiddle
    val rightTextView: TextView get() = binding.tvRight

    init {
        binding.llBackLayer.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setMiddleText(text: CharSequence?) {
        binding.tvMiddle.text = text
    }
}
