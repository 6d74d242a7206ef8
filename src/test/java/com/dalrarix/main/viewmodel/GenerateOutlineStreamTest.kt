package com.dalrarix.main.viewmodel

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.ui.activity.GeneratePptActivity
import com.dalrarix.main.ui.activity.PptOutlineActivity
import com.dalrarix.network.params.GenerateInput
import com.zallara.R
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
import java.time.Duration

/**
 * Generating a PPT from a pasted text: the outline stream is posted to the backend stand-in through StreamApi,
 * and the view model's parser turns its events into one outline a page, in the order of the text, until [DONE]; the
 * outline screen's style step prepares the presentation, and GeneratePptActivity receives its slides.
 */
@RunWith(RobolectricTestRunner::class)
class GenerateOutlineStreamTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    /** A tap as a user makes it: the throttled clicks take none within 500 ms of the last. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPptGeneratedFromPastedTextReachesItsResult() {
        // No control sets the page count: its default (-1) leaves it to the server, a page a sentence here.
        AppPreferences.setPptGeneratePage(-1)
        // The PPT styles, as the home screen reads them at the start.
        runBlocking { AppGlobals.viewModelStore.get(AppViewModel::class.java).fetchPptSettingData() }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PptOutlineActivity::class.java)
            .putExtra("data", GenerateInput(2, text = "Cells store energy. Leaves make sugar. Roots take water. Stems carry it."))
        val outline = Robolectric.buildActivity(PptOutlineActivity::class.java, intent).setup().get()
        assertTrue(waitFor { outline.mViewModel.doneFlowView.replayCache.isNotEmpty() })
        // While nothing is edited a row shows its outline rendered, not the editor.
        val row = outline.findViewById<RecyclerView>(R.id.rvOutline).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.wv_content).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.et_content).visibility)
        assertTrue(shadowOf(row.findViewById<WebView>(R.id.wv_content)).lastLoadDataWithBaseURL.data.contains("<h1>Cells store energy.</h1>"))

        // "Generate PPT" opens the style step; a described picture style (the custom entry) is created and chosen, and
        // the step's own button prepares the presentation with it and opens the result.
        tap(outline.findViewById(R.id.llGenerate))
        tap(outline.findViewById<RecyclerView>(R.id.rv_image_style).findViewHolderForAdapterPosition(0)!!.itemView)
        val sheet = (outline.supportFragmentManager.fragments.last() as DialogFragment).dialog!!
        sheet.findViewById<EditText>(R.id.et_text).setText("Watercolour, soft greens")
        tap(sheet.findViewById(R.id.iv_send))
        tap(outline.findViewById(R.id.ll_generate))
        val started = waitFor { shadowOf(outline).peekNextStartedActivity() != null }
        assertTrue(started)
        val next = shadowOf(outline).nextStartedActivity
        assertEquals(GeneratePptActivity::class.java.name, next.component?.className)
        val result = Robolectric.buildActivity(GeneratePptActivity::class.java, next).setup().get()
        assertEquals("Watercolour, soft greens", runBlocking { SessionManager.apiService.getCustomImageStyle(AppPreferences.generatePptStyle).data })

        assertTrue(waitFor { result.mViewModel.pagesFlow.latestValue()?.size == 4 })
        assertTrue(result.mViewModel.pagesFlow.latestValue()!!.last().html.contains("Stems carry it."))
        // The arrow turns from the first page to the second.
        tap(result.findViewById(R.id.ivForward))
        assertEquals(1, result.mViewModel.pageFlow.latestValue()?.index)
    }

    @Test
    fun anOutlineBeingEditedKeepsItsEditWhenItsRowIsBoundAgain() {
        AppPreferences.setPptGeneratePage(-1)
        val intent = Intent(ApplicationProvider.getApplicationContext(), PptOutlineActivity::class.java)
            .putExtra("data", GenerateInput(2, text = "Cells store energy. Leaves make sugar."))
        val outline = Robolectric.buildActivity(PptOutlineActivity::class.java, intent).setup().get()
        assertTrue(waitFor { outline.mViewModel.doneFlowView.replayCache.isNotEmpty() })
        val list = outline.findViewById<RecyclerView>(R.id.rvOutline)
        fun editor() = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.et_content)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tv_edit))
        editor().setText("# Cells keep energy.")
        // The row is bound again, as when it is scrolled off screen and back.
        list.adapter!!.notifyItemChanged(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("# Cells keep energy.", editor().text.toString())
    }

    @Test
    fun thePastedTextComesBackAsOneOutlinePerPage() {
        val sentences = listOf("Cells store energy.", "Leaves make sugar.", "Roots take water.", "Stems carry it.")
        AppPreferences.setPptGeneratePage(2)
        val viewModel = GenerateOutlineViewModel()
        viewModel.generateInput = GenerateInput(2, text = sentences.joinToString(" "))

        viewModel.generateOutline()
        waitFor { viewModel.doneFlowView.replayCache.isNotEmpty() }

        assertTrue(viewModel.doneFlowView.replayCache.isNotEmpty())
        assertTrue(viewModel.presentationId.isNotEmpty())
        val outlines = viewModel.outlineListView.map { it.markdown.lines() }
        assertEquals(2, outlines.size)
        // Each page is headed by its first point, and the points are the text's sentences in order.
        outlines.forEach { assertEquals("# " + it[1].removePrefix("- "), it[0]) }
        assertEquals(sentences, outlines.flatMap { it.drop(1) }.map { it.removePrefix("- ") })
    }
}
