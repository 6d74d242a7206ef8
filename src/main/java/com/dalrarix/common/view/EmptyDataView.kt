/*
 * Builds a centred, vertical, full-size placeholder from the inflated empty-data layout. When XML
 * attributes are present, it applies the configured image, text, background colour and bottom
 * padding. The constructor inflates the binding before calling parseAttributes, because that
 * method writes into the binding's views.
 */
package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dalrarix.common.R
import com.dalrarix.common.databinding.ViewEmptyDataBinding

class EmptyDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewEmptyDataBinding

    init {
        // 设置 LinearLayout 的属性
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // When the view is added through XML inflation, the parent's generated params replace
        // these.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // 绑定布局
        binding = ViewEmptyDataBinding.inflate(LayoutInflater.from(context), this, true)

        // 解析自定义属性
        parseAttributes(context, attrs)
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs, as when created in code, nothing below runs, so the layout's own image,
        // text, background and padding stay.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.EmptyDataView)
            // Falls back to the placeholder drawable when emptyImage is not set.
            val imageRes = typedArray.getResourceId(
                R.styleable.EmptyDataView_emptyImage,
                R.drawable.placeholder
            )
            val text = typedArray.getString(R.styleable.EmptyDataView_emptyText)
            // The default background comes from the defaultTextColor colour resource.
            val bgColor = typedArray.getColor(R.styleable.EmptyDataView_emptyBackground, ContextCompat.getColor(context, R.color.defaultTextColor))
            // Converted to whole pixels by truncation, e.g. 12.7 becomes 12.
            val paddingBottom = typedArray.getDimension(R.styleable.EmptyDataView_emptyPaddingBottom, 0f).toInt()
            // Recycled right after reading; the values already copied out stay usable.
            typedArray.recycle()

            // 设置图片和文本
            text?.let {
                // A missing or empty emptyText keeps the layout's default text.
                if (it.isNotEmpty()) {
                    binding.tvNoData.text = it
                }
            }
            binding.ivNoData.setImageResource(imageRes)
            setBackgroundColor(bgColor)
            // Left, top and right padding are reset to 0, not preserved.
            setPadding(0, 0, 0, paddingBottom)
        }
    }
}
