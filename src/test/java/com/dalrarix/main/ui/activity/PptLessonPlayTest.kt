package com.dalrarix.main.ui.activity

import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import br.tiagohm.markdownview.MarkdownView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.main.TestMicrophone
import com.dalrarix.main.adapter.PptQaAdapter
import com.dalrarix.main.ui.dialog.PptAskQuestionDialog
import com.dalrarix.main.ui.dialog.PptRankDialog
import com.dalrarix.main.ui.dialog.PptVoiceStreamInputDialog
import com.dalrarix.main.ui.fragment.PptQuestionFragment
import com.dalrarix.main.viewmodel.GenerateOutlineViewModel
import com.dalrarix.main.viewmodel.GeneratePptViewModel
import com.dalrarix.network.params.GenerateInput
import com.dalrarix.network.params.PptPrepareReq
import com.zallara.Host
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * A PPT the user generated is on the bookshelf's PPT tab, and tapping it opens MetaPptActivity, which
 * loads the PPT's chapters from the backend stand-in and plays the first one: its slides and voiced sentences.
 * The play button pauses it and plays it on. Holding the ask button hears a question (the stand-in's dictation hears
 * the tone); sliding onto edit puts it in the ask panel's text box, from which it is asked and answered, and an empty
 * one is refused. The comment button opens the questions and ranking sheet, whose pages close with it. Every touch
 * goes to the window, as a finger's does.
 */
@RunWith(RobolectricTestRunner::class)
class PptLessonPlayTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
        Host.online()
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A finger's touch as the device sends it: to the window of view, at the centre of at (a view on the screen). */
    private fun touch(view: View, action: Int, at: View = view) {
        val now = SystemClock.uptimeMillis()
        val xy = IntArray(2).also { at.getLocationOnScreen(it) }
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy[0] + at.width / 2f, xy[1] + at.height / 2f, 0))
    }

    /** A tap as a user makes it: the throttled clicks take none within 500 ms of the last. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(view, MotionEvent.ACTION_DOWN)
        touch(view, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGeneratedPptPlaysItsFirstChapter() {
        val phone = "86-13900008181"
        signUp(phone)
        // Generated first: the outline, the prepared presentation, its slides.
        AppPreferences.setPptGeneratePage(2)
        val outline = GenerateOutlineViewModel().apply {
            generateInput = GenerateInput(2, text = "Cells store energy. Leaves make sugar. Roots take water. Stems carry it.")
            generateOutline()
        }
        assertTrue(waitFor { outline.doneFlowView.replayCache.isNotEmpty() })
        runBlocking {
            SessionManager.apiService.preparePresentation(PptPrepareReq(outline.presentationId, outline.outlineListView.map { it.markdown }))
        }
        val slides = GeneratePptViewModel().apply { pptId = outline.presentationId; queryGeneratePptInfo() }
        assertTrue(waitFor { slides.pagesFlow.latestValue()?.size == 2 })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shelf = ARouter.getInstance().build("/main/home/bookshelf").navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, shelf).commitNow()
        tap(shelf.requireView().findViewById(R.id.tv_ppt))
        val list = shelf.requireView().findViewById<RecyclerView>(R.id.rv_document)
        fun ppt() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Cells store energy.") }
        assertTrue(waitFor { ppt() != null })
        tap(ppt()!!)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MetaPptActivity::class.java.name, started.component?.className)

        val lesson = Robolectric.buildActivity(MetaPptActivity::class.java, started).setup().get()
        val player = lesson.mViewModel
        // The first sentence voiced is the first slide's, read while it plays.
        assertTrue(waitFor {
            player.playingFlow.latestValue() == true &&
                player.currentSentenceFlow.latestValue()?.text.orEmpty().contains("Cells store energy")
        })
        val chapter = player.chapterStateFlow.latestValue()!!
        assertTrue(chapter.name, chapter.name.contains("Cells store energy."))
        assertTrue(waitFor { chapter.pageList.size == 2 })

        // The play button pauses the lesson and plays it on.
        tap(lesson.mBinding.ivPlay!!)
        assertTrue(waitFor { player.playingFlow.latestValue() == false && !player.pagePlayer.isPlaying })
        tap(lesson.mBinding.ivPlay!!)
        assertTrue(waitFor { player.playingFlow.latestValue() == true && player.pagePlayer.isPlaying })

        // Two short audio focus losses in a row (a notification, then a call) pause it; focus back, it plays on.
        val focus = shadowOf(lesson.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertTrue(waitFor { !player.pagePlayer.isPlaying })
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(waitFor { player.pagePlayer.isPlaying })

        // Held, the ask button hears the question; the finger slides onto edit, and the heard words stand in the
        // ask panel's text box, from where they are asked.
        TestMicrophone.playTone(440.0)
        touch(lesson.mBinding.tvAsk2!!, MotionEvent.ACTION_DOWN)
        fun panel() = lesson.supportFragmentManager.fragments.filterIsInstance<PptAskQuestionDialog>().firstOrNull()
        fun qa() = (panel()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? PptQaAdapter)?.getItem(0)
        assertTrue(waitFor { qa()?.question.orEmpty().contains("，") })
        val edit = lesson.supportFragmentManager.fragments.filterIsInstance<PptVoiceStreamInputDialog>().single().requireView().findViewById<View>(R.id.v_edit_bg)
        touch(lesson.mBinding.tvAsk2!!, MotionEvent.ACTION_MOVE, edit)
        touch(lesson.mBinding.tvAsk2!!, MotionEvent.ACTION_UP, edit)
        val text = panel()!!.requireView().findViewById<EditText>(R.id.et_text)
        assertTrue(waitFor { text.isShown && text.text.startsWith("440赫兹") })
        val question = text.text.toString()
        tap(panel()!!.requireView().findViewById(R.id.icon_ppt_ask_send))
        val done = panel()!!.requireView().findViewById<View>(R.id.cl_i_know)
        assertTrue(waitFor { done.isShown })
        val answer = (qa()!!.webView?.get() as MarkdownView).markdown
        assertTrue(answer, qa()!!.question == question && answer.startsWith("## $question"))
        // The list keeps the whole streamed answer, so a rebound row shows all of it.
        assertEquals(answer, qa()!!.answerHtml)

        tap(done)
        assertTrue(waitFor { panel() == null })

        // The comment button opens the questions and ranking sheet; its pages are its own and leave with it.
        tap(lesson.mBinding.ivComment!!)
        val rank = lesson.supportFragmentManager.findFragmentByTag("PptRankDialog") as PptRankDialog
        assertTrue(waitFor { rank.childFragmentManager.fragments.any { it is PptQuestionFragment } })
        tap(rank.binding.iconBack)
        assertTrue(waitFor { lesson.supportFragmentManager.fragments.none { it is PptRankDialog || it is PptQuestionFragment } })

        // Asked by text from now on, a tap on the ask button opens the panel at its text box; sent empty, it is refused.
        tap(lesson.mBinding.tvAsk2!!)
        assertTrue(waitFor { panel()?.view?.findViewById<View>(R.id.et_text)?.isShown == true })
        tap(panel()!!.requireView().findViewById(R.id.icon_ppt_ask_send))
        assertEquals("请先输入想要问的问题", ShadowToast.getTextOfLatestToast())
    }
}
