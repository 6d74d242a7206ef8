/*
 * Lets the user pick a search time filter from six tabs (none, day, week, month, year, custom) and
 * reports each pick through onFilterChanged. bindFilterState reads the cached filter from the
 * SearchMessage, fills in the custom tab's label and highlights the matching tab. It then gives
 * every tab one shared click listener. The listener writes the pick into a two-slot array and, for
 * the custom tab, first asks for a date range in a dialog. It then emits both slots joined by "|".
 * parseScholarTime turns a "start:end" date string into six integers, used both for the label and
 * for the dialog's initial range.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.sixthElement
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.StyleIds
import com.dalrarix.main.databinding.FragmentScholarTimeFilterBinding
import com.dalrarix.main.ui.dialog.CalendarRangeDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.network.bean.SearchMessage
import app.res.ColorRes

/**
 * searchMessage supplies the filter state shown when the view is first bound; it defaults to an
 * empty SearchMessage.
 */
class ScholarTimeFilterFragment(
    private val searchMessage: SearchMessage = SearchMessage()
) : BaseBindingFragment<FragmentScholarTimeFilterBinding>() {

    /**
     * Receives "filter|range", e.g. "3|" for the month tab before any custom range, or
     * "5|2020-01-05:2020-02-10" after a custom pick.
     */
    var onFilterChanged: ((String) -> Unit)? = null

    /**
     * Scoped to the activity, and first read through requireActivity, so it must not be touched
     * before the fragment is attached.
     */
    private val viewModel: SearchChatViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchChatViewModel::class.java)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        bindFilterState(searchMessage)
    }

    /**
     * Every tab in list gets the primary colour except target, which gets the selected colour; if
     * target is not in list, all tabs end up primary.
     */
    fun highlightSelected(target: TextView, list: List<TextView>) {
        list.forEach {
            it.setTextColor(
                AndroidUtils.getColor2(
                    if (it == target) ColorRes.textSelected else ColorRes.textPrimary,
                ),
            )
        }
    }

    /**
     * Returns [startYear, startMonth, startDay, endYear, endMonth, endDay], e.g.
     * "2021-03-07:2021-04-01" gives [2021,3,7,2021,4,1]. Without a ':' it returns the defaults
     * 1993-1-1 to today. With a ':', each side needs three '-'-separated integers, or toInt or the
     * indexing throws.
     */
    fun parseScholarTime(scholarTime: String): Array<Int> {
        val currentYear = DateUtils.getCurrentYear()
        val currentMonth = DateUtils.getCurrentMonth()
        val currentDay = DateUtils.getCurrentDay()

        val result = Array(6) { 0 }
        result[0] = 1993
        result[1] = 1
        result[2] = 1
        result[3] = currentYear
        result[4] = currentMonth
        result[5] = currentDay

        // Expected form: "yyyy-mm-dd:yyyy-mm-dd"
        if (scholarTime.contains(":")) {
            // Only the first two ':' parts are read; any further parts are ignored.
            val parts = scholarTime.split(":")
            val startParts = parts[0].split("-").map { it.toInt() }
            val endParts = parts[1].split("-").map { it.toInt() }

            result[0] = startParts[0] // startYear
            result[1] = startParts[1] // startMonth
            result[2] = startParts[2] // startDay
            result[3] = endParts[0] // endYear
            result[4] = endParts[1] // endMonth
            result[5] = endParts[2] // endDay
        }

        return result
    }

    /**
     * Returns null and does nothing when the binding does not exist yet. The three values are read
     * from scholarFilterCache after parseScholarFilter has run.
     */
    fun bindFilterState(message: SearchMessage): FragmentScholarTimeFilterBinding? {
        val binding = binding ?: return null
        message.parseScholarFilter()
        val (scholarTime, scholarTimeFilter, scholarTimeName) = message.scholarFilterCache
        val tabs = listOf(
            binding.tvTimeNone,
            binding.tvTimeDay,
            binding.tvTimeWeek,
            binding.tvTimeMonth,
            binding.tvTimeYear,
            binding.tvTimeCustom,
        )

        // Only a scholarTimeName containing ':' yields a range label, unpadded, e.g.
        // "2021-3-7至2021-4-1"; anything else shows the initial text resource.
        binding.tvTimeCustom.text =
            if (scholarTimeName.isNotEmpty() && scholarTimeName.contains(":")) {
                val scholarTime = parseScholarTime(scholarTimeName)
                "%s-%s-%s至%s-%s-%s".format(
                    scholarTime[0],
                    scholarTime[1],
                    scholarTime[2],
                    scholarTime[3],
                    scholarTime[4],
                    scholarTime.sixthElement,
                )
            } else {
                AndroidUtils.getString(StyleIds.timeCustomInitial)
            }

        // Codes "1" to "5" pick day, week, month, year and custom; any other value, including
        // empty, selects the none tab.
        val timeTab =
            when (scholarTimeFilter) {
                "1" -> binding.tvTimeDay
                "2" -> binding.tvTimeWeek
                "3" -> binding.tvTimeMonth
                "4" -> binding.tvTimeYear
                "5" -> binding.tvTimeCustom
                else -> binding.tvTimeNone
            }
        highlightSelected(timeTab, tabs)
        // [0] = selected filter, [1] = custom date range
        val gList = arrayOf("", "")
        // One listener serves all six tabs and closes over gList, so both slots keep their values
        // between clicks until bindFilterState runs again and makes a new array.
        val onClick = View.OnClickListener { v ->
            val selectedScholarFilter = when (v) {
                binding.tvTimeDay -> "1"
                binding.tvTimeWeek -> "2"
                binding.tvTimeMonth -> "3"
                binding.tvTimeYear -> "4"
                binding.tvTimeCustom -> "5"
                else -> ""
            }
            gList[0] = selectedScholarFilter
            if (v == binding.tvTimeCustom) {
                // gList[1] starts empty, so the first dialog opens on the 1993-1-1 to today
                // defaults; later openings start from the last chosen range.
                val scholarTime = parseScholarTime(gList[1])
                val initialStartYear = scholarTime[0]
                val initialStartMonth = scholarTime[1]
                val initialStartDay = scholarTime[2]
                val initialEndYear = scholarTime[3]
                val initialEndMonth = scholarTime[4]
                val initialEndDay = scholarTime.sixthElement

                // The binding's context is cast to FragmentActivity, so this throws if the view
                // sits in any other kind of context.
                CalendarRangeDialog(
                    activity = binding.root.context as FragmentActivity,
                    startYear = initialStartYear,
                    startMonth = initialStartMonth,
                    startDay = initialStartDay,
                    endYear = initialEndYear,
                    endMonth = initialEndMonth,
                    endDay = initialEndDay,
                ) { startYear, startMonth, startDay, endYear, endMonth, endDay ->
                    gList[1] =
                        "%04d-%02d-%02d:%04d-%02d-%02d".format(
                            startYear,
                            startMonth,
                            startDay,
                            endYear,
                            endMonth,
                            endDay,
                        )
                    // The stored range is zero-padded ("2021-03-07") but this label is not
                    // ("2021-3-7"); parseScholarTime reads both, since toInt drops leading zeros.
                    binding.tvTimeCustom.text = "%s-%s-%s至%s-%s-%s".format(
                        startYear,
                        startMonth,
                        startDay,
                        endYear,
                        endMonth,
                        endDay,
                    )
                    // Highlighting and the callback run only inside the dialog's result lambda, so
                    // the custom tab is highlighted once a range comes back, even though gList[0]
                    // is already "5".
                    highlightSelected(v as TextView, tabs)
                    onFilterChanged?.invoke(gList.joinToString("|"))
                }.createAndShow()
            } else {
                val customTimeDescription =
                    AndroidUtils.getString(StyleIds.timeCustomLabel)
                // The custom label is reset to a different resource than in the initial bind, but
                // gList[1] keeps any earlier range, so e.g. the week tab emits
                // "2|2021-03-07:2021-04-01".
                binding.tvTimeCustom.text = customTimeDescription
                highlightSelected(v as TextView, tabs)
                onFilterChanged?.invoke(gList.joinToString("|"))
            }
        }

        // Each call replaces the listeners set by any earlier call.
        tabs.forEach { tab ->
            tab.setOnClickListener(onClick)
        }
        return binding
    }
}
