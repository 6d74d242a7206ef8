package com.dalrarix.framework.utils

import android.os.Build

/**
 * Whether the device's ROM (MIUI on Xiaomi, Flyme on Meizu) takes the translucent status bar
 * route of StatusBarHelper.
 */
object RomChecker {
    fun isSupported(): Boolean {
        val maker = Build.MANUFACTURER.orEmpty().lowercase()
        return maker == "xiaomi" || maker == "meizu"
    }
}
