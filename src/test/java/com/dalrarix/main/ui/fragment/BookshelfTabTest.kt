package com.dalrarix.main.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.session.SessionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.login.loginview.LoginRepository
import com.dalrarix.network.params.RegisterParams
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.zallara.stubserver.StubServer
import config.UrlConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J9: the bookshelf tab (the fragment MainPagerAdapter opens at /main/home/bookshelf) shows the group the signed-in
 * user made on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BookshelfTabTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theUsersGroupIsOnTheShelf() {
        val phone = "86-13900007878"
        runBlocking {
            val repository = LoginRepository()
            repository.verifyCode(VerifyParams(phone), VerifyParamsType.signup)
            repository.sendVerifyCode(VerifyCodeType.signup, StubServer.smsCode(phone))
            UserServiceProvider.saveUserInfo(repository.register(RegisterParams(arrayOf("其他"), "XAPP-RTL67E0547C", "phone")))
            SessionManager.apiService.createBookGroup(mapOf("title" to "考研资料"))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/main/home/bookshelf").navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fun shown() = fragment.view?.let { texts(it) }.orEmpty().any { it.contains("考研资料") }
        val deadline = System.currentTimeMillis() + 15_000
        while (!shown() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(fragment.view?.let { texts(it) }.toString(), shown())
    }
}
