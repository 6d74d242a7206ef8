/*
 * Turns two back presses within two seconds into an exit. The first press shows a tip, sets a flag
 * and posts a main-thread message that clears it after 2000 ms. A second press while the flag is
 * set runs exitCallback, calls LogUtil.setup() and finishes the activity.
 */
package com.dalrarix.framework.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import log.LogUtil
import res.Strings
import toast.ToastUtils

object DoubleBackExit {
    private var backPressed: Boolean = false
    private val resetHandler = Handler(Looper.getMainLooper()) {
        backPressed = false
        true
    }

    fun handleBackPress(
        activity: Activity,
        tipCallback: () -> Unit = {
            ToastUtils.show(activity.getString(Strings.exitTip), Toast.LENGTH_SHORT)
            },
        exitCallback: () -> Unit = {},
    ) {
        if (!backPressed) {
            backPressed = true
            tipCallback()
            resetHandler.sendEmptyMessageDelayed(0, 2000)
        } else {
            exitCallback()
            LogUtil.setup()
            activity.finish()
        }
    }
}
