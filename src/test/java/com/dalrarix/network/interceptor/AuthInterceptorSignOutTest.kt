package com.dalrarix.network.interceptor

import app.session.CookieStore
import app.session.SessionManager
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.params.VerifyCodeType
import com.zallara.stubserver.StubServer
import config.UrlConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A request that the backend answers with errCode 401 while the app holds a session that the
 * backend no longer knows as signed in: AuthInterceptor asks login/binding, is refused, and signs
 * the user out (the stored cookies and user info are cleared).
 */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorSignOutTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun anUnauthorizedAnswerSignsTheUserOut() = runBlocking {
        val api = SessionManager.apiService
        api.getVerifyCode(VerifyCodeType.sms, "13900002222", "")
        assertTrue(CookieStore.getSid().isNotEmpty())
        MmkvStore.put("user_info_data", "{\"uid\":\"u1\"}")

        runCatching { api.getMyInfo() }

        val deadline = System.currentTimeMillis() + 10_000
        while (CookieStore.getSid().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("", CookieStore.getSid())
        assertEquals("", MmkvStore.get("user_info_data", "x"))
    }

    @Test
    fun anAnsweredRequestLeavesNoRequestInfo() = runBlocking {
        val before = RequestInfoStore.requestInfos.keys.toSet()
        SessionManager.apiService.getVerifyCode(VerifyCodeType.sms, "13900003333", "")
        assertTrue(before.containsAll(RequestInfoStore.requestInfos.keys))
    }
}
