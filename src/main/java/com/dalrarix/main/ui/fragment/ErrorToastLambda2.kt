/*
 * A (String) -> Unit callback that passes the received message straight to ToastUtils.show as a
 * toast.
 */
package com.dalrarix.main.ui.fragment

import toast.ToastUtils

/**
 * 错误提示Lambda 2
 */
object ErrorToastLambda2 : (String) -> Unit {
    private fun showErrorToast(errorMsg: String) {
        ToastUtils.show(errorMsg)
    }

    override fun invoke(p1: String) {
        showErrorToast(p1)
    }
}
