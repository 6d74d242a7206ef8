package com.zallara

import android.os.Looper
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.login.loginview.LoginRepository
import com.dalrarix.network.params.RegisterParams
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.zallara.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The steps that many tests share: waiting for what the app does, and a signed-in user to start a job with.

/**
 * Runs the main looper, its clock going with the wall clock (delayed posts come due), until the condition holds or a
 * minute has passed; tells whether it holds.
 */
fun waitFor(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 60_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    return condition()
}

/** Signs a new user up by SMS as the login screen does (the code that the backend stand-in texted) and keeps the user. */
fun signUp(phone: String) = runBlocking {
    val repository = LoginRepository()
    repository.verifyCode(VerifyParams(phone), VerifyParamsType.signup)
    repository.sendVerifyCode(VerifyCodeType.signup, StubServer.smsCode(phone))
    UserServiceProvider.saveUserInfo(repository.register(RegisterParams(arrayOf("其他"), "XAPP-RTL67E0547C", "phone")))
}
