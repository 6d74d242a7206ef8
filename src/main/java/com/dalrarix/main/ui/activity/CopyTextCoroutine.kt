/*
 * Copies the held text to the activity's clipboard, then shows a toast with the copySuccess
 * string.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.AndroidUtils
import app.res.StringRes
import toast.ToastUtils

/**
 * Each invoke repeats both steps, so two calls copy and toast twice.
 */
class CopyTextCoroutine(private val activity: MetaPdfActivity, private val text: String) {
    operator fun invoke() {
        AndroidUtils.copyToClipboard(activity, text)
        ToastUtils.show(AndroidUtils.getString(StringRes.copySuccess))
    }
}
