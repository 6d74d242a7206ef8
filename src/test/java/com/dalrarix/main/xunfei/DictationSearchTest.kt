package com.dalrarix.main.xunfei

import android.media.AudioRecord
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.dalrarix.common.model.Search
import com.dalrarix.main.TestMicrophone
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.activity.SearchResultActivity
import com.dalrarix.main.ui.dialog.VoiceStreamInputDialog
import com.zallara.stubserver.StubServer
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.zallara.waitFor

/**
 * Holding the home mic dictates through the speech socket (the backend stand-in's dictation, which
 * "recognises" the pitch and length of the sound); releasing it opens the search with the recognised text, and
 * after holding it in silence opens nothing. Closed, the panel gives the microphone back.
 */
@RunWith(RobolectricTestRunner::class)
class DictationSearchTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0))
    }

    @Test
    fun theDictatedToneBecomesTheSearchQuestion() {
        TestMicrophone.playTone(440.0)
        val activity = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        val mic = activity.mBinding.ivMic

        touch(mic, MotionEvent.ACTION_DOWN)
        fun panel() = activity.supportFragmentManager.findFragmentByTag("VoiceStreamInputDialog") as? VoiceStreamInputDialog
        waitFor { panel()?.view?.findViewById<android.widget.TextView>(com.dalrarix.main.R.id.tv_preview)?.text?.contains("赫兹") == true }
        // Held on, the panel reads the sound as fast as the microphone hears it: none of it is left waiting.
        val heldUntil = System.currentTimeMillis() + 2000
        waitFor { System.currentTimeMillis() > heldUntil }
        val lag = TestMicrophone.lagMillis(TestMicrophone.recorders.single())
        assertTrue("$lag ms unread", lag < 500)
        touch(mic, MotionEvent.ACTION_UP)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, search?.component?.className)
        val question = (search.getSerializableExtra("base") as Search.Base).title
        assertTrue(question, question.startsWith("440赫兹") && question.endsWith("秒（-15分贝）"))

        waitFor { panel() == null }
        // The panel gave the microphone back: each recorder it used is released.
        assertTrue(TestMicrophone.recorders.isNotEmpty() && TestMicrophone.recorders.all { it.state == AudioRecord.STATE_UNINITIALIZED })
        TestMicrophone.playTone(440.0, amplitude = 0.0)
        touch(mic, MotionEvent.ACTION_DOWN)
        val heldAt = SystemClock.uptimeMillis()
        waitFor { panel()?.isResumed == true && SystemClock.uptimeMillis() > heldAt + 1000 }
        touch(mic, MotionEvent.ACTION_UP)
        waitFor { panel() == null }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
