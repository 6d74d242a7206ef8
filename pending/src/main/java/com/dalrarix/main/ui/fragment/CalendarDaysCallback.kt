/*
 * Turns a list of day entries into marks on the calendar view and shows the calendar panel,
 * limited to a single day. invoke only forwards to renderCalendar, which reads the year, month and
 * day values from the fragment's getters, so those must hold the wanted date before it runs.
 */
package com.dalrarix.main.ui.fragment

import com.haibin.calendarview.Calendar
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.SearchParams

class CalendarDaysCallback(
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment
) : (List<SearchParams.DayInfo>?) -> Unit {

    override fun invoke(days: List<SearchParams.DayInfo>?) {
        renderCalendar(days)
    }

    fun renderCalendar(days: List<SearchParams.DayInfo>?) {
        // A null list, or a missing calendar layout, leaves the view unchanged.
        if (days == null) {
            return
        }
        val layoutCalendarView = binding.layoutCalendarView ?: return
        // Keyed by the string form of each built Calendar, so entries that give equal strings keep
        // only the last one.
        val schemeDates = HashMap<String, Calendar>()
        for (dayInfo in days) {
            val (neighborYear, neighborMonth) = DateUtils.getNeighborMonth(days, fragment.getYear(), fragment.getLastIndex(), dayInfo)
            val dateKey = fragment.createRequest(neighborYear, neighborMonth, dayInfo.date, dayInfo.text, dayInfo.flag).toString()
            schemeDates[dateKey] = fragment.createRequest(neighborYear, neighborMonth, dayInfo.date, dayInfo.text, dayInfo.flag)
        }
        layoutCalendarView.tvDay.text = fragment.getYear().toString() + "年" + fragment.getLastIndex() + "月" + fragment.getTabIndex() + "日 星期" + fragment.getCalendarDate()
        layoutCalendarView.tvYearMonth.text = fragment.getYear().toString() + "年" + fragment.getLastIndex() + "月"
        // Start and end get the same values, so only that one day can be chosen.
        layoutCalendarView.calendarView.setRange(
            fragment.getYear(),
            fragment.getLastIndex(),
            fragment.getTabIndex(),
            fragment.getYear(),
            fragment.getLastIndex(),
            fragment.getTabIndex()
        )
        layoutCalendarView.calendarView.setSchemeDate(schemeDates)
        layoutCalendarView.root.show()
    }
}
