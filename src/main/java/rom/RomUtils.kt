/*
 * Lowercases Build.MANUFACTURER, reading null as empty, and matches by substring, so any maker
 * name containing huawei or honor maps to one name.
 */
package rom

import android.os.Build

/**
 * 手机系统（ROM）名称，按厂商区分；华为与荣耀为 "huaWei"。
 */
object RomUtils {
    fun getRomName(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase()
        return if (manufacturer.contains("huawei") || manufacturer.contains("honor")) "huaWei" else manufacturer
    }
}
