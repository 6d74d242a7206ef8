/*
 * Full-screen bottom dialog that previews an optional bitmap and offers four share actions. Each
 * action logs a tracking event and renders the preview view into a new bitmap at twice its
 * on-screen size. It then passes an action code from 0 to 3 and that bitmap to onShareResult, and
 * dismisses. Close only logs the event and dismisses.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.glide.showBitmap
import com.dalrarix.main.databinding.LayoutSharePptDialogBinding

class SharePptDialog(
    private val act: FragmentActivity,
    private val shareImage: Bitmap?,
    private var onShareResult: ((type: Int, bitmap: Bitmap) -> Unit)?
): BaseDialogFragment.DialogBuilder<SharePptDialog>(act) {
    private val binding = LayoutSharePptDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Lazy, so the view model is looked up in the activity store, keyed by PptUtils.selectedArea,
     * only when the first event is sent.
     */
    private val viewModel by lazy {
        AppGlobals.activityViewModelStore[PptUtils.selectedArea, PptViewModel::class.java]
    }
    init {
        binding.apply {
            setContentView(root)
            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            setHeight(WindowManager.LayoutParams.MATCH_PARENT)
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
            setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            // If shareImage is null, nothing is loaded here, but the share buttons still capture
            // ivImg as it is.
            shareImage?.let {
                ivImg.showBitmap(it)
            }
            tvWx.setThrottledClick {
                sendShareEvent("wechat")
                // The bitmap is drawn from the view rather than taken from shareImage, so it
                // matches the view's current size and scaling.
                val bitmap = captureView(ivImg)
                onShareResult?.invoke(0, bitmap)
                dismiss()
            }
            tvPyq.setThrottledClick {
                sendShareEvent("timeline")
                val bitmap = captureView(ivImg)
                onShareResult?.invoke(1, bitmap)
                dismiss()
            }
            tvSave.setThrottledClick {
                sendShareEvent("saveImage")
                val bitmap = captureView(ivImg)
                onShareResult?.invoke(2, bitmap)
                dismiss()
            }
            tvCopy.setThrottledClick {
                sendShareEvent("copyLink")
                val bitmap = captureView(ivImg)
                onShareResult?.invoke(3, bitmap)
                dismiss()
            }
            ivClose.setThrottledClick {
                sendShareEvent("close")
                dismiss()
            }
        }
    }

    /**
     * The view must already be laid out; a zero width or height makes Bitmap.createBitmap throw.
     * Example: a 300 by 400 view gives a 600 by 800 ARGB_8888 bitmap, and the canvas scale of 2
     * lets draw use view coordinates while filling the whole bitmap.
     */
    private fun captureView(view: View): Bitmap {
        val scale = 2
        val bitmap = Bitmap.createBitmap(view.width * scale, view.height * scale, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scale.toFloat(), scale.toFloat())
        view.draw(canvas)
        return bitmap
    }

    private fun sendShareEvent(clickItem: String) {
        viewModel.trackChapterAction("PPT-sharePage", clickItem)
    }
}
