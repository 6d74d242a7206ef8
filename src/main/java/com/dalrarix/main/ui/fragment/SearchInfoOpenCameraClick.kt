/*
 * A stateless singleton click handler that starts `CameraActivity` from the clicked view's
 * context, passing `true` as the second argument.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.main.ui.activity.CameraActivity
import kotlin.jvm.internal.Lambda

object SearchInfoOpenCameraClick : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(p1: View) {
        openCamera(p1)
    }
    fun openCamera(view: View) {
        val context = view.context

        CameraActivity.start(context,true)

    }
}
