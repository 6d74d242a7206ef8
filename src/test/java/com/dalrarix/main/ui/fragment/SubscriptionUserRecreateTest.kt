/*
 * Opens the subscribers list of topic t1 in a bare activity, recreates the activity, then finds
 * the restored list by its tag and checks that it still shows the topic's name and keeps its
 * filter row hidden.
 */
package com.dalrarix.main.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zallara.R
import com.zallara.stubserver.StubServer
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The subscribers list of one topic (as the topic chat opens it), open while the screen is recreated (rotation),
 * keeps that topic.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionUserRecreateTest {

    @Before
    fun setUp() {
        // Points the app's requests at a freshly started stub server.
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun theListKeepsItsTopicWhenTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SubscriptionUserFragment.show(screen.get().supportFragmentManager, "t1", "茶学笔记", false)
        val main = shadowOf(Looper.getMainLooper())
        // Runs the queued show transaction so the list exists before the recreation.
        main.idle()

        screen.recreate()
        main.idle()

        // The lookup is by tag, so it finds the instance restored after recreation; the !! fails
        // the test if none came back.
        val list = screen.get().supportFragmentManager.findFragmentByTag("SubscriptionUserFragment")!!.requireView()
        assertEquals("茶学笔记", list.findViewById<TextView>(R.id.tv_topic_name).text.toString())
        assertEquals(View.GONE, list.findViewById<View>(R.id.ll_filter).visibility)
    }
}
