package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.ui.dialog.CopyDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.User
import com.dalrarix.network.params.CalendarData
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.launch
import app.session.SessionManager

class SearchChatActivity {
    // Runs the search after a short delay.
    private suspend fun searchDelayCoroutine(searchKey: String, engineType: String, mode: String) {
        // delay is cancellable, so cancelling the calling job within these 300 ms drops the search
        // before it starts.
        kotlinx.coroutines.delay(300)
        startSearch(searchKey, engineType, mode)
    }
    private suspend fun paperDetailCoroutine(id: String, title: String) {
        val baseResponse = SessionManager.apiService.getReference(id)
        // isSuc alone is not enough; a null data payload takes the error path.
        if (baseResponse.isSuc && baseResponse.data != null) {
            // Loading is dismissed on both paths before the new screen or the toast appears.
            dismissLoading()
            baseResponse.data?.let {
                ScholarDetailActivity.start(
                    this@SearchChatActivity,
                    it,
                    "",
                    "",
                    title,
                    ""
                )
            }
        } else {
            dismissLoading()
            // Falls back to a fixed message when the server gives no error text.
            showToast(baseResponse.errMsg.ifEmpty { "暂无数据" })
        }
    }

    private class CalendarMonthListener(
        private val calendar: CalendarData,
        private val activity: SearchChatActivity,
        private val item: SearchMessage
    ) : (Int, Int) -> Unit {
        override fun invoke(year: Int, month: Int) {
            updateCalendarDate(year, month)
        }

        private fun updateCalendarDate(year: Int, month: Int) {
            calendar.curYear = year
            calendar.curMonth = month
            // The weekday depends on year, month and day together, so it is recomputed after the
            // fields change. The day is kept, so it is paired with the new year and month.
            calendar.curWeek = DateUtils.getWeekdayName(
                calendar.curYear,
                calendar.curMonth,
                calendar.curDay
            )
            activity.lifecycleScope.launch {
                // Both calls are suspend calls in one coroutine, so the item refresh starts only
                // after syncCalendar returns.
                activity.mViewModel.syncCalendar(calendar)
                activity.mViewModel.onItemPayloadUpdate(item.id, "realtime")
            }
        }
    }
    private class ExplainTextFunction(private val activity: SearchChatActivity): (org.json.JSONObject, android.webkit.WebView, SearchMessage) -> Unit {
        override fun invoke(selectedText: org.json.JSONObject, view: android.webkit.WebView, item: SearchMessage) = callExplainText(selectedText, view, item)
        private fun callExplainText(selectedText: org.json.JSONObject, view: android.webkit.WebView, item: SearchMessage) {
            activity.explainText(selectedText, view, item)
        }
    }
    private class HolidayPickListener(
        private val calendar: com.dalrarix.network.params.CalendarData,
        private val activity: SearchChatActivity,
        private val item: SearchMessage
    ) : (SearchParams.HolidayInfo) -> Unit {
        override fun invoke(it: SearchParams.HolidayInfo) = onHolidaySelected(it)
        private fun onHolidaySelected(it: SearchParams.HolidayInfo) {
            // A year of 0 keeps the current year.
            if (it.year != 0) {
                calendar.curYear = it.year
            }
            calendar.curMonth = it.month
            calendar.curDay = it.date
            // Computed last so it uses the year, month and day just set, including a kept year
            // when the holiday's year is 0.
            calendar.curWeek = DateUtils.getWeekdayName(
                calendar.curYear,
                calendar.curMonth,
                calendar.curDay
            )
            activity.lifecycleScope.launch {
                activity.mViewModel.syncCalendar(calendar)
                activity.mViewModel.onItemPayloadUpdate(item.id, "realtime")
            }
        }
    }
    private object NoOpAction3 : () -> Unit {
        override fun invoke() = doNothing()
        private fun doNothing() {
        }
    }
    private class CopyDialogAction(private val item: SearchMessage, private val activity: SearchChatActivity): () -> Unit {
        override fun invoke() = showCopyDialog()
        private fun showCopyDialog() {
            val copyContent = item.getCopyContent()
            val dialog = CopyDialog(
                activity,
                CopyDialog.Source.SEARCH_RESULT,
                copyContent,
                item.id,
                ""
            )
            dialog.showDialog()
        }
    }
    private class LoginCallback(private val doAfterLogin: Boolean, private val block: () -> Unit) : (Boolean, User?) -> Unit {
        override fun invoke(p1: Boolean, p2: User?) = onLoginResult(p1, p2)
        private fun onLoginResult(isLoggedIn: Boolean, user: User?) {
            // The block runs only after a successful login when doAfterLogin is set; the user
            // value is not used.
            if (isLoggedIn && doAfterLogin) {
                block()
            }
        }
    }
    private class SearchTabFlowCollector(private val activity: SearchChatActivity) : kotlinx.coroutines.flow.FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The emitted value is passed as the engine type; the query and mode come from the
            // current chat.
            activity.startSearch(SearchQuotaManager.extractFirstText(activity.mViewModel.currentChat.title), value, activity.mViewModel.currentChat.mode)
            activity.adapter.selectTab(0, "selectTab")
        }
    }
    private object MicLongClickTracker : () -> Unit {
        override fun invoke() = trackMicLongClick()
        private fun trackMicLongClick() {
            EventTracker.track("PptQuestionPage-LongClickMicIcon")
        }
    }
    private class VoiceInputResultHandler(private val activity: SearchChatActivity): (Boolean, Boolean, String) -> Unit {
        override fun invoke(cancel: Boolean, isSearch: Boolean, input: String) = handleVoiceResult(cancel, isSearch, input)
        private fun handleVoiceResult(cancel: Boolean, isSearch: Boolean, input: String) {
            if (cancel) return
            // A search result always switches ask mode away from voice and refreshes the icon,
            // even when the input is empty.
            if (isSearch) {
                AppPreferences.isChatAskModeIsVoice = false
                activity.updateSendModeIcon()
                // Empty input is never sent, on either path.
                if (input.isNotEmpty()) activity.sendSearch(input)
            } else if (input.isNotEmpty()) {
                activity.startTextSearch(input)
            }
        }
    }
    private class MindVisibilityCollector(private val activity: SearchChatActivity) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.mBinding.dclMind.setVisible(value)
        }
    }
    private class CitationDataSetter(private val message: SearchMessage) : (com.dalrarix.network.params.CitationData) -> Unit {
        override fun invoke(it: com.dalrarix.network.params.CitationData) = setCitation(it)
        private fun setCitation(it: com.dalrarix.network.params.CitationData) {
            message.citationData = it
        }
    }
    private class TitleCopyAction(private val activity: SearchChatActivity, private val copyItem: SearchMessage) : () -> Unit {
        override fun invoke() = copyTitleOnce()
        private fun copyTitleOnce() {
            // Runs the title search at most once while isCheckSuccess stays true; the flag is set
            // only after startTextSearch has been called.
            if (activity.isCheckSuccess) return
            activity.startTextSearch(
                SearchQuotaManager.extractFirstText(copyItem.title)
            )
            activity.isCheckSuccess = true
        }
    }
}
