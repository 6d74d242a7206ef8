package com.dalrarix.common.utils

import android.graphics.Bitmap

object BitmapUtils {

    /** A copy of [bitmap] scaled (with filtering) to [width] x [height] pixels; the same bitmap when it has that size already. */
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        if (bitmap.width == width && bitmap.height == height) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
