package com.dalrarix.main.ui.activity

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.fragment.SearchInfoFragment
import com.dalrarix.network.model.H5ParamsBean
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
 * J12: the PPT entry of a finished search answer opens SearchPptActivity for the answer's result id (the
 * resultId of the stream's set-reference event), where the stand-in generates the slides of that answer; a
 * shared link of an answer's PPT (a "search-ppt" H5 event with its resultId and question) opens them too.
 */
@RunWith(RobolectricTestRunner::class)
class SearchAnswerPptTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun theAnswersPptEntryOpensItsSlides() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchResultActivity::class.java)
            .putExtra(SearchResultActivity.EXTRA_QUESTION, "光合作用 叶绿体")
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        val answer = activity.searchFragment.childFragmentManager.fragments.filterIsInstance<SearchInfoFragment>().single()
        waitFor { answer.getSearchInfoBinding()!!.tvCreatePpt.isShown }

        // Taps within half a second of the clock's start are dropped as repeats (setThrottledClick).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        answer.getSearchInfoBinding()!!.tvCreatePpt.performClick()
        val pptIntent = shadowOf(activity).nextStartedActivity
        assertEquals(activity.searchViewModel.resultId(), pptIntent.getStringExtra("id"))
        val ppt = Robolectric.buildActivity(SearchPptActivity::class.java, pptIntent).setup().get()
        waitFor { ppt.mBinding.tvPage.text.toString() == "1/6" }

        assertEquals("1/6", ppt.mBinding.tvPage.text.toString())
    }

    @Test
    fun aSharedLinkOfTheAnswersPptOpensItsSlides() {
        val link = H5ParamsBean.DataBean().apply { type = "search-ppt"; value = """{"resultId":"r1","question":"光合作用"}""" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainNewActivity::class.java).putExtra("data", link)
        val home = Robolectric.buildActivity(MainNewActivity::class.java, intent).setup().get()

        val pptIntent = shadowOf(home).nextStartedActivity
        assertEquals(SearchPptActivity::class.java.name, pptIntent.component?.className)
        assertEquals("r1", pptIntent.getStringExtra("id"))
    }
}
