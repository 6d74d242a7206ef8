package com.dalrarix.main.ui.dialog

import android.view.View
import com.dalrarix.main.databinding.LayoutSendSearchBinding
import com.dalrarix.main.ui.activity.CameraActivity

/** The photo button of [SendSearchDialog]: asks with a photo instead, from the camera. */
class PhotoClickHandler(
    private val binding: LayoutSendSearchBinding,
    private val dialog: SendSearchDialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        CameraActivity.start(dialog.activity, true)
        dialog.dismiss()
    }
}
