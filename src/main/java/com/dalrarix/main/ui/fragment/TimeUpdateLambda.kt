/*
 * Drives a live clock for the time card. While the coroutine's scope is active, it formats the
 * current moment in the zone given by the time data, splits the result into date and time for two
 * text views, and waits a second. When the bean does not need a search, the date also goes into a
 * formatted summary that is stored on the view model.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.main.StyleIds
import com.dalrarix.main.databinding.LayoutTimeBinding
import com.dalrarix.network.params.CommonDataBean
import com.dalrarix.network.params.TimeData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TimeUpdateLambda(
    private val binding: com.dalrarix.main.databinding.LayoutTimeBinding,
    private val bean: CommonDataBean<TimeData>,
    private val data: TimeData,
    private val fragment: SearchInfoFragment
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        // Refresh the clock once a second while the scope is active.
        while (scope.isActive) {
            // The pattern's single space splits the output into the date with its weekday and the
            // time, so split[1] looks like 09:05:07.
            val sdf = SimpleDateFormat(
                "yyyy年MM月dd日EEEE HH:mm:ss",
                Locale.CHINESE
            )
            // An unrecognised zone id makes getTimeZone fall back to GMT.
            sdf.timeZone = TimeZone.getTimeZone(data.gmtZoneFormat)
            val date = Date()
            val dateFormat = sdf.format(date)
            val split = dateFormat.split(" ")
            binding.tvTime.text = split[1]
            binding.tvDate.text = split[0]
            if (!bean.needSearch) {
                binding.tvSummary.text = getFormattedString(
                    StyleIds.answer_info_time_format_css,
                    data.locFormat,
                    split[0]
                )
                // The summary is read back from the view after formatting, so the stored text is
                // exactly what is displayed.
                fragment.searchViewModel.setTimeSummary(binding.tvSummary.text.toString())
            }
            delay(1000)
        }
    }
}
