/*
 * Refreshes a date label and a time label about once per second, in the time zone named by
 * data.gmtZoneFormat, until the calling scope is cancelled.
 */
package com.dalrarix.main.adapter

import com.dalrarix.main.databinding.LayoutTimeBinding
import com.dalrarix.network.params.TimeData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Ticker：每秒更新时间显示 */
suspend fun CoroutineScope.updateTimeClock(binding: LayoutTimeBinding, data: TimeData) {
    while (isActive) {
        val formatter = SimpleDateFormat("yyyy年MM月dd日EEEE HH:mm:ss", Locale.CHINESE)
        formatter.timeZone = TimeZone.getTimeZone(data.gmtZoneFormat)
        val formattedTime = formatter.format(Date())
        // The pattern's only space sits between the weekday and the hour, so parts[0] holds the
        // date plus weekday and parts[1] holds HH:mm:ss.
        val parts = formattedTime.split(" ")
        binding.tvDate.text = parts[0]
        binding.tvTime.text = parts[1]
        delay(1000L)
    }
}
