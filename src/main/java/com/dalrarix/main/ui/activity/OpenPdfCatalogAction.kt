package com.dalrarix.main.ui.activity

import android.os.Bundle
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.ui.dialog.PdfInfoDialog

/**
 * Callback that opens the PDF catalog dialog.
 * 
 *
 * Creates a bundle with the current PDF protocol and the activity's fileHash (under the "file_size" key),
 * then shows the PdfInfoDialog for catalog navigation.
 *
 * @property activity The `MetaPdfActivity` instance used to display the catalog dialog and provide PDF context.
 */
class OpenPdfCatalogAction(private val activity: MetaPdfActivity) : () -> Unit {
    fun openPdfCatalog() {
        "PdfCatalogDialog".also {
            val bundle = Bundle()
            bundle.putSerializable("data", activity.pdfProtocol)
            // fileHash is stored under the "file_size" key, so PdfInfoDialog has to read it from
            // that key.
            bundle.putString("file_size", activity.fileHash)
            AndroidUtils.showDialogFragment(activity, PdfInfoDialog::class.java, it, bundle)
        }
    }

    override fun invoke() {
        openPdfCatalog()
    }
}
