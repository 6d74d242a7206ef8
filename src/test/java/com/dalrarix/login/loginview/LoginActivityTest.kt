package com.dalrarix.login.loginview

import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.login.LoginIdRes
import com.zallara.signUp
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The login screen against the backend stand-in: a new number asks for a code, the code texted to it is typed in,
 * and the screen signs the user up, reads the user back through my-info and closes.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    // The app-wide LoginViewModel outlives a test: a screen left open would also take the next test's results.
    private var screen: ActivityController<LoginActivity>? = null

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
    }

    /** Types the code, ticks the agreement, taps log in and waits for the screen to close. */
    private fun logIn(activity: LoginActivity, code: String?) {
        val root = activity.window.decorView
        root.findViewById<ViewGroup>(LoginIdRes.et_sms)!!.findViewById<EditText>(LoginIdRes.et)!!.setText(code)
        root.findViewById<CheckBox>(LoginIdRes.cb_agreement)!!.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.findViewById<android.view.View>(LoginIdRes.btn_login)!!.performClick()
        waitFor { activity.isFinishing }
    }

    @Test
    fun theTextedCodeSignsInAndTheUserIsReadBack() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val phone = "13900004444"

        root.findViewById<ViewGroup>(LoginIdRes.et_phone)!!.findViewById<EditText>(LoginIdRes.et)!!.setText(phone)
        // the buttons take a click only once half a second has passed since the last (and since boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (root.findViewById<ViewGroup>(LoginIdRes.btn_send_sms)!!.getChildAt(0)).performClick()
        waitFor { StubServer.smsCode("86-$phone") != null }
        shadowOf(Looper.getMainLooper()).idle()
        val code = StubServer.smsCode("86-$phone")

        logIn(activity, code)

        assertTrue(activity.isFinishing)
        assertEquals(phone, UserServiceProvider.getUserInfo()?.phone)
    }

    @Test
    fun aNumberCorrectedAfterASignupCodeWasSentLogsIn() {
        val known = "13900003434"
        signUp("86-$known")
        runBlocking { UserServiceProvider.clearUserInfo() }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val phone = root.findViewById<ViewGroup>(LoginIdRes.et_phone)!!.findViewById<EditText>(LoginIdRes.et)!!
        val send = root.findViewById<ViewGroup>(LoginIdRes.btn_send_sms)!!.getChildAt(0)

        // a mistyped number has no account, so a signup code is sent to it
        phone.setText("13900003535")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        send.performClick()
        assertTrue(waitFor { StubServer.smsCode("86-13900003535") != null && !ShadowDialog.getLatestDialog().isShowing })
        // the user corrects the number once the send button is back and asks for a login code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        phone.setText(known)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        send.performClick()
        assertTrue(waitFor { StubServer.smsCode("86-$known") != null && !ShadowDialog.getLatestDialog().isShowing })

        logIn(activity, StubServer.smsCode("86-$known"))

        assertTrue(activity.isFinishing)
        assertEquals(known, UserServiceProvider.getUserInfo()?.phone)
    }
}
