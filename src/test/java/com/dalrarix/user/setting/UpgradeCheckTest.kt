package com.dalrarix.user.setting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.zallara.R
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * With a build newer than the app's own (the manifest's versionCode) offered by the backend stand-in, the
 * settings' version row opens the upgrade dialog with that build's notes.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeCheckTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
        System.setProperty("stub.upgrade.build", "2")
        System.setProperty("stub.upgrade.notes", "修复了已知问题")
    }

    @After
    fun tearDown() {
        System.clearProperty("stub.upgrade.build")
        System.clearProperty("stub.upgrade.notes")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) }.orEmpty()

    /** Opens the settings tab, taps its version row twice and waits for the upgrade notes to show. */
    private fun tapTheVersionRow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/user/home/settingFragment").navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val row = fragment.requireView().findViewById<View>(R.id.clCurrentVersion)
        row.performClick()
        row.performClick()
        waitFor { "修复了已知问题" in shown() }
    }

    @Test
    fun theVersionRowShowsTheNewerBuild() {
        tapTheVersionRow()

        assertTrue(shown().toString(), "修复了已知问题" in shown())
    }

    @Test
    fun anOptionalUpgradeIsSkippedByItsBottomText() {
        tapTheVersionRow()

        val dialog = ShadowDialog.getLatestDialog()
        // the tap comes a moment later, past the text's click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.tv_bottom).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse("the upgrade dialog stays open", dialog.isShowing)
    }
}
