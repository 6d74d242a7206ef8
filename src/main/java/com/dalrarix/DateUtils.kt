/*
 * Builds Sunday-to-Saturday day lists for calendar grids and compares or formats Calendar values.
 * Methods that move dates clone their input first, so the caller's Calendar is left unchanged.
 */
package com.dalrarix

import android.text.format.DateFormat

import java.util.Calendar

object DateUtils {

    /**
     * Returns whole weeks covering the month. For example, a month starting on Wednesday and
     * ending on Friday gets 3 leading days and 1 trailing day, so the size is always a multiple of
     * 7, such as 28 for a February that starts on a Sunday, 35 or 42.
     */
    fun getMonthGridDays(baseDate: Calendar): List<Calendar> {
        val firstDay = baseDate.clone() as Calendar
        firstDay.set(Calendar.DAY_OF_MONTH, 1)

        // 获取 firstDay 所在的周日
        val start = firstDay.clone() as Calendar
        while (start.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            start.add(Calendar.DATE, -1)
        }

        // 获取月末所在的周六
        val lastDay = baseDate.clone() as Calendar
        lastDay.set(Calendar.DAY_OF_MONTH, lastDay.getActualMaximum(Calendar.DAY_OF_MONTH))

        val end = lastDay.clone() as Calendar
        while (end.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            end.add(Calendar.DATE, 1)
        }

        val list = mutableListOf<Calendar>()
        val temp = start.clone() as Calendar
        while (!temp.after(end)) {
            // Each day is cloned because temp keeps changing; adding temp itself would fill the
            // list with one shared instance.
            list.add(temp.clone() as Calendar)
            temp.add(Calendar.DATE, 1)
        }

        return list
    }

    fun getWeekDays(baseDate: Calendar): List<Calendar> {
        val result = mutableListOf<Calendar>()
        val calendar = baseDate.clone() as Calendar
        // With Sunday as the week start, setting DAY_OF_WEEK to SUNDAY lands on the Sunday on or
        // before the base date, whatever the locale's default.
        calendar.firstDayOfWeek = Calendar.SUNDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        for (i in 0..6) {
            val tempCalendar = calendar.clone() as Calendar
            tempCalendar.add(Calendar.DAY_OF_MONTH, i)
            result.add(tempCalendar)
        }
        return result
    }

    fun isSameDay(c1: Calendar, c2: Calendar): Boolean {
        // Matching on YEAR plus DAY_OF_YEAR ignores the time of day.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    fun isSameMonth(c1: Calendar, c2: Calendar): Boolean {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
    }

    fun now(): Calendar = Calendar.getInstance()

    fun formatDate(date: Calendar): String {
        return DateFormat.format("yyyy-MM-dd", date).toString()
    }
}
