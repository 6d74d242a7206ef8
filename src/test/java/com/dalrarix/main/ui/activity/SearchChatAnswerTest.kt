package com.dalrarix.main.ui.activity

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.common.model.Search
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
 * J4: the chat screen opened with a question by a signed-in user sends it to /api/search/chat of the backend stand-in
 * and shows the streamed answer, which the stand-in computes from the question (two terms, so "2 个要点").
 */
@RunWith(RobolectricTestRunner::class)
class SearchChatAnswerTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun theStreamedAnswerOfTheQuestionReachesTheChat() {
        val phone = "86-13900001212"
        runBlocking {
            val repository = LoginRepository()
            repository.verifyCode(VerifyParams(phone), VerifyParamsType.signup)
            repository.sendVerifyCode(VerifyCodeType.signup, StubServer.smsCode(phone))
            UserServiceProvider.saveUserInfo(repository.register(RegisterParams(arrayOf("其他"), "XAPP-RTL67E0547C", "phone")))
        }
        val intent = SearchChatActivity.createIntent(ApplicationProvider.getApplicationContext(), Search.Chat(title = "红茶 绿茶"))
        val activity = Robolectric.buildActivity(SearchChatActivity::class.java, intent).setup().get()

        fun answered() = activity.mViewModel.messagesFlow.value.any { it.answer.contains("2 个要点") }
        val deadline = System.currentTimeMillis() + 15_000
        while (!answered() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(activity.mViewModel.messagesFlow.value.joinToString { it.answer }, answered())
    }
}
