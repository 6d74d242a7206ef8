/*
 * Sizes and tints an overlay view that covers the status bar. getStatusBarHeight sets the
 * overlay's height. setStatusBarMask adds the overlay to the decor view once and recolors it on
 * later calls. setTranslucentStatus and updateStatusBarMask both end in setStatusBarMask, which
 * uses a translucent black tint in thin mode and full transparency otherwise.
 */
package com.dalrarix.framework.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import com.dalrarix.framework.R
import statusbar.setStatusBarTransparent

object StatusBarHelper {
    fun getStatusBarHeight(context: Context): Int {
        try {
            val resourceId: Int = Resources.getSystem().getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            // Reads the same dimension through both the app's resources and the system's. When the
            // app's value is larger, it is scaled by system density over app density and rounded
            // half away from zero. Example: 75 px at app density 3.0 with system density 2.625
            // gives 65.625, returned as 66.
            if (resourceId > 0) {
                val density: Float = context.resources.displayMetrics.density
                val densityDpi: Float = Resources.getSystem().displayMetrics.density
                val result = context.resources.getDimensionPixelSize(resourceId)
                val resultDpi = Resources.getSystem().getDimensionPixelSize(resourceId)
                if (resultDpi < result) {
                    val realResult: Float = result * densityDpi / density
                    return if (realResult >= 0) {
                        (realResult + 0.5f).toInt()
                    } else {
                        (realResult - 0.5f).toInt()
                    }
                } else {
                    return resultDpi
                }
            }
        } catch (e: Resources.NotFoundException) {
            // 找不到资源时按 0 处理
        }
        // This line is reached when the resource id is missing or the lookup throws, so callers
        // get a height of 0.
        return 0
    }

    /**
     * 设置透明状态栏
     *
     * @param activity
     */
    fun setTranslucentStatus(activity: Activity) {
        val w: Window = activity.window
        val lp: WindowManager.LayoutParams = w.attributes
        val flagTranslucent: Int = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        lp.flags = lp.flags or flagTranslucent
        w.attributes = lp
        setStatusBarMask(activity, false)
    }

    /**
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun makeStatusBarTransparent(activity: Activity) {
        // When RomChecker.isSupported is false, the external setStatusBarTransparent helper is
        // used. Otherwise, the translucent flag plus a transparent mask is used.
        if (!RomChecker.isSupported()) {
            setStatusBarTransparent(activity.window, activity)
        } else {
            setTranslucentStatus(activity)
        }
    }

    fun setStatusBarMask(activity: Activity, thin: Boolean) {
        val decor = activity.window.decorView
        val decorView = decor as ViewGroup
        var statusBarMask = decorView.findViewById<View>(R.id.status_bar_mask)
        // The mask is looked up by id first, so repeated calls recolor one view instead of
        // stacking new ones.
        if (statusBarMask == null) {
            statusBarMask = View(activity)
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarHelper.getStatusBarHeight(activity)
            )
            lp.gravity = Gravity.TOP
            statusBarMask.layoutParams = lp
            statusBarMask.visibility = View.VISIBLE
            statusBarMask.id = R.id.status_bar_mask
            decorView.addView(statusBarMask)
        }
        // Thin mode blends 20% from fully transparent toward opaque black, giving a light dark
        // tint. A blend ratio of 0 returns the first color, which is transparent.
        if (thin) {
            statusBarMask.setBackgroundColor(
                ColorUtils.blendARGB(0, -0x1000000, 0.2f)
            )
        } else {
            statusBarMask.setBackgroundColor(
                ColorUtils.blendARGB(0, Color.TRANSPARENT, 0.0f)
            )
        }
    }

    fun updateStatusBarMask(activity: Activity, isThinMode: Boolean) {
        // The title bar is cleared to transparent on every call. It is tinted again, and the mask
        // applied, only when the detection result is 0.
        val mask = activity.findViewById<View>(R.id.title_bar)
        mask?.setBackgroundColor(activity.resources.getColor(android.R.color.transparent))

        var lightMode = 0
        if (isThinMode) {
            lightMode = StatusBarUtil.detectDarkMode(activity)
        } else {
            lightMode = StatusBarUtil.detectDarkModeFallback(activity)
        }

        if (lightMode == 0) {
            if (isThinMode) {
                mask?.setBackgroundColor(
                    activity.resources.getColor(R.color.status_bar_background)
                )
            }
            StatusBarHelper.setStatusBarMask(activity, isThinMode)
        }
    }
}
