package com.dalrarix.user.info

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.session.SessionManager
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.login.loginview.LoginRepository
import com.dalrarix.network.params.LoginBy
import com.dalrarix.network.params.LoginParams
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.zallara.signUp
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account page's phone change on the real screen: the code sent to the new number confirms it, the user read
 * back from the backend stand-in has the new number, and signing in with it as the login screen does ("86-" and the
 * number) reaches the same account; a wrong code changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeInfoPhoneTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    private fun openPhoneChange(newPhone: String): ChangeInfoActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChangeInfoActivity::class.java).putExtra("type", 0)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // as on a phone that the user taps
        val activity = Robolectric.buildActivity(ChangeInfoActivity::class.java, intent).setup().get()
        activity.mBinding.etPhone.setText(newPhone)
        activity.mBinding.tvVerifyCode.performClick()
        waitFor { !activity.mBinding.tvVerifyCode.isEnabled }
        return activity
    }

    /** As a user does: a tap on the first box, then the digits on the keyboard, each going to the field in focus. */
    private fun enterCode(activity: ChangeInfoActivity, code: String) {
        // the box takes a click only once half a second has passed since the last (and since boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.mBinding.etCode.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        code.forEach { activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }
        activity.mBinding.tvNext.performClick()
    }

    @Test
    fun theCodeSentToTheNewNumberChangesThePhone() {
        signUp("86-13900006666")
        val activity = openPhoneChange("13900007777")
        enterCode(activity, StubServer.smsCode("13900007777"))
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("13900007777", UserServiceProvider.getUserInfo()?.phone)

        val uid = UserServiceProvider.getUserInfo()?.uid
        val signedIn = runBlocking {
            SessionManager.apiService.logout()
            val repository = LoginRepository()
            assertEquals(0, repository.verifyCode(VerifyParams("86-13900007777"), VerifyParamsType.login_sms).code)
            repository.login(LoginParams(LoginBy.sms, "86-13900007777", StubServer.smsCode("86-13900007777").toInt()))
        }
        assertEquals(uid, signedIn?.uid)
    }

    @Test
    fun aWrongCodeKeepsTheScreenAndThePhone() {
        signUp("86-13900008888")
        val activity = openPhoneChange("13900009999")
        val wrong = StubServer.smsCode("13900009999").map { if (it == '9') '0' else '9' }.joinToString("")
        enterCode(activity, wrong)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertFalse(activity.isFinishing)
        assertEquals("13900008888", UserServiceProvider.getUserInfo()?.phone)
    }

    /** A box tapped again to correct its digit: the digit typed replaces it, and the next box stays empty. */
    @Test
    fun aDigitTypedIntoAFilledBoxReplacesIt() {
        signUp("86-13900003636")
        val activity = openPhoneChange("13900004343")
        val boxes = activity.mBinding.etCode
        fun typeInto(box: Int, digit: Char) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            boxes.getChildAt(box).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (digit - '0')))
        }
        fun text(box: Int) = ((boxes.getChildAt(box) as ViewGroup).getChildAt(0) as EditText).text.toString()
        typeInto(0, '1')
        typeInto(0, '2')

        assertEquals(listOf("2", ""), listOf(text(0), text(1)))
    }
}
