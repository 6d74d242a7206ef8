/*
 * Opens the slider captcha dialog for result codes 2704 and 4004, which currently behave
 * identically, and does nothing for any other code. The context must be a FragmentActivity, or the
 * cast throws.
 */
@file:JvmName("CaptchaDialogHelper")

package com.dalrarix.user.manmachineverification

import android.content.Context
import androidx.fragment.app.FragmentActivity

fun show(
    context: Context,
    code: Int,
    phone: String,
    clientId: String?,
    onSuccess: () -> Unit
) {
    when (code) {
        2704 -> {
            SliderCaptchaDialog(
                context as FragmentActivity,
                phone,
                clientId,
                onSuccess
            ).show()
        }

        4004 -> {
            SliderCaptchaDialog(
                context as FragmentActivity,
                phone,
                clientId,
                onSuccess
            ).show()
        }
    }
}
