/*
 * Writes the bitmap to the cache, obtains a URI for the file, and shares it with share type 1
 * through the fragment's activity.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Bitmap
import com.dalrarix.common.utils.ShareUtils
import files.FileUtils

/**
 * 保存Bitmap并分享的Lambda
 */
class SaveBitmapShareLambda(
    private val fragment: TopicChatFragment
) : (Bitmap) -> Unit {
    private fun shareSavedBitmap(bitmap: Bitmap) {
        // requireActivity throws when the fragment is not attached, so this must run only while it
        // is attached.
        val file = FileUtils.saveBitmapToCache(fragment.requireActivity(), bitmap)
        val uri = FileUtils.getFileUri(fragment.requireActivity(), file)
        ShareUtils.shareByType(
            fragment.requireActivity(),
            1,
            picUrl = uri.toString()
        )
    }

    override fun invoke(p1: Bitmap) {
        shareSavedBitmap(p1)
    }
}
