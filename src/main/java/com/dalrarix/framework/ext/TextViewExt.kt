/*
 * Sets compound drawables at their intrinsic sizes on layout-direction-aware sides, returning the
 * view for chaining, and empties text.
 */
package com.dalrarix.framework.ext

import android.graphics.drawable.Drawable
import android.widget.TextView

fun TextView.drawables(
    start: Drawable?,
    top: Drawable?,
    end: Drawable?,
    bottom: Drawable?
): TextView {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        start,
        top,
        end,
        bottom
    )
    return this
}

fun TextView.clearText() {
    text = ""
}
