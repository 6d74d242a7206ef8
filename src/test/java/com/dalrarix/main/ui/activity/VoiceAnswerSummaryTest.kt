package com.dalrarix.main.ui.activity

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.main.TestMicrophone
import com.zallara.R
import com.dalrarix.main.ui.service.AudioRecordingService
import com.zallara.stubserver.StubServer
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
import com.zallara.signUp
import com.zallara.waitFor
import java.time.Duration

/**
 * A recording streams its audio to the transcript socket of the backend stand-in (one sentence per second of
 * sound, computed from the audio), a pause and a resume included; finishing it shows the transcript and streams its
 * summary; the history reopens it, and once deleted from there it stays gone.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceAnswerSummaryTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    /** The texts a user sees: those of the shown text views under view. */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun startRecording(): VoiceAnswerActivity {
        TestMicrophone.playTone(440.0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.setupService(AudioRecordingService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioRecordingService::class.java), service.onBind(null))
        return Robolectric.buildActivity(VoiceAnswerActivity::class.java).setup().get()
    }

    @Test
    fun aRecordingGetsItsTranscriptAndSummary() {
        signUp("86-13900007171")
        val activity = startRecording()
        val firstSecond = "第1秒：440赫兹1.0秒（-15分贝）。"

        waitFor { activity.mViewModel.getVoiceText().contains("第2秒") }
        // Paused, then resumed on another tone: the new audio goes on into the transcript.
        activity.mBinding.clRecording.performClick()
        TestMicrophone.playTone(660.0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.mBinding.clRecording.performClick()
        waitFor { activity.mViewModel.getVoiceText().contains("660赫兹1.0秒") }
        activity.mBinding.ivVoiceFinish.performClick()
        fun summary() = activity.mViewModel.summaryChunks.joinToString("")
        fun finished() = activity.isRecordFinished && activity.mBinding.llFinishRecordLoaded.isShown && activity.mBinding.markdownView.isShown
        waitFor { summary().contains("660赫兹1.0秒") && finished() }

        assertTrue(activity.mBinding.tvContent.text.toString(), activity.mBinding.tvContent.text.startsWith(firstSecond))
        assertTrue(summary(), summary().startsWith("## 录音总结") && summary().contains("1. $firstSecond"))
        assertTrue(summary(), summary().indexOf("440赫兹") < summary().indexOf("660赫兹1.0秒"))
        assertTrue(finished() && !activity.mBinding.clRecording.isShown)

        // The history lists the recording; opened from there it shows its transcript, with no record button.
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        waitFor { history.mBinding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        history.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val reopened = Robolectric.buildActivity(VoiceAnswerActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        waitFor { reopened.mBinding.tvContent.text.isNotEmpty() }
        assertEquals(activity.mViewModel.getVoiceText(), reopened.mBinding.tvContent.text.toString())
        assertTrue(!reopened.mBinding.clRecording.isShown)

        // Deleted from its row, it stays gone when the history is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        history.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvApplyReturn).performClick()
        waitFor { history.mViewModel.deleteFlag.value != null }
        val again = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        waitFor { again.mViewModel.historyLists.value != null }
        assertTrue(again.mBinding.tvEmpty.isShown)
    }

    @Test
    fun anInterviewsQuestionsJoinItsTranscriptAndItsReportStaysLockedUntilBought() {
        AppPreferences.setVoiceAnswerStyle(2)
        val activity = startRecording()

        val question = "面试官：你在第3秒说的440赫兹1.0秒"
        waitFor { activity.mViewModel.getVoiceText().contains("面试官：") }
        // In the default mode (Q&A) the interviewer's question and the answers stand on the screen as they come.
        val shown = shownTexts(activity.mBinding.root)
        assertTrue(shown.toString(), shown.any { it.contains(question) })
        // No report to buy while the interview records: the pay row shows with the report block.
        assertTrue(!activity.mBinding.viewToPay.isShown)
        activity.mBinding.ivVoiceFinish.performClick()
        fun summary() = activity.mBinding.markdownView.markdown
        waitFor { activity.isRecordFinished && activity.mBinding.llInterviewAnalyze.isVisible && summary().contains(question) }

        assertTrue(activity.isInterviewMode && activity.interviewId.isNotEmpty())
        // The transcript and its summary stand on the screen too.
        assertTrue(activity.mBinding.tvContent.text.toString(), activity.mBinding.tvContent.isShown && activity.mBinding.tvContent.text.contains(question))
        assertTrue(summary(), activity.mBinding.markdownView.isShown && summary().startsWith("## 录音总结") && summary().contains(question))
        assertTrue(activity.mBinding.llInterviewAnalyze.isVisible && activity.mBinding.viewToPay.isShown && activity.mViewModel.interviewChunks.isEmpty())
        // The last thing said shows once (in the transcript, not in the live preview too); "Sample answer" shows the analysis.
        val lastLine = "我：" + activity.mViewModel.getVoiceText().substringAfterLast("我：")
        assertEquals(1, shownTexts(activity.mBinding.root).count { it.contains(lastLine) })
        activity.mBinding.tvInterviewSample.performClick()
        assertTrue(!activity.mBinding.tvInterviewSample.isShown && activity.mBinding.tvAnalyzeSample.isShown)
    }
}
