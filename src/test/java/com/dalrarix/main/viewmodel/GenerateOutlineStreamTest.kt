package com.dalrarix.main.viewmodel

import android.os.Looper
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.network.params.GenerateInput
import com.zallara.stubserver.StubServer
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first stage of generating a PPT from a pasted text (J10): the outline stream is posted to the
 * backend stand-in through StreamApi, and the view model's parser turns its events into one outline a
 * page, in the order of the text, until [DONE].
 */
@RunWith(RobolectricTestRunner::class)
class GenerateOutlineStreamTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun thePastedTextComesBackAsOneOutlinePerPage() {
        val sentences = listOf("Cells store energy.", "Leaves make sugar.", "Roots take water.", "Stems carry it.")
        AppPreferences.setPptGeneratePage(2)
        val viewModel = GenerateOutlineViewModel()
        viewModel.generateInput = GenerateInput(2, text = sentences.joinToString(" "))

        viewModel.generateOutline()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.doneFlowView.replayCache.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(viewModel.doneFlowView.replayCache.isNotEmpty())
        assertTrue(viewModel.presentationId.isNotEmpty())
        val outlines = viewModel.outlineListView.map { it.markdown.lines() }
        assertEquals(2, outlines.size)
        // Each page is headed by its first point, and the points are the text's sentences in order.
        outlines.forEach { assertEquals("# " + it[1].removePrefix("- "), it[0]) }
        assertEquals(sentences, outlines.flatMap { it.drop(1) }.map { it.removePrefix("- ") })
    }
}
