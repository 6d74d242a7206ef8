package com.zallara

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.UpgradeDialog
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.utils.AppGlobals
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zallara.stubserver.StubServer
import config.UrlConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every view binding class in the build inflates its layout and finds each view it binds: a layout, an id or a view
 * class that the binding expects and the resources don't give fails here. Data bindings inflate through the
 * modules' DataBinderMapperImpl to their *BindingImpl, so a layout that no mapper maps fails too.
 * Each inflated layout is then laid out in a phone's window (360×640 dp): a shown view that holds text or a picture,
 * or that can be tapped, must have a size and lie in sight (or in a scroll view that brings it there), and no two
 * shown views may lie over each other, except within a FrameLayout, which stacks its children on purpose (a badge,
 * an overlay), or where one is a plain View (a line, a dot, an underline).
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val classes = File("target/classes")
        val names = classes.walk()
            .filter { it.isFile && it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .filter { it.startsWith("com.dalrarix.") || it.startsWith("com.lib.") }
            .toList()
        // An activity: a layout with a FragmentContainerView inflates only within a FragmentActivity.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).create().get().apply { setTheme(R.style.AppTheme) }
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            val type = Class.forName(name)
            if (!ViewBinding::class.java.isAssignableFrom(type)) continue  // data bindings go through DataBindingUtil's mappers
            try {
                val binding = type.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(
                        arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    )
                }?.invoke(null, inflater, FrameLayout(context), false)
                    // a <merge> layout's binding inflates into a parent
                    ?: type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 }
                        ?.invoke(null, inflater, FrameLayout(context))
                    ?: type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                failures += laidOut((binding as ViewBinding).root).map { "$name: $it" }
                inflated++
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                failures += "$name: $cause"
            }
        }
        assertTrue("no binding class in the build", inflated > 0)
        assertTrue(failures.joinToString("\n", "${failures.size} failures in ${names.size} bindings:\n"), failures.isEmpty())
    }

    /**
     * The dialogs whose window is as wide as what it holds, or that hide a part in one form (a forced upgrade has no
     * cancel), shown in the 320×470 dp window as their callers show them: each word and button has a size and lies
     * in sight.
     */
    @Test
    fun dialogsShowTheirWordsAndButtons() {
        UrlConfig.setBaseUrl(StubServer.start())
        System.setProperty("stub.upgrade.build", "2")
        System.setProperty("stub.upgrade.force", "true")
        val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
        runBlocking { appViewModel.fetchUpgradeConfig() }
        System.clearProperty("stub.upgrade.build")
        System.clearProperty("stub.upgrade.force")
        // each on its own activity: one fragment manager shows one dialog in half a second
        val failures = mapOf<String, (FragmentActivity) -> BaseDialog>(
            "ConfirmDialog" to { ConfirmDialog(it).setMessage("确定删除这本书吗？").show() },
            "UpgradeDialog" to { UpgradeDialog(it).createAndShow() }
        ).flatMap { (name, show) ->
            val dialog = show(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
            waitFor { dialog.window!!.decorView.isLaidOut }
            unseen(dialog.window!!.decorView, dialog.findViewById<View>(android.R.id.content)!!).map { "$name: $it" }
        }
        runBlocking { appViewModel.fetchUpgradeConfig() }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * Lays [root] out in a phone's window and lists what a user could not see or tap. A screen fills the window; an
     * item or a part is as tall as it needs (the list or the scroll view that holds it gives it the room).
     */
    private fun laidOut(root: View): List<String> {
        // a <merge> layout is in its parent already; the window is attached, as on a phone
        val window = root.parent as? ViewGroup ?: FrameLayout(root.context).apply { addView(root) }
        (root.context as FragmentActivity).setContentView(window)
        val dp = root.resources.displayMetrics.density
        val screen = root.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT
        window.measure(exactly(360 * dp), if (screen) exactly(640 * dp) else View.MeasureSpec.UNSPECIFIED)
        window.layout(0, 0, window.measuredWidth, window.measuredHeight)
        return unseen(window)
    }

    /** What a user could not see or tap in [window], looked for from [top] down. */
    private fun unseen(window: View, top: View = window): List<String> {
        val problems = mutableListOf<String>()
        val leaves = mutableListOf<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            val shows = (v is TextView && !(v.text.isNullOrEmpty() && v.hint.isNullOrEmpty())) ||
                (v is ImageView && v.drawable != null) || v.isClickable
            if (shows && (v.width == 0 || v.height == 0)) problems += "${nameOf(v)} has no size"
            else if (shows && boundsIn(window, v).isEmpty && !scrolls(v)) problems += "${nameOf(v)} lies outside the window"
            // a layout is looked into (an empty one shows nothing); a plain View may lie on others
            if (v is ViewGroup && isLayout(v)) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
            else if (v.width > 0 && v.height > 0 && v.javaClass != View::class.java) leaves += v
        }
        walk(top)
        val bounds = leaves.associateWith { boundsIn(window, it) }
        for ((i, a) in leaves.withIndex()) for (b in leaves.drop(i + 1))
            // Rect.intersects is false for an empty rect: a view out of sight overlaps nothing
            if (Rect.intersects(bounds.getValue(a), bounds.getValue(b)) && commonParent(a, b) !is FrameLayout)
                problems += "${nameOf(a)} overlaps ${nameOf(b)}"
        return problems
    }

    /**
     * A layout that arranges the views a layout file gives it, not a widget that fills itself (a library's, or one of
     * the app's, whose own layout is checked through its own binding).
     */
    private fun isLayout(v: ViewGroup) = (v is LinearLayout || v is FrameLayout || v is RelativeLayout ||
        v is ConstraintLayout || v is DrawerLayout || v is SmartRefreshLayout || v is CoordinatorLayout) &&
        (listOf("android.", "androidx.", "com.scwang.").any { v.javaClass.name.startsWith(it) } ||
            Regex("(Layout|CardView|ScrollView)$").containsMatchIn(v.javaClass.simpleName))

    /** The part of [v] that shows in [window]: each parent clips it (a scroll view to what is scrolled into view). */
    private fun boundsIn(window: View, v: View): Rect {
        val r = Rect(0, 0, v.width, v.height)
        var child = v
        while (child !== window) {
            val parent = child.parent as View
            r.offset(child.left - parent.scrollX, child.top - parent.scrollY)
            if (!r.intersect(0, 0, parent.width, parent.height)) r.setEmpty()
            child = parent
        }
        return r
    }

    /** Whether a scroll view holds [v], so that a user can bring it into sight. */
    private fun scrolls(v: View) =
        generateSequence(v.parent) { it.parent }.any { it is ScrollView || it is NestedScrollView || it is HorizontalScrollView }

    private fun commonParent(a: View, b: View): ViewParent? {
        val above = generateSequence(a.parent) { it.parent }.toSet()
        return generateSequence(b.parent) { it.parent }.first { it in above }
    }

    /** The view's id and class; a view without an id is named by the nearest parent that has one. */
    private fun nameOf(v: View): String = when {
        v.id > 0 -> v.resources.getResourceEntryName(v.id) + "(" + v.javaClass.simpleName + ")"
        else -> v.javaClass.simpleName + ((v.parent as? View)?.let { " in " + nameOf(it) } ?: "")
    }

    private fun exactly(px: Float) = View.MeasureSpec.makeMeasureSpec(px.toInt(), View.MeasureSpec.EXACTLY)
}
