/*
 * Handles a picked start and end date for a filter that also has a format choice. The steps match
 * DateRangeCallback, except that the confirm button depends on isPdfFilterValid, which also takes
 * format. The Ref.ObjectRef holders are shared with whoever built this callback, so it sees the
 * values written here.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

class RangeSelectCallback(
    private val fragment: SearchInfoFragment,
    private val time: Ref.ObjectRef<String>,
    private val view: View,
    private val timeGroup: List<TextView>,
    private val tvCustom: TextView,
    private val timeRange: Ref.ObjectRef<String>,
    private val tvConfirm: TextView,
    private val format: Ref.ObjectRef<String>,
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
        this.time.element = "5"
        fragment.applyTextStyles(this.view as TextView, this.timeGroup)
        // The label is unpadded, for example 987-1-5至987-2-10.
        this.tvCustom.text = "$startYear-$startMonth-$startDay" + "至" + "$endYear-$endMonth-$endDay"
        // The stored range pads each part, so the same pick gives "0987-01-05:0987-02-10".
        val start = String.format("%04d-%02d-%02d", startYear, startMonth, startDay)
        val end = String.format("%04d-%02d-%02d", endYear, endMonth, endDay)
        this.timeRange.element = "$start:$end"
        // Checked last, so it sees the new time and range.
        this.tvConfirm.isEnabled = fragment.isPdfFilterValid(this.format, this.type, this.time, this.timeRange)
    }
}
