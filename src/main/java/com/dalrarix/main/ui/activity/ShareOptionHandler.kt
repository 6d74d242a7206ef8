/*
 * Handles the option picked in ShareImageDialog for a captured bitmap. Indexes 0 and 1 share it
 * through owner.shareBitmap, with 1 adding the true flag, and index 2 saves it to the media store.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import app.res.StringRes
import com.dalrarix.framework.utils.AndroidUtils
import toast.ToastUtils

internal class ShareOptionHandler(
    private val owner: TopicInfoActivity
) : Function2<Int, Bitmap, Unit> {

    override fun invoke(index: Int, bitmap: Bitmap) {
        // Any other index, or a null hostActivity, does nothing.
        when (index) {
            0 -> {
                val hostActivity = owner.hostActivity
                if (hostActivity != null) {
                    owner.shareBitmap(hostActivity, bitmap)
                }
            }
            1 -> {
                val hostActivity = owner.hostActivity
                if (hostActivity != null) {
                    owner.shareBitmap(hostActivity, bitmap, true)
                }
            }
            2 -> {
                val activity = owner.hostActivity
                if (activity != null) {
                    val bitmapUri = owner.saveImageToMediaStore(activity, bitmap)
                    // The saved toast shows only when saving returns a non-null uri.
                    if (bitmapUri != null) {
                        ToastUtils.show(AndroidUtils.getString(StringRes.imageSaved))
                    }
                }
            }
        }
    }
}
