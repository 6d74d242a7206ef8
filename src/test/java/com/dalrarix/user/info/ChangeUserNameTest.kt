package com.dalrarix.user.info

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.dalrarix.common.provider.UserServiceProvider
import com.zallara.signUp
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The profile's name change as a signed-in user makes it on the real screen: the typed name is
 * saved on the backend stand-in and comes back as the cached user's name.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeUserNameTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun theTypedNameIsSavedAndReadBack() {
        val phone = "86-13900004444"
        signUp(phone)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChangeUserNameActivity::class.java)
            .putExtra("data", UserServiceProvider.getUserInfo()?.userName)
        val activity = Robolectric.buildActivity(ChangeUserNameActivity::class.java, intent).setup().get()
        val binding = activity.mBinding

        binding.etName.setText("  小明  ")
        binding.tvConfirm.performClick()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("小明", UserServiceProvider.getUserInfo()?.userName)
        assertEquals("小明", runBlocking { SessionManager.apiService.getMyInfo() }.data?.user?.userName)
    }
}
