/*
 * Builds a display date for a reference, preferring a non-empty date over publish_date and
 * normalizing the result, optionally down to the year.
 */
package com.dalrarix.main.utils

import androidx.core.text.isDigitsOnly
import com.dalrarix.network.params.SearchParams
import java.util.Date

fun SearchParams.ReferenceItem.formatReferenceDate(yearOnly: Boolean = false): String {
    val rawDate: String? = if (!date.isNullOrEmpty()) {
        date
    } else {
        val publishDate = publish_date
        if (publishDate == null) {
            null
        } else {
            // 不足 10 位的发布日期原样返回
            if (publishDate.length < 10) return publishDate
            // A digits-only value of ten or more characters is read as a timestamp and padded with
            // trailing zeros to 13 digits, so 1700000000 becomes 1700000000000 milliseconds.
            if (publishDate.isDigitsOnly()) {
                // 补足为 13 位毫秒时间戳后再格式化
                publishDate.padEnd(13, '0').toLongOrNull()?.let { t ->
                    DateUtils.formatDate(Date(t), "yyyy-MM-dd")
                }
            } else {
                publishDate
            }
        }
    }
    val normalized = DateUtils.normalizeDate(rawDate ?: "")
    return if (yearOnly) DateUtils.extractYear(normalized) else normalized
}
