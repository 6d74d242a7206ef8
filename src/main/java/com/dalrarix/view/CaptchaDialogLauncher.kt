/*
 * Opens the captcha dialog for one response code and adapts lambdas into LiveData observers.
 */
package com.dalrarix.view

import android.content.Context

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

object CaptchaDialogLauncher {

    // 需要验证码时弹出滑块验证弹窗
    @JvmStatic
    fun showCaptcha(context: Context, code: Int, sceneId: String?, onSuccess: () -> Unit) {
        // Any other code shows nothing and onSuccess is never called.
        if (code == 4004) {
            CaptchaDialog(context, sceneId, onSuccess).show()
        }
    }

    // 将 lambda 适配为 LiveData 的 Observer
    class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Two observers are equal when both wrap the same function, and hashCode follows that
         * delegate.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun onChanged(t: T) {
            function(t)
        }
    }

}
