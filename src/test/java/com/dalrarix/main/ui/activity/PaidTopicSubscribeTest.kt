package com.dalrarix.main.ui.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.main.utils.CssWriter
import com.dalrarix.main.utils.PaymentManager
import com.dalrarix.network.params.CreateTopicReq
import com.dalrarix.network.params.TopicSubscribeSettingReq
import com.zallara.R
import com.zallara.signUp
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * A topic whose owner set a price shows another user the paid row with that price; subscribing asks the backend
 * stand-in for an order through the pay dialog, and the order ends unpaid (its message is shown); the topic's order
 * poll reports no payment. A free topic of the same owner, subscribed while the topics tab is open, shows at the tab's top.
 */
@RunWith(RobolectricTestRunner::class)
class PaidTopicSubscribeTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    /** The throttled click ignores taps within 500 ms of boot or of the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun subscribingToAPaidTopicOrdersAndEndsUnpaid() {
        signUp("86-13900002121")
        val free = runBlocking { SessionManager.apiService.createTopic(CreateTopicReq("免费专题", "考研大纲")).data!!.id.also { SessionManager.apiService.publishKnowledge(it) } }
        val topicId = runBlocking {
            val topic = SessionManager.apiService.createTopic(CreateTopicReq("付费专题", "考研真题")).data!!
            SessionManager.apiService.updateSubscriptionSetting(topic.id, TopicSubscribeSettingReq(chargeable = true, price = "99"))
            SessionManager.apiService.logout()
            topic.id
        }
        signUp("86-13900002222")

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        TopicChatActivity.launch(app, topicId)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(TopicChatActivity::class.java, intent).setup().get()
        val paid = activity.findViewById<View>(R.id.llPaidSubscribe)
        waitFor { paid.isShown }
        assertTrue(activity.findViewById<TextView>(R.id.tvPaidSubscribe).text.contains("99"))

        tap(paid)
        val payDialog = ShadowDialog.getLatestDialog()
        tap(payDialog.findViewById(R.id.tv_ali_pay))
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast())

        // The topic's order poll, which PaymentManager runs once a payment app returns, finds no payment either.
        var reported = false
        val result = object : CssWriter {
            override fun reset() {}
            override fun appendRule(rule: String) {}
            override fun appendHtml(html: String) {}
            override fun appendScript(script: String) { reported = true }
        }
        PaymentManager::class.java.getDeclaredMethod("startPollingTopicOrderStatus", FragmentActivity::class.java,
            String::class.java, String::class.java, CssWriter::class.java).apply { isAccessible = true }
            .invoke(PaymentManager.getInstance(), activity, topicId, "1", result)
        val end = System.currentTimeMillis() + 3000
        waitFor { reported || System.currentTimeMillis() > end }
        assertFalse(reported)

        // The owner's free topic, subscribed while the topics tab is open, is listed in view at the tab's top in its
        // 订阅 section when the user comes back to the tab.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = ARouter.getInstance().build("/main/home/newTopicFragment").navigation() as Fragment
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        fun section(title: String) = all(tab.requireView()).filter { it is TextView && it.text.toString() == title && it.isShown }
            .flatMap { all(it.parent as View) }.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(waitFor { section("我的").isNotEmpty() })
        runBlocking { SessionManager.apiService.subscribeKnowledge(free) }
        host.pause().resume()
        assertTrue(waitFor { section("订阅").contains("免费专题") })
    }
}
