/*
 * Adapts a ShareImageDialog to a (Bitmap) -> Unit callback; each invocation hands the bitmap to
 * the dialog's showBitmap.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Bitmap
import com.dalrarix.main.ui.dialog.ShareImageDialog

/**
 * 设置弹窗Bitmap Lambda
 */
class DialogBitmapLambda(
    private val dialog: ShareImageDialog
) : (Bitmap) -> Unit {
    private fun setDialogBitmap(bitmap: Bitmap) {
        dialog.showBitmap(bitmap)
    }

    override fun invoke(p1: Bitmap) {
        setDialogBitmap(p1)
    }
}
