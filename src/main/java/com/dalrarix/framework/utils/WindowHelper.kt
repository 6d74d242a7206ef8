package com.dalrarix.framework.utils

import android.app.Activity

/**
 * Holds the size of the main window, taken from the activity the main screen starts with.
 */
object WindowHelper {
    var width: Int = 0
        private set
    var height: Int = 0
        private set

    fun init(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        width = metrics.widthPixels
        height = metrics.heightPixels
    }
}
