/*
 * String helpers that accept a null receiver and return false, the receiver itself, or an empty
 * string for null or empty input. They cover character and URL checks, phone masking, truncation,
 * colour parsing, markup cleanup and URL encoding.
 */
package com.dalrarix.framework.ext

import android.graphics.Color
import android.util.Patterns
import androidx.annotation.StringRes
import com.dalrarix.framework.utils.AndroidUtils
import java.net.URLDecoder
import java.net.URLEncoder

fun String?.containsChinese(): Boolean {
    // Matches any single character in the CJK range U+4E00 to U+9FA5; null gives false.
    return this?.contains(Regex("[\\u4e00-\\u9fa5]")) ?: false
}

/**
 * Replaces indices 3 to 6, so 12345678901 becomes 123****8901; strings shorter than 11 come back
 * unchanged.
 */
fun String?.maskPhone(): String? {
    return if (this != null && length >= 11) {
        this.replaceRange(3, 7, "****").toString()
    } else {
        this
    }
}

fun getFormattedString(
    @StringRes resId: Int,
    vararg args: Any?
): String {
    return String.format(AndroidUtils.getString(resId), *args)
}

/** True when the whole string is a web address. */
fun String?.isUrl(): Boolean = !this.isNullOrEmpty() && Patterns.WEB_URL.matcher(this).matches()

fun String?.extractUrl(): String? {
    if (this.isNullOrEmpty()) return null
    val matcher = Patterns.WEB_URL.matcher(this)
    // find() takes the first match anywhere in the text, unlike isUrl, which needs the whole
    // string to match.
    return if (matcher.find()) {
        matcher.group()
    } else {
        null
    }
}

fun String?.orDefault(defaultValue: () -> String): String {
    return if (this.isNullOrEmpty()) defaultValue() else this
}

fun String?.isDigit(): Boolean {
    return this?.matches(Regex("^\\d+\$")) ?: false
}

fun String?.startWithHttp(): Boolean {
    return this != null && (this.startsWith("http://") || this.startsWith("https://"))
}

fun String?.truncate(maxLength: Int, suffix: String = "..."): String? {
    // maxLength counts characters before the suffix, so "abcdefgh" with maxLength 5 gives
    // "abcde...".
    if (this == null || this.length <= maxLength) return this
    return this.substring(0, maxLength) + suffix
}

/** Function form of String?.truncate with the default suffix. */
fun truncate(text: String?, maxLength: Int): String? = text.truncate(maxLength)

fun String?.parseColorOrDefault(defaultColor: Int = Color.TRANSPARENT): Int {
    if (this.isNullOrEmpty()) return defaultColor
    return try {
        Color.parseColor(this)
    } catch (e: Throwable) {
        defaultColor
    }
}

fun String?.removeCitation(): String {
    if (this.isNullOrEmpty()) return ""
    // Deletes numeric markers such as [[12]] anywhere in the text.
    return this.replace(Regex("\\[\\[\\d+]]"), "")
}

fun String?.simplifyLinks(): String {
    if (this.isNullOrEmpty()) return ""
    // Turns [url](url) into the bare url only when the label repeats the target, via backreference
    // \1; other links stay.
    return this.replace(Regex("\\[(https?://[^]]+)]\\(\\1\\)"), "$1")
}

val String?.urlDecode: String get() {
    if (isNullOrEmpty()) {
        return ""
    }
    return URLDecoder.decode(this, Charsets.UTF_8.toString())
}

val String?.urlEncode: String get() {
    if (isNullOrEmpty()) {
        return ""
    }
    return URLEncoder.encode(this, Charsets.UTF_8.toString())
}
