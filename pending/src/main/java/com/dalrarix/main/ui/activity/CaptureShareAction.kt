/*
 * Zero-argument action that opens ShareImageDialog for the topic screen. It hands the dialog the
 * owner's view model, a bitmap taken from nsvContainer, and a ShareOptionHandler that acts on the
 * option the user picks.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.main.databinding.ActivityTopicInfoBinding
import com.dalrarix.main.ui.dialog.ShareImageDialog
import com.dalrarix.main.viewmodel.TopicInfoViewModel

internal class CaptureShareAction(
    private val owner: TopicInfoActivity,
    private val binding: ActivityTopicInfoBinding
) : Function0<Unit> {

    override fun invoke() {
        val ownerRef = owner
        val viewModel: TopicInfoViewModel = ownerRef.mViewModel
        val nsvContainer = binding.nsvContainer
        var capturedBitmap: Bitmap? = null
        // When nsvContainer is not visible, no capture is attempted and the dialog receives a null
        // bitmap.
        if (nsvContainer.isVisible()) {
            capturedBitmap = ownerRef.getBitmapFromNestedScrollView(nsvContainer)
        }
        ShareImageDialog(
            ownerRef,
            viewModel,
            capturedBitmap,
            ShareOptionHandler(ownerRef)
        ).createAndShow()
    }
}
