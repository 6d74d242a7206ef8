/*
 * Holds one month's calendar data (holiday list, day list and a date), plus mutable current-date
 * fields that refresh fills from that date.
 */
package com.dalrarix.network.params

/**
 * 日历数据结构
 */
class CalendarData : CommonData() {
    /**
     * 假期数据
     */
    var festivals: List<SearchParams.HolidayInfo>? = null
    /**
     * 月的天数和租务
     */
    var days: List<SearchParams.DayInfo>? = null
    val text: String? = null
    /**
     * 日期
     */
    val date: Int = 1
    /**
     * 星期
     */
    val week: String = " "
    /**
     * 月
     */
    val month: Int = 1
    /**
     * 年
     */
    val year: Int = 1903
    val info: String = ""

    /**
     * 当前年
     */
    var curYear = 1903
    /**
     * 当前月
     */
    var curMonth = 1
    /**
     * 当前日期
     */
    var curDay = 1
    /**
     * 当前星期
     */
    var curWeek: String = ""

    /**
     * Copies year, month and date into curYear, curMonth and curDay; curWeek is left unchanged.
     * Until this runs, the current fields keep their own defaults of 1903, 1 and 1.
     */
    fun refresh() {
        curYear = this.year
        curMonth = this.month
        curDay = this.date
    }
}
