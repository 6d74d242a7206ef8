package com.dalrarix.main.ui.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dalrarix.main.utils.TopicHelper
import com.zallara.stubserver.StubServer
import config.UrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The topic's document search sheet, open while its screen is recreated (rotation, process restore), closes
 * instead of staying with no one to tell what it imports or when it closes.
 */
@RunWith(RobolectricTestRunner::class)
class TopicCreateSearchRecreateTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @After
    fun tearDown() {
        TopicHelper.setSource("")
    }

    @Test
    fun theSheetClosesWhenTheScreenIsRecreated() {
        TopicHelper.setSource("topic")
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        TopicCreateSearchDialog.show(screen.get().supportFragmentManager, "茶的历史", onDismiss = {})
        val main = shadowOf(Looper.getMainLooper())
        main.idle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is TopicCreateSearchDialog })

        screen.recreate()
        main.idle()

        assertEquals(0, screen.get().supportFragmentManager.fragments.count { it is TopicCreateSearchDialog })
    }
}
