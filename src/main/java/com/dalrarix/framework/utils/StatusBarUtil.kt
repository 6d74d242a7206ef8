/*
 * Sets status and navigation bar colors and icon shade on an activity's window. It uses
 * systemUiVisibility flags, WindowInsetsController on API 30 and up, and reflection into MIUI and
 * Meizu window extensions. The detect methods chain the helpers: the generic flag setter runs
 * first, then MIUI, then Meizu. The returned code names the helper that took effect last. The
 * vendor helpers catch reflection failures, log them and return false.
 */
package com.dalrarix.framework.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import log.LogUtil
import java.lang.reflect.Field

object StatusBarUtil {

    /**
     * 设置状态栏背景颜色与状态栏内容颜色
     * @param isDarkMode 是否使用深色状态栏图标
     * @param isFullScreen 是否附加全屏标志
     */
    fun setTransparentStatusBar(activity: Activity, isDarkMode: Boolean, @ColorInt color: Int, isFullScreen: Boolean) {
        val window = activity.window
        val decorView = window.decorView
        // The flags are read before any change, so unrelated bits already set on the decor view
        // are kept in newFlag.
        val flag = decorView.systemUiVisibility

        // 清除透明标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Drawing system bar backgrounds is needed for the status bar color to show. A translucent
        // status flag would override that color, so it is cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // 设置状态栏颜色
        window.setStatusBarColor(color)

        // 设置状态栏内容颜色
        val newFlag = if (isDarkMode) {
            // 使用深色状态栏图标
            flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // 使用浅色状态栏图标
            flag and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        // isDarkMode true sets LIGHT_STATUS_BAR, which gives dark icons; false clears only that
        // bit. Fullscreen hides the status bar, while LAYOUT_STABLE keeps insets as if it were
        // shown.
        decorView.systemUiVisibility = if (isFullScreen) {
            // 设置全屏标志
            newFlag or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            newFlag
        }
    }
    /**
     * 设置系统底部导航栏颜色
     * @param color 导航栏背景颜色
     * @param darkNavBar 是否使用深色图标（true=浅色背景，false=深色背景）
     */
    fun setNavBarLightMode(activity: Activity, @ColorInt color: Int, darkNavBar: Boolean) {
        // 获取Decor视图
        val window = activity.window
        val decor = window.decorView
        // Read up front, but used only on the path below API 30.
        var systemUiVisibility = decor.systemUiVisibility

        // The mask argument limits the change to the light-navigation bit, so other appearance
        // bits stay. A null insetsController skips that step, but the color is still set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30) 及以上的新API
            window.insetsController?.setSystemBarsAppearance(
                if (darkNavBar) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
            // 设置导航栏背景颜色
            window.navigationBarColor = color
        } else {
            // Android 11 以下版本
            window.navigationBarColor = color

            // Sets or clears only the light-navigation bit and keeps the other visibility flags;
            // true gives dark navigation icons.
            systemUiVisibility = if (darkNavBar)
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            decor.systemUiVisibility = systemUiVisibility
        }
    }

    fun setLightStatusBar(activity: Activity, darkStatusBarTint: Boolean) {
        val decor = activity.window.decorView
        val vis = decor.systemUiVisibility
        // Only the light-status-bar bit changes: true gives dark icons, false clears it. The bar
        // color is untouched.
        decor.systemUiVisibility = if (darkStatusBarTint) {
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * 依次按通用、MIUI、魅族方式清除状态栏深色图标
     * @return 生效的方式：1=MIUI，2=魅族，3=通用，0=无
     */
    @IntRange(from = 0, to = 3)
    fun detectDarkModeFallback(activity: Activity?): Int {
        // A null activity or window returns 0. Otherwise the generic setter always succeeds,
        // giving 3. MIUI is tried next and, on success, overrides with 1; only if MIUI fails is
        // Meizu tried, giving 2. With neither vendor extension present the result is 3.
        var result = 0
        activity?.window?.let {
            if (setDefaultDarkMode(it, false)) {
                result = 3
            }
            // The generic flags stay applied even when a vendor method also succeeds.
            if (setMiuiDarkMode(it, false)) {
                result = 1
            } else if (setMeizuDarkIcon(it, false)) {
                result = 2
            }
        }
        return result
    }


    /**
     * 依次按通用、MIUI、魅族方式设置状态栏深色图标
     * @return 生效的方式：1=MIUI，2=魅族，3=通用，0=无
     */
    @IntRange(from = 0, to = 3)
    fun detectDarkMode(activity: Activity?): Int {
        // Same order with dark set. Where the MIUI class loads, the result is 1, even though the
        // generic flags were applied first.
        var result = 0
        activity?.window?.let {
            if (setDefaultDarkMode(it, true)) {
                result = 3
            }
            if (setMiuiDarkMode(it, true)) {
                result = 1
            } else if (setMeizuDarkIcon(it, true)) {
                result = 2
            }
        }
        return result
    }



    /**
     * 设置原生MIUI模式的暗色调
     *
     * @param window The window that contains the status bar.
     * @param dark   `true` 暗色调需要时 `false` 清晰的音调需要时。
     * @return `true` 设置成功。
     */
    fun setMiuiDarkMode(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (null != window) {
            val clazz = window.javaClass
            try {
                // Class.forName throws where this class does not exist, and the catch turns that
                // into a false result.
                val layoutParams =
                    Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                // The field is static, so the object passed to getInt is ignored.
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField =
                    clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                // setExtraFlags takes a value and then a mask. Dark writes the flag under its own
                // mask; otherwise writing 0 under that mask clears just that bit.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag)
                }
                // After the vendor flag, the generic light-status-bar bit is set or cleared as
                // well.
                var systemUi = window.decorView.systemUiVisibility
                if (true) {
                    // Both blocks run in turn: FLAG_TRANSLUCENT_STATUS is added here and cleared
                    // below. The window ends up not translucent and draws a transparent status bar
                    // background.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    systemUi = if (dark) {
                        systemUi or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        systemUi and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                    window.decorView.systemUiVisibility = systemUi
                }
                if (true) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.statusBarColor = Color.TRANSPARENT
                }
                // Reached only after every reflective call has completed without throwing.
                result = true
            } catch (e: Exception) {
                LogUtil.warn(e)
            }
        }
        return result
    }

    /**
     * 设置状态栏图标为深色和魅族特定的样式 Flyme4.0
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    fun setMeizuDarkIcon(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                val lp: WindowManager.LayoutParams = window.attributes
                // Both fields are looked up on the platform LayoutParams class. Where they are
                // absent, getDeclaredField throws and the method returns false.
                val darkFlag: Field = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags: Field = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                darkFlag.setAccessible(true)
                meizuFlags.setAccessible(true)
                // The flag bit is static, so it is read with a null receiver; meizuFlags is read
                // from this window's attributes.
                val bit: Int = darkFlag.getInt(null)
                var value: Int = meizuFlags.getInt(lp)
                value = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // setAttributes pushes the changed flags to the window.
                window.setAttributes(lp)
                result = true
            } catch (e: Exception) {
                LogUtil.warn(e)
            }
        }
        return result
    }

    /**
     * 通用方式设置状态栏图标颜色（同时设置全屏布局标志）
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    fun setDefaultDarkMode(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            val decorView: View = window.getDecorView()
            val flag = if (dark) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            // Assigns rather than ORs, so every other systemUiVisibility bit is dropped.
            // LAYOUT_FULLSCREEN lets content draw under the status bar.
            decorView.systemUiVisibility = flag
            // Always true for a non-null window.
            result = true
        }
        return result
    }

    /**
     * Adds no behaviour to View.
     */
    class StatusBarView(context: Context?) : View(context)
}
