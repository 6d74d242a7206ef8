package com.dalrarix.user.setting

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.user.adapter.SettingOptions
import com.dalrarix.user.databinding.ItemOptionsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The font size row of the settings opens the options screen: it shows the sizes with the stored
 * one checked, and tapping another keeps it and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class OptionsActivityTest {

    @Test
    fun tappingASizeKeepsItAndCloses() {
        AppPreferences.setFontSizeNew("中")
        val intent = Intent(ApplicationProvider.getApplicationContext(), OptionsActivity::class.java)
            .putExtra("id", SettingOptions.fontSizeOption.first)
        val activity = Robolectric.buildActivity(OptionsActivity::class.java, intent).setup().get()
        val list: RecyclerView = activity.mBinding.rvOptions
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val checked = (0 until list.childCount).map { ItemOptionsBinding.bind(list.getChildAt(it)) }
        assertEquals(listOf("小", "中", "大", "特大", "跟随系统"), checked.map { it.tvOption.text.toString() })
        assertEquals(listOf(false, true, false, false, false), checked.map { it.ivCheck.visibility == android.view.View.VISIBLE })

        // A tap is taken once half a second has passed since the device started (a throttled click).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        checked[2].root.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("大", AppPreferences.fontSizeNew)
        assertTrue(activity.isFinishing)
    }
}
