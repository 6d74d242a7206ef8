package app.session

import com.dalrarix.network.params.VerifyCodeType
import com.zallara.stubserver.StubServer
import config.UrlConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One request through ApiService, the client's interceptors and the session cookie store against
 * the backend stand-in: the sid that the code request sets is kept and goes back with the next
 * request, whose envelope tells a wrong code from the right one only when the server finds that
 * session.
 */
@RunWith(RobolectricTestRunner::class)
class SessionCookieRoundTripTest {

    @Before
    fun setUp() {
        // The App from the manifest has set up MMKV and AppGlobals; the server stays up for the other tests, since the
        // network client keeps the first base URL it reads.
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun theSidFromTheCodeRequestComesBackWithTheCheck() = runBlocking {
        val api = SessionManager.apiService
        val phone = "13900001111"

        val sent = api.getVerifyCode(VerifyCodeType.sms, phone, "")
        assertEquals(0, sent.code)
        val sid = CookieStore.getSid()
        assertTrue(sid.isNotEmpty())

        // Without the session the digits would be taken for a new phone number and answered 0.
        val wrong = api.getVerifyCode(VerifyCodeType.sms, "000000", sid)
        assertNotEquals(0, wrong.code)

        val right = api.getVerifyCode(VerifyCodeType.sms, StubServer.smsCode(phone), sid)
        assertEquals(0, right.code)
        assertEquals(true, right.data)
    }
}
