/*
 * Takes a chosen start and end date and stores them as the custom time range in slot 2 of the
 * item's scholar filter cache. It shows the range in the popup, marks the tapped view as the
 * selected time option and then sets the confirm button from the change check.
 */
package com.dalrarix.main.adapter

import android.view.View
import android.widget.TextView
import com.dalrarix.main.databinding.LayoutPopChooseBinding
import com.dalrarix.network.bean.SearchMessage

/** 学术时间范围选择回调 */
class ScholarTimeRangeCallback(
    private val item: SearchMessage,
    private val binding: LayoutPopChooseBinding,
    private val adapter: SearchChatAdapter,
    private val view: View,
    private val timeGroup: List<TextView>
) : (Int, Int, Int, Int, Int, Int) -> Unit {
    override fun invoke(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int) {
        // The cached value is zero-padded, so day 5 is stored as "05", while the label below shows
        // it unpadded as "5".
        item.scholarFilterCache[2] = String.format("%04d-%02d-%02d:%04d-%02d-%02d", startYear, startMonth, startDay, endYear, endMonth, endDay)
        binding.tvTimeCustom.text = String.format("%s-%s-%s至%s-%s-%s", startYear, startMonth, startDay, endYear, endMonth, endDay)
        adapter.updateTimeSelection(view as TextView, timeGroup)
        // This runs after the cache write, so the new range is counted when checking for changes.
        binding.tvConfirm.isEnabled = item.hasScholarFilterChange
    }
}
