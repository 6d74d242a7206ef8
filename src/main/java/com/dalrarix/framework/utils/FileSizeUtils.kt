/*
 * Formats byte counts in binary 1024 steps up to TB. format picks the first unit whose limit the
 * value is below, and formatUnit divides and prints a fixed number of decimals. Example: 1536
 * bytes gives 1536 / 1024 = 1.5, printed as "1.50KB".
 */
package com.dalrarix.framework.utils

object FileSizeUtils {

    /**
     * 格式化文件大小
     * @param bytes 文件大小（字节）
     * @param decimalPlaces 小数点后保留位数（默认2位）
     * @return 格式化后的字符串，如 "1.23MB"
     */
    fun format(bytes: Long, decimalPlaces: Int = 2): String {
        return when {
            bytes < 1024L -> "${bytes}B"
            bytes < 1024L * 1024 -> "${formatUnit(bytes, 1024L, decimalPlaces)}KB"
            bytes < 1024L * 1024 * 1024 -> "${formatUnit(bytes, 1024L * 1024, decimalPlaces)}MB"
            bytes < 1024L * 1024 * 1024 * 1024 -> "${formatUnit(bytes, 1024L * 1024 * 1024, decimalPlaces)}GB"
            else -> "${formatUnit(bytes, 1024L * 1024 * 1024 * 1024, decimalPlaces)}TB"
        }
    }
    fun formatUnit(bytes: Long, unitSize: Long, decimalPlaces: Int): String {
        val value = bytes.toDouble() / unitSize
        // String.format uses the default locale, so the decimal separator can be a comma, as in
        // "1,50".
        return String.format("%.${decimalPlaces}f", value)
    }
}
