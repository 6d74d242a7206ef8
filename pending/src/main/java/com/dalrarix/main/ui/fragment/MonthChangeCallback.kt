/*
 * Reacts to the calendar paging to another month. Unlike the holiday path, it always stores the
 * year. It then reloads the reference link, the year's markdown and the weekday name, and resets
 * the holiday label to its default text.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.main.utils.DateUtils

class MonthChangeCallback(
    private val fragment: SearchInfoFragment,
    private val binding: ViewSearchInfoBinding
) : (Int, Int) -> Unit {

    override fun invoke(currentYear: Int, currentMonth: Int) {
        onMonthChanged(currentYear, currentMonth)
    }

    fun onMonthChanged(currentYear: Int, currentMonth: Int) {
        fragment.setSearchIndex(currentYear)
        fragment.setContentHeight(currentMonth)
        fragment.searchViewModel.openReferenceLink(fragment.getYear(), fragment.getLastIndex())
        fragment.searchViewModel.loadMarkdown(fragment.getYear())
        fragment.setSearchModel(DateUtils.getWeekdayName(fragment.getYear(), fragment.getLastIndex(), fragment.getTabIndex()))
        binding.layoutCalendarView?.tvHoliday?.text = "假期"
    }
}
