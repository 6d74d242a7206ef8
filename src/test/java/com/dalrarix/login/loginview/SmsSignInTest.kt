/*
 * Drives LoginRepository against StubServer through a failing signup: a signup code is requested,
 * a code that cannot match is sent, and register must then throw ApiException. The final user read
 * checks that no session was created.
 */
package com.dalrarix.login.loginview

import app.session.SessionManager
import com.dalrarix.network.params.RegisterParams
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.zallara.stubserver.StubServer
import config.UrlConfig
import errors.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SMS sign-up as the login screen runs it through LoginRepository against the backend stand-in: a wrong code
 * is refused, makes no account and leaves the app signed out.
 */
@RunWith(RobolectricTestRunner::class)
class SmsSignInTest {

    private val repository = LoginRepository()

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun aWrongCodeMakesNoAccountAndLeavesTheAppSignedOut() = runBlocking {
        // Logging out first keeps a session from an earlier test from satisfying register or the
        // user read.
        SessionManager.apiService.logout()
        val phone = "86-13900003333"
        assertEquals(0, repository.verifyCode(VerifyParams(phone), VerifyParamsType.signup).code)
        // Picks whichever of two fixed codes differs from the one the stub issued, so the wrong
        // code never matches by chance.
        val wrong = if (StubServer.smsCode(phone) == "111111") "222222" else "111111"

        assertNotEquals(0, repository.sendVerifyCode(VerifyCodeType.signup, wrong).code)
        // refused holds the caught exception, or null if register returns normally.
        val refused = try {
            repository.register(RegisterParams(arrayOf("其他"), "XAPP-RTL67E0547C", "phone"))
            null
        } catch (e: ApiException) {
            e
        }

        assertNotEquals(null, refused)
        // No user in the info response means the app is still signed out.
        assertNull(repository.getUserDataInfo().data?.user)
    }
}
