/*
 * Drives the app's start under Robolectric against the stub backend, with a fresh launch in each
 * test. launch resolves the launcher activity from the manifest and runs it to resumed, answer
 * taps a button in the dialog that consentDialog finds, and the tests read where the splash went
 * from the intents Robolectric records. The main looper is idled after each action, because
 * started activities, finishes and dialog changes only appear once posted work has run.
 */
package com.zallara

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.fragment.MainFragment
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
import java.time.Duration

/** The start: the launcher from the manifest asks for consent once; agreeing opens the main screen on its home tab. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        // Runs before each test, so the base URL is set before any launch builds its activity.
        UrlConfig.setBaseUrl(StubServer.start())
    }

    private fun launch(): FragmentActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This is the manifest's MAIN/LAUNCHER activity as the package manager resolves it; !!
        // fails the test at once if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * singleOrNull gives null both when no DialogFragment is attached and when more than one is,
     * so a second dialog also counts as none.
     */
    private fun consentDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()

    private fun answer(activity: FragmentActivity, id: Int) {
        // The throttled click ignores taps within 500 ms of boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The button is looked up in the dialog's own window, which holds the dialog fragment's
        // layout, not in the activity's.
        consentDialog(activity)!!.dialog!!.findViewById<android.view.View>(id)!!.performClick()
        idle()
    }

    @Test
    fun agreeingOpensTheHomeTabAndIsNotAskedAgain() {
        val splash = launch()
        answer(splash, R.id.tv_agree)
        // nextStartedActivity takes the oldest recorded intent off Robolectric's queue, so each
        // start is read only once.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainNewActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainNewActivity::class.java, next).setup().get()
        idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is MainFragment && it.isResumed })

        // A second launch in the same test keeps whatever agreeing stored, so it shows no dialog
        // and goes straight to MainNewActivity.
        val again = launch()
        assertNull(consentDialog(again))
        assertEquals(MainNewActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePrivacyPolicyLinkOpensItsPageAndBackLeavesTheAnswerOwed() {
        val splash = launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val content = consentDialog(splash)!!.dialog!!.findViewById<TextView>(R.id.tv_content)
        // If the link text is missing, indexOf gives -1, getSpans finds nothing and single()
        // fails; it also fails when two spans cover that character.
        val at = content.text.indexOf("《隐私政策》")
        (content.text as Spanned).getSpans(at, at, ClickableSpan::class.java).single().onClick(content)
        idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java, next).setup().get()
        idle()
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tvMiddle).text.toString())

        page.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(page.isFinishing)
        assertTrue(consentDialog(splash)!!.dialog!!.isShowing)
        // The web page's intent was already taken off the queue, so null here means the splash
        // started nothing after back, not even the main screen.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun disagreeingFinishes() {
        val splash = launch()
        answer(splash, R.id.tv_disagree)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash as Activity).nextStartedActivity)
    }
}
