/*
 * Handles a share choice for a rendered bitmap, picking the action from an integer code. Codes 0
 * and 1 share the bitmap, 2 saves it to the gallery and 3 copies the share link; any other code
 * does nothing.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.IntentUtils
import app.resources.StringIds
import app.res.StringRes
import kotlinx.coroutines.launch
import toast.ToastUtils

class SharePptBitmapCallback(
    private val activity: CommonWebViewActivity,
    private val fragmentActivity: FragmentActivity
) : Function2<Int, Bitmap, Unit> {
    override fun invoke(type: Int, bitmap: Bitmap) {
        when (type) {
            0 -> {
                val hostActivity = activity.getHostActivity()
                // With no host activity, code 0 does nothing.
                if (hostActivity != null) {
                    activity.shareBitmap(hostActivity, bitmap)
                }
            }
            1 -> {
                activity.shareBitmap(fragmentActivity, bitmap, true)
            }
            2 -> {
                // The revive action is launched on the activity's lifecycle scope and is not
                // awaited, so the save runs without waiting for it.
                activity.lifecycleScope.launch {
                    activity.postWebAction("revive")
                }
                // A success toast appears only when the save returns non-null; a null result shows
                // nothing.
                if (activity.saveBitmapToGallery(fragmentActivity, bitmap) != null) {
                    ToastUtils.show(AndroidUtils.getString(StringIds.saveSuccess))
                }
            }
            3 -> {
                activity.lifecycleScope.launch {
                    activity.postWebAction("revive")
                }
                // The copy success toast is shown no matter what copyText does.
                IntentUtils.copyText(activity.getShareLink())
                ToastUtils.show(AndroidUtils.getString(StringRes.copySuccess))
            }
        }
    }
}
