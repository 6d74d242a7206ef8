/*
 * Checks that one down and up pair on DragFloatActionButton yields exactly one click, both at the
 * parent's left edge and 100 px inside it. The helper builds a fresh activity on each call, places
 * the button, taps its centre and counts listener calls after letting the main looper run.
 */
package com.dalrarix.common.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One tap on the floating button, away from or at the parent's edge, is one click. */
@RunWith(RobolectricTestRunner::class)
class DragFloatActionButtonTest {

    private fun clicksOfOneTap(x: Float): Int {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(screen)
        screen.setContentView(parent)
        val button = DragFloatActionButton(parent.context)
        parent.addView(button, FrameLayout.LayoutParams(100, 100))
        // measure(0, 0) passes unspecified specs; the layout then gives the parent fixed 1000 by
        // 1500 bounds.
        parent.measure(0, 0)
        parent.layout(0, 0, 1000, 1500)
        button.x = x
        var clicks = 0
        button.setOnClickListener { clicks++ }
        val time = SystemClock.uptimeMillis()
        // Both events hit the button's centre, 50 px in on each axis, at one position, so the
        // gesture has no movement.
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x + 50, 50f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x + 50, 50f, 0))
        // Idling for one second runs any click or animation posted by the up event before clicks
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return clicks
    }

    @Test
    fun oneTapIsOneClick() {
        // x 0 puts the button flush with the parent's left edge.
        assertEquals(1, clicksOfOneTap(0f))
        assertEquals(1, clicksOfOneTap(100f))
    }
}
