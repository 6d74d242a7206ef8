/*
 * Compound view showing text collapsed to a line limit, with a toggle whose right icon switches
 * between expand and collapse. The constructor inflates the layout and reads styled attributes by
 * index. It applies color and size to both inner text views, then sets the text, which goes
 * through setExpand. setExpand resets the text and defers the line check with post, so lineCount
 * is read after layout. Tapping the toggle's right side inverts the expanded flag and reruns
 * setExpand.
 */
package com.dalrarix.main.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalrarix.main.ExpandableTextStyleable
import com.zallara.R

class ExpandableTextView : ConstraintLayout {
    private val textView: TextView?
    private val toggleView: ClickRightTextView?

    private var fullText = ""
    private var expandIcon: Drawable? = null
    private var collapseIcon: Drawable? = null
    private var expanded = false
    private var expandText = ""
    private var collapseText = ""
    private var expandState = 0
    private var maxLines = 3

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_expand_text, this)
        textView = view.findViewById(R.id.tv_first)
        toggleView = view.findViewById(R.id.tv_second)

        val typedArray = context.obtainStyledAttributes(attrs, ExpandableTextStyleable.ExpandableTextView)
        fullText = typedArray.getString(0) ?: ""
        val textColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.gray_400))
        val textSize = typedArray.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics))
        // Index 6 holds the collapsed line count and defaults to 2, so the field's initial 3 never
        // takes effect.
        maxLines = typedArray.getInteger(6, 2)                       // ★ 收起显示 2 行
        if (maxLines < 1) maxLines = 1                               // ★ 防止 0/负数
        expanded = typedArray.getBoolean(3, false)

        expandIcon = typedArray.getDrawable(5)
        collapseIcon = typedArray.getDrawable(4)

        // Explicit bounds are needed because setCompoundDrawables uses the drawable's bounds, and
        // empty bounds would hide the icon.
        if (expandIcon == null) expandIcon = ContextCompat.getDrawable(context, R.drawable.icon_pull_down)
        expandIcon?.setBounds(0, 0, expandIcon!!.intrinsicWidth, expandIcon!!.intrinsicHeight)
        if (collapseIcon == null) collapseIcon = ContextCompat.getDrawable(context, R.drawable.icon_pull_up)
        collapseIcon?.setBounds(0, 0, collapseIcon!!.intrinsicWidth, collapseIcon!!.intrinsicHeight)

        setTextColor(textColor)
        setTextSize(textSize)
        setText(fullText)

        toggleView?.setOnClickRightListener(object :
            ClickRightTextView.OnClickRightListener {
            override fun onClickRight() {
                setExpand(!expanded)
            }
        })

        typedArray.recycle()
    }

    private fun setExpand(isExpand: Boolean) {
        // Shows the collapse icon while expanded and the expand icon while collapsed.
        toggleView!!.setCompoundDrawables(null, null, if (isExpand) collapseIcon else expandIcon, null)
        if (expanded != isExpand) expanded = isExpand
        textView!!.text = fullText
        textView.post {
            // With maxLines 2 and five laid-out lines, collapsed shows 2 and expanded shows all;
            // text that fits leaves the TextView's limit unchanged.
            if (textView.lineCount > maxLines) {
                textView.maxLines = if (expanded) Int.MAX_VALUE else maxLines
            }
        }
    }

    fun setText(text: String?) {
        // A null argument throws here because it is forced non-null; the current expanded state is
        // kept for the new text.
        fullText = text!!
        setExpand(expanded)
    }

    private fun setTextColor(color: Int) {
        textView!!.setTextColor(color)
        toggleView!!.setTextColor(color)
    }

    private fun setTextSize(size: Float) {
        // Size is taken as raw pixels, since the attribute value was already converted from sp in
        // the constructor.
        textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        toggleView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
