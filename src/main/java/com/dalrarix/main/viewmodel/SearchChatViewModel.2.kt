package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import com.google.gson.reflect.TypeToken
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.params.CalendarData
import com.dalrarix.network.params.RealtimeReq
import com.dalrarix.network.params.RealtimeType
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchChatViewModel : FormatViewModel() {

    /**
     * Both requests run at once; if either throws, coroutineScope cancels the other and rethrows,
     * so neither field is updated.
     */
    private suspend fun queryCalendarAndFestival(calendar: CalendarData) = coroutineScope {
        val doChangeYear = async {
            DayAsyncFetcher(calendar)
        }
        val doChangeYearFestival = async {
            SessionManager.apiService.getFestivals(calendar.curYear)
        }
        // 获取年份数据
        val doChangeYearResp = doChangeYear.await()
        val doChangeYearFestivalResp = doChangeYearFestival.await()
        // Each result is applied only on success, so a failed request leaves the earlier days or
        // festivals in place.
        if (doChangeYearResp.isSuc()) {
            calendar.days = doChangeYearResp.data
        }
        if (doChangeYearFestivalResp.isSuc()) {
            calendar.festivals = doChangeYearFestivalResp.data
        }
    }

    private fun queryRealtime(
        msg: SearchMessage
    ) {
        viewModelScope.launch {
            val req = RealtimeReq(value = SearchQuotaManager.instance.extractFirstText(msg.title), dalrarixId = msg.id)
            var response = SessionManager.apiService.getRealtimeInformation(req)
            // The request suspends, so this check stops a cancelled scope from updating messages
            // afterwards.
            if (!isActive) return@launch
            val realtime = response.data
            if (response.isSuc() && realtime != null) {
                // The message may no longer be in the list; then nothing is stored on it.
                val target = messagesFlow.value.firstOrNull { it.id == msg.id }
                target?.also { it.realtime = realtime }

                val realtimeVal = realtime.data
                when (realtime.type) {
                    RealtimeType.Date.type -> {
                        if (realtimeVal is CalendarData) {
                            realtimeVal.refresh();
                            realtimeVal.curWeek =
                                DateUtils.getWeekdayName(realtimeVal.curYear, realtimeVal.curMonth, realtimeVal.curDay)
                            syncCalendar(realtimeVal)
                        }
                    }
                    else -> {}
                }

                onItemPayloadUpdate(msg.id, "realtime")
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the List element type at runtime for Gson, which erasure would
     * otherwise lose.
     */
    private class HistoryContentListTypeA : TypeToken<List<SearchParams.HistoryContent>>()
    private class HistoryContentListTypeB : TypeToken<List<SearchParams.HistoryContent>>()

    private fun queryTopicRecommend(
        msg: SearchMessage
    ) {
        viewModelScope.launch {
            val query = SearchQuotaManager.instance.extractFirstText(msg.title)
            val response = SessionManager.apiService.getRecommend(query)
            if (!isActive) return@launch
            val target = response.data
            // An empty list counts as no result, so existing topics stay and no update is sent.
            if (response.isSuc() && target?.isNotEmpty() == true) {
                val findMsg = messagesFlow.value.firstOrNull { it.id == msg.id }
                findMsg?.also { it.recommendTopics = target }
                onItemPayloadUpdate(msg.id, "recommend")
            }
        }
    }
}
