/*
 * Signs up a user on StubServer, creates two book groups through the API, opens the group sheet
 * over OptionsActivity and drives its list: rows are read after a forced layout, one is tapped and
 * confirmed, and the callback's value is checked. A second test recreates the screen with the
 * sheet open and expects its tag to be gone.
 */
package com.dalrarix.main.ui.dialog

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import com.dalrarix.main.databinding.DialogBookGroupListBinding
import com.dalrarix.main.databinding.ItemBookGroupBinding
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.user.setting.OptionsActivity
import com.zallara.signUp
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The bookshelf's "move to group" sheet lists the groups the signed-in user made on the backend
 * stand-in, and hands back the one picked.
 */
@RunWith(RobolectricTestRunner::class)
class BookGroupListDialogTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun theSheetListsTheUsersGroupsAndHandsBackThePickedOne() {
        val phone = "86-13900005555"
        signUp(phone)
        // runBlocking waits for both suspend calls, so the groups exist on the server before the
        // sheet loads its list.
        runBlocking {
            SessionManager.apiService.createBookGroup(mapOf("title" to "论文"))
            SessionManager.apiService.createBookGroup(mapOf("title" to "小说"))
        }
        val activity = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
        var picked: BookshelfResp.Content? = null
        // The callback stores the group handed back; picked stays null if confirm hands none.
        BookGroupListDialog.show(activity.supportFragmentManager) { picked = it }

        val main = shadowOf(Looper.getMainLooper())
        main.idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("BookGroupListDialog")!!
        val sheet = DialogBookGroupListBinding.bind(fragment.requireView())
        val list: RecyclerView = sheet.rvGroup
        // The sheet loads its groups asynchronously; waitFor polls until at least both are in the
        // adapter.
        waitFor { (list.adapter?.itemCount ?: 0) >= 2 }
        // A RecyclerView creates no row views until it is measured and laid out, so childCount
        // would be zero without these two calls.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1200)
        val rows = (0 until list.childCount).map { ItemBookGroupBinding.bind(list.getChildAt(it)) }
        assertEquals(setOf("论文", "小说"), rows.map { it.tvName.text.toString() }.toSet())

        // Moving the clock a second on keeps the row tap from being dropped by the click throttle.
        main.idleFor(Duration.ofSeconds(1))
        rows.first { it.tvName.text.toString() == "小说" }.root.performClick()
        sheet.tvConfirm.performClick()
        main.idle()

        assertEquals("小说", picked?.title)
    }

    @Test
    fun theSheetOpenWhileTheScreenIsRecreatedClosesInsteadOfCrashing() {
        val screen = Robolectric.buildActivity(OptionsActivity::class.java).setup()
        BookGroupListDialog.show(screen.get().supportFragmentManager) {}
        val main = shadowOf(Looper.getMainLooper())
        main.idle()

        screen.recreate()
        main.idle()

        // Null means the restored manager did not re-add the sheet under its tag.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("BookGroupListDialog"))
    }
}
