/*
 * Passes each calendar result emitted by a flow straight to the fragment's onCalendarResult, with
 * no filtering or transformation, so results reach the fragment in emission order.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.CalendarData
import com.dalrarix.network.params.CommonDataBean
import kotlinx.coroutines.flow.FlowCollector

class CalendarDataCollector(
    private val fragment: SearchInfoFragment) : FlowCollector<CommonDataBean<CalendarData>> {
    
    override suspend fun emit(value: CommonDataBean<CalendarData>) {
        onCalendarData(value)
    }

    private fun onCalendarData(bean: CommonDataBean<CalendarData>) {
        fragment.onCalendarResult(bean)
    }
}
