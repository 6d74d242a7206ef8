/*
 * Date and time helpers that parse server timestamps and turn them into display strings. Most use
 * SimpleDateFormat in the device's default locale and time zone, plus Calendar comparisons against
 * the current moment. formatUpdateTime reuses parseDate and formatDate, and the calendar-grid
 * logic (getNeighborMonth, getDaysInMonth, isLeapYear) decides which month a DayInfo cell belongs
 * to. Some formatters swallow parse failures and return "", while formatIsoShort, formatChatTime
 * and formatTimeOrDate let the exception reach the caller. The object has no fields; each call
 * builds its own formatters.
 */
package com.dalrarix.main.utils

import com.dalrarix.network.params.SearchParams
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object DateUtils {

    /**
     * Fields are read in the default time zone, so two instants a minute apart across local
     * midnight are different days.
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val cal1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val cal2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    fun millisToMinutes(milliseconds: Int): Double {
        val minutes = milliseconds / (1000.0 * 60.0)
        val formatted = String.format(Locale.US, "%.1f", minutes) // 保留小数点后一位
        return formatted.toDouble()
    }

    /**
     * The default pattern expects milliseconds and an offset such as +08:00; null input or a parse
     * failure gives null, the failure's stack trace being printed.
     */
    fun parseDate(dateStr: String?, inFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"): Date? {
        if (dateStr == null) return null
        return runCatching {
            SimpleDateFormat(inFormat, Locale.getDefault()).parse(dateStr)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    /**
     * "1:02:03" gives 3723 and "02:03" gives 123; any other part count gives 0, and a non-numeric
     * part throws NumberFormatException.
     */
    fun parseTimeToSeconds(time: String): Int {
        val parts = time.split(":")
        return when (parts.size) {
            3 -> parts[0].toInt() * 3600 + parts[1].toInt() * 60 + parts[2].toInt()
            2 -> parts[0].toInt() * 60 + parts[1].toInt()
            else -> 0
        }
    }

    fun formatShortDate(dateStr: String): String {
        // 定义输入可能的多个格式
        val inputFormats = listOf(
            SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()), // 例如：2024/07/04
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())  // 例如：2024-07-04
        )

        val sameYearFormat = SimpleDateFormat("MM/dd", Locale.getDefault())  // 当年：07/04
        val diffYearFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())  // 跨年：2023/07/04

        // The first pattern that parses wins; if neither does, date is null and the result is "".
        val date = inputFormats.firstNotNullOfOrNull { format ->
            try {
                format.parse(dateStr)
            } catch (e: Exception) {
                null
            }
        }

        val currentCalendar = Calendar.getInstance()
        return date?.let {
            val dateCalendar = Calendar.getInstance().apply { time = it }
            if (dateCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
                sameYearFormat.format(it)
            } else {
                diffYearFormat.format(it)
            }
        } ?: "" // 如果解析失败，返回空字符串
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); other values give "".
     */
    fun toWeekdayChar(day: Int): String = when (day) {
        Calendar.SUNDAY -> "日"
        Calendar.MONDAY -> "一"
        Calendar.TUESDAY -> "二"
        Calendar.WEDNESDAY -> "三"
        Calendar.THURSDAY -> "四"
        Calendar.FRIDAY -> "五"
        Calendar.SATURDAY -> "六"
        else -> ""
    }

    /**
     * The input is seconds, scaled to milliseconds, and formatted in the default zone.
     */
    fun formatEpochDate(epochSeconds: Long): String {
        val backupDate = Date(epochSeconds * 1000)
        val formatDate = SimpleDateFormat("yyyy-MM-dd")
        return formatDate.format(backupDate)
    }

    /**
     * data is a month grid for y/m that may be padded with disabled cells from neighbouring
     * months. The month's enabled day 1 and enabled last day mark its span. The target's position
     * in data, found by equals, decides the month. require throws IllegalArgumentException if the
     * enabled first day, the enabled last day or the target is missing.
     */
    fun getNeighborMonth(
        data: List<SearchParams.DayInfo>,
        y: Int,
        m: Int,
        targetEntry: SearchParams.DayInfo
    ): Pair<Int, Int> {
        // 找到当月第一天的索引，跳过被禁用的日期
        val firstDayIndex = data.indexOfFirst { it.date == 1 && !it.disabled }
        require(firstDayIndex != -1) { "Invalid data: No valid first day found" }

        // 上月月份
        val lastMonth = if (m == 1) 12 else m - 1

        // 下月月份
        val nextMonth = if (m == 12) 1 else m + 1

        // 查找目标项的索引
        val targetIndex = data.indexOf(targetEntry)
        require(targetIndex != -1) { "Target entry not found in data" }

        // 找到当月的最后一天
        val daysInCurrentMonth = getDaysInMonth(y, m)
        // The last day comes from getDaysInMonth, so in a leap-year February the code looks for
        // date == 29.
        val lastDayIndex = data.indexOfLast { it.date == daysInCurrentMonth && !it.disabled }
        require(lastDayIndex != -1) { "Invalid data: No valid last day found" }

        // 判断目标项的归属月
        return when {
            // 目标项在当月第一天之前 -> 上月
            targetIndex < firstDayIndex -> {
                // January wraps back to December of the previous year, e.g. y=2025, m=1 gives
                // (2024, 12).
                if (m == 1) (y - 1) to 12 else y to lastMonth
            }
            // 目标项在当月最后一天之后且disabled为true -> 下月
            targetIndex > lastDayIndex && targetEntry.disabled -> {
                // A cell past the last day that is still enabled falls through to the current
                // month.
                if (m == 12) (y + 1) to 1 else y to nextMonth
            }
            // 否则 -> 当月
            else -> y to m
        }
    }

    fun extractYear(inputDate: String): String {
        // 使用正则表达式匹配日期，提取开头的四位数字作为年份
        val regex = Regex("(\\d{4})[-/年]\\d{2}[-/月]\\d{2}[日]?")
        // find scans the whole string and takes the first match; a single-digit month such as
        // "-7-" does not match and gives "".
        val matchResult = regex.find(inputDate)

        return if (matchResult != null) {
            val (year, _) = matchResult.destructured
            return year
        } else {
            ""
        }
    }

    /**
     * Input containing 年 returns only the text before it, and "N天前" text is returned as is. Input
     * that parses as yyyy-MM-dd is returned unchanged. Anything else goes to the second parse,
     * whose failure prints the trace and yields "".
     */
    fun normalizeDate(inputDate: String): String {
        if (inputDate.isEmpty()) {
            return inputDate
        }

        // 如果输入的日期包含"年"字符，从头开始截取到"年"字符
        if (inputDate.contains("年")) {
            return inputDate.substringBefore("年")
        }
        if (inputDate.contains("天前")) return inputDate
        // 定义输入和输出的日期格式
        val inputFormatChinese = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        val inputFormatPython = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        var date: Date? = null
        try {
            date = inputFormatPython.parse(inputDate)
        } catch (e: Exception) {
            // 不是 yyyy-MM-dd 格式，继续尝试中文日期格式
        }

        return try {
            var result = inputDate
            if (date == null) {
                // 尝试用中文日期格式解析
                val chineseDate = inputFormatChinese.parse(inputDate) ?: return ""
                // 转换为 yyyy-MM-dd 格式
                result = inputFormatPython.format(chineseDate)
            }

            result
        } catch (e: Exception) {
            // 捕获并打印错误
            e.printStackTrace()
            ""
        }
    }

    fun getCurrentDay(): Int {
        val cal = Calendar.getInstance()
        return cal.get(Calendar.DAY_OF_MONTH)
    }

    fun getCurrentMonth(): Int {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based; adding 1 gives 1–12.
        return cal.get(Calendar.MONTH) + 1
    }

    fun getCurrentYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }

    fun getWeekdayName(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        // The month is shifted to zero-based for Calendar; the time-of-day fields keep their
        // current values, which does not change the weekday.
        calendar.set(year, month - 1, day)
        return toWeekdayChar(calendar.get(Calendar.DAY_OF_WEEK))
    }

    /**
     * Months outside 1–12 throw, which getNeighborMonth does not catch.
     */
    fun getDaysInMonth(year: Int, month: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> if (isLeapYear(year)) 29 else 28
            else -> throw IllegalArgumentException("Invalid month")
        }
    }

    fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 1900 is not a leap year, 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
    }

    /**
     * The pattern has no offset, and a parse failure throws ParseException to the caller.
     */
    fun formatIsoShort(isoTime: String): String {
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        val date = isoFormat.parse(isoTime)
        val shortFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        return shortFormat.format(date)
    }

    fun formatIsoWithSeconds(input: String): String {
        val env = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val sdf = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
        // A null parse result returns "" instead of formatting.
        return (env.parse(input) ?: return "").let {
            sdf.format(it)
        }
    }

    /**
     * Unparseable input throws; "today" means the same year and day-of-year in the default zone.
     */
    fun formatChatTime(dateString: String): String {
        if (dateString.isEmpty()) return ""

        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
        val date = inputFormat.parse(dateString)

        val now = Calendar.getInstance()
        val messageTime = Calendar.getInstance().apply { time = date }

        val todayFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val otherDayFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

        return if (now.get(Calendar.YEAR) == messageTime.get(Calendar.YEAR)
            && now.get(Calendar.DAY_OF_YEAR) == messageTime.get(Calendar.DAY_OF_YEAR)
        ) {
            todayFormat.format(date)
        } else {
            otherDayFormat.format(date)
        }
    }

    /**
     * 150000 ms ago gives "2分钟前"; a future time has a negative diff and shows "刚刚". Past an hour,
     * the year is shown only when it differs from the current one.
     */
    fun formatRelativeTime(dateString: String): String {
        if (dateString.isEmpty()) return ""

        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
        val date = try {
            format.parse(dateString)
        } catch (e: ParseException) {
            return ""
        }

        if (date == null) return ""

        val now = System.currentTimeMillis()
        val diff = now - date.time

        return when {
            diff < 60 * 1000 -> "刚刚"
            diff < 60 * 60 * 1000 -> "${diff / (60 * 1000)}分钟前"
            else -> {
                val nowCal = Calendar.getInstance()
                val dateCal = Calendar.getInstance().apply { time = date }

                val sameYear = nowCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)

                val formatter = if (sameYear)
                    SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
                else SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
                formatter.format(date)
            }
        }
    }

    /**
     * A parse failure throws; the output is HH:mm for today, otherwise yyyy-MM-dd.
     */
    fun formatTimeOrDate(dateString: String): String {
        if (dateString.isEmpty()) return ""

        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
        val date = inputFormat.parse(dateString)

        val now = Calendar.getInstance()
        val dateCal = Calendar.getInstance().apply { time = date }

        // 判断是否同一天
        val isToday = now.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR)


        // 如果是今天，则格式化为 HH:mm；否则格式化为 yyyy-MM-dd
        val outputFormat = if (isToday) {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }

        return outputFormat.format(date)
    }

    /**
     * The pattern is picked by the text: a '+' means an offset is present, a '.' means
     * milliseconds. 7200 s ago gives "2小时前", and seven days or more gives defaultText. Any
     * exception, parse failures included, gives "".
     */
    fun formatRelativeWithDefault(isoTime: String, defaultText: String = ""): String {
        return try {
            val formatPattern = when {
                isoTime.contains("+") -> "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"  // 带毫秒和时区
                isoTime.contains(".") -> "yyyy-MM-dd'T'HH:mm:ss.SSS"    // 带毫秒
                else -> "yyyy-MM-dd'T'HH:mm:ss"                         // 不带毫秒
            }

            val sdf = SimpleDateFormat(formatPattern, Locale.getDefault())
            val eventTime = sdf.parse(isoTime) ?: return ""

            val now = Date()
            val diffInSeconds = (now.time - eventTime.time) / 1000

            when {
                diffInSeconds < 60 -> "刚刚"  // 1分钟内显示 "刚刚"
                diffInSeconds < 3600 -> "${diffInSeconds / 60}分钟前"  // 60分钟内
                diffInSeconds < 86400 -> "${diffInSeconds / 3600}小时前"  // 1天内
                diffInSeconds < 86400 * 7 -> "${diffInSeconds / 86400}天前"  // 7天内
                else -> defaultText  // 超过7天显示默认文本
            }
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Same tiers as formatRelativeWithDefault, but from one day on it shows the full date and time
     * with the year.
     */
    fun formatRelativeOrDate(isoTime: String): String {
        return try {
            val formatPattern = when {
                isoTime.contains("+") -> "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
                isoTime.contains(".") -> "yyyy-MM-dd'T'HH:mm:ss.SSS"
                else -> "yyyy-MM-dd'T'HH:mm:ss"
            }
            val sdf = SimpleDateFormat(formatPattern, Locale.getDefault())
            val eventTime = sdf.parse(isoTime) ?: return ""

            val diffInSeconds = (Date().time - eventTime.time) / 1000

            when {
                diffInSeconds < 60 -> "刚刚"
                diffInSeconds < 3600 -> "${diffInSeconds / 60}分钟前"
                diffInSeconds < 86400 -> "${diffInSeconds / 3600}小时前"
                else -> SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(eventTime)
            }
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 1500 gives "1.5K" and 999 gives "999"; String.format uses the default locale, so the decimal
     * separator can differ.
     */
    fun formatThousands(num: Int): String {
        return if (num >= 1000) {
            String.format("%.1fK", num / 1000.0)
        } else {
            num.toString()
        }
    }

    /**
     * A topic's update time: HH:mm today, MM-dd earlier this year, yyyy-MM-dd in other years;
     * "" when the time is null or can't be parsed.
     */
    fun formatUpdateTime(timeStr: String?): String {
        // parseDate's default ISO pattern is used, and a null or unparseable string gives "". Same
        // year and same day-of-year give HH:mm.
        val date = parseDate(timeStr) ?: return ""
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply { time = date }
        val pattern = when {
            now.get(Calendar.YEAR) != target.get(Calendar.YEAR) -> "yyyy-MM-dd"
            now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) -> "HH:mm"
            else -> "MM-dd"
        }
        return formatDate(date, pattern)
    }

    /**
     * Returns "" for a null date or when the pattern is invalid and the SimpleDateFormat
     * constructor throws.
     */
    fun formatDate(date: Date?, outFormat: String = "yyyy-MM-dd HH:mm:ss"): String {
        if (date == null) return ""
        return runCatching {
            val dateFormat = SimpleDateFormat(outFormat, Locale.getDefault())
            return dateFormat.format(date)
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
    }

    fun currentIsoTime(): String {
        val configDate = Date()
        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
        return dateFormat.format(configDate)
    }

    /**
     * The zone is fixed to Asia/Shanghai, so the offset is +08:00 whatever the device zone.
     */
    fun getShanghaiIsoTime(): String {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        return dateFormat.format(calendar.time)
    }

    /**
     * The offset is taken at that instant, daylight saving included, and appended by hand. For
     * −19800000 ms, hours = abs(−5) = 5 and minutes = abs(−330 % 60) = 30, giving "-05:30".
     */
    fun formatIsoWithOffset(timestamp: Long): String {
        val date = Date(timestamp)
        // This formatter uses the default zone, which matches the offset computed below.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        val offset = TimeZone.getDefault().getOffset(timestamp)
        val hours = abs(offset / (1000 * 60 * 60))
        val minutes = abs((offset / (1000 * 60)) % 60)
        val sign = if (offset >= 0) "+" else "-"
        return format.format(date) + String.format("%s%02d:%02d", sign, hours, minutes)
    }
}
