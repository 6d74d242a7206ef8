package com.dalrarix.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * The rounded card at the root of the search filter popups (scholar and PDF filters): a CardView
 * with the popups' corner radius and no shadow unless the layout sets one.
 */
class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {
    init {
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "cardCornerRadius") == null) {
            radius = 10 * resources.displayMetrics.density
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "cardElevation") == null) {
            cardElevation = 0f
        }
    }
}
