/*
 * Holds one string and decodes it on demand with ImageUtil, giving a Bitmap or null.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import com.dalrarix.common.utils.ImageUtil

class DecodeBitmapJob(private val data: String) {
    fun decode(): Bitmap? {
        return ImageUtil.decodeBase64Bitmap(data)
    }
}
