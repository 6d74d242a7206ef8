/*
 * Creates a knowledge base for a new user through the API and waits until the shared AppViewModel
 * has loaded the topics, then walks the home tab's settings sheet into its knowledge list, taps
 * the first row and checks that the stored engine type became knowledge_base.
 */
package com.dalrarix.main.ui.dialog

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.network.params.CreateTopicReq
import com.zallara.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The home tab's search settings: picking one of the user's knowledge bases in the sheet's knowledge list makes
 * the knowledge base the search scope that the home tab keeps.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSettingKnowledgeBaseTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    /** The throttled click ignores taps within 500 ms of boot or of the last one. */
    private fun tap(view: View) {
        // Idling after the click also runs the dialogs and fragment transactions it posts, so the
        // next lookup finds them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aKnowledgeBasePickedInTheListBecomesTheSearchScope() {
        signUp("86-13900007676")
        runBlocking { SessionManager.apiService.createTopic(CreateTopicReq("茶学笔记", "")) }
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        // Taken from the AppGlobals store rather than the activity, then asked to query topics;
        // the wait reads the first replayed value of topicsFlow and treats a missing one as an
        // empty list.
        val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
        appViewModel.queryTopicSimple()
        assertTrue(waitFor { appViewModel.topicsFlow.replayCache.firstOrNull().orEmpty().isNotEmpty() })

        tap(home.findViewById(R.id.ll_setting))
        // The settings sheet is the latest dialog; its tvTopic row opens the list found below by
        // the tag KnowledgeListDialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvTopic))
        val list = home.supportFragmentManager.findFragmentByTag("KnowledgeListDialog")!!
            .requireView().findViewById<RecyclerView>(R.id.rv_topic)
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        // Measuring and laying out the list makes it create row views, so getChildAt(0) returns
        // the first knowledge base instead of null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1200)
        tap(list.getChildAt(0))

        // The scope is checked in AppPreferences, where the pick is stored, not on screen.
        assertEquals("knowledge_base", AppPreferences.engineType)
    }
}
