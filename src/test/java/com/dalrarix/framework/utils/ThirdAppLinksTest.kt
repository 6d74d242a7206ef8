/*
 * Tests tryOpenThirdApp with an intent: URL that carries both a scheme and an explicit component,
 * and reads the started activity back through Robolectric's application shadow.
 */
package com.dalrarix.framework.utils

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An intent: link from a web page starts as a browser would start it: browsable, no named component. */
@RunWith(RobolectricTestRunner::class)
class ThirdAppLinksTest {

    @Test
    fun anIntentLinkStartsOnlyABrowsableActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val url = "intent://details?id=com.zallara#Intent;scheme=market;" +
            "component=com.android.vending/.AssetBrowserActivity;end"

        assertTrue(tryOpenThirdApp(app, url))

        val started = shadowOf(app).nextStartedActivity
        // The intent: prefix and the #Intent fragment are gone, and the scheme entry has become
        // the data's scheme.
        assertEquals("market://details?id=com.zallara", started.dataString)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
        // A null component shows that the component entry in the URL was dropped, so resolution is
        // left to the system.
        assertNull(started.component)
    }
}
