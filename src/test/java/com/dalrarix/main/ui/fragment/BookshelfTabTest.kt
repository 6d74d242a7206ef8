package com.dalrarix.main.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.session.NetworkClient
import app.session.SessionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.main.ui.activity.MetaPdfActivity
import com.github.barteksc.pdfviewer.PDFView
import com.zallara.Host
import com.zallara.R
import com.zallara.signUp
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The bookshelf tab (the fragment MainPagerAdapter opens at /main/home/bookshelf) shows the group the signed-in
 * user made on the backend stand-in and a link typed into its input, and a PDF uploaded there opens in the reader with
 * its pages.
 */
@RunWith(RobolectricTestRunner::class)
class BookshelfTabTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
        Host.online()
    }

    private fun shelf(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/main/home/bookshelf").navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** A tap as a user makes it: the throttled clicks take none within 500 ms of the last. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theUsersGroupIsOnTheShelf() {
        signUp("86-13900007878")
        runBlocking { SessionManager.apiService.createBookGroup(mapOf("title" to "考研资料")) }
        val (_, fragment) = shelf()

        fun shown() = fragment.view?.let { texts(it) }.orEmpty().any { it.contains("考研资料") }

        assertTrue(fragment.view?.let { texts(it) }.toString(), waitFor(::shown))

        // A link typed into the shelf's input (the add menu's Search) ends on the shelf as a book.
        tap(fragment.requireView().findViewById(R.id.tv_upload))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_search))
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<TextView>(R.id.editText).text = "https://tea.example.org/oolong-notes"
        tap(input.findViewById(R.id.iv_send))
        assertTrue(fragment.view?.let { texts(it) }.toString(), waitFor { texts(fragment.requireView()).contains("oolong notes") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anUploadedPdfOpensInTheReaderWithItsPages() {
        signUp("86-13900007979")
        val pdf = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "cells.pdf")
        PDDocument().use { document ->
            for (line in listOf("Cells store energy.", "Leaves make sugar.", "Roots take water.")) {
                val page = PDPage().also { document.addPage(it) }
                PDPageContentStream(document, page).use {
                    it.beginText(); it.setFont(PDType1Font.HELVETICA, 18f); it.newLineAtOffset(72f, 700f)
                    it.showText(line); it.endText()
                }
            }
            document.save(pdf)
        }
        val (activity, fragment) = shelf()
        waitFor { fragment.view?.findViewById<View>(R.id.tv_upload)?.isShown == true }

        // The upload button, "upload a file" in its menu, then the file that the picker gives back.
        tap(fragment.requireView().findViewById(R.id.tv_upload))
        val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        tap(menu.findViewById(R.id.tv_upload))
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_document)
        fun book() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("cells") }
        assertTrue(fragment.view?.let { texts(it) }.toString(), waitFor { book() != null })

        tap(book()!!)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MetaPdfActivity::class.java.name, started.component?.className)
        val reader = Robolectric.buildActivity(MetaPdfActivity::class.java, started).setup().get()
        val pages = reader.findViewById<PDFView>(R.id.pdfView)
        assertTrue(waitFor { pages.pageCount == 3 })

        // More opens the document's menu; its Search row opens the search bar over the pages.
        tap(reader.findViewById<View>(R.id.ivMore))
        val sheet = reader.supportFragmentManager.findFragmentByTag("PdfSettingDialog") as androidx.fragment.app.DialogFragment
        // The upload is known as the shelf's book: the menu offers to take it off the shelf and to rename it.
        assertEquals("移出书架", sheet.requireView().findViewById<TextView>(R.id.tvMove).text.toString())
        assertTrue(sheet.requireView().findViewById<View>(R.id.clRename).isShown)
        tap(sheet.requireView().findViewById<View>(R.id.clSearch))
        assertTrue(reader.findViewById<View>(R.id.searchBar).isShown)

        // A word of the page shown, typed into the bar and searched with its search key, is marked on the page.
        fun marked() = Bitmap.createBitmap(pages.width, pages.height, Bitmap.Config.ARGB_8888).let { picture ->
            pages.draw(Canvas(picture))
            IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
                .count { Color.blue(it) - Color.red(it) > 40 }
        }
        assertEquals(0, marked())
        reader.findViewById<EditText>(R.id.etTitle).apply { setText("energy"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertTrue(waitFor { marked() > 0 })

        // Shared while the backend can't be reached, the page's link fails with a message and the reader stays.
        val port = StubServer.baseUrl().substringAfterLast(':').toInt()
        StubServer.stop()
        // Idle keep-alive connections to the stopped server would only time out; closed, the request fails at once.
        NetworkClient.okHttpClient.connectionPool.evictAll()
        try {
            tap(reader.findViewById(R.id.ivBottomMore))
            assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == reader.getString(R.string.request_failed) })
            assertFalse(reader.isFinishing)
        } finally {
            StubServer.start(port)
        }
    }
}
