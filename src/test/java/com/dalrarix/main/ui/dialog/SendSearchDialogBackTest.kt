package com.dalrarix.main.ui.dialog

import android.os.Looper
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.network.model.CustomDataItem
import com.zallara.stubserver.StubServer
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The input dialog opened on a custom skill (as the custom skill list opens it): its back arrow reports
 * the close once, with no text and no item.
 */
@RunWith(RobolectricTestRunner::class)
class SendSearchDialogBackTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun backWithAKeptCustomItemReportsOnce() {
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        val results = mutableListOf<Pair<String, CustomDataItem?>>()
        val input = SendSearchDialog(
            home, "", 6, keepCustomItem = true, initialCustomItem = CustomDataItem("1", "", "写作", "custom"),
            onResult = { text, item -> results += text to item }
        )
        input.createAndShow()
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofSeconds(1))

        input.binding.ivBack.performClick()
        main.idle()

        assertEquals(listOf("" to null), results)
    }
}
