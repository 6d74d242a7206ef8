/*
 * Writes the bitmap to the cache, then either shares it through WeChat or saves it to the gallery,
 * depending on an action code.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.utils.AppGlobals
import files.FileUtils
import toast.ToastUtils

class SaveOrShareBitmapAction(private val activity: TopicChatActivity) :
    (Int, Bitmap) -> Unit {
    override fun invoke(action: Int, bitmap: Bitmap) {
        // The cache file and its URI are created for every action, including 2 and unknown codes,
        // even though only 0 and 1 use them.
        val saveFile = FileUtils.saveBitmapToCache(AppGlobals.appContext, bitmap)
        val uri = FileUtils.getFileUri(AppGlobals.appContext, saveFile)
        // 0 and 1 share the image, 2 saves it to the gallery
        when (action) {
            // The action code is passed straight to shareToWeChat, so 0 and 1 differ only inside
            // ShareUtils; if hostActivity is null, nothing is shared.
            0 -> activity.hostActivity?.let {
                ShareUtils.shareToWeChat(
                    it,
                    action, imagePath = "$uri"
                )
            }

            1 -> activity.hostActivity?.let {
                ShareUtils.shareToWeChat(
                    it,
                    action,
                    imagePath = "$uri",
                )
            }

            2 -> {
                activity.hostActivity
                val path = FileUtils.saveBitmapToGallery(AppGlobals.appContext, bitmap)
                // A null path means the save failed; no toast is shown in that case, and any
                // action other than 0, 1 or 2 does nothing further.
                path?.let {
                    ToastUtils.show("保存成功")
                }
            }
        }
    }
}
