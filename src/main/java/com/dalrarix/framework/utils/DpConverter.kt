/*
 * Converts a whole dp size to pixels using the app context's display density and drops any
 * fraction. At density 2.625, 10 dp gives 26.25, returned as 26.
 */
package com.dalrarix.framework.utils

import android.util.TypedValue
import app.AppHolder

object DpConverter {
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val displayMetrics = AppHolder.getContext().resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            displayMetrics
        ).toInt()
    }
}
