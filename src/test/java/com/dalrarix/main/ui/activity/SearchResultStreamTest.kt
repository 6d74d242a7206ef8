package com.dalrarix.main.ui.activity

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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
 * J3: the result screen opened with a question streams it from /api/searchV2 of the backend
 * stand-in; the step line in the title bar shows the steps the stream sends, which the stand-in
 * computes from the question (four terms, so four references).
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultStreamTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun theStreamedStepsOfTheQuestionShowInTheTitleBar() {
        val question = "红茶 绿茶 乌龙茶 普洱"
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchResultActivity::class.java)
            .putExtra(SearchResultActivity.EXTRA_QUESTION, question)
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        val title = activity.mBinding.llTitleLayout

        val deadline = System.currentTimeMillis() + 15_000
        while (title.tvStep.text.toString() != "整理 4 条资料" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(question, activity.mBinding.llSearchLayout.tvSearchWord.text.toString())
        assertEquals("整理 4 条资料", title.tvStep.text.toString())
    }
}
