/*
 * Shows a search conversation as a chat list and turns the user's taps, typed text and voice into
 * new queries, regenerations, exports and dialogs. SearchChatViewModel (mViewModel) owns the
 * conversation: initData collects its message, payload, error and append flows and writes the
 * results into SearchChatAdapter, while sendQuery, refreshConversation and editMessage add or
 * replace rows and call startChat. A second, activity-scoped MainViewModel (chatViewModel) holds
 * the settings that the search and settings dialogs edit; they are copied from
 * mViewModel.currentChat before a dialog opens and back when a search is sent. Many actions pass
 * through checkShouldCopy, which first deals with a shared conversation that createIntent recorded
 * in AddQueryParamUtil. The launching intent must carry a Search.Chat under "data".
 */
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
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ScreenUtils
import app.res.StringRes
import scroller.TopSmoothScroller
import toast.ToastUtils
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.main.ui.activity.AppViewModelProvider
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.startWithHttp
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.adapter.SearchChatAdapter
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.network.bean.AddQueryParamUtil
import kotlinx.coroutines.Job
import kotlin.math.max
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.ui.fragment.MindAndMarkFragment
import com.dalrarix.network.bean.MessageStatus
import com.dalrarix.network.database.AppDatabase
import kotlinx.coroutines.isActive
import log.LogUtil
import app.res.ColorRes
import android.content.Intent
import android.view.animation.BounceInterpolator
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.dalrarix.framework.ext.*
import com.dalrarix.main.R
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.ui.dialog.BookOrUrlUpLoadDialog
import com.dalrarix.main.ui.dialog.RelatedItemsDialog
import com.dalrarix.network.params.CitationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import config.UrlConfig
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.ui.dialog.KnowledgeListDialog
import com.dalrarix.main.ui.dialog.ShareImageDialog
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.main.utils.WebViewUpgradeHelper
import com.dalrarix.network.bean.Content
import com.dalrarix.network.model.DefaultSearchTemplate
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.PptData
import files.FileUtils
import app.resources.ColorResources
import app.resources.StringIds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.toJsonWith
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.ui.dialog.ExportDialog
import com.dalrarix.main.ui.dialog.PdfExplainDialog
import com.dalrarix.main.ui.dialog.SendSearchDialog
import com.dalrarix.network.params.CitationReq
import org.json.JSONObject
import rom.RomUtils
import com.dalrarix.network.model.PdfProtocol
import coroutine.launchSafely
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.main.ViewIds
import com.dalrarix.main.ui.dialog.NewHomeSettingDialogBuilder
import com.dalrarix.main.ui.fragment.ChatSlideFragment
import com.dalrarix.main.utils.VibrationHelper
import android.content.Context
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.main.ui.dialog.CalendarChooseDialog
import com.dalrarix.main.ui.dialog.CodeSearchDialog
import com.dalrarix.main.ui.dialog.EmailSearchDialog
import com.dalrarix.main.ui.dialog.HolidayChooseDialog
import com.dalrarix.main.ui.fragment.ScholarFilterDialog
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.network.bean.TextItem
import com.dalrarix.main.ui.dialog.BeautyStyleChooseDialog

/**
 * Gets mBinding and mViewModel from BaseMvvmActivity; the nested callback classes below receive
 * the activity as a parameter and reach its view model, binding and adapter through it.
 */
class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>() {

    // Runs the search after a short delay.
    private suspend fun searchDelayCoroutine(searchKey: String, engineType: String, mode: String) {
        // The pause is a suspension point, so cancelling the calling coroutine during these 300 ms
        // skips the search entirely.
        kotlinx.coroutines.delay(300)
        toSearchActivity(searchKey, engineType, mode)
    }
    /**
     * Fetches one reference by id and opens its detail page with the given title. reloadChat shows
     * the loading indicator before launching this, so both outcomes dismiss it; a failure shows
     * the server message, or a fallback text when that message is empty.
     */
    private suspend fun paperDetailCoroutine(id: String, title: String) {
        val baseResponse = SessionManager.apiService.getReference(id)
        if (baseResponse.isSuc() && baseResponse.data != null) {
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
            showToast(baseResponse.errMsg.ifEmpty { "暂无数据" })
        }
    }
    /**
     * Callback for CalendarChooseDialog's (year, month) result: it edits the message's
     * CalendarData in place, so the adapter row reads the new values once the payload update below
     * asks it to rebind.
     */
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
            // The weekday is recomputed from the new year and month together with the unchanged
            // curDay, so curWeek matches the three date fields.
            calendar.curWeek = DateUtils.getWeekdayName(
                calendar.curYear,
                calendar.curMonth,
                calendar.curDay
            )
            // Sync first, then the "realtime" payload update for this message id, so the row
            // rebinds with data the view model already holds.
            activity.lifecycleScope.launch {
                activity.mViewModel.syncCalendar(calendar)
                activity.mViewModel.onItemPayloadUpdate(item.id, "realtime")
            }
        }
    }
    /**
     * Adapter callback for explaining selected text; it forwards the selection JSON, the WebView
     * and the message to showSelectTextDialog.
     */
    private class ExplainTextFunction(private val activity: SearchChatActivity): (org.json.JSONObject, android.webkit.WebView, SearchMessage) -> Unit {
        override fun invoke(selectedText: org.json.JSONObject, view: android.webkit.WebView, item: SearchMessage) = callExplainText(selectedText, view, item)
        private fun callExplainText(selectedText: org.json.JSONObject, view: android.webkit.WebView, item: SearchMessage) {
            activity.showSelectTextDialog(selectedText, view, item)
        }
    }
    private class HolidayPickListener(
        private val calendar: com.dalrarix.network.params.CalendarData,
        private val activity: SearchChatActivity,
        private val item: SearchMessage
    ) : (SearchParams.HolidayInfo) -> Unit {
        override fun invoke(it: SearchParams.HolidayInfo) = onHolidaySelected(it)
        /**
         * Month and day always come from the picked holiday; the weekday is then recomputed from
         * the resulting year, month and day, and the same sync-then-rebind pair as in
         * CalendarMonthListener runs.
         */
        private fun onHolidaySelected(it: SearchParams.HolidayInfo) {
            // A year of 0 keeps the current year.
            if (it.year != 0) {
                calendar.curYear = it.year
            }
            calendar.curMonth = it.month
            calendar.curDay = it.date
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
    /**
     * Post-login step of showCopyDialog: it opens CopyDialog with the message's copy text through
     * showDialog, whereas the already-logged-in path uses createAndShow.
     */
    private class CopyDialogAction(private val item: SearchMessage, private val activity: SearchChatActivity): () -> Unit {
        override fun invoke() = showCopyDialog()
        private fun showCopyDialog() {
            val copyContent = item.copyContent
            val dialog = CopyDialog(
                activity,
                copyContent
            )
            dialog.showDialog()
        }
    }
    /**
     * Runs block only when the login reported success and doAfterLogin is true; the User argument
     * is ignored, so unlike ensureLogin a null user does not stop the block.
     */
    private class LoginCallback(private val doAfterLogin: Boolean, private val block: () -> Unit) : (Boolean, User?) -> Unit {
        override fun invoke(isLoggedIn: Boolean, user: User?) = onLoginResult(isLoggedIn, user)
        private fun onLoginResult(isLoggedIn: Boolean, user: User?) {
            if (isLoggedIn && doAfterLogin) {
                block()
            }
        }
    }
    /**
     * Collects engine types from mViewModel.engineTypeFlow: each value re-runs the current chat's
     * first title text as a search with that engine and the chat's current mode, then asks row 0
     * to rebind with the "selectTab" payload.
     */
    private class SearchTabFlowCollector(private val activity: SearchChatActivity) : kotlinx.coroutines.flow.FlowCollector<String> {
        override suspend fun emit(value: String) {
            activity.toSearchActivity(SearchQuotaManager.extractFirstText(activity.mViewModel.currentChat.title), value, activity.mViewModel.currentChat.mode)
            activity.adapter.updateItemView(0, "selectTab")
        }
    }
    /**
     * Long-click callback handed to PptTouchHandler; it only records a tracking event.
     */
    private object MicLongClickTracker : () -> Unit {
        override fun invoke() = trackMicLongClick()
        private fun trackMicLongClick() {
            EventTracker.track("PptQuestionPage-LongClickMicIcon")
        }
    }
    private class VoiceInputResultHandler(private val activity: SearchChatActivity): (Boolean, Boolean, String) -> Unit {
        override fun invoke(cancel: Boolean, isSearch: Boolean, input: String) = handleVoiceResult(cancel, isSearch, input)
        /**
         * A cancelled recording does nothing. For a search result the ask mode switches back to
         * text and the icons refresh even when the input is empty; only non-empty text then opens
         * the search dialog. Otherwise non-empty text is sent straight into this chat with
         * sendQuery.
         */
        private fun handleVoiceResult(cancel: Boolean, isSearch: Boolean, input: String) {
            if (cancel) return
            if (isSearch) {
                AppPreferences.setChatAskModeIsVoice(false)
                activity.updateSendModeIcon()
                if (input.isNotEmpty()) activity.sendSearch(input)
            } else if (input.isNotEmpty()) {
                activity.sendQuery(input)
            }
        }
    }
    /**
     * Shows or hides the mind-map button for each Boolean emitted by mViewModel.getQueryText.
     */
    private class MindVisibilityCollector(private val activity: SearchChatActivity) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.mBinding.dclMind.setVisible(value)
        }
    }
    /**
     * Writes the loaded citation data onto the message it was built for.
     */
    private class CitationDataSetter(private val message: SearchMessage) : (com.dalrarix.network.params.CitationData) -> Unit {
        override fun invoke(it: com.dalrarix.network.params.CitationData) = setCitation(it)
        private fun setCitation(it: com.dalrarix.network.params.CitationData) {
            message.citationData = it
        }
    }
    private class TitleCopyAction(private val activity: SearchChatActivity, private val copyItem: SearchMessage) : () -> Unit {
        override fun invoke() = copyTitleOnce()
        /**
         * Resends the title only once: after the first call isCheckSuccess is true and later calls
         * return at once. The flag is set after sendQuery, so it is set even when sendQuery only
         * started a login.
         */
        private fun copyTitleOnce() {
            if (activity.isCheckSuccess) return
            activity.sendQuery(
                SearchQuotaManager.extractFirstText(copyItem.title)
            )
            activity.checkSuccess = true
        }
    }


    /**
     * The result callback is empty; this launcher serves MainServiceProvider.toSearchInfo in
     * toSearchActivity, and any result coming back is ignored.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }
    private var pendingText: String? = null
    /**
     * Resolves MainViewModel from this activity's ViewModelStore with the default factory;
     * chatViewModel unwraps it lazily.
     */
    private val chatLazy = viewModels<MainViewModel> { defaultViewModelProviderFactory }
    /**
     * Created once, on first use, by AppViewModelProvider; sendQuery and toSearchActivity read its
     * upgradeConfig.
     */
    private val appViewModel: AppViewModel by lazy { AppViewModelProvider() }
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Activity-scoped SearchViewModel, created on first access; initData observes its add-URL and
     * refresh-limit LiveData, and the URL upload dialog receives it.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }
    /**
     * Built on the first touch of the hold-to-speak view; it receives the fragment manager plus
     * the long-click tracker and the voice result handler declared above.
     */
    private val xunfeiHelper by lazy {
        PptTouchHandler(
            false,
            supportFragmentManager,
            MicLongClickTracker,
            VoiceInputResultHandler(this)
        )
    }
    /**
     * Built during construction with the activity's lifecycleScope; the callbacks set in apply
     * capture the activity, but mViewModel and the bindings are read only when a callback fires,
     * after the screen is set up.
     */
    val adapter =
        SearchChatAdapter(
            lifecycleScope, this
        ).apply {
            // Engine tab change: any open source slide dialog is closed first, then the change
            // goes through checkShouldCopy so a shared conversation is dealt with before it.
            onTabSelected = {
                hideSourceSlideDialog()
                checkShouldCopy(ChangeEngineTypeAction(this@SearchChatActivity, it))
            }

            onTopicClick = {
                hideSourceSlideDialog()
                checkShouldCopy(RunSearchAction(this@SearchChatActivity, it))
            }

            // A new ThinkStepClickRef is created here and its method reference kept; the same
            // pattern wires onCardAction, onWebsiteClick and onReferenceClick.
            onThinkStepClick = ThinkStepClickRef(this@SearchChatActivity)::handleTextAction

            onCardAction = CalendarClickRef(this@SearchChatActivity)::onCalendarClick
            // Empty strings are ignored; text already starting with http opens as is, anything
            // else gets an https scheme put in front before the WebView page opens.
            onSearchClick = {
                if (it.isNotEmpty()) {
                    if (it.startWithHttp()) {
                        WebViewActivity.start(this@SearchChatActivity, it, "")
                    } else {
                        WebViewActivity.start(this@SearchChatActivity, "https://$it", "")
                    }
                }
            }

            // While an answer streams, follow-up questions are dropped; sending one would make
            // sendQuery stop the streaming answer.
            onFollowQuestion = onFollowQuestion@{
                if (mViewModel.streaming) {
                    return@onFollowQuestion
                }

                sendQuery(it, "")
            }

            onWebsiteClick = PaperClickRef(this@SearchChatActivity)::reloadChat

            onReferenceClick = SourceSlideRef(this@SearchChatActivity)::openSlideDialog

            onExplainClick = ExplainTextFunction(this@SearchChatActivity)

            onTitleImagesClick = ImageTitleClick(this@SearchChatActivity)

            onDetailClick = SourceClickHandler(this@SearchChatActivity)

            onTopicTagClick = MessageCollector(this@SearchChatActivity)

            onKnowledgeClick = { knowledge ->
                TopicChatActivity.launch(
                    this@SearchChatActivity, knowledge.id
                )
            }

            // Row action dispatcher keyed by the action string; strings not listed here do
            // nothing.
            onActionClick = { action, position, message ->
                when (action) {
                    "more" -> {
                        // Export needs a login; loginThen repeats the export once login succeeds.
                        if (isLoggedIn()) {
                            exportItem(message)
                        } else {
                            loginThen { exportItem(message) }
                        }
                    }

                    "chart" -> {
                        showChartDialog(message)
                    }

                    "copy" -> {
                        // Copying needs neither a login nor the shared-conversation check.
                        AndroidUtils.copyToClipboard(
                            this@SearchChatActivity, message.copyContent
                        )
                        ToastUtils.show(AndroidUtils.getString(StringRes.copySuccess))
                    }

                    "listen" -> {
                        // Starts or resumes audio playback for this message; see
                        // togglePptPlayback.
                        togglePptPlayback(message, position)
                    }

                    "refresh" -> {
                        // Regeneration goes through checkShouldCopy so a shared conversation is
                        // handled first.
                        checkShouldCopy(
                            ItemRetryAction(this@SearchChatActivity, message, position)
                        )
                    }

                    "tvChangePoster" -> {
                        // A message with no outputTheme opens the interactive page with targetType
                        // 1, tracked as "post"; one with a theme opens the image save and share
                        // dialog.
                        if (message.outputTheme.isNullOrEmpty()) {
                            openInteractive(message, 1)
                        } else {
                            saveOrShareImage(message, position)
                        }
                    }

                    "tvChangePpt" -> {
                        // Opens the copy dialog, asking for login first when needed.
                        showCopyDialog(message)
                    }

                    "title" -> {
                        checkShouldCopy(
                            ProcessItemAction(this@SearchChatActivity, message, position)
                        )
                    }

                    "tvExpandTalk" -> {
                        checkShouldCopy(
                            ExpandAnswerAction(this@SearchChatActivity)
                        )
                    }

                    "beautyShare" -> {
                        // Opens the styled share page; see beautyShare.
                        beautyShare(message)
                    }

                    "delete" -> {
                        // Deletion is handed to LoginCheckAction through checkShouldCopy.
                        checkShouldCopy(
                            LoginCheckAction(
                                this@SearchChatActivity, message, position
                            )
                        )
                    }

                }
            }
        }
    fun isLoggedIn(): Boolean = LoginServiceProvider.isLogin()
    /**
     * Runs onSuccess at once for a logged-in user; otherwise only after LoginUtil reports success
     * with a non-null user, and only when invokeAfterLogin is true, which is the default.
     */
    private fun ensureLogin(invokeAfterLogin: Boolean = true, onSuccess: () -> Unit = {}) {
        if (isLoggedIn()) {
            onSuccess.invoke()
        } else {
            LoginUtil.ensureLogin(this) { isSuccess: Boolean, user: User? ->
                if (isSuccess && user != null && invokeAfterLogin) {
                    onSuccess.invoke()
                }
            }
        }
    }
    private fun loginThen(onSuccess: (() -> Unit)?) {
        // Goes through LoginUtil.ensureLogin even for a logged-in user; on success with a user it
        // dismisses any loading indicator before running onSuccess, and a null onSuccess only
        // dismisses it.
        LoginUtil.ensureLogin(this) { isSuccess: Boolean, user: User? ->
            if (isSuccess && user != null) {
                dismissLoading()
                onSuccess?.invoke()
            }
        }
    }
    /**
     * Shared end point of both ways the credit banner closes, the 10-second timer in
     * showNoCreditTips and hideCreditBanner; it also clears isExporting.
     */
    private fun hideNoCredit(binding: ActivitySearchChatBinding, activity: SearchChatActivity) {
        binding.clNoCredit.hide()
        activity.isExporting = false
    }
    private fun onInsetsApplied(
        binding: ActivitySearchChatBinding, activity: SearchChatActivity, root: View,
        insets: WindowInsetsCompat

    ): WindowInsetsCompat {
        // The bottom padding is whichever is taller, the navigation bar or the keyboard: with a
        // 48-pixel navigation bar and an 800-pixel keyboard it is 800, and with the keyboard
        // closed it falls back to 48.
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        //设置整个根视图的 padding 为系统栏的留白区域
        root.setPadding(
            0, statusBarInsets.top, 0, max(navigationBarInsets.bottom, imeInsets.bottom)//系统安全区域
        )

        // 检测软键盘状态
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // The keyboard counts as open only when it is reported visible and has a positive bottom
        // inset.
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        // Edge swipe of the drawer layout is switched off again on every insets pass.
        binding.main.edgeSwipeEnabled = false
        if (imeVisible && imeHeight > 0) {
            // 软键盘弹出时的操作
            activity.isFirstLoad = true
            Log.d("Keyboard", "键盘弹起，高度：$imeHeight")
            if (binding.etText.text.isNotEmpty()) {
                binding.tvInput.text = ""
            } else {
                binding.tvInput.text = ""
            }
            activity.setBackToBottomVisible(false)

        } else {
            // Keyboard closed: the edit field hides, the tap-to-type label shows only in text
            // mode, and the label shows the typed draft, or while streaming the answering hint, or
            // else the normal input hint.
            activity.isFirstLoad = false
            activity.setBackToBottomVisible(activity.mBinding.rvChat.canScrollVertically(1))
            Log.d("Keyboard", "键盘收起")
            binding.etText.hide()
            if (AppPreferences.isChatAskModeIsVoice) {
                binding.tvInput.hide()
            } else {
                binding.tvInput.show()
            }
            binding.iconModeSetting.show()
            if (binding.etText.text.isNotEmpty()) {
                binding.tvInput.text = binding.etText.text.toString()
            } else {
                if (activity.mViewModel.streaming) {
                    activity.mBinding.tvInput.text =
                        AndroidUtils.getString(StringRes.answeringHint)
                } else {
                    binding.tvInput.text = AndroidUtils.getString(StringRes.inputHint)
                }
            }
        }

        // Returned unconsumed so child views still receive the insets.
        return insets
    }
    private fun onTouchInput(
        activity: SearchChatActivity, v: View, ev: MotionEvent
    ): Boolean {
        // No recording while an answer streams; returning false leaves the touch event unconsumed.
        if (activity.mViewModel.streaming) {
            return false
        }
        // With a pending share key and no login, the touch goes through checkShouldCopy with
        // NoOpAction, which leads into the login path instead of recording.
        if (AddQueryParamUtil.ssi.isNotEmpty() && !activity.isLoggedIn()) {
            activity.checkShouldCopy(NoOpAction)
            return false
        }
        // Otherwise PptTouchHandler decides from the press and release events, and its result says
        // whether the event was consumed.
        return activity.xunfeiHelper.onTouch(
            v, ev
        )
    }
    private fun onTabClick(
        index: Int, binding: ActivitySearchChatBinding, activity: SearchChatActivity, v: View
    ) {
        // Selects the tapped tab and records which one; index 1 also opens the style chooser.
        // Other indices do nothing, and the clicked view is not used.
        when (index) {
            0 -> {
                binding.tabLayout.getTabAt(0)?.select()
                EventTracker.track(
                    "SearchChatTabChoose", mapOf("type" to "clickText")
                )
            }

            1 -> {
                binding.tabLayout.getTabAt(1)?.select()
                EventTracker.track(
                    "SearchChatTabChoose", mapOf("type" to "clickBeauty")
                )
                activity.showBeautyDialog()
            }
        }
    }
    private fun updateMindOffsets(binding: ActivitySearchChatBinding) {
        // Top offset is the status bar plus title bar height, bottom offset the bottom container
        // height; a 72-pixel status bar and a 144-pixel title bar give 216. These heights exist
        // only after layout, hence the post in initView.
        binding.dclMind.topOffset =
            ScreenUtils.getStatusBarHeight().toFloat() + binding.titleBar.height
        binding.dclMind.bottomOffset = binding.flBottom.height.toFloat()
    }
    private fun scrollChatTo(recyclerView: RecyclerView, position: Int) {
        smoothScrollWithScroller(recyclerView, position)
    }
    // 仅对 LinearLayoutManager 使用自定义滚动器平滑滚动到目标位置
    private fun smoothScrollWithScroller(view: RecyclerView, position: Int) {
        val layoutManager = view.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val scroller: RecyclerView.SmoothScroller = TopSmoothScroller(view.context, 0)
            scroller.targetPosition = position
            layoutManager.startSmoothScroll(scroller)
        }
    }
    private fun scrollToThinkStep(binding: ActivitySearchChatBinding, clThinkStep: View) {
        // The list scrolls so the think step's top lands 16.dp() below the list's top. If
        // clThinkStep.top is 400 and 16.dp() is 48, it scrolls by 352.
        binding.rvChat.smoothScrollBy(0, clThinkStep.top - 16.dp())
    }
    /**
     * PptViewModel of the message currently set up for playback; null tells togglePptPlayback to
     * stop any running player and start a fresh generation.
     */
    private var pptViewModel: PptViewModel? = null
    /**
     * Open source slide dialog, paired with saveSearchId: openSlideDialog updates it in place only
     * while it is shown for the same message id.
     */
    var dialog: SourceSlideDialog? = null
    /**
     * True while the soft keyboard is open; setBackToBottomVisible keeps the back-to-bottom button
     * hidden whenever it is set.
     */
    private var isFirstLoad: Boolean = false
    /**
     * Collector of the current PptViewModel's playingFlow; startPptGeneration cancels the previous
     * one before starting another.
     */
    private var job: Job? = null
    var flagP = false
    var flagQ = false
    /**
     * Backing field of isCheckSuccess; TitleCopyAction sets it after resending the title.
     */
    private var checkSuccess: Boolean = false
    private var isExporting: Boolean = false
    /**
     * Cancelled and cleared by clearFileChooserState before a theme switch interrupts the
     * conversation.
     */
    private var pendingJob: Job? = null
    private var stateFlag = false
    fun showMindAndMarkFragment(): Job {
        return lifecycleScope.launch {
            // Runs in lifecycleScope and returns its Job, so a caller can cancel the whole lookup.
            val layoutManager = mBinding.rvChat.layoutManager as LinearLayoutManager
            // Use the message in the middle of the visible range
            val indexInt: Int = (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2
            // With rows 3 to 6 visible the index is (3 + 6) / 2 = 4; with no visible rows both
            // positions are -1, the sum -2 halves to -1 and the last message is taken instead.
            val message = if (indexInt != -1) {
                adapter.data[indexInt]
            } else {
                adapter.data.last()
            }

            // A mind map already built for this message is reused without a request. Both paths
            // copy the same message fields into chatViewModel before the fragment is created, and
            // the fragment opens on the tab last chosen, mindTab.
            val mindMappingResponse = message.mindMappingResponse
            if (mindMappingResponse != null) {
                chatViewModel.setMindMapping(mindMappingResponse.toString())
                chatViewModel.setSourceList(message.sourceList)
                chatViewModel.setMessageId(message.id)
                chatViewModel.engineType = message.engineType ?: mViewModel.currentChat.engineType
                chatViewModel.citedReferences.value = message.citation
                MindAndMarkFragment(
                    mindTab,
                    PageSelectAction(this@SearchChatActivity)
                ).show(supportFragmentManager)
                return@launch
            }
            showLoading("")
            // Otherwise the mind map is fetched by message id, built by
            // searchViewModel.buildMindMapping with the message's citations and cached on the
            // message, so the next open takes the path above.
            val response = SessionManager.apiService.getMindMapping(message.id)

            // If the coroutine was cancelled while the request ran, it stops here before touching
            // the UI.
            if (!this.isActive) return@launch
            dismissLoading()
            val data = response.data
            if (response.isSuc() && data != null) {
                message.mindMappingResponse = searchViewModel.buildMindMapping(data, message.citation, 1, true)
                chatViewModel.setMindMapping(message.mindMappingResponse.toString())
                chatViewModel.setSourceList(message.sourceList)
                chatViewModel.setMessageId(message.id)
                chatViewModel.engineType = message.engineType ?: mViewModel.currentChat.engineType
                chatViewModel.citedReferences.value = message.citation
                MindAndMarkFragment(
                    mindTab,
                    PageSelectFallbackAction(this@SearchChatActivity)
                ).show(supportFragmentManager)
            } else {
                val errMsg = response.errMsg
                showToast(errMsg.ifEmpty { AndroidUtils.getString(StringRes.requestFailed) })
            }
        }
    }
    /**
     * 跳转到智能美化分享页
     */
    fun beautyShare(message: SearchMessage) {
        // A share URL already stored on the message opens directly; otherwise it is fetched by
        // message id, stored on the message for next time and opened. Both paths pass the first
        // text of the title and isShare = true.
        if (message.outputShareUrl.length > 0) {
            CommonWebViewActivity.launch(this, message.outputShareUrl, SearchQuotaManager.extractFirstText(message.title), isShare = true)
            return
        }
        lifecycleScope.launch {
            showLoading()
            val response = SessionManager.apiService.getShareHtml(message.id)
            if (!this.isActive) return@launch

            dismissLoading()
            val data = response.data
            if (response.isSuc() && data != null) {
                message.outputShareUrl = data.getShareUrl()
                CommonWebViewActivity.launch(this@SearchChatActivity, data.getShareUrl(), SearchQuotaManager.extractFirstText(message.title), isShare = true)
            } else {
                val errMsg = response.errMsg.orDefault { AndroidUtils.getString(StringRes.requestFailed) }
                showToast(errMsg)
            }
        }
    }
    /** 思维导图/大纲弹窗上次选中的页签，下次打开时沿用 */
    private var mindTab = 0
    /**
     * Remembers the tab the mind and outline sheet was left on and resets the button look:
     * background, tinted icon shown, catalog label hidden. The icon is the primary one for tab 0
     * and the secondary one for any other tab.
     */
    fun updateMindButton(tab: Int) {
        mindTab = tab
        mBinding.dclMind.setBackgroundResource(DrawableIds.mindButtonBackground)
        mBinding.icMind.setVisible(true)
        mBinding.tvCatalog.setVisible(false)
        if (mViewModel.currentChat.engineType == "image") {
            mBinding.tvCatalog.text = "类别"
        }
        val color = ColorRes.mindIconTint
        mBinding.icMind.tintWithColorRes(color)
        mBinding.icMind.setImageResource(
            if (tab == 0) DrawableIds.mindIconPrimary
            else DrawableIds.mindIconSecondary
        )
    }
    // 切换智能美化
    fun changeLastMessageTheme() = lifecycleScope.launch {
        // 1、找到最后数据
        val theme = AppPreferences.beautyStyleValue.ifEmpty { null }
        // The stored style becomes the wanted theme, an empty style meaning null, and is compared
        // with the last message's outputTheme. With no stored style and a last message whose
        // outputTheme is null nothing happens; an empty list also returns at once.
        val index = adapter.data.lastIndex
        if (index < 0) {
            return@launch
        }

        val message = adapter.data[index]
        if (message.outputTheme == theme) {
            return@launch
        }
        // 2、中断当前会话
        clearFileChooserState()
        // A still-streaming answer is stopped before its branch is replaced.
        if (mViewModel.streaming)
            mViewModel.stopMessage(message)

        // 3、获取对应美化的回答
        showLoading("")
        // The whole branched message tree of the conversation is loaded; a failed request shows
        // the server message or the generic failure text and changes nothing.
        val response = SessionManager.apiService.getBranchedMessages(mViewModel.currentChat.conversationId)
        if (!isActive) return@launch
        dismissLoading()
        if (!response.isSuc()) {
            showToast(response.errMsg.ifEmpty {
                AndroidUtils.getString(StringRes.requestFailed)
            })
            return@launch
        }
        val data = response.data

        // 4、更新数据
        val find = findMessageInList(data?.messageTree, message.parentId.orEmpty());
        LogUtil.debug("changeLastMessageTheme theme=$theme parentId=${message.parentId}, find=${find != null}, children=${find?.children?.map { it.outputTheme }}")
        // The sibling to switch to is the last child of the parent node whose outputTheme equals
        // the wanted theme. If the parent is missing from the tree or has no such child,
        // refreshConversation generates a new answer at the same index instead.
        val nextMessage = find?.children?.lastOrNull { it.outputTheme == theme }
        if (nextMessage == null) {
            refreshConversation(message, index)
            return@launch
        }

        // The found message takes the parent's text as its title, and its ended and stopped flags
        // come from the status of the message it replaces: anything but WIP counts as ended,
        // ABORTED counts as stopped.
        nextMessage.title = find.content?.text ?: ""
        nextMessage.isAnswerEnd = message.status != MessageStatus.WIP.status
        nextMessage.isStoped = message.status == MessageStatus.ABORTED.status
        // A stored HTML height for that id is reused as an Int; when there is none the message is
        // inserted into the local database.
        val searchMessageDao = AppDatabase.getInstance().searchMessageDao()
        searchMessageDao.getFinalHtmlHeight(nextMessage.id)?.let {
            nextMessage.finalHtmlHeight = it.toInt()
        } ?: searchMessageDao.insertMessage(nextMessage)

        // Order: prepare the message, scroll its row to the top, then replace the old message with
        // it in the view model.
        mViewModel.prepareMessage(nextMessage, false)
        (mBinding.rvChat.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            index,
            0
        )
        mViewModel.replaceMessage(message.id, nextMessage)

        // A branch still in progress is resumed with startChat of type 2 and an empty query, keyed
        // by its own id.
        if (nextMessage.status == MessageStatus.WIP.status) {
            mViewModel.startChat(
                "",
                nextMessage,
                messageId = nextMessage.id,
                type = 2
            )
        }

        // Finally the server is told which branch is now current; the response is not checked.
        SessionManager.apiService.switchMessageBranch(nextMessage.conversationId ?: "", nextMessage.id)
    }
    /**
     * Auto-hide timer of the credit banner, cancelled by hideCreditBanner.
     */
    private var cancelableJob: Job? = null
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Id of the message whose slides the open source slide dialog shows.
     */
    var saveSearchId: String? = null
    /**
     * 显示提示积分弹窗
     */
    fun showNoCreditTips(isDoubleCredit: Boolean) {
        //明天登陆可得500/100积分
        mBinding.tvCreditContent.text = if (isDoubleCredit) "明天登陆可得500积分" else "明天登陆可得100积分"
        //使用动画显示
        mBinding.clNoCredit.apply {
            // Starts fully transparent and 100 pixels below its place, then moves up and fades in
            // over one second with a bouncing finish.
            show()
            alpha = 0f
            translationY = 100f

            animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(1000)
                .setInterpolator(BounceInterpolator())
                .start()
        }
        // 10秒后自动隐藏
        cancelableJob = lifecycleScope.launch {
            // Hides the banner after 10 seconds unless hideCreditBanner cancelled this job first.
            delay(10000)
            if(this.isActive) {
                hideNoCredit(mBinding, this@SearchChatActivity)
            }
        }
    }
    //修改学术搜索搜索范围
    fun changeScholarFilter(index: Int, searchMessage: SearchMessage) {
        // The chat filter becomes the message's filter, falling back to
        // chatViewModel.scholarSource when that filter is null or empty; a message with filter ""
        // gives scholarSource. This is set even when index is -1, which returns right after.
        val filter: CharSequence? = searchMessage.filter?.let {
            if (it.isEmpty()) chatViewModel.scholarSource else it
        }
        mViewModel.currentChat.filter = filter?.toString() ?: chatViewModel.scholarSource
        val list = adapter.data
        if (index == -1) return
        // 获取被删除item前一个item的id
        val previousIndex = index - 1
        // Everything from index to the end is dropped and the message before it becomes the parent
        // of the resent question; index 0 makes the parent null. With five rows and index 3, rows
        // 3 and 4 go and row 2's id becomes the parent.
        if (previousIndex != -1) {
            val previousMessage = adapter.data[previousIndex]
            mViewModel.parentMessageId = previousMessage.id
        } else {
            mViewModel.parentMessageId = null
        }

        // 获取被删除item及其之后的所有item
        val itemsToDelete = list.toMutableList().subList(index, list.size)

        // The deletions are posted to the main dispatcher and are not awaited, so sendMessage below
        // starts before they finish.
        lifecycleScope.launch(Dispatchers.Main) {
            // itemsToDelete views a copied list, so removing rows from the adapter inside the loop
            // does not shift it. Each item is removed from the view model, from the local database
            // and from the adapter.
            mViewModel.removeMessages(itemsToDelete)
            itemsToDelete.forEach {
                AppDatabase.getInstance().searchMessageDao().deleteById(it.userId)
                AppDatabase.getInstance().searchMessageDao().deleteMessage(it)
                adapter.removeItem(it)
            }
        }
        // An answer that had styled HTML output keeps that setting on for the resent question,
        // both in the chat and in stored preferences.
        if ((searchMessage.outputHtml == true)) {
            mViewModel.currentChat.beautifyOutput = true
            AppPreferences.setBeautifyOutput(true)
        }
        // The question is resent as the first text of the message title.
        sendQuery(SearchQuotaManager.extractFirstText(searchMessage.title))
    }
    /**
     * 加载引用文献数据
     *
     * @param citationData 引用数据
     * @param sessionId 会话ID
     * @param searchId 搜索ID
     * @param onSuccess 加载成功后回调
     */
    fun loadCitationData(
        citationData: CitationData?,
        sessionId: String,
        searchId: String?,
        onSuccess: (CitationData) -> Unit
    ): Job {
        // Returns the Job so a caller can cancel the load; the work happens in loadSourceDialog,
        // which receives onSuccess.
        return lifecycleScope.launch {
            loadSourceDialog(citationData, this@SearchChatActivity, searchId, sessionId, onSuccess)
        }
    }
    /**
     * 显示图表对话框
     *
     * @param searchMessage 消息
     */
    fun showChartDialog(searchMessage: SearchMessage) {
        // People and event lists are reused when both are already non-empty. Otherwise people and
        // organisations are fetched first and events second; a failed people request leaves those
        // lists as they were, and the dialog opens whatever the event request returns.
        if (searchMessage.peopleList.isNotEmpty() && searchMessage.eventList.isNotEmpty()) {
            RelatedItemsDialog(searchMessage)
                .show(supportFragmentManager)
        } else {
            lifecycleScope.launch {
                showLoading("")
                val peopleResult = SessionManager.apiService.getEntityExtraction(searchMessage.id)
                if (peopleResult.isSuc()) {
                    val peopleData = peopleResult.data
                    searchMessage.peopleList = peopleData?.people ?: emptyList()
                    searchMessage.orgList = peopleData?.orgnization ?: emptyList()
                }
                val eventResult = SessionManager.apiService.getEventExtraction(searchMessage.id)
                if (eventResult.isSuc()) {
                    dismissLoading()
                    searchMessage.eventList = eventResult.data ?: emptyList()
                    RelatedItemsDialog(searchMessage)
                        .show(supportFragmentManager)
                } else {
                    dismissLoading()
                    RelatedItemsDialog(searchMessage)
                        .show(supportFragmentManager)
                }
            }
        }
    }
    /**
     * 打开或更新幻灯片对话框
     */
    fun openSlideDialog(
        referenceIndex: Int,
        focusPos: Int,
        view: WebView,
        searchMessage: SearchMessage
    ) {
        // Without slide data nothing opens and a wait message is shown.
        if (searchMessage.slideData.isEmpty()) {
            showToast("数据准备中，请稍后")
            return
        }
        // Same message with its dialog still shown: only the focus and data change. In any other
        // case the old dialog is closed, which also emits 0 to searchMode, the message id is
        // remembered and a new dialog is created.
        if (dialog?.isShown == true && searchMessage.id == saveSearchId) {
            //切换数据
            dialog?.updateData(focusPos, true, searchMessage.slideData)
        } else {
            hideSourceSlideDialog()
            saveSearchId = searchMessage.id
            dialog = SourceSlideDialog.newInstance(
                supportFragmentManager,
                focusPos,
                SearchSharedData(
                    engineType = mViewModel.currentChat.engineType,
                    isSearchChat = true
                ),
                true,
                searchMessage.slideData,
                ReferenceSelectHandler(searchMessage, this, referenceIndex, view),
                ResetReferenceSelect(mBinding, searchMessage, view)
            )
            //间距占屏幕0.5
            val bottomPadding = (ScreenUtils.getScreenHeight() * 0.5f).toInt()
            // The list gets bottom padding of half the screen height minus the bottom bar, so its
            // content can scroll up that far; on a 2400-pixel screen with a 200-pixel bottom bar
            // the padding is 1200 - 200 = 1000.
            val department = bottomPadding - mBinding.flBottom.height
            val rvChat: View = mBinding.rvChat
            rvChat.setPadding(
                rvChat.paddingLeft,
                rvChat.paddingTop,
                rvChat.paddingRight,
                department
            )
        }
    }
    /**
     * 显示URL上传对话框
     *
     * @param url 要上传的URL
     */
    fun showUrlDialog(url: String) {
        // For a guest, the URL upload dialog opens only after a successful login.
        if (isLoggedIn()) {
            BookOrUrlUpLoadDialog(this, null, url, false, searchViewModel).createAndShow()
        } else {
            loginThen { BookOrUrlUpLoadDialog(this, null, url, false, searchViewModel).createAndShow() }
        }
    }
    /**
     * 平滑滚动，使引用位于列表可见区域中央
     *
     * @param info 引用索引信息
     * @param referenceIndexFocus 引用所在条目的位置
     */
    fun smoothMoveReferenceToCenter(info: SearchParams.ReferenceIndexInfo, referenceIndexFocus: Int) {
        val recyclerView = mBinding.rvChat
        val itemView =
            recyclerView.findViewHolderForAdapterPosition(referenceIndexFocus)?.itemView
        // Row not laid out yet: the list jumps to it at once, and the method retries every 100 ms
        // for as long as the row has no view holder and the coroutine is active.
        if (itemView == null) {
            // 条目尚未布局，先滚动过去再重试
            scrollToPosition(referenceIndexFocus, 0L)
            lifecycleScope.launch {
                delay(100)
                if (isActive) {
                    smoothMoveReferenceToCenter(info, referenceIndexFocus)
                }
            }
            return
        }
        // The offset is measured from the child with id l4 inside the row; when the row has no
        // such child nothing scrolls.
        val webView = itemView.findViewById<View>(R.id.l4)
        if (webView != null) {
            // y is the reference's top in list coordinates and centerOffset the visible height
            // left after bottom padding and the reference's height, never below 0. Row top 200,
            // child top 50 and offsetY 300 pixels give y = 550; list height 2000, padding 400 and
            // height 200 give 1400, so the list scrolls by 550 - 700 = -150.
            val y = itemView.top + webView.top + info.offsetY.dp()
            val centerOffset =
                (recyclerView.height - recyclerView.paddingBottom - info.height.dp()).coerceAtLeast(
                    0
                )
            recyclerView.smoothScrollBy(0, y - centerOffset / 2)
        }
    }
    /**
     * 设置返回底部按钮可见性
     *
     * @param visible 是否可见
     */
    fun setBackToBottomVisible(visible: Boolean) {
        // The button shows only when asked for, while the keyboard is closed and once the chat has
        // a conversation id.
        mBinding.ivBackToBottom.setVisible(visible && !isFirstLoad && mViewModel.currentChat.conversationId.isNotEmpty())
    }
    /**
     * Set false by sendQuery when a question goes out.
     */
    private var isIdle = false
    /**
     * Set true by sendQuery once a question has been sent from this screen.
     */
    private var hasSearched = false
    /**
     * Launches the interactive web page in openInteractive; its result callback is empty.
     */
    private val fileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Same class and same ViewModelStore as chatLazy, so with the default key this resolves to the
     * same MainViewModel instance; sendQuery uses it to switch loadingLive off.
     */
    private val mainViewModel by viewModels<MainViewModel>()
    fun sendQuery(question: String, mode: String = "") {
        // Without a default template in the upgrade config, a template of type "new" with an empty
        // value is used.
        val template =
            appViewModel.upgradeConfig?.extraParam?.defaultSearchTemplate
                ?: DefaultSearchTemplate().apply {
                    type = "new"
                    value = ""
                }
        val preferences = AppPreferences
        // Runs only until hasToastBeauty is set, which this block does: the first query with a
        // "new" template shows the upgrade dialog, stores the template value as the style and runs
        // ForceBeautyCoroutine.
        if (!preferences.hasToastBeauty && template.type == "new") {
            this@SearchChatActivity?.let {
                WebViewUpgradeHelper.showUpgradeDialog(it)
            }
            preferences.setBeautyStyleValue(template.value)
            lifecycleScope.launch {
                ForceBeautyCoroutine().invoke()
            }
            preferences.setHasToastBeauty(true)
        }
        // Guests get a local quota: searchCount is compared with the stored "searchCount_net"
        // limit, both defaulting to 0. With count 2 and limit 3 the query goes through and the
        // count becomes 3; the next query finds 3 >= 3, asks for login and resends the same
        // question afterwards. With no stored limit every guest query needs a login.
        if (!isLoggedIn()) {
            var searchCount = MmkvStore.get("searchCount", 0) as Int
            val searchCountNet = MmkvStore.get("searchCount_net", 0) as Int
            if (searchCount >= searchCountNet) {
                loginThen {
                    sendQuery(question, mode)
                }
                return
            }
            searchCount++
            MmkvStore.put("searchCount", searchCount)
        }
        // The input collapses and the send controls give way to a pulsing stop button.
        mBinding.etText.hideKeyboardDelayed()
        mBinding.etText.hide()
        mBinding.etText.text.clear()
        mBinding.ivStop.show()
        mBinding.ivStop.apply {
            PulseAnimator.startPulse(this, 1.1f)
        }
        mBinding.ivSendMode.hide()
        mBinding.ivSend.hide()
        //去掉输入框上布局的tabView
        val lastIndex = adapter.data.lastIndex
        if(lastIndex != -1){
            adapter.updateItemView(lastIndex, "hideTab")
        }
        // The chat title becomes the question and the user message content is built from
        // currentChat.genTitle(); when replying to an existing message the chat's image URL is
        // dropped first.
        mViewModel.currentChat.title = question
        if ( !mViewModel.parentMessageId.isNullOrEmpty() ) {
            mViewModel.currentChat.imageUrl = null
        }
        val content = Content(selectGson(true).toJson(mViewModel.currentChat.genTitle()), null)
        val engineType = mViewModel.currentChat.engineType
        val userMessage = SearchMessage(
            role = "USER",
            content = content,
            mode = mViewModel.currentChat.mode,
            engineType = engineType,
            filter = mViewModel.currentChat.filter
        )
        val currentAdapter = adapter.data
        // If the last assistant answer is still streaming, it is stopped before the new one
        // starts.
        val currentMsg =
            currentAdapter.indexOfLast { it.role == "ASSISTANT" }

        if (currentMsg != -1 && mViewModel.streaming) {
            mViewModel.stopMessage(
                adapter.data[currentMsg]
            )
        }

        // The empty assistant row is added before startChat, carrying the chat's current mode,
        // engine, filter, styled-output setting and the stored style, null when empty; its title
        // is the user message text, or "" without content.
        val emptyAssistantMessage = SearchMessage(
            role = "ASSISTANT",
            mode = mViewModel.currentChat.mode,
            engineType = mViewModel.currentChat.engineType,
            filter = mViewModel.currentChat.filter,
            outputHtml = mViewModel.currentChat.beautifyOutput,
            outputTheme = AppPreferences.beautyStyleValue.ifEmpty { null }
        )
        emptyAssistantMessage.title = userMessage.content?.text?: ""
        mViewModel.addMessage(emptyAssistantMessage)
        hasSearched = true
        mViewModel.startChat(
            question,
            emptyAssistantMessage,
            userMessage,
            verbosity = mode
        )
        // Jumps to the next-to-last row at once, then scrolls the last row into place with no
        // delay.
        if (adapter.itemCount > 0) {
            mBinding.rvChat.scrollToPosition(
                adapter.itemCount - 2
            )
            scrollToPosition(adapter.itemCount - 1, 0L)
        }
        isIdle = false
        // The loading flag of mainViewModel is switched off once the question is under way.
        mainViewModel.loadingLive.value = false
    }
    fun checkShouldCopy(callback: () -> Unit) {
        val ssi = AddQueryParamUtil.ssi
        // Without a share key the callback runs at once.
        if(ssi.isEmpty()) {
            callback()
        }else{
            // With a share key and a login, the shared conversation is copied. When the response
            // succeeds with a conversation id, the share state is cleared, so later calls run
            // their callbacks directly, and the current chat is republished with the new
            // conversation id. A failed copy changes nothing.
            if( isLoggedIn()){
                lifecycleScope.launch {
                    val response = SessionManager.apiService.copyByShare()
                    if (!isActive) return@launch
                    val body = response.data
                    val conversationId = body?.conversation?.id
                    if (response.isSuc() && body != null && !conversationId.isNullOrEmpty()){
                        AddQueryParamUtil.clear()//成功后清楚分享信息
                        mViewModel.publishChat(mViewModel.currentChat.copy(conversationId = conversationId))
                    }
                }
            }else{
                // Guests log in first and then re-enter this method with the same callback.
                loginThen {
                    checkShouldCopy(callback)
                }
            }
        }
    }
    /**
     * After login the knowledge list dialog opens with the message's current topic preselected,
     * and the picked base goes to collectToTopic.
     */
    fun setTopicName(item: SearchMessage, position: Int) {
        ensureLogin {
            KnowledgeListDialog.show(
                supportFragmentManager,
                selectedId = item.topicId,
                onConfirm = {
                    collectToTopic(item, it, position)
                }
            )
        }
    }
    fun openInteractive(shareKey: SearchMessage, targetType: Int) {
        // The relative path carries the message id, the share key, the target type and the
        // conversation id. The tracking mode label is "report" for 0, "post" for 1 and
        // "deep_report" for any other type; the page opens through fileLauncher with the type and
        // conversation id as extras.
        val url = "/interactive?dataId=${shareKey.id}&isWebview=1&shareKey=${AddQueryParamUtil.ssi}&targetType=${targetType}&type=4&conversationId=${shareKey.conversationId}"
        var mode = when(targetType){
            0 -> "report"
            1 -> "post"
            else -> "deep_report"
        }
        EventTracker.track("SearchDetail-clickInteractiveButton", mapOf("shareUrl" to "${UrlConfig.host("app.example")}$url", "type" to "bottom", "mode" to mode))
        val intent = Intent(this, CommonWebViewActivity::class.java).apply {
            putExtra("url", "${UrlConfig.host("app.example")}$url")
            putExtra("title", "")
            putExtra("type", targetType)
            putExtra("sessionId", shareKey.conversationId)
        }
        fileLauncher.launch(intent)
    }
    fun collectToTopic(
        searchMessage: SearchMessage,
        item: KnowledgeBase,
        position: Int
    ) = lifecycleScope.launch {
        showLoading("")
        val response = SessionManager.apiService.favoriteSearchResult(
            searchMessage.id,
            item.id
        )
        if (!isActive) return@launch
        dismissLoading()
        // On success the topic name and id are written to the message and only that row rebinds,
        // with the "topicName" payload.
        if (response.isCodeSuc()) {
            searchMessage.topicName = item.name
            searchMessage.topicId = item.id
            adapter.notifyItemChanged(
                position,
                "topicName"
            )
            showToast(StringIds.addedToTopic)
        } else {
            showToast(response.errMsg.ifEmpty { AndroidUtils.getString(StringRes.requestFailed) })
        }
    }
    //展开讲讲
    fun expandAnswer() {
        // Sends a fixed follow-up prompt with verbosity "high".
        sendQuery("展开讲讲", "high")
    }
    @OptIn(FlowPreview::class)
    fun startPptGeneration(
        cardInfo: SearchMessage,
        position: Int
    ) {
        // The PptViewModel comes from a global store keyed by message id, so repeated calls for
        // one message reuse one instance; its PptData uses the message id as id and result id, the
        // first title text, source type 5 and the conversation id or "".
        val vm = AppGlobals.activityViewModelStore.get(cardInfo.id, PptViewModel::class.java)
        val conversationId = cardInfo.conversationId?: ""
        vm.pptData = PptData(
            cardInfo.id, SearchQuotaManager.instance.extractFirstText(cardInfo.title),
            "--",
            sourceType =  5,
            sessionId = conversationId,
            resultId = cardInfo.id
        )
        // The previous playing collector is cancelled; the new one samples playingFlow every 500
        // ms, so the row rebinds at most about twice per second.
        job?.cancel()
        job = vm.playingFlow
            .sample(500)
            .onEach {
                adapter.notifyItemChanged(position)
            }.launchIn(lifecycleScope)
        pptViewModel = vm
    }
    /**
     * 保存图片或者分享图片
     * @param searchMessage SearchMessage
     */
    fun saveOrShareImage(searchMessage: SearchMessage, position: Int) {

        // The dialog opens first and GenerateImgCoroutine fills it afterwards. When the user picks
        // an action the bitmap is written to the cache; types 0 and 1 share its file URI through
        // ShareUtils with that type, type 2 saves it to the gallery and confirms when saving
        // returns a value, and other types do nothing.
        val shareImageDialog = ShareImageDialog(this, {}) { type, bitmap ->
            val imagePath = FileUtils.saveBitmapToCache(AppGlobals.appContext, bitmap)
            val imgUri = FileUtils.getFileUri(AppGlobals.appContext, imagePath)
            when (type) {
                0 -> {
                    this@SearchChatActivity?.let {
                        ShareUtils.shareToWeChat(it, 0, imagePath = imgUri.toString())
                    }
                }
                1 -> {
                    this@SearchChatActivity?.let {
                        ShareUtils.shareToWeChat(it, 1, imagePath = imgUri.toString())
                    }
                }
                2 -> {
                    this@SearchChatActivity
                    FileUtils.saveBitmapToGallery(AppGlobals.appContext, bitmap)?.let {
                        ToastUtils.show("保存成功")
                    }
                }
                else -> {}
            }
        }
        shareImageDialog.createAndShow()

        lifecycleScope.launch {
            GenerateImgCoroutine(searchMessage, this@SearchChatActivity, shareImageDialog, position).invoke()
        }
    }
    /**
     * 删除消息
     */
    fun confirmDeleteMessage(searchMessage: SearchMessage, position: Int) {
        // The delete runs in DeleteConversationContinuation inside lifecycleScope; the dialog is
        // dismissed right after launching it, not after the delete finishes.
        ConfirmDialog(this)
            .setTitle("确定删除")
            .setMessage("删除后聊天记录不可恢复。")
            .setConfirmColor(AndroidUtils.getColor2(ColorResources.delete))
            .setOnConfirm {
                lifecycleScope.launch {
                    DeleteConversationContinuation(
                        searchMessage,
                        position,
                        this@SearchChatActivity
                    ).delete()
                }
                it?.dismiss()
            }
            .setOnCancel { it?.dismiss() }
            .create().show()
    }
    /**
     * The activity-scoped MainViewModel (chatLazy), the one the settings dialog edits in mode 2.
     */
    internal val chatViewModel: MainViewModel by lazy {
        chatLazy.value
    }
    private fun sendSearch(searchKey: String) {
        // Ignored while streaming. After login the dialog settings are copied from the current
        // chat, with think-research shown as "detail"; an empty key falls back to
        // chatViewModel.searchQuery, and the dialog opens in search mode 2 with the stored custom
        // item.
        if (mViewModel.streaming) return
        ensureLogin {
            chatViewModel.apply {
                if (mViewModel.currentChat.mode == "think-research" || queryFlow.value == "think-research") {
                    mode = "detail"
                } else {
                    mode = mViewModel.currentChat.mode
                }
                thinkMode = mViewModel.currentChat.thinkMode
                beautifyOutput = mViewModel.currentChat.beautifyOutput
                scholarSource = mViewModel.currentChat.filter
                languageStyle = mViewModel.currentChat.languageStyle
                engineType = mViewModel.currentChat.engineType
                val query = searchKey.ifEmpty {
                    chatViewModel.searchQuery
                }
                val referrer = chatViewModel.customData1
                val engineType = mViewModel.currentChat.engineType
                SendSearchDialog(
                    this@SearchChatActivity,
                    initialText = query,
                    searchMode = 2,
                    engineType = engineType,
                    initialCustomItem = referrer,
                    onSearch = SendSearchAction(this@SearchChatActivity)::sendSearchRequest,
                    onResult = SaveLastTextAction(this@SearchChatActivity)::saveLastText
                ).createAndShow()
            }
        }
    }
    fun toSearchActivity(searchKey: String, engineType: String, mode: String, isInitialProList: Boolean = false) {
        // Login comes first when the user is not logged in and either the stored mode is
        // think-research or the upgrade config is examining on one particular ROM; && binds
        // tighter than ||, so the login test applies to both. After login the search state is
        // reset and this method runs again.
        if ((AppPreferences.mode == "think-research" || appViewModel.upgradeConfig?.isExamining == true && RomUtils.getRomName() == "huaWei") && !isLoggedIn()) {
            LoginUtil.ensureLogin(this) { isLoggedIn, user ->
                if (isLoggedIn && user != null) {
                    searchViewModel.resetSearch()
                    // Logged in now, so the search goes the usual way below.
                    toSearchActivity(searchKey, engineType, mode, isInitialProList)
                }
            }
            return
        }
        // A think-research search that is not the initial list only starts question rewriting
        // behind a non-cancelable loading indicator; the answer arrives through reWriteResultFlow,
        // which initData collects.
        if (mode == "think-research" && !isInitialProList) {
            lifecycleScope.launch {
                showLoading(message = "正在搜索信息，请稍后", isCancelable = false)
                chatViewModel.reWriteQuestion(searchKey)//查询搜索信息
            }
            return
        }
        // Everything else opens the search screen with a Search.Base of title, engine and mode
        // through intentLauncher.
        MainServiceProvider.toSearchInfo(
            this@SearchChatActivity ?: return,
            intentLauncher,
            Search.Base(
                title = searchKey,
                engineType = engineType,
                mode = mode
            )
        )
    }
    private fun bindLimitState(message: SearchMessage?) {
        // The back-to-bottom button hides. A logged-in user gets the limit state: stop button
        // hidden, input cleared and showing the limit hint, send area disabled at half opacity,
        // and the credit banner with text chosen by membership, which means the stored expiry date
        // has not passed.
        val binding = mBinding
        binding.ivBackToBottom.hide()
        val isLogin = isLoggedIn()
        if (isLogin) {
            binding.ivStop.hide()
            binding.etText.setText("")
            binding.tvInput.text = AndroidUtils.getString(R.string.search_limit_hint)
            val userInfo = UserServiceProvider.getUserInfo()
            val isVip = TextHelper.isNotExpired(userInfo?.expiryDate.orEmpty())

            setLimitClickable(isVip)
            binding.clNoCredit.show()
            binding.clSendAsk.isEnabled = false
            binding.clSendAsk.alpha = 0.5f
            binding.limitClickView.show()
            binding.limitClickView.setThrottledClick { setLimitClickable(isVip) }
            binding.btnCredit.setThrottledClick(block = OpenMembershipWebAction(isVip, this))
            binding.ivClose.setThrottledClick { hideCreditBanner() }
        } else {
            // A guest logs in first, after which CopyTitleAction runs with the message, which may
            // be null.
            loginThen(CopyTitleAction(message, this@SearchChatActivity))
        }
    }
    /** 次数用尽时的积分提示：会员去领积分，非会员去开通会员 */
    private fun setLimitClickable(isVip: Boolean) {
        // Both membership cases also make sure the banner is visible.
        mBinding.clNoCredit.show()
        mBinding.btnCredit.text = if (isVip) "领取积分" else "开通会员"
    }
    private fun showSelectTextDialog(jsonObject: JSONObject, webView: WebView, message: SearchMessage) {
        try {
            // The selection JSON must hold a "selectText" string; without it getString throws, the
            // exception is printed and no dialog opens. The whole JSON is passed on as a string.
            val selectedText = jsonObject.getString("selectText")
            val pdfSelectTextDialog = PdfExplainDialog.newInstance(
                question = selectedText,
                jsonValueStr = jsonObject.toJsonWith(),
            )
            pdfSelectTextDialog.show(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun showCopyDialog(message: SearchMessage) {
        // Logged-in users get the dialog at once; guests get it through CopyDialogAction after
        // login.
        if (isLoggedIn()) {
            CopyDialog(
                this,
                message.copyContent
            ).createAndShow()
        } else {
            loginThen(CopyDialogAction(message, this@SearchChatActivity))
        }
    }
    internal fun exportItem(message: SearchMessage) {
        // 若还没有引用数据，先通过 getCitation 接口获取，拉到后再弹窗
        if (message.citationData == null) {
            lifecycleScope.launch {
                showLoading("")
                // The request uses the message's chatId, or "" when absent. After citationData is
                // stored the method calls itself once more and now reaches the dialog; a failure
                // shows the error and stops.
                val res = SessionManager.apiService.getCitation(CitationReq(
                    resultId = message.chatId ?: "",
                ))
                if (!isActive) return@launch
                dismissLoading()
                val data = res.data
                if (res.isSuc() && data != null) {
                    message.citationData = data
                    exportItem(message)
                } else {
                    showToast(res.errMsg.ifEmpty { AndroidUtils.getString(R.string.load_failed) })
                }
            }
            return
        }
        // The PDF and Word actions both receive the same markdown built by the view model and the
        // title's first text.
        val titleMd = SearchQuotaManager.extractFirstText(message.title)
        val markdown = mViewModel.buildMarkdown(message)
        ExportDialog(
            this,
            isEditMode = false,
            onClickPdf = ExportPdfAction(
                activity = this@SearchChatActivity,
                md = markdown,
                title = titleMd,
            ),
            onClickWord = ExportDocAction(
                activity = this@SearchChatActivity,
                md = markdown,
                title = titleMd,
            ),
        ).createAndShow()
    }
    /** 递归在消息树中按 id 查找节点 */
    private fun findMessageById(root: SearchMessage, id: String): SearchMessage? {
        // Depth-first, each node before its children, returning the first node whose id matches.
        if (root.id == id) return root
        root.children?.forEach { findMessageById(it, id)?.let { return it } }
        return null
    }
    private fun findMessageInList(list: List<SearchMessage>?, id: String): SearchMessage? {
        // A null list gives null; roots are searched in order and the first match anywhere in a
        // tree wins.
        if (list == null) return null
        for (root in list) {
            findMessageById(root, id)?.let { return it }
        }
        return null
    }
    private fun applyNormalStyle(view: TextView) {
        view.setTextColor(AndroidUtils.getColor2(R.color.text_normal))
        view.typeface = Typeface.DEFAULT
    }
    private fun applyBoldStyle(view: TextView) {
        // The gradient needs the measured text width, so it is set in a one-shot pre-draw listener
        // that removes itself on first call. The shader runs from the text origin to (text width,
        // text size) with stops at 0, 0.33, 0.66 and 1: blends of the two end colours at 25, 50
        // and 75 percent, then the second colour. Returning true lets the draw go on.
        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                view.paint.shader = LinearGradient(
                    0f, 0f,
                    view.paint.measureText(view.text.toString()), view.textSize,
                    intArrayOf(
                        ColorUtils.blendARGB(0xffF76B11.toInt(), 0xff578CFF.toInt(), 0.25f),
                        ColorUtils.blendARGB(0xffF76B11.toInt(), 0xff578CFF.toInt(), 0.5f),
                        ColorUtils.blendARGB(0xffF76B11.toInt(), 0xff578CFF.toInt(), 0.75f),
                        0xff578CFF.toInt()
                    ),
                    floatArrayOf(0f, 0.33f, 0.66f, 1f),
                    Shader.TileMode.CLAMP
                )
                view.invalidate()
                return true
            }
        })
    }
    private fun hideCreditBanner(duration: Long = 0L) {
        val binding = mBinding
        // The auto-hide timer is cancelled, the banner fades out over duration milliseconds, at
        // once with the default 0, and then hideNoCredit runs; showNoCreditTips resets the alpha
        // when showing it again.
        cancelableJob?.cancel()
        binding.clNoCredit.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                hideNoCredit(binding, this@SearchChatActivity)
            }.start()
    }
    /** 关闭侧边信息源对话框，并向 searchMode 发送 0 */
    private fun hideSourceSlideDialog() {
        if (dialog?.isShown == true)
            dialog?.dismiss()
        // The field is cleared even when no dialog was shown, and the 0 is emitted in a separate
        // coroutine, so it arrives after this method returns.
        dialog = null
        lifecycleScope.launch {
            chatViewModel.searchMode.emit(0)
        }
    }
    /** 图片预览 */
    fun previewImages(imageList: List<String>) {

        // Each URL becomes an ImageInfo with only its thumbnail set; the viewer opens at index 0
        // with source key 2.
        val imgInfo = imageList.map {
            SearchParams.ImageInfo(
                thumbnailUrl = it
            )
        }
        ImageLoadActivity.start(
            this,
            selectGson(true).toJson(imgInfo),
            0,
            "",
            2
        )
    }
    var isPending = false
    var isHandled = false
    var isRefreshed = false
    override fun initData() {
        val activity = this

        // 网页PPT数据观察
        this.searchViewModel.getAddUrlLiveData().observe(this) { addUrlLocalData ->
            if (addUrlLocalData != null) {
                // Data for a website PPT opens MetaPptActivity with source "website"; null values
                // are ignored.
                MetaPptActivity.start(activity, PdfProtocol.Companion.wrap(addUrlLocalData).asPptData(), "website")
            }
        }

        // A true value puts the screen into its limit state and resets the LiveData to false, so
        // the same value does not fire again for a new observer.
        this.searchViewModel.getRefreshLimitLiveData().observe(this) { refresh ->
            if (refresh) {
                activity.bindLimitState(null)
                activity.searchViewModel.getRefreshLimitLiveData().setValue(false)
            }
        }

        lifecycleScope.launchSafely {
            // An engine type on its own (the image tab) searches the current title again with it.
            mViewModel.engineTypeFlow.collect(SearchTabFlowCollector(activity))
        }

        lifecycleScope.launchSafely {
            mViewModel.getQueryText.collect(MindVisibilityCollector(activity))
        }

        lifecycleScope.launchSafely {
            // Every new request body tries to scroll the last row's thinking step into view;
            // highlightThinkStep decides whether there is one.
            mViewModel.buildRequestBody.collect {
                activity.highlightThinkStep()
            }
        }

        lifecycleScope.launchSafely {
            // Upload links are handled by TextFlowCollector.
            chatViewModel.uploadLinkFlow.collect(TextFlowCollector(activity))
        }

        // A payload update replaces only the row at the given position.
        lifecycleScope.launchSafely {
            mViewModel.getPayloadUpdateFlow.collect { indexedMessage ->
                val (message, position) = indexedMessage
                activity.adapter.setItem(position, message)
            }
        }

        // Each full list replaces the adapter data; the last message's theme, or "", becomes
        // tempTitle, which the style chooser uses as its selected value. A stored style also
        // selects the style tab.
        mViewModel.messagesFlow.onEach { list ->
            activity.adapter.setData(list)
            if (activity.adapter.data.isNotEmpty()) {
                activity.mViewModel.tempTitle = (activity.adapter.data.last().outputTheme ?: "")
                if (AppPreferences.beautyStyleValue.length > 0) {
                    activity.mBinding.tabLayout.getTabAt(1)?.select()
                }
                LogUtil.debug("mViewModel.lastOutputTheme:${activity.mViewModel.tempTitle}")
            }
        }.launchIn(lifecycleScope)

        // Error and end updates target the last row, and an empty list ignores them. An ended
        // answer returns the input to idle and shows the send button when a draft is typed, else
        // the mode button; an unfinished one shows the stop button and the answering text.
        mViewModel.generateErrorChannelOf.onEach { message ->
            val position = activity.adapter.data.lastIndex
            if (position == -1) {
                return@onEach
            }
            activity.adapter.setItem(position, message)
            if (message.isAnswerEnd) {
                activity.mBinding.tvInput.setText(AndroidUtils.getString(StringRes.input_idle))
                activity.mBinding.ivStop.hide()
                if (activity.mBinding.etText.text?.isNotEmpty() == true) {
                    activity.mBinding.ivSendMode.hide()
                    activity.mBinding.ivSend.show()
                } else {
                    activity.mBinding.ivSendMode.show()
                    activity.mBinding.ivSend.hide()
                }
            } else {
                activity.mBinding.ivSendMode.hide()
                activity.mBinding.ivStop.show()
                activity.mBinding.tvInput.setText(AndroidUtils.getString(StringRes.input_answering))
            }
        }.launchIn(lifecycleScope)

        // Appended text goes to handleText, which sends it as a question when it is not blank.
        mViewModel.appendMessage.onEach { currentStep ->
            activity.handleText(currentStep)
        }.launchIn(lifecycleScope)

        // 根据ID更新对应的item
        mViewModel.comparePageIndexFlow.onEach { (id, content) ->
            val position = activity.adapter.data.indexOfFirst { it.id == id }
            // Ids not found in the adapter are ignored.
            if (position != -1) {
                activity.adapter.updateItemView(position, content)
            }
        }.launchIn(lifecycleScope)

        mViewModel.generateErrorFlow.onEach {
            activity.highlightThinkStep()
        }.launchIn(lifecycleScope)

        // Without a Search.Chat under "data" the screen shows an error toast and stops here; the
        // collectors above are already running by then.
        val intent = activity.intent
        val extra = intent?.getSerializableExtra("data")
        val chat = if (extra is Search.Chat) extra else null
        if (chat == null) {
            activity.showToast("数据错误")
            return
        }
        // draftChat keeps a separate copy of the opening chat; the chat's settings are also copied
        // into chatViewModel so the dialogs start from them.
        activity.mViewModel.draftChat = chat.copy()
        activity.mViewModel.publishChat(chat)
        activity.chatViewModel.mode = activity.mViewModel.currentChat.mode
        activity.chatViewModel.thinkMode = activity.mViewModel.currentChat.thinkMode
        activity.chatViewModel.beautifyOutput = activity.mViewModel.currentChat.beautifyOutput
        activity.chatViewModel.scholarSource = activity.mViewModel.currentChat.filter
        activity.chatViewModel.engineType = activity.mViewModel.currentChat.engineType

        // A chat opened from a parent message or from voice shows only the back button in the
        // title bar.
        if (chat.parentId != null || chat.isFormVoice == true) {
            activity.mBinding.ivBack.show()
            activity.mBinding.ivMenu.hide()
            activity.mBinding.ivNewChat.hide()
            activity.mBinding.ivShare.hide()

            if (chat.parentId != null) {
                // A parent id becomes the parent of the next question, so the delayed expandAnswer
                // below continues under that message.
                activity.mViewModel.parentMessageId = chat.parentId
                // 稍等界面就绪后再展开
                lifecycleScope.launchSafely {
                    delay(500L)
                    activity.expandAnswer()
                }
            }
        }

        // Any event from chatViewModel rebinds the whole list.
        lifecycleScope.launchSafely {
            activity.chatViewModel.getEventFlow().collect {
                activity.adapter.notifyDataSetChanged()
            }
        }

        // Error code 10006 shows the tokens-exhausted message; other codes are ignored here.
        lifecycleScope.launchSafely {
            activity.chatViewModel.errCodeLive.observe(activity) { code ->
                if (code == 10006) {
                    activity.showToast(AndroidUtils.getString(StringRes.tokens_exhausted))
                }
            }
        }

        // 深度研究：问卷（或改写后的问题）回来后关闭加载并继续，改写后的问题以 think-research 搜索
        lifecycleScope.launchSafely {
            activity.chatViewModel.reWriteResultFlow.collect(RewriteQuestionEmitter(activity))
        }
        lifecycleScope.launchSafely {
            activity.chatViewModel.questionFlow().collect(ThinkResearchEmitter(activity))
        }
    }
    /** 以指定模式搜索当前引擎；force 时跳过问卷，直接进入搜索 */
    fun searchInMode(query: String?, mode: String, force: Boolean) {
        toSearchActivity(query.orEmpty(), mViewModel.currentChat.engineType, mode, isInitialProList = force)
    }
    // Set once the user starts dragging a list that can scroll
    private var hasUserScrolled = false
    val isCheckSuccess: Boolean get() = checkSuccess
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // The slide panel fragment replaces whatever is in its container, and chatViewModel is
        // told it is being used from this screen.
        val fragment = ChatSlideFragment()
        supportFragmentManager.beginTransaction().replace(ViewIds.chatSlideContainer, fragment).commit()

        chatViewModel.setInSearchChat(true)
        val binding = mBinding
        val activity = this@SearchChatActivity
        // Insets arriving at clContent are handled by onInsetsApplied.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clContent) { view, insets ->
            onInsetsApplied(binding, activity, view, insets)
        }

        binding.ivBack.setThrottledClick {
            activity.finish()
        }
        // 设置触摸监听器，实现按下开始说话，松开停止说话
        binding.tvHoldSpeak.setOnTouchListener { view, event ->
            onTouchInput(activity, view, event)
        }
        // Tapping the collapsed input opens the search dialog with an empty key, which falls back
        // to the stored query.
        binding.tvInput.setThrottledClick {
            activity.sendSearch("")
        }

        // Tab 0 is the text tab and tab 1 the style tab; TabLayout selects the first tab added.
        // The loop below styles only the first TextView in each tab view: both get 14sp and the
        // muted colour, and tab 1 also the bold gradient.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("文本"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("好看"))
        // 设置各 Tab 的初始 TextView 样式
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.view?.let { tabView ->
                for (j in 0 until tabView.childCount) {
                    val child = tabView.getChildAt(j)
                    if (child is TextView) {
                        when (i) {
                            0 -> {
                                // "文本" 灰色
                                child.setTextSize(14f)
                                child.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                                child.setTypeface(Typeface.DEFAULT)

                            }


                            1 -> {
                                child.setTextSize(14f)
                                child.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                                child.setTypeface(Typeface.DEFAULT)
                                activity.applyBoldStyle(child)

                            }
                        }
                        break
                    }
                }
            }
        }
        // Selecting tab 0 clears the stored style, restores the plain look and, through
        // checkShouldCopy, switches the last message to its unstyled branch. Selecting tab 1 only
        // restyles; a style is picked in the chooser that onTabClick opens.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { selectedTab ->
                    val tabView = selectedTab.view
                    for (j in 0 until tabView.childCount) {
                        val child = tabView.getChildAt(j)
                        if (child is TextView) {
                            when (selectedTab.position) {
                                0 -> {
                                    AppPreferences.setBeautyStyleValue("")
                                    activity.applyNormalStyle(child)
                                    activity.checkShouldCopy(ExpandAnswerAction(activity)::changeLastMessageTheme)
                                }
                                1 -> {
                                    activity.applyBoldStyle(child)

                                }
                            }
                            break
                        }
                    }
                }
            }

            // On unselection both tabs return to the muted colour and default typeface; tab 1 also
            // loses its background.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { unselectedTab ->
                    val tabView = unselectedTab.view
                    for (j in 0 until tabView.childCount) {
                        val child = tabView.getChildAt(j)
                        if (child is TextView) {
                            when (unselectedTab.position) {
                                0 -> {
                                    // 当文本 Tab 被取消选中时，恢复默认状态
                                    child.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                                    child.setTypeface(Typeface.DEFAULT)
                                }
                                1 -> {
                                    // 当第二个 Tab 被取消选中时，清除背景并恢复默认状态
                                    child.setBackground(null)
                                    child.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                                    child.setTypeface(Typeface.DEFAULT)
                                }
                            }
                            break
                        }
                    }
                }
            }

            // Reselecting a tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 处理已经选中过的标签重新被点击的情况
            }

        })
        // Each tab view gets a click listener that passes its index to onTabClick.
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.view?.setOnClickListener {
                onTabClick(i, binding, activity, it)

            }
        }

        // With a stored style the style tab is selected on open, which fires the selection
        // listener above, and the restore is tracked.
        if (AppPreferences.beautyStyleValue.length > 0) {
            binding.tabLayout.getTabAt(1)?.select()
            EventTracker.track("SearchChatTabChoose", mapOf("type" to "historyBeauty"))
        }
        // Any source slide dialog closes and the keyboard hides, then the drawer toggles;
        // EnableSendCoroutine is started just before it opens.
        binding.ivMenu.setThrottledClick {
            activity.hideSourceSlideDialog()
            AndroidUtils.hideKeyboard(binding.etText)
            val main = binding.main
            if (main.isDrawerOpen(GravityCompat.START)) {
                main.closeDrawer(GravityCompat.START)
            } else {
                activity.lifecycleScope.launch {
                    EnableSendCoroutine(activity).invoke()
                }
                main.openDrawer(GravityCompat.START)
            }
        }
        binding.ivSendMode.setThrottledClick {
            // Flips between voice and text asking; switching to voice also hides the keyboard.
            AppPreferences.setChatAskModeIsVoice(!AppPreferences.isChatAskModeIsVoice)
            activity.updateSendModeIcon()
            if (AppPreferences.isChatAskModeIsVoice){ AndroidUtils.hideKeyboard(mBinding.etText) }
        }
        binding.iconModeSetting.setThrottledClick {
            // The settings dialog starts from the current chat's settings, with think-research
            // shown as "detail", and opens in mode 2; UpdateSearchSettingsAction receives the
            // result.
            if (mViewModel.currentChat.mode != "think-research" && chatViewModel.queryFlow.value != "think-research") {
                chatViewModel.mode = mViewModel.currentChat.mode
            } else {
                chatViewModel.mode = "detail"
            }
            chatViewModel.thinkMode = mViewModel.currentChat.thinkMode
            chatViewModel.beautifyOutput = mViewModel.currentChat.beautifyOutput
            chatViewModel.scholarSource = mViewModel.currentChat.filter
            chatViewModel.languageStyle = mViewModel.currentChat.languageStyle
            chatViewModel.engineType = mViewModel.currentChat.engineType

            NewHomeSettingDialogBuilder(
                this@SearchChatActivity,
                2,
                engineType = mViewModel.currentChat.engineType,
                onSelected = UpdateSearchSettingsAction(this@SearchChatActivity)
            ).createAndShow()
        }
        // 设置 RecyclerView
        binding.rvChat.adapter = adapter
        binding.rvChat.layoutManager = LinearLayoutManager(binding.rvChat.context)
        // The back-to-bottom button follows every scroll state change. hasUserScrolled becomes
        // true on the first drag of a list that can scroll either way and then stays true.
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                activity.setBackToBottomVisible(recyclerView.canScrollVertically(1))
                if (!hasUserScrolled && newState == RecyclerView.SCROLL_STATE_DRAGGING && (recyclerView.canScrollVertically(
                        1
                    ) || recyclerView.canScrollVertically(-1))
                ) {
                    hasUserScrolled = true
                }
            }
        })
        // Item animations are off and five off-screen rows are kept ready.
        binding.rvChat.noItemAnimation()
        binding.rvChat.setItemViewCacheSize(5)
        // The back-to-bottom button smooth-scrolls to the last row.
        binding.ivBackToBottom.setThrottledClick {
            activity.scrollToBottom()
        }
        binding.ivShare.setThrottledClick {
            // Sharing runs in ShareSearchContinuation inside lifecycleScope.
            lifecycleScope.launch {
                ShareSearchContinuation(activity).share(this)
            }
        }
        binding.ivNewChat.setThrottledClick {
            // New-chat dialog: think-research is shown as "detail", the dialog opens in search
            // mode 6 with the stored query and custom item, and its result and search go to
            // ApplyCustomDataAction and SearchOrOpenTopicAction.
            if (mViewModel.currentChat.mode == "think-research" || chatViewModel.queryFlow.value == "think-research") {
                chatViewModel.mode = "detail"
            }
            val query = chatViewModel.searchQuery
            SendSearchDialog(
                activity,
                query,
                6,
                activity.mViewModel.currentChat.engineType,
                initialCustomItem = chatViewModel.customData1,
                onResult = ApplyCustomDataAction(this@SearchChatActivity),
                onSearch = SearchOrOpenTopicAction(this@SearchChatActivity)
            ).createAndShow()
        }
        // Stop vibrates and stops the last message, if there is one.
        binding.ivStop.setThrottledClick {
            VibrationHelper.vibrate()
            activity.adapter.data.lastOrNull()?.let {
                mViewModel.stopMessage(it)
            }
        }
        //发送
        binding.ivSend.setThrottledClick(block = SendQuestionClick(binding, activity))
        // The mind button cannot be dragged sideways; a tap closes the source dialog, opens the
        // mind map sheet and resets the button for the remembered tab. The send button just above
        // hands its click to SendQuestionClick.
        binding.dclMind.enableHorizontalDrag = false
        binding.dclMind.setThrottledClick {
            activity.hideSourceSlideDialog()
            activity.showMindAndMarkFragment()
            activity.updateMindButton(mindTab)
        }
        binding.dclMind.post {
            // Posted so the offsets are read after the first layout.
            updateMindOffsets(binding)
        }
    }
    companion object {
        /**
         * For a chat with a conversation id, the share key stored for that id in
         * PptUtils.shareKeys becomes the global share state, or the state is cleared when there is
         * none. A chat without a conversation id leaves the state as it was. The chat travels
         * under "data", which initData reads.
         */
        fun createIntent(context: Context, chat: Search.Chat): Intent {
            if (chat.conversationId.isNotEmpty()) {
                val shareKey = PptUtils.shareKeys[chat.conversationId]
                if (shareKey == null) {
                    AddQueryParamUtil.clear()
                } else {
                    AddQueryParamUtil.ssi = shareKey.shareKey
                    AddQueryParamUtil.shareType = shareKey.shareType
                }
            }
            return Intent(context, SearchChatActivity::class.java).apply {
                putExtra("data", chat)
            }
        }

        fun start(context: Context, chat: Search.Chat) {
            val intent = createIntent(context, chat)
            context.startActivity(intent)
        }

    }

    fun handleCalendarClick(type: String, item:SearchMessage){
        // Only messages whose realtime data is a CalendarData are handled. "yearMonth" opens the
        // month picker, "today" moves to the current date and syncs, "holiday" opens the holiday
        // picker only when festivals exist; other types do nothing.
        val calendarData = item.realtime?.data as? CalendarData ?: return
       
        fun syncCalendarData(){
            lifecycleScope.launch {
                mViewModel.syncCalendar(calendarData)
                mViewModel.onItemPayloadUpdate(item.id,"realtime")
            }
        }

        when(type){
            "yearMonth"->{
                CalendarChooseDialog(
                    this,
                    year = calendarData.curYear,
                    month = calendarData.curMonth,
                    onConfirm = CalendarMonthListener(calendarData, this, item)
                ).createAndShow()
            }

            "today"->{
                val curYear = DateUtils.getCurrentYear()
                calendarData.curYear = curYear
                val curMonth = DateUtils.getCurrentMonth()
                calendarData.curMonth = curMonth
                val curDay = DateUtils.getCurrentDay()

                calendarData.curDay = curDay

                val curWeek = DateUtils.getWeekdayName(curYear,curMonth,curDay)
                calendarData.curWeek = curWeek

                syncCalendarData()
            }

            "holiday"->{
                calendarData.festivals?.let {
                    HolidayChooseDialog(
                        this,
                        year = calendarData.curYear,
                        holidays = it,
                        onHolidaySelected = HolidayPickListener(calendarData, this, item)
                    ).createAndShow()
                }


            }
        }
    }
    fun togglePptPlayback(item: SearchMessage, position: Int) {

        lifecycleScope.launch {

            // Playback needs a conversation id; without one an error toast shows.
            val chatId = mViewModel.currentChat.conversationId

            if (chatId.isEmpty()) {
                showToast("数据错误，请稍后再试")
                return@launch
            }

            // PptUtils.selectedArea holds the id of the message picked for playback; picking
            // another message resets the previously selected row with the "stopState" payload and
            // drops the current PptViewModel.
            val hasSelectedArea = PptUtils.selectedArea == item.id

            if (!hasSelectedArea) {
                val existingIdx = adapter.data.indexOfFirst { it.id == PptUtils.selectedArea }
                adapter.updateItemView(existingIdx, "stopState")
                pptViewModel = null

            }

            if (pptViewModel == null) {

                // A running player service is stopped and polled every 100 ms until it reports
                // stopped or the coroutine is cancelled, before the new message is selected and
                // its generation started.
                if (PptPlayerService.isRunning()) {
                    PptPlayerService.stop(this@SearchChatActivity)
                    while (isActive && PptPlayerService.isRunning()) {
                        delay(100)
                    }
                }

                PptUtils.selectedArea = item.id

                startPptGeneration(item, position)
                // Autoplay is on only when switching from another message. With B selected,
                // listening on A resets B's row, builds A's model with autoplay and starts the
                // service; listening on A again only calls setAudioMode.
                pptViewModel?.isAutoPlay = !hasSelectedArea
                PptPlayerService.start(this@SearchChatActivity)

            }
            pptViewModel?.setAudioMode()

        }


    }
    fun loadMessageCitations(item: SearchMessage) {
        // Citations load only for finished answers with a chat id, with no search id, and are
        // stored back on the message.
        val chatId = item.chatId
        if (item.isAnswerEnd && !chatId.isNullOrEmpty()) {
            loadCitationData(item.citationData, chatId, null) { citationData ->
                item.citationData = citationData
            }
        }
    }
    fun handleTextAction(item: SearchMessage, textItem: TextItem, position: Int) {
        // Only "action" text items with at least one action name are handled, using the first
        // name.
        when (textItem.type) {
            "action" -> {
                textItem.extra?.let { extra ->
                    extra.action?.firstOrNull()?.let {
                        when (it) {
                            "图片编辑", "生成图片" -> {
                                // Generating uses the first draw_image URL and editing the first
                                // image_editing URL; with none the whole method returns. The
                                // single image opens in the viewer with the action name and source
                                // key 1.
                                val imgUrl = extra.let { e -> if (it == "生成图片") e.draw_image else e.image_editing }?.firstOrNull() ?: return
                                val imageInfoList = listOf(SearchParams.ImageInfo(thumbnailUrl = imgUrl, name = it))
                                ImageLoadActivity.start(this, selectGson(true).toJson(imageInfoList), 0, "", sourceKey = 1)
                            }

                            "发送邮件" -> extra.email?.firstOrNull()?.let { EmailSearchDialog(this, it).createAndShow() }
                            "编写代码" -> extra.code?.firstOrNull()?.let { CodeSearchDialog(this, it).createAndShow() }
                            else -> {
                                // Any other action whose name contains the search word loads
                                // citations for the phrase between curly quotes in the item text,
                                // when the answer is finished and has a chat id. A text containing
                                // “abc” gives the query abc; an empty “” pair does nothing.
                                // Results are stored on the text item.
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
                                        // The filter action, for finished answers only, closes the
                                        // source dialog and opens ScholarFilterDialog; a picked
                                        // filter closes it again and, through checkShouldCopy,
                                        // calls reloadChat with the chat id and the filter.
                                        hideSourceSlideDialog()
                                        val dialog = ScholarFilterDialog(item, position) { filter ->
                                            hideSourceSlideDialog()
                                            checkShouldCopy {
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
        // The loading indicator shows before the coroutine starts and paperDetailCoroutine
        // dismisses it; the second argument becomes the detail page title.
        showLoading("")
        lifecycleScope.launch {
            paperDetailCoroutine(chatId, text)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // After super.onCreate every fragment the manager holds at this point, such as ones
        // restored from saved state, is removed; commit schedules the transaction rather than
        // running it immediately.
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
        // The global share state is cleared, and the WebView in each currently attached row is
        // destroyed before super.onDestroy; rows not attached to the list are not reached.
        AddQueryParamUtil.clear()

        // 销毁 RecyclerView 中所有子项内的 WebView
        for (i in 0 until mBinding.rvChat.childCount) {
            mBinding.rvChat.getChildAt(i)?.let { child ->

                child.findViewById<WebView>(ViewIds.webView)?.destroy()
            }
        }

        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        // Returning to the screen refreshes the input controls from the stored ask mode and hides
        // back-to-bottom.
        updateSendModeIcon()
        setBackToBottomVisible(false)
    }
    /**
     * 是否是用户手动点击停止
     */
    private var isManualStop = false
    /**
     * When true, highlightThinkStep returns at once.
     */
    private var isThinkStepHandled = false
    lateinit var adapterLazy: Lazy<SearchChatAdapter>
    fun editMessage(message: SearchMessage, position: Int) {
        // Ignored while streaming. The dialog starts from the edited message's own model, mode,
        // styled output, style and engine, each falling back to the current chat's, and from the
        // last typed text or the message's first title text.
        if (mViewModel.streaming) {
            return
        }
        chatViewModel.thinkMode = message.model ?: mViewModel.currentChat.thinkMode
        chatViewModel.mode = message.mode ?: mViewModel.currentChat.mode
        chatViewModel.beautifyOutput = message.outputHtml ?: mViewModel.currentChat.beautifyOutput
        chatViewModel.scholarSource = mViewModel.currentChat.filter

        chatViewModel.languageStyle = message.outputStyle ?: mViewModel.currentChat.languageStyle
        chatViewModel.engineType = message.engineType ?: mViewModel.currentChat.engineType
        val lastText = chatViewModel.lastText.ifEmpty {
            SearchQuotaManager.instance.extractFirstText(message.title)
        }
        SendSearchDialog(
            this@SearchChatActivity,
            initialText = lastText,
            searchMode = 2,
            engineType = mViewModel.currentChat.engineType,
            initialCustomItem = chatViewModel.customData1,
            onResult = { newText, newCustomData ->
                chatViewModel.lastText = newText
                chatViewModel.customData1 = newCustomData
                if (chatViewModel.mode == "think-research") {
                    chatViewModel.mode = "detail"
                }
            },
            onSearch = { text, engineType ->
                if (engineType == "image") {
                    // Image searches and think-research searches leave this chat and open the
                    // search screen instead.
                    toSearchActivity(text, engineType, chatViewModel.mode)
                    return@SendSearchDialog
                }

                if (chatViewModel.mode == "think-research") {
                    toSearchActivity(
                        text,
                        chatViewModel.engineType,
                        chatViewModel.mode,
                        false
                    )
                } else {
                    // Otherwise the dialog's settings become the chat's settings; the filter keeps
                    // scholarSource only for the scholar engine and becomes "all" for any other.
                    mViewModel.currentChat.engineType =
                        chatViewModel.engineType
                    mViewModel.currentChat.mode = chatViewModel.mode
                    mViewModel.currentChat.thinkMode = chatViewModel.thinkMode
                    mViewModel.currentChat.beautifyOutput =
                        chatViewModel.beautifyOutput
                    mViewModel.currentChat.languageStyle =
                        chatViewModel.languageStyle
                    mViewModel.currentChat.filter = if (engineType == "scholar") {
                        chatViewModel.scholarSource
                    } else {
                        "all"
                    }
                    val editMessage = adapter.data
                    // As in changeScholarFilter, the edited row and everything after it are
                    // removed without waiting and the row before becomes the parent; then the new
                    // text is sent. For position -1 the settings change but nothing is sent.
                    if (position != -1) {
                        if (position - 1 != -1) {
                            val parentMessage = adapter.data[position - 1]
                            mViewModel.parentMessageId = parentMessage.id
                        } else {
                            mViewModel.parentMessageId = null
                        }
                        val indexOf: Int = editMessage.size
                        val subList = editMessage.toMutableList().subList(position, indexOf)
                        lifecycleScope.launch(Dispatchers.Main) {
                            RemoveSearchMessagesContinuation(this@SearchChatActivity, subList).remove()
                        }
                        mViewModel.draftChat.title = text
                        if (message.outputHtml == true) {
                            //保留原始曾美化状态
                            mViewModel.currentChat.beautifyOutput = true
                            AppPreferences.setBeautifyOutput(true)
                        }
                        sendQuery(text)
                    }
                }
            }).createAndShow()
    }
    fun refreshConversation(message: SearchMessage, position: Int) {
        val editMessage = adapter.data
        // Drops the row at position and everything after it, with the previous row's id as parent,
        // null at 0, removing them from the view model, the database and the adapter in a
        // coroutine that is not awaited.
        if (position != -1) {
            if (position - 1 != -1) {
                val parentMessage = adapter.data[position - 1]
                mViewModel.parentMessageId = parentMessage.id
            } else {
                mViewModel.parentMessageId = null
            }
            val indexOf: Int = editMessage.size
            val subList = editMessage.toMutableList().subList(position, indexOf)
            lifecycleScope.launch(Dispatchers.Main) {
                mViewModel.removeMessages(subList)
                subList.forEach {
                    AppDatabase.getInstance().searchMessageDao().deleteById(it.userId)
                    AppDatabase.getInstance().searchMessageDao().deleteMessage(it)
                    adapter.removeItem(it)
                }
            }
        }
        mBinding.ivStop.show()
        PulseAnimator.startPulse(mBinding.ivStop, 1.1f)
        mBinding.ivSendMode.hide()
        mBinding.ivSend.hide()
        // The input switches to the streaming state: stop button pulsing, send controls hidden,
        // streaming set, input cleared and keyboard closed.
        mViewModel.streaming = true
        mBinding.etText.setText("")
        mBinding.etText.hideKeyboardDelayed()
        //生成新的消息，继续刷新
        val assistantMessage = SearchMessage(
            // 使用原技能生成
            parentId = message.parentId,
            role = "ASSISTANT",
            engineType = message.engineType,
            mode = message.mode,
            filter = message.filter,
            outputHtml = message.outputHtml,
            outputTheme = AppPreferences.beautyStyleValue
                .ifEmpty { null },
        ).apply {
            // The new assistant message keeps the old one's parent, engine, mode, filter and
            // styled-output flag, takes the current stored style and reuses its title.
            title = message.title
        }
        // It replaces the old message by id, and startChat of type 1 regenerates it with an empty
        // query and the old message id.
        mViewModel.replaceMessage(message.id, assistantMessage)
        if (adapter.itemCount > 0) {
            mBinding.rvChat.scrollToPosition(adapter.itemCount - 2)
            scrollToPosition(adapter.itemCount - 1, delay = 0)
        }
        mViewModel.startChat(
            query = "",
            searchMessage = assistantMessage,
            messageId = message.id,
            type = 1
        )
    }
    private fun scrollToBottom() {
        mBinding.rvChat.apply {
            // Smooth-scrolls to the last adapter row with TopSmoothScroller.
            val smoothScroller = TopSmoothScroller(context, 2, 1).apply {
                targetPosition = this@SearchChatActivity.adapter.itemCount - 1
            }
            (layoutManager as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
        }
    }
    private fun scrollToPosition(position: Int, delay: Long = 100): RecyclerView {
        val rvChat = mBinding.rvChat
        // A positive delay posts the offset scroll so it runs after pending layout; 0 or less
        // scrolls at once. The list is returned to the caller.
        if (delay > 0) {
            rvChat.postDelayed({ rvChat.scrollWithOffsetDelayed(position) }, delay)
        } else {
            rvChat.scrollWithOffset(position)
        }
        return rvChat
    }
    /** 新会话带着标题打开时，标题就是第一个问题 */
    private fun handleText(title: String) {
        if (title.isNotBlank()) sendQuery(title)
    }
    /** 中断当前会话前，取消还在等待的任务 */
    private fun clearFileChooserState() {
        pendingJob?.cancel()
        pendingJob = null
    }
    private fun highlightThinkStep() {
        if (isThinkStepHandled) return
        // Acts only when the last row has a view holder that contains the thinking step view; the
        // scroll is posted 100 ms later.
        val viewHolder =
            mBinding.rvChat.findViewHolderForAdapterPosition(adapter.itemCount - 1) ?: return
        val thinkStep = viewHolder.itemView?.findViewById<View>(R.id.cl_think_step) ?: return
        mBinding.rvChat.postDelayed({ scrollToThinkStep(mBinding, thinkStep) }, 100)
    }
    private fun updateSendModeIcon() {
        // Voice mode swaps the tap label and edit field for the hold-to-speak control; text mode
        // brings the tap label back and does not touch the edit field.
        if (AppPreferences.isChatAskModeIsVoice) {
            mBinding.ivSendMode.background = AndroidUtils.getDrawable2(R.drawable.bg_send_mode_voice)
            mBinding.etText.hide()
            mBinding.tvHoldSpeak.show()
            mBinding.tvInput.hide()
        } else {
            mBinding.tvHoldSpeak.hide()
            mBinding.tvInput.show()
            mBinding.ivSendMode.background = AndroidUtils.getDrawable2(R.drawable.bg_send_mode_text)
        }
    }
    private fun showBeautyDialog() {
        // The chooser opens with tempTitle selected. Choosing (0) selects the style tab, tracks
        // the chosen style and, through checkShouldCopy, turns styled output on for the chat and
        // in preferences. Cancelling selects the text tab, which, when it was not already
        // selected, fires the listener that clears the style and switches the last message back.
        val beautyStyleChooseDialog = BeautyStyleChooseDialog(
            activity = this@SearchChatActivity,
            selectedValue = mViewModel.tempTitle
        ) { select ->
            if (select == 0) {
                mBinding.tabLayout.getTabAt(1)?.select()
                EventTracker.track(
                    "SearchChatTabChoose",
                    mapOf(
                        "type" to "chooseBeauty",
                        "style" to AppPreferences.beautyStyleValue
                    )
                )

                checkShouldCopy(callback = {
                    mViewModel.currentChat.beautifyOutput = true
                    AppPreferences.setBeautifyOutput(true)
                })
            } else {
                mBinding.tabLayout.getTabAt(0)?.select()

                EventTracker.track(
                    "SearchChatTabChoose",
                    mapOf(
                        "type" to "chooseBeautyCancel"
                    )
                )
            }
        }
        beautyStyleChooseDialog.createAndShow()
    }
}
