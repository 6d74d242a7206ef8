/*
 * Places an ExpandableTextView limited to two lines in a 300-pixel-wide frame inside an AppCompat
 * activity, then sets sixty words that cannot fit. After the main looper idles, the view reports
 * overflow and shows a shortened text ending with the expand label. The single clickable span in
 * that text, when clicked, brings back the full text followed by a space and the collapse label.
 */
package com.dalrarix.view

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Runs through AppCompat (theme, styleables of the generated R classes, the linked resource table): it fails when the
 * build's resources or class path break, as well as when the collapse/expand toggle does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandableTextViewTest {

    @Test
    fun longTextCollapsesToItsLinesAndExpandsOnTheLink() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, because AppCompat needs an AppCompat
        // theme at creation.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val view = ExpandableTextView(activity)
        view.setMaxLines(2)
        // Width is 300 px and height is -2 (wrap_content).
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(300, -2)) })
        val text = (1..60).joinToString(" ") { "word$it" }
        view.text = text
        // The collapse is checked only after the main looper idles, so work queued during layout
        // has run.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(view.overflowing)
        assertTrue(view.text.endsWith("...展开"))
        assertTrue(view.text.length < text.length)

        // single() also fails if the collapsed text carries more than one clickable span.
        val link = (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).single()
        link.onClick(view)
        assertEquals("$text 收起", view.text.toString())
    }
}
