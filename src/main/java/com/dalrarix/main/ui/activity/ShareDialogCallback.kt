package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import com.dalrarix.main.ui.dialog.ShareImageDialog
import toast.ToastUtils

/**
 * The topic chat share sheet's small callbacks: the toasts shown when a share image can't be made,
 * a no-op, and handing a finished image to the preview dialog. The actions that share or save the
 * image are pieces of their own (ShareTopicPosterAction, SaveShareImageAction,
 * SaveOrShareBitmapAction).
 */
object ShareDialogCallback {

    object ShowShareErrorToast : () -> Unit {
        override fun invoke() {
            ToastUtils.show("分享失败")
        }
    }

    object ShowSaveErrorToast : () -> Unit {
        override fun invoke() {
            ToastUtils.show("保存失败")
        }
    }

    object ShowImageErrorToast : () -> Unit {
        override fun invoke() {
            ToastUtils.show("图片生成失败")
        }
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    /** Fills the already shown preview dialog with the generated image. */
    class ShowBitmapInDialogAction(private val dialog: ShareImageDialog) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            dialog.showBitmap(bitmap)
        }
    }
}
