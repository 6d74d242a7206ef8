/*
 * Caches the bitmap, turns the file into a URI and always shares it through WeChat with code 1.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import com.dalrarix.common.utils.ShareUtils
import files.FileUtils

class SaveShareImageAction(private val activity: TopicChatActivity) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        val saveFile = FileUtils.saveBitmapToCache(activity, bitmap)
        val uri = FileUtils.getFileUri(activity, saveFile)
        ShareUtils.shareToWeChat(activity, 1, imagePath = "$uri")
    }
}
