/*
 * Opens the chat screen against StubServer, shows both of its bottom sheets for one finished
 * message, recreates the activity and checks that the restored fragment manager holds neither
 * sheet.
 */
package com.dalrarix.main.ui.activity

import android.os.Looper
import com.dalrarix.main.ui.dialog.RelatedItemsDialog
import com.dalrarix.main.ui.fragment.ScholarFilterDialog
import com.dalrarix.network.bean.SearchMessage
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
 * The chat's related-items and scholar-filter sheets, open while the screen is recreated (rotation,
 * process restore), close instead of crashing the restore.
 */
@RunWith(RobolectricTestRunner::class)
class SearchChatSheetsRecreateTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun sheetsOpenWhileTheChatIsRecreatedCloseInsteadOfCrashing() {
        // The controller is kept rather than the activity, so recreate() can run on it later and
        // get() returns the new instance.
        val screen = Robolectric.buildActivity(SearchChatActivity::class.java).setup()
        val message = SearchMessage(id = "m1", isAnswerEnd = true)
        RelatedItemsDialog(message).show(screen.get().supportFragmentManager)
        ScholarFilterDialog(message, 0) {}.show(screen.get().supportFragmentManager)
        val main = shadowOf(Looper.getMainLooper())
        // Runs the pending fragment transactions so both sheets are attached before the recreate.
        main.idle()

        screen.recreate()
        main.idle()

        val sheets = screen.get().supportFragmentManager.fragments
        // Comparing against an empty list makes a failure print the sheets that survived.
        assertEquals(emptyList<Any>(), sheets.filter { it is RelatedItemsDialog || it is ScholarFilterDialog })
    }
}
