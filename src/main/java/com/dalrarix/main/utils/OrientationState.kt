package com.dalrarix.main.utils

/**
 * 屏幕方向状态管理
 */
object OrientationState {

    @JvmField
    var orientationLocked: Boolean = false

    @JvmField
    var pendingOrientation: Int = 0

    fun setPendingOrientation(orientation: Int) {
        pendingOrientation = orientation
    }

    fun setOrientationLocked(locked: Boolean) {
        orientationLocked = locked
    }
}
