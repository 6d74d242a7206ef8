/*
 * Answers screen size, orientation, night-mode, permission, channel, device and build queries.
 * These are read from AppGlobals.appContext at each call. MmkvStore holds the theme mode, the ad
 * channel and a device ID generated on first use. The ad channel is also cached in memory when the
 * object is first touched, and the OAID exists only in memory. Because of that cache, MmkvStore
 * must be readable before anything first touches this object.
 */
package app.lifecycle

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.framework.utils.StatusBarHelper
import com.dalrarix.framework.utils.generateUuid

/**
 * Screen, device and app-build facts, read from the application context.
 */
object ScreenUtils {

    /**
     * The device ID lives under this key. An empty stored value counts as absent.
     */
    private const val KEY_DEVICE_ID = "device_id"
    private const val KEY_THEME_MODE = "theme_mode"
    private const val DEFAULT_CHANNEL = "official"

    /**
     * Kept only in memory, so it reads as empty after each process start until setOaid is called.
     */
    private var oaid = ""
    /**
     * Loaded once when the object initializes. Afterwards setTfChannel keeps this copy and the
     * stored value equal.
     */
    private var tfChannel = MmkvStore.get("tfChannel", "").orEmpty()
    /**
     * Removal compares the lambdas by equality, so a listener is removed only when the same
     * instance that was added is passed.
     */
    private val stateListeners = mutableListOf<(Int) -> Unit>()

    private val appContext: Context get() = AppGlobals.appContext

    fun getScreenWidth(): Int = appContext.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = appContext.resources.displayMetrics.heightPixels

    // 图片解码的最长边上限
    fun getMaxSizePx(): Int = maxOf(getScreenWidth(), getScreenHeight())

    /**
     * Height in pixels, as hasNotch compares it against 24dp converted with the display density.
     */
    fun getStatusBarHeight(): Int = StatusBarHelper.getStatusBarHeight(appContext)

    fun isLandscape(): Boolean =
        appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // 最短边 >= 600dp 视为平板
    fun isPad(context: Context = appContext): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    // 刘海屏：状态栏高于 24dp
    fun hasNotch(): Boolean =
        getStatusBarHeight() > 24 * appContext.resources.displayMetrics.density

    /**
     * Reports the current configuration's night flag, which can differ from the stored theme mode
     * while a change is still being applied.
     */
    @JvmStatic
    fun isDarkMode(): Boolean =
        appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    // 0 跟随系统，1 浅色，2 深色
    fun getThemeMode(): Int = MmkvStore.get(KEY_THEME_MODE, 0) ?: 0

    /**
     * Persists the choice first so it survives a restart, then applies it app-wide. Any value
     * other than 1 or 2, for example 0 or 5, follows the system.
     */
    fun setThemeMode(mode: Int) {
        MmkvStore.put(KEY_THEME_MODE, mode)
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                1 -> AppCompatDelegate.MODE_NIGHT_NO
                2 -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    fun addStateListener(listener: (Int) -> Unit) {
        stateListeners += listener
    }

    fun removeStateListener(listener: (Int) -> Unit) {
        stateListeners -= listener
    }

    fun isRecordAudioGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED

    // 渠道名：清单 meta-data "CHANNEL"，缺省为 official
    fun getChannel(): String {
        val info = appContext.packageManager
            .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares no meta-data, and then the default channel
        // is returned.
        return info.metaData?.getString("CHANNEL") ?: DEFAULT_CHANNEL
    }

    // 投放渠道（广告归因），未设置时为空
    fun getTfChannel(): String = tfChannel

    /**
     * Writes memory and store together, so isAdReportEnabled sees the change at once and after a
     * restart.
     */
    fun setTfChannel(channel: String) {
        tfChannel = channel
        MmkvStore.put("tfChannel", channel)
    }

    // 只有投放渠道的安装才上报转化
    fun isAdReportEnabled(): Boolean = tfChannel.isNotEmpty()

    fun getOaid(): String = oaid

    fun setOaid(value: String) {
        oaid = value
    }

    // 首次读取时生成并保存
    fun getDeviceId(): String {
        // An empty string means nothing has been saved yet.
        val saved = MmkvStore.get(KEY_DEVICE_ID, "").orEmpty()
        if (saved.isNotEmpty()) return saved
        // The new UUID is stored before it is returned, so later calls return the same ID.
        return generateUuid().also { MmkvStore.put(KEY_DEVICE_ID, it) }
    }

    fun appId(): String = appContext.packageName

    /**
     * versionName can be null, and is returned as an empty string.
     */
    fun getVersionName(context: Context = appContext): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * toInt keeps only the low 32 bits of the long version code, dropping any versionCodeMajor.
     */
    fun getVersionCode(context: Context = appContext): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    fun getBrand(): String = Build.BRAND

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun currentTime(): Long = System.currentTimeMillis()
}
