/*
 * Shows the calendar's holiday label whenever a holiday list arrives, even an empty one; a null
 * list leaves the label unchanged.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.network.params.SearchParams

internal class HolidayListConsumer(
    private val binding: ViewSearchInfoBinding,
) : (List<SearchParams.HolidayInfo>?) -> Unit {
    override fun invoke(holidays: List<SearchParams.HolidayInfo>?) {
        holidays?.let {
            binding.layoutCalendarView?.tvHoliday.show()
        }
    }
}
