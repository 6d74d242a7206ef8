/*
 * Wraps text in a SpannableString that carries one clickable span with its own colour and
 * underline.
 */
package com.dalrarix.framework.ext

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

fun CharSequence.createClickableSpan(
    range: IntRange,
    color: Int,
    underline: Boolean,
    clickAction: () -> Unit
): SpannableString {
    val spannableString = SpannableString(this)
    // IntRange is inclusive but setSpan's end is exclusive, so 0..3 becomes start 0 and end 4,
    // covering four characters.
    spannableString.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickAction()
            }

            // Overrides the default link paint, so the given colour and underline choice replace
            // the theme's link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.apply {
                    this.color = color
                    isUnderlineText = underline
                }
            }
        },
        range.first,
        range.last + 1,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}
