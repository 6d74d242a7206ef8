/*
 * Opens the slider captcha dialog for error codes 2704 and 4004 only; any other code does nothing.
 */
package com.dalrarix.login.widgets.modal.manmachineverification

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * 人机校验弹窗入口。
 *
 * 依据错误码决定是否弹出滑块验证，验证成功后触发回调。
 */
fun showCaptchaDialog(
    context: Context,
    code: Int,
    phone: String,
    extra: String?,
    onSuccess: () -> Unit,
) {
    if (code == 2704 || code == 4004) {
        // The context must be a FragmentActivity, or this cast throws.
        SliderCaptchaDialog(context as FragmentActivity, phone, extra, onSuccess).show()
    }
}
