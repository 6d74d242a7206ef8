package com.dalrarix.main.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.framework.ext.valueOrNull
import com.dalrarix.main.R
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.fragment.SearchInfoFragment
import com.dalrarix.network.model.H5ParamsBean
import com.zallara.signUp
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
import java.time.Duration

/**
 * The PPT entry of a finished search answer opens SearchPptActivity for the answer's result id (the
 * resultId of the stream's set-reference event), where the stand-in generates the slides of that answer; a
 * shared link of an answer's PPT (a "search-ppt" H5 event with its resultId and question) opens them too. Their
 * export, for members only, asks to confirm and then opens the member page (the stand-in's user is no member).
 */
@RunWith(RobolectricTestRunner::class)
class SearchAnswerPptTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun theAnswersPptEntryOpensItsSlides() {
        signUp("86-13900005151")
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
        waitFor { ppt.mBinding.tvPage.text.toString() == "1/5" }

        assertEquals("1/5", ppt.mBinding.tvPage.text.toString())

        waitFor { ppt.mViewModel.doneFlow.valueOrNull() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ppt.mBinding.ivExport!!.performClick()
        fun confirm() = ppt.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.findViewById<View>(R.id.tv_confirm) }
        assertTrue("export confirmation", waitFor { confirm() != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirm()!!.performClick()
        waitFor { shadowOf(ppt).peekNextStartedActivity() != null }
        assertEquals(CommonWebViewActivity::class.java.name, shadowOf(ppt).nextStartedActivity?.component?.className)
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
