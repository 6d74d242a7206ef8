package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.main.ViewIds
import com.dalrarix.main.adapter.SearchChatAdapter
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.main.ui.dialog.CalendarChooseDialog
import com.dalrarix.main.ui.dialog.CodeSearchDialog
import com.dalrarix.main.ui.dialog.EmailSearchDialog
import com.dalrarix.main.ui.dialog.HolidayChooseDialog
import com.dalrarix.main.ui.fragment.ScholarFilterDialog
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.params.CalendarData
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Each instance of the activity gets its own AppViewModel, which is scoped to this activity.
 */
class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>() {
    private val appViewModel by viewModels<AppViewModel>()
    private val adapter = SearchChatAdapter()


    private var pptViewModel: PptViewModel? = null

    companion object {
        private const val PARAM_CHAT_ID = "params_chat_id"

        /** 多语言译文缓存：key = "${chatId}_${idx}_${lang}" */
        private val transContentCache = mutableMapOf<String, String>()

        object Launcher {
            fun start(context: Context, chatId: String,from:String,text: String? = null) {
                context.startActivity(Intent(context, SearchChatActivity::class.java).apply {
                    putExtra(PARAM_CHAT_ID, chatId)
                    // The text and source go into AppPrefs, not intent extras. A null text is
                    // stored as "".
                    AppPrefs.importArticlesFrom = text ?: ""
                    AppPrefs.enterSearchResultFrom = from
                })
            }
        }
    }


    fun handleCalendarClick(type: String, item:SearchMessage){
        // Returns without doing anything unless the realtime payload is CalendarData.
        val calendarData = item.realtime?.data as? CalendarData ?: return
       
        // calendarData is changed in place first. The payload update runs only after syncCalendar
        // returns, so just the "realtime" part of that item is redrawn.
        fun syncCalendarData(){
            lifecycleScope.launch {
                mViewModel.syncCalendar(calendarData)
                mViewModel.onItemPayloadUpdate(item.id,"realtime")
            }
        }

        when(type){
            "yearMonth"->{
                CalendarChooseDialog(
                    context = this,
                    year = calendarData.curYear,
                    month = calendarData.curMonth,
                    listener = object :
                        CalendarChooseDialog.OnCalendarChooseListener {
                        override fun onDateSelected(year: Int, month: Int) {
                            calendarData.curYear = year
                            calendarData.curMonth = month
                            syncCalendarData()
                        }
                    }).createAndShow()
            }

            "today"->{
                val curYear = DateUtils.getCurrentYear()
                calendarData.curYear = curYear
                val curMonth = DateUtils.getCurrentMonth()
                calendarData.curMonth = curMonth
                val curDay = DateUtils.getCurrentDay()

                calendarData.curDay = curDay

                // The weekday comes from the same year, month and day just written, so all four
                // fields stay consistent.
                val curWeek = DateUtils.getWeekdayName(curYear,curMonth,curDay)
                calendarData.curWeek = curWeek

                syncCalendarData()
            }

            "holiday"->{
                // There is no dialog when festivals is null.
                calendarData.festivals?.let {
                    HolidayChooseDialog(
                        this,
                        year = calendarData.curYear,
                        holidays = it,
                        listener = object : HolidayChooseDialog.OnHolidaySelectedListener {
                            override fun onHolidaySelected(
                                holiday: SearchParams.HolidayInfo,
                                year: Int
                            ) {

                                // The year the dialog picks can differ from curYear, so it
                                // replaces curYear.
                                calendarData.curYear = year
                                calendarData.curEvent = holiday.event
                                calendarData.curDate = holiday.date
                                calendarData.curFirstView = holiday.holidayDate

                                syncCalendarData()
                            }
                        }
                    ).createAndShow()
                }


            }
        }
    }

    fun togglePptPlayback(item: SearchMessage, position: Int) {

        lifecycleScope.launch {

            val chatId = mViewModel.currentChat.conversationId

            if (chatId.isEmpty()) {
                showToast("数据错误，请稍后再试")
                return@launch
            }

            // Tapping a different message stops the previous one's playback state and drops
            // pptViewModel, which forces a new generation below.
            val hasSelectedArea = PptUtils.selectedArea == item.id

            if (!hasSelectedArea) {
                val existingIdx = adapter.data.indexOfFirst { it.id == PptUtils.selectedArea }
                adapter.updateState(existingIdx, "stopState")
                pptViewModel = null

            }

            if (pptViewModel == null) {

                if (PptPlayerService.isRunning()) {
                    PptPlayerService.stopService(this@SearchChatActivity)
                    // Polls every 100 ms until the old service stops, so two players never run
                    // together. The loop ends early if the coroutine is cancelled.
                    while (isActive && PptPlayerService.isRunning()) {
                        delay(100)
                    }
                }

                // This is set before generation starts, so the next tap on the same item counts as
                // the selected area.
                PptUtils.selectedArea = item.id

                startPptGeneration(item, position)
                // Autoplay is on only when switching to a new item. The call does nothing while
                // pptViewModel is still null.
                pptViewModel?.setAutoPlay(!hasSelectedArea)
                PptPlayerService.startService(this@SearchChatActivity)

            }
            pptViewModel?.setVoiceActiveDefault()

        }


    }

    fun loadMessageCitations(item: SearchMessage) {
        val chatId = item.chatId
        // Citations load only once the answer has finished and a chat id exists.
        if (item.isAnswerEnd && !chatId.isNullOrEmpty()) {
            loadCitationData(item.citationData, chatId, null) { citationData ->
                item.citationData = citationData
            }
        }
    }


    fun handleTextAction(item: SearchMessage, textItem: TextItem, position: Int) {
        when (textItem.type) {
            "action" -> {
                textItem.extra?.let { extra ->
                    extra.action?.firstOrNull()?.let {
                        when (it) {
                            "图片编辑", "生成图片" -> {
                                // "生成图片" takes from draw_image and anything else from
                                // image_editing. Only the first URL is used. With no URL, the
                                // whole handler returns.
                                val imgUrl = extra.let { e -> if (it == "生成图片") e.draw_image else e.image_editing }?.firstOrNull() ?: return
                                val imageInfoList = listOf(SearchParams.ImageInfo(sourceUrl = imgUrl, type = it))
                                ImageLoadActivity.start(this, selectGson(true).toJson(imageInfoList), 0, "", isSingle = 1)
                            }

                            "发送邮件" -> extra.email?.firstOrNull()?.let { EmailSearchDialog(context = this, savedEmail = it).createAndShow() }
                            "编写代码" -> extra.code?.firstOrNull()?.let { CodeSearchDialog(this, it).createAndShow() }
                            else -> {
                                // The query is the text inside the first pair of “ ” quotes. For
                                // example, 请搜索“量子计算” gives 量子计算. Empty quotes are ignored.
                                if (it.contains("搜索")) {
                                    val chatId = item.chatId
                                    if (item.isAnswerEnd && !chatId.isNullOrEmpty()) {
                                        "“([^”]*)”".toRegex().find(textItem.text)?.groupValues?.getOrNull(1)?.takeIf { q -> q.isNotEmpty() }?.let { query ->
                                            loadCitationData(textItem.citationData, chatId, query){ citationData ->
                                                textItem.citationData = citationData
                                            }
                                        }
                                    }
                                }
                                else if(it.contains("筛选条件")){
                                    // 仅在回答结束时支持筛选条件操作
                                    if (item.isAnswerEnd) {
                                        // The source dialog is hidden both before the filter
                                        // dialog opens and again once a filter is chosen.
                                        hideSourceSlideDialog()
                                        val dialog = ScholarFilterDialog(item, position) { filter ->
                                            hideSourceSlideDialog()
                                            checkShouldCopy {
                                                // Reloading needs a login. A null chatId is passed
                                                // as "".
                                                reloadChat(item.chatId ?: "", filter)
                                            }
                                        }
                                        dialog.show(supportFragmentManager)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    fun reloadChat(chatId:String,text:String="") {
        // The loading indicator appears right away, before the coroutine starts.
        showLoading("")
        lifecycleScope.launch {
            PaperDetailCoroutine(chatId,text = text)
        }
    }

    private var isFirstLoad = true
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 移除当前所有 Fragment

        supportFragmentManager.beginTransaction().let { transaction ->
            supportFragmentManager.fragments.forEach { fragment ->
                transaction.remove(fragment)
            }
            transaction.commit()
        }
    }


    override fun onDestroy() {
        AddQueryParamUtil.clear()

        // 销毁 RecyclerView 中所有子项内的 WebView
        for (i in 0 until mBinding.rvChat.childCount) {
            mBinding.rvChat.getChildAt(i)?.let { child ->

                child.findViewById<WebView>(ViewIds.webView)?.destroy()
            }
        }

        super.onDestroy()
    }

    private var isExporting = false

    fun checkShouldCopy(
        doNext: () -> Unit
    ) {
        // When logged out, doNext is not run. The user sees a toast and goes to login instead.
        if (mViewModel.isLogin) {
            doNext.invoke()
        } else {
            showToast(text = "请先登录")
            gotoLogin(this)
        }
    }

    override fun onResume() {
        super.onResume()
        updateSendModeIcon()
        setBackToBottomVisible(false)
    }
}
