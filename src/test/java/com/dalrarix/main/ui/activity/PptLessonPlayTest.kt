package com.dalrarix.main.ui.activity

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import br.tiagohm.markdownview.MarkdownView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.login.loginview.LoginRepository
import com.dalrarix.main.TestMicrophone
import com.dalrarix.main.adapter.PptQaAdapter
import com.dalrarix.main.ui.dialog.PptAskQuestionDialog
import com.dalrarix.main.viewmodel.GenerateOutlineViewModel
import com.dalrarix.main.viewmodel.GeneratePptViewModel
import com.dalrarix.network.params.GenerateInput
import com.dalrarix.network.params.PptPrepareReq
import com.dalrarix.network.params.RegisterParams
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.zallara.Host
import com.zallara.R
import com.zallara.stubserver.StubServer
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
 * J11: a PPT the user generated (J10) is on the bookshelf's PPT tab, and tapping it opens MetaPptActivity, which
 * loads the PPT's chapters from the backend stand-in and plays the first one: its slides and voiced sentences.
 * Holding the ask button asks the lesson by voice (the stand-in's dictation hears the tone), and the ask panel
 * shows the question and its answer.
 */
@RunWith(RobolectricTestRunner::class)
class PptLessonPlayTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
        Host.online()
    }

    /** Runs the main looper, its clock going with the wall clock (delayed posts come due), until the condition holds. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return condition()
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0))
    }

    /** A tap as a user makes it: the throttled clicks take none within 500 ms of the last. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGeneratedPptPlaysItsFirstChapter() {
        val phone = "86-13900008181"
        runBlocking {
            val repository = LoginRepository()
            repository.verifyCode(VerifyParams(phone), VerifyParamsType.signup)
            repository.sendVerifyCode(VerifyCodeType.signup, StubServer.smsCode(phone))
            UserServiceProvider.saveUserInfo(repository.register(RegisterParams(arrayOf("其他"), "XAPP-RTL67E0547C", "phone")))
        }
        // Generated as J10 does: the outline, the prepared presentation, its slides.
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

        TestMicrophone.playTone(440.0)
        touch(lesson.mBinding.tvAsk2!!, MotionEvent.ACTION_DOWN)
        fun panel() = lesson.supportFragmentManager.fragments.filterIsInstance<PptAskQuestionDialog>().firstOrNull()
        fun qa() = (panel()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? PptQaAdapter)?.getItem(0)
        assertTrue(waitFor { qa()?.question.orEmpty().contains("，") })
        touch(lesson.mBinding.tvAsk2!!, MotionEvent.ACTION_UP)
        val done = panel()!!.requireView().findViewById<View>(R.id.cl_i_know)
        assertTrue(waitFor { done.isShown })
        val answer = (qa()!!.webView?.get() as MarkdownView).markdown
        assertTrue(answer, answer.startsWith("## " + qa()!!.question) && qa()!!.question.startsWith("440赫兹"))
    }
}
