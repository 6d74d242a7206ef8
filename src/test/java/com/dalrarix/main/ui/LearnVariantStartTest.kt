/*
 * Drives the learn app end to end under Robolectric against a StubServer. Robolectric records
 * started activities without launching them, so each screen is built by hand from the Intent the
 * previous one recorded. Clicks go through tap() and views are found by their exact text with
 * find(). One LearnMainActivity built after consent stays alive for the whole test, so the upload,
 * Me tab and search steps all run on that same home.
 */
package com.dalrarix.main.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.main.ui.activity.LearnSearchResultActivity
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.ui.activity.SplashLearnActivity
import com.dalrarix.main.ui.activity.StudyExamStartActivity
import com.dalrarix.main.ui.dialog.LearnPptIntroDialog
import com.dalrarix.main.ui.dialog.PptFinishToAnswerDialog
import com.dalrarix.main.ui.fragment.StudyPlanResultFragment
import com.dalrarix.user.dialog.PptRecordDialog
import com.dalrarix.user.setting.LearnSettingFragment
import com.dalrarix.user.viewmodel.UserViewModel
import com.zallara.Host
import com.zallara.R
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/**
 * The learn variant's own launcher entry asks for consent, agreeing opens its home (LearnMainActivity), and the
 * study plan quick action that the backend stand-in's config names starts a study-plan exam for the typed topic; a
 * lesson made from a typed question plays through, and then the Me tab shows the day read and the time played, a
 * slogan saved there comes back in the user info, and the day opens the chapter played.
 */
@RunWith(RobolectricTestRunner::class)
class LearnVariantStartTest {

    @Before
    fun setUp() {
        // StubServer.start() returns the base URL that the app's API calls are pointed at. It must
        // be set before signUp or any activity makes a request.
        UrlConfig.setBaseUrl(StubServer.start())
        Host.online()
    }

    /**
     * Runs the tasks already due on the paused main looper without moving its clock, so delayed
     * posts stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The throttled click ignores taps within 500 ms of boot or of the last one. */
    private fun tap(view: View) {
        // One second is past the throttle window, so the click is not swallowed. idleFor also runs
        // any delayed work that falls due in that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        // Draining afterwards lets work posted by the click, such as fragment commits or dialog
        // shows, finish before the caller checks the result.
        idle()
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text. An EditText is a
     * TextView, so typed text also matches. It returns null when nothing matches, which lets
     * callers use it inside waitFor as a readiness check.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        // firstNotNullOfOrNull stops at the first child subtree with a match, so an earlier
        // sibling wins over a later one.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theLearnLauncherReachesItsHomeAndStartsAStudyPlanThenTheMeTabShowsTheLessonPlayed() {
        signUp("86-13900008383")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The launcher query lists this package's MAIN/LAUNCHER activities. The list is the
        // assertion message, so a failure shows the entries that do exist.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entries = app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.name }
        assertTrue(entries.toString(), SplashLearnActivity::class.java.name in entries)

        val splash = Robolectric.buildActivity(SplashLearnActivity::class.java, Intent(launcher).setClass(app, SplashLearnActivity::class.java)).setup().get()
        idle()
        // single() needs exactly one DialogFragment on the splash; none or two fail the test.
        val consent = splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        tap(consent.dialog!!.findViewById(R.id.tv_agree))
        // Agreeing only records the next Intent; its component must be the learn home.
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(LearnMainActivity::class.java.name, home.component!!.className)

        val learn = Robolectric.buildActivity(LearnMainActivity::class.java, home).setup().get()
        waitFor { find(learn.window.decorView, "学习计划") != null }
        tap(find(learn.window.decorView, "学习计划")!!)
        // The sheet is hosted in a child fragment manager of one of the home's fragments, so every
        // top-level fragment's children are flattened before the single match is taken.
        val sheet = learn.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().single()
        sheet.dialog!!.findViewById<EditText>(R.id.et_topic).setText("线性代数")
        tap(sheet.dialog!!.findViewById(R.id.tv_go_ppt))

        val exam = shadowOf(learn).nextStartedActivity
        assertEquals(StudyExamStartActivity::class.java.name, exam.component!!.className)
        val started = Robolectric.buildActivity(StudyExamStartActivity::class.java, exam).setup().get() as FragmentActivity
        idle()
        val result = started.supportFragmentManager.fragments.filterIsInstance<StudyPlanResultFragment>().single()
        // The topic typed in the sheet must reach the result fragment as its "topic" argument.
        assertEquals("线性代数", result.requireArguments().getString("topic"))

        // The upload quick action's "Edit question" makes a document of the typed question, and its lesson plays.
        tap(find(learn.window.decorView, "上传文件")!!)
        // getLatestDialog returns the most recently shown dialog, so each lookup must come right
        // after the tap that shows it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_question))
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.editText).setText("Leaves make sugar. Roots take water.")
        tap(input.findViewById(R.id.iv_send))
        // This is a function rather than a value because the intro fragment may be added only
        // after the send completes.
        fun intro() = learn.supportFragmentManager.fragments.filterIsInstance<LearnPptIntroDialog>().firstOrNull()
        assertTrue(waitFor { intro()?.dialog != null })
        tap(intro()!!.dialog!!.findViewById(R.id.tv_go_ppt))
        val lesson = Robolectric.buildActivity(MetaPptActivity::class.java, shadowOf(learn).nextStartedActivity).setup().get()
        // The lesson counts as played through once its finish dialog is among its fragments.
        assertTrue(waitFor { lesson.supportFragmentManager.fragments.any { it is PptFinishToAnswerDialog } })

        tap(learn.findViewById(R.id.llUser))
        val me = learn.supportFragmentManager.fragments.filterIsInstance<LearnSettingFragment>().single()
        val days = me.requireView().findViewById<RecyclerView>(R.id.rv_days)
        // ViewModelProvider(me) gives the UserViewModel held in the fragment's own store, creating
        // one if none exists.
        val played = ViewModelProvider(me)[UserViewModel::class.java].pptUserInfo
        assertTrue(waitFor { days.adapter != null && played.value != null })
        assertTrue(played.value!!.playDuration > 0)
        tap(me.requireView().findViewById(R.id.tv_slogan))
        val slogan = ShadowDialog.getLatestDialog()
        slogan.findViewById<EditText>(R.id.edit_text).setText("Read every day")
        tap(slogan.findViewById(R.id.iv_send))
        assertTrue(waitFor { !slogan.isShowing })
        // The saved slogan is only checked after a fresh fetch of the user info.
        ViewModelProvider(me)[UserViewModel::class.java].fetchPptUserInfo()
        assertTrue(waitFor { played.value?.slogan == "Read every day" })
        // The calendar's day of month, for example "7" on the 7th, is matched against day cells by
        // whole text, so "7" does not match "17".
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        // Only laid-out rows of the days list are searched, and the first row containing today is
        // tapped.
        tap((0 until days.childCount).map { days.getChildAt(it) }.first { find(it, today) != null }.findViewById(R.id.ll_day))
        val record = me.childFragmentManager.fragments.filterIsInstance<PptRecordDialog>().single()
        assertTrue(waitFor { record.view?.let { find(it, "1|第1章 Leaves make sugar.") } != null })

        // On a phone too, the keyboard's search action on the results screen searches the keyword typed there.
        val results = Robolectric.buildActivity(LearnSearchResultActivity::class.java,
            Intent(app, LearnSearchResultActivity::class.java).putExtra("search_data", "")).setup().get()
        val box = results.findViewById<EditText>(R.id.et_search)
        box.setText("Roots take water")
        // Calls the field's editor action listener the way the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A missing adapter counts as zero items, so only results that actually arrive pass.
        assertTrue(waitFor { (results.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 })
    }
}
