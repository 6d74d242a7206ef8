package com.dalrarix.user.about

import android.os.Looper
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Feedback from the settings: a text of ten characters or fewer is not sent; a longer one goes to
 * the backend stand-in and the screen closes once it is taken.
 */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun aLongEnoughFeedbackIsSentAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val binding = activity.mBinding
        val main = shadowOf(Looper.getMainLooper())

        binding.etContent.setText("太短了")
        main.idleFor(Duration.ofSeconds(1))
        binding.btnCommit.performClick()
        main.idleFor(Duration.ofSeconds(1))
        assertFalse(activity.isFinishing)

        binding.etContent.setText("书架上传的文件打不开，请看看")
        main.idleFor(Duration.ofSeconds(1))
        binding.btnCommit.performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
