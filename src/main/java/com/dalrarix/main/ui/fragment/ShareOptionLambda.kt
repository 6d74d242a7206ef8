/*
 * Maps a share choice and a Bitmap to an action. The bitmap is first written to the cache and
 * turned into a URI. Option 0 or 1 then shares that URI as the same share type through the
 * fragment's activity, and option 2 saves the bitmap to the gallery.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Bitmap
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.utils.AppGlobals
import files.FileUtils
import toast.ToastUtils

/**
 * 分享选项Lambda
 */
class ShareOptionLambda(
    private val fragment: TopicChatFragment
) : (Int, Bitmap) -> Unit {
    private fun handleShareOption(option: Int, bitmap: Bitmap) {
        val file = FileUtils.saveBitmapToCache(AppGlobals.appContext, bitmap)
        val uri = FileUtils.getFileUri(AppGlobals.appContext, file)
        // Any other option value does nothing beyond the cache write. So does option 0 or 1 while
        // the fragment has no activity.
        when (option) {
            0 -> { fragment.activity?.let { ShareUtils.shareByType(it, 0, picUrl = uri.toString()) } }
            1 -> { fragment.activity?.let { ShareUtils.shareByType(it, 1, picUrl = uri.toString()) } }
            2 -> { saveToAlbum(bitmap) }
        }
    }
    
    private fun saveToAlbum(bitmap: Bitmap) {
        fragment.activity
        val uri = FileUtils.saveBitmapToGallery(AppGlobals.appContext, bitmap)
        
        // A null gallery URI ends silently, with no toast.
        if (uri != null) {
            ToastUtils.show("保存成功")
        }
    }
    override fun invoke(p1: Int, p2: Bitmap) {
        handleShareOption(p1,p2)
    }
}
