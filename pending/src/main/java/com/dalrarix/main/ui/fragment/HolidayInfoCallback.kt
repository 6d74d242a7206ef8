/*
 * Applies holiday info picked on the calendar. It updates the fragment's year, month and day
 * values and the holiday label, then reloads the reference link and the weekday name.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.SearchParams

class HolidayInfoCallback(
    private val fragment: SearchInfoFragment,
    private val binding: ViewSearchInfoBinding
) : (SearchParams.HolidayInfo) -> Unit {

    override fun invoke(info: SearchParams.HolidayInfo) {
        applyHoliday(info)
    }

    fun applyHoliday(info: SearchParams.HolidayInfo) {
        // A year of 0 keeps the fragment's current search index.
        if (info.year != 0) {
            fragment.setSearchIndex(info.year)
        }
        binding.layoutCalendarView?.tvHoliday?.text = info.text
        fragment.setContentHeight(info.month)
        fragment.setLoadingHeight(info.date)
        // Placed after the setters, so the reads below come after every update.
        fragment.searchViewModel.openReferenceLink(fragment.getYear(), fragment.getLastIndex())
        fragment.setSearchModel(DateUtils.getWeekdayName(fragment.getYear(), fragment.getLastIndex(), fragment.getTabIndex()))
    }
}
