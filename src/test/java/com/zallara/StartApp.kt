package com.zallara

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zallara.stubserver.StubServer
import config.UrlConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not a test (its name keeps it out of the suite):
 * `mvn -o -q test -Dtest=StartApp [-Dstart=agree|disagree] [-Dlauncher=Activity] [-Dsurefire.failIfNoSpecifiedTests=false]`.
 * Starts the app as Android does: Robolectric creates the Application named in the manifest, then the launcher
 * activity that the PackageManager resolves from its MAIN/LAUNCHER filter, with the backend stand-in on loopback
 * and the host online as a device is (Host). `launcher` names another MAIN/LAUNCHER activity of the manifest (its
 * class name, or the simple name), such as the learn variant's SplashLearnActivity.
 * `start=agree|disagree` answers the consent dialog; the screen that is reached (the activity that the app starts
 * next, if any) has its visible texts printed and is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = StubServer.start()
        UrlConfig.setBaseUrl(backend)
        Host.online()
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("[start] application ${app.javaClass.name}, backend $backend")
        val launcher = System.getProperty("launcher", "")
        val intent = if (launcher.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
        } else {
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            app.packageManager.queryIntentActivities(main, 0).map { it.activityInfo.name }
                .firstOrNull { it == launcher || it.endsWith(".$launcher") }?.let { Intent(main).setClassName(app, it) }
        } ?: error("no MAIN/LAUNCHER activity $launcher in the manifest")
        var activity = launch(intent)
        val answer = System.getProperty("start", "")
        if (answer.isNotEmpty()) {
            val id = if (answer == "agree") R.id.tv_agree else R.id.tv_disagree
            val button = rootViews().firstNotNullOfOrNull { it.findViewById<View>(id) }
                ?: error("no consent dialog to answer")
            println("[start] clicking \"${(button as? TextView)?.text}\"")
            // A reader takes a moment: the throttled click ignores taps within 500 ms of boot (uptime) or of the last one.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            button.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        val next = shadowOf(activity).nextStartedActivity
        if (next != null) {
            println("[start] ${activity.javaClass.simpleName} started ${next.component?.className}")
            activity = launch(next)
        }
        println("[start] screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        // The reached screen's own windows (its dialogs too); an activity that started it may still hold a window.
        val roots = rootViews().filter { it === activity.window.decorView || !isActivityWindow(it) }.sortedBy { it != activity.window.decorView }
        roots.forEach { root -> texts(root).forEach { println("  $it") } }
        val png = File("target/start-screen.png").absoluteFile
        save(roots, png)
        println("[start] saved $png")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val name = intent.component!!.className
        val cls = runCatching { Class.forName(name) as Class<Activity> }
            .getOrElse { error("$name is not in the build yet (it waits in pending/)") }
        println("[start] launching ${cls.name}")
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    /** An activity's own window (not a dialog's or a popup's). */
    private fun isActivityWindow(view: View) =
        (view.layoutParams as? android.view.WindowManager.LayoutParams)?.type ==
            android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION

    /** The windows on screen, as WindowManagerGlobal holds them. */
    @Suppress("UNCHECKED_CAST")
    private fun rootViews(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val global = wmg.getMethod("getInstance").invoke(null)
        val views = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.filter { it.isShown }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf("[${view.text.ifEmpty { view.hint ?: "" }}]")
        view is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the windows onto one bitmap the size of the first (dialogs centred over it, the way they show). */
    private fun save(roots: List<View>, file: File) {
        val base = roots.firstOrNull() ?: return
        val w = base.width.coerceAtLeast(1)
        val h = base.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEachIndexed { i, root ->
            canvas.save()
            if (i > 0) {
                canvas.drawColor(0x99000000.toInt())
                canvas.translate((w - root.width) / 2f, (h - root.height) / 2f)
            }
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
