/*
 * Error callback that shows the given message as a toast.
 */
package com.dalrarix.main.ui.activity

import toast.ToastUtils

object ShowShareErrorToast : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        ToastUtils.show(errorMsg)
    }
}
