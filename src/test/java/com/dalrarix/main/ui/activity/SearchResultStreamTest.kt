package com.dalrarix.main.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.fragment.SearchInfoFragment
import com.dalrarix.main.adapter.SourceAdapter
import com.zallara.R
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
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
 * A question sent from the home tab opens the result screen, which streams it from /api/searchV2 of the
 * backend stand-in; its SearchInfoFragment shows the streamed answer (computed from the question: four terms)
 * and the four sources, and the step line ends with the answer.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultStreamTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun aQuestionFromTheHomeTabShowsItsStreamedAnswerAndSources() {
        val question = "红茶 绿茶 乌龙茶 普洱"
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        // Taps within half a second of the clock's start are dropped as repeats (setThrottledClick).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.edit_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.edit_text).text = question
        dialog.findViewById<View>(R.id.iv_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()

        fun answer() = activity.searchFragment.childFragmentManager.fragments.filterIsInstance<SearchInfoFragment>()
            .single().getSearchInfoBinding()!!
        waitFor { answer().markdownView.markdown.orEmpty().contains("综上") && activity.mBinding.llTitleLayout.flStep.visibility != View.VISIBLE }

        assertTrue(answer().markdownView.markdown, answer().markdownView.markdown.contains("**乌龙茶**"))
        val sources = (answer().layoutRelatedSource.rvSource.adapter as SourceAdapter).getData()
        assertEquals(listOf("红茶", "绿茶", "乌龙茶", "普洱"), sources.map { it.title })
        assertEquals(View.GONE, activity.mBinding.llTitleLayout.flStep.visibility)
    }
}
