// Stand-in for the carrier one-tap login (DxLogin over the carrier SDKs such as CtAuth): no carrier network is here, so it is
// never available, pre-login finds no number and login reports failure; it never signs anyone in by itself.
package com.dalrarix.login.thirdparty.dx

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dalrarix.network.bean.DxLoginResult
import com.dalrarix.network.bean.DxPreLoginResult

class DxLogin(context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** True once a pre-login has found a number that one tap can sign in; never here. */
    fun isAvailable(): Boolean = false

    /** Asks the carrier for the phone number of this SIM; reports null (no carrier). */
    fun preLogin(callback: (DxPreLoginResult?) -> Unit) {
        mainHandler.post { callback(null) }
    }

    fun requestPreLogin2() {
        preLogin { }
    }

    /**
     * Opens the carrier's one-tap page. [onOtherLogin] gets the other way the user picks there ("wechat");
     * [onResult] gets the carrier's codes, or null when the login failed: always null here.
     */
    fun login(
        type: LoginType,
        activity: Activity,
        onOtherLogin: (String) -> Unit,
        onResult: (DxLoginResult?) -> Unit,
    ) {
        mainHandler.post { onResult(null) }
    }

    /** Asks the user to accept the terms before signing in; [onResult] gets true on accept. */
    fun showPrivacyDialog(context: Context, onResult: (Boolean) -> Unit) {
        AlertDialog.Builder(context)
            .setMessage("请阅读并同意用户协议和隐私政策")
            .setPositiveButton(android.R.string.ok) { _, _ -> onResult(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onResult(false) }
            .setOnCancelListener { onResult(false) }
            .show()
    }
}
