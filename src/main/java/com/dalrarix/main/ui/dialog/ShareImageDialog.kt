/*
 * Builds a full-screen, centred share dialog that starts in a loading state and, once showBitmap
 * supplies an image, previews it and offers three share choices. The constructor sets up the
 * window and the two closing controls, while the share buttons get their click handlers only
 * inside showBitmap. Each choice passes a numeric type and the original bitmap to onShareSelected,
 * then dismisses.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment.DialogBuilder
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.glide.showBitmap
import com.dalrarix.main.databinding.DialogShareImgSearchResultBinding
import com.dalrarix.network.event.EventTracker

class ShareImageDialog(
    activity: FragmentActivity,
    private var onCancel: (() -> Unit)?,
    private var onShareSelected: ((shareType: Int, bitmap: Bitmap) -> Unit)?,
) : DialogBuilder<ShareImageDialog>(activity) {

    /**
     * Declared above the init block, so it is inflated before setupViews reads it.
     */
    private val binding = DialogShareImgSearchResultBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setWindowAnimations(BaseDialog.ThemeStyles.centerStyle)
        setCanceledOnTouchOutside(true)

        // Only the close icon calls onCancel; the cancel text just logs an event and dismisses.
        binding.ivClose.setThrottledClick {
            onCancel?.invoke()
            dismiss()
        }
        binding.tvCancel.setThrottledClick {
            EventTracker.track("pageOut_image", mapOf("action" to "pageIn"))
            dismiss()
        }
    }

    fun close() {
        this.dismiss()
    }

    fun showBitmap(srcBmp: Bitmap): DialogShareImgSearchResultBinding {
        binding.clLoading.hide()
        binding.groupImage.setVisible(true)
        // The copy recompressed with argument 80 is used only for the preview; the callbacks below
        // receive the untouched srcBmp.
        val bmp = ImageUtil.recompressBitmap(srcBmp,80)

        binding.ivPreview.showBitmap(bmp)
        // Share types are 0 for tvWx, 1 for tvPyq and 2 for tvSaveImg; each handler reports its
        // type and then dismisses.
        binding.tvWx.setThrottledClick {
            EventTracker.track("click_image_wechat", mapOf("action" to "pageIn"))
            onShareSelected?.invoke(0, srcBmp)
            dismiss()
        }
        binding.tvPyq.setThrottledClick {
            EventTracker.track("click_image_moment", mapOf("action" to "pageIn"))
            onShareSelected?.invoke(1, srcBmp)
            dismiss()
        }
        binding.tvSaveImg.setThrottledClick {
            onShareSelected?.invoke(2, srcBmp)
            dismiss()
        }
        // Returning the binding lets the caller reach the dialog's views after the image is shown.
        return binding
    }


}
