/*
 * Follows a shared plain-text Intent from package-manager resolution, through ImportFileActivity,
 * to MainNewActivity under Robolectric with a StubServer backend. Each hop is built by hand from
 * the Intent the previous activity recorded, and the main looper is drained after each setup so
 * posted work runs. The final checks read the home fragment's input and the activity-scoped
 * MainViewModel's shareText.
 */
package com.dalrarix.main.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.main.R
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.fragment.MainFragment
import com.dalrarix.main.viewmodel.MainViewModel
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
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

/**
 * A text that another app shares (SEND text/plain) reaches the main screen that ImportFileActivity hands it to and
 * stands in the home's question input, ready to send; it is taken once.
 */
@RunWith(RobolectricTestRunner::class)
class ImportFileShareTextTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun aSharedTextStandsInTheHomeInput() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "乌龙茶的冲泡方法")
        // Resolution fails with a NullPointerException through !! if no activity in the manifest
        // accepts SEND text/plain.
        val resolved = app.packageManager.resolveActivity(send, 0)!!.activityInfo
        assertEquals(ImportFileActivity::class.java.name, resolved.name)

        // setClassName keeps the action, type and extra text but targets the resolved activity
        // explicitly.
        val import = Robolectric.buildActivity(ImportFileActivity::class.java, Intent(send).setClassName(app, resolved.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val handedOn = shadowOf(import).nextStartedActivity
        assertEquals(MainNewActivity::class.java.name, handedOn.component?.className)

        val main = Robolectric.buildActivity(MainNewActivity::class.java, handedOn).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // This yields null until MainFragment and its view exist, so waitFor keeps polling until
        // then.
        fun input() = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()
            ?.view?.findViewById<TextView>(R.id.edit_text)?.text?.toString()
        assertTrue(waitFor { input() == "乌龙茶的冲泡方法" })
        // A null shareText shows the text was cleared once it was put in the input, so a later
        // observer gets nothing.
        assertNull(ViewModelProvider(main)[MainViewModel::class.java].shareText.value)
    }
}
