/*
 * Handles a picked start and end date for the time filter. It stores the six values in the
 * fragment, marks the custom time choice, shows the range and then updates the confirm button. The
 * Ref.ObjectRef holders are shared with whoever built this callback, so it sees the values written
 * here.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

class DateRangeCallback(
    private val fragment: SearchInfoFragment,
    private val time: Ref.ObjectRef<String>,
    private val view: View,
    private val timeGroup: List<TextView>,
    private val tvCustom: TextView,
    private val timeRange: Ref.ObjectRef<String>,
    private val tvConfirm: TextView,
    private val type: Ref.ObjectRef<String>
) : (Int, Int, Int, Int, Int, Int) -> Unit {

    override fun invoke(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int) {
        onRangeSelected(startYear, startMonth, startDay, endYear, endMonth, endDay)
    }

    fun onRangeSelected(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int) {
        fragment.setYearRangeIndex(startYear)
        fragment.setTypeIndex(startMonth)
        fragment.setTimeRangeIndex(startDay)
        fragment.setCardWidth(endYear)
        fragment.setCardHeight(endMonth)
        fragment.setCardMargin(endDay)
        time.element = "5"
        fragment.applyTextStyles(view as TextView, timeGroup)
        tvCustom.text = "$startYear-$startMonth-$startDay" + "至" + "$endYear-$endMonth-$endDay"
        // Unlike the label, the stored range is zero padded and joined by a colon: 987, 1, 5 to
        // 987, 2, 10 gives "0987-01-05:0987-02-10".
        val start = String.format("%04d-%02d-%02d", startYear, startMonth, startDay)
        val end = String.format("%04d-%02d-%02d", endYear, endMonth, endDay)
        timeRange.element = "$start:$end"
        // Runs last, so the check sees the new time and range.
        tvConfirm.isEnabled = fragment.isTypeFilterValid(type, time, this.timeRange)
    }
}
