package com.dalrarix.framework.utils

import androidx.core.content.ContextCompat
import app.AppHolder

object ResourceHelper {
    @JvmStatic
    fun getStringById(id: Int): String {
        // Resolved through the application context, not any activity's configuration.
        return AppHolder.getContext().getString(id)
    }

    @JvmStatic
    fun getColorById(id: Int): Int {
        return ContextCompat.getColor(AppHolder.getContext(), id)
    }
}
