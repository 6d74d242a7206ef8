/*
 * Shows the given bitmap in the ShareImageDialog captured at construction.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import com.dalrarix.main.ui.dialog.ShareImageDialog

class ShowBitmapInDialogAction(private val dialog: ShareImageDialog) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        dialog.showBitmap(bitmap)
    }
}
