/*
 * Every toast goes through post, which runs on the main thread, cancels the toast held in current
 * and stores the new one after showing it. Because current is read and written only inside
 * runOnMain blocks, it stays confined to the main thread. The text, offset and icon variants
 * differ only in how the toast is built.
 */
package toast

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.res.DrawableRes as Drawables
import com.dalrarix.framework.utils.AppGlobals
import shape.ShapeUtils

/**
 * Toasts through the application context. Callable from any thread: the toast is posted to the
 * main thread. A new toast replaces the one still showing.
 */
object ToastUtils {

    /**
     * Bound to the main looper, so blocks posted from other threads run where views and toasts may
     * be touched.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The toast last shown, or null after cancel; cancelling it when the next toast is shown makes
     * the next one replace it.
     */
    private var current: Toast? = null

    // 显示文本（null 或空文本不显示）
    fun show(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        if (text.isNullOrEmpty()) return
        // The Toast is created inside the posted lambda, so it is built on the main thread too.
        post { Toast.makeText(AppGlobals.appContext, text, duration) }
    }

    // 显示字符串资源
    fun show(@StringRes resId: Int) {
        // A resource naming an empty string shows nothing, because show checks for emptiness.
        show(AppGlobals.appContext.getString(resId))
    }

    // 靠上显示，yOffset 为距顶部的像素
    fun showToastWithOffset(text: CharSequence?, yOffset: Int) {
        if (text.isNullOrEmpty()) return
        post {
            Toast.makeText(AppGlobals.appContext, text, Toast.LENGTH_SHORT).apply {
                // Gravity TOP makes yOffset a distance from the top edge.
                setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, yOffset)
            }
        }
    }

    // 图标在文字上方
    fun showWithIcon(text: CharSequence?, @DrawableRes iconRes: Int) {
        if (text.isNullOrEmpty()) return
        post {
            val context = AppGlobals.appContext
            val density = context.resources.displayMetrics.density
            // 16 dp in px: at density 2.0 this is 32; toInt truncates fractions.
            val padding = (16 * density).toInt()
            val message = text
            val label = TextView(context).apply {
                setText(message)
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setPadding(padding, padding, padding, padding)
                compoundDrawablePadding = (8 * density).toInt()
                setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
                // Alpha 204 of 255 makes the black about 80% opaque; the corner radius is 10 dp.
                background = ShapeUtils.createShape(Color.argb(204, 0, 0, 0), 10 * density)
            }
            // Setting a custom view on a Toast is deprecated in the platform API; the suppression
            // covers the view assignment below.
            @Suppress("DEPRECATION")
            Toast(context).apply {
                view = label
                duration = Toast.LENGTH_SHORT
                setGravity(Gravity.CENTER, 0, 0)
            }
        }
    }

    // 成功提示：字符串资源 + 成功图标
    fun showSuccess(@StringRes resId: Int) {
        showWithIcon(AppGlobals.appContext.getString(resId), Drawables.SUCCESS)
    }

    // 取消正在显示的提示
    fun cancel() {
        runOnMain {
            current?.cancel()
            // Clearing current keeps a later show from cancelling a toast that is already gone.
            current = null
        }
    }

    private fun post(create: () -> Toast) {
        runOnMain {
            current?.cancel()
            current = create().also { it.show() }
        }
    }

    private fun runOnMain(block: () -> Unit) {
        // On the main thread the block runs inline, so calls take effect at once and in order;
        // other threads enqueue it on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
