package com.dalrarix.login.loginview

import app.session.SessionManager
import com.dalrarix.network.params.RegisterParams
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.zallara.stubserver.StubServer
import config.UrlConfig
import errorcode.PhoneErrorCode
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
 * The SMS sign-in as the login screen runs it through LoginRepository against the backend stand-in: the login
 * code request finds the number unknown, the signup code goes out, the typed code is checked and the account is
 * made; my-info then answers with that user. A wrong code makes no account and leaves the app signed out.
 */
@RunWith(RobolectricTestRunner::class)
class SmsSignInTest {

    private val repository = LoginRepository()

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun aNewNumberSignsUpWithTheTextedCodeAndMyInfoReadsItBack() = runBlocking {
        val phone = "86-13900002222"
        val login = repository.verifyCode(VerifyParams(phone), VerifyParamsType.login_sms)
        assertEquals(PhoneErrorCode.PhoneNonExistent.code, login.code)
        assertEquals(0, repository.verifyCode(VerifyParams(phone), VerifyParamsType.signup).code)

        assertEquals(0, repository.sendVerifyCode(VerifyCodeType.signup, StubServer.smsCode(phone)).code)
        val user = repository.register(RegisterParams(arrayOf("其他"), "XAPP-RTL67E0547C", "phone"))

        assertEquals(phone, user?.phone)
        assertEquals(phone, repository.getUserDataInfo().data?.user?.phone)
    }

    @Test
    fun aWrongCodeMakesNoAccountAndLeavesTheAppSignedOut() = runBlocking {
        SessionManager.apiService.logout()
        val phone = "86-13900003333"
        assertEquals(0, repository.verifyCode(VerifyParams(phone), VerifyParamsType.signup).code)
        val wrong = if (StubServer.smsCode(phone) == "111111") "222222" else "111111"

        assertNotEquals(0, repository.sendVerifyCode(VerifyCodeType.signup, wrong).code)
        val refused = try {
            repository.register(RegisterParams(arrayOf("其他"), "XAPP-RTL67E0547C", "phone"))
            null
        } catch (e: ApiException) {
            e
        }

        assertNotEquals(null, refused)
        assertNull(repository.getUserDataInfo().data?.user)
    }
}
