/*
 * A clickable span that underlines an agreement title and colors it from the agreement, unless
 * that color is zero.
 */
package com.dalrarix.login.widgets

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class AgreementSpan(val context: Context, val agreement: Agreement) : ClickableSpan() {

    override fun onClick(p0: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        // toInt keeps the low 32 bits, so 0xFF0090FF becomes a negative ARGB int; zero leaves the
        // paint's color unchanged.
        if (agreement.textColorInt.toInt() != 0) {
            ds.color = agreement.textColorInt.toInt()
        }
        ds.isUnderlineText = true
    }
}
