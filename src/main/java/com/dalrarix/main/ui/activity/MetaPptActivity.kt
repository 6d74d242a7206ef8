/*
 * Plays one PPT chapter at a time: the intent's PptData picks a PptViewModel from a shared store
 * keyed by the PPT's docId, the chapter list is fetched, and one chapter is opened in that view
 * model. The slides run in a WebView page: the activity sends it JSON requests through the page's
 * postMessage, and the page answers through the PptInterface registered as "nativeHandler". The
 * view model's flows are each collected in their own lifecycleScope coroutine and drive the title,
 * page counter, captions, play button and dialogs. isWebLoaded gates all traffic to the page:
 * requests sent before the page posts "ppt-page-loaded", or during a reload, are dropped, and
 * syncPptState is run once the page reports loaded. Chapter settings are staged in
 * PptUtils.pendingChapterSetting, with PptUtils.enabled marking them active; several dialogs and
 * onSettingCancel share these two values.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.databinding.ActivityMetaPptBinding
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject
import com.dalrarix.main.R
import android.view.View
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.dalrarix.network.params.DocumentInfo
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.ui.dialog.PptChapterFullDialog
import com.dalrarix.main.ui.dialog.PptExportChooseDialog
import com.dalrarix.main.ui.dialog.PptExportDialog
import com.dalrarix.main.ui.dialog.PptFinishToAnswerDialog
import com.dalrarix.main.ui.dialog.PptPlaySettingDialog
import com.dalrarix.main.ui.dialog.PptRankDialog
import com.dalrarix.main.ui.dialog.PptSettingFullDialog
import com.dalrarix.main.ui.dialog.PptSettingConfirmDialog
import com.dalrarix.main.ui.dialog.PptSpeedDialog
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.ChapterStatistics
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptGenerateReq
import com.dalrarix.network.params.PptSentence
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * @PackageName: com.dalrarix.main.ui.activity
 *
 * Plays one PPT: loads its chapters, opens the chosen chapter in the PptViewModel of the PPT's
 * area (the one the player bar and the touch handler read), and shows the slides in the
 * ppt-webview page, which reports back through "nativeHandler".
 */
class MetaPptActivity : BaseMvvmActivity<ActivityMetaPptBinding, PptViewModel>() {

    companion object {
        /**
         * Intent extra keys. KEY_GUIDE_SHOWN is the MmkvStore key that records that the gesture
         * guide has been dismissed.
         */
        private const val EXTRA_PPT_DATA = "pptData"
        private const val EXTRA_PRE_MESSAGE = "preMessage"
        private const val KEY_GUIDE_SHOWN = "key_meta_ppt_guide_shown"

        /**
         * preMessage defaults to "" and is read back in initArguments, where a missing extra also
         * becomes "".
         */
        fun start(context: Context, pptData: PptData, preMessage: String = "") {
            val intent = Intent(context, MetaPptActivity::class.java)
            intent.putExtra(EXTRA_PPT_DATA, pptData)
            intent.putExtra(EXTRA_PRE_MESSAGE, preMessage)
            context.startActivity(intent)
        }

        /**
         * Same as start, with the same defaults.
         */
        fun jumpTo(context: Context, pptData: PptData, preMessage: String = "") = start(context, pptData, preMessage)
    }

    /**
     * Set once in initArguments from the orientation the activity was created in.
     */
    var isLandscape = false
    /**
     * Becomes true when the page posts "ppt-page-loaded", and false again in reloadPpt. While it
     * is false, postToWeb and loadPpt do nothing.
     */
    var isWebLoaded = false
    /**
     * Cancelled in onDestroy along with audioTimeoutJob.
     */
    var statisticsJob: Job? = null
    var preMessage = ""

    /**
     * The flAnim tag holds the Boolean written by postMessageAnimVisibilityCoroutine. The safe
     * cast makes a null or non-Boolean tag count as false, so the overlay is hidden only after
     * that method has marked it as held. This runs on "ppt-content-visible".
     */
    private suspend fun postMessageFlAnimHideCoroutine() {
            if (mBinding.flAnim.tag as? Boolean == true) {
                mBinding.flAnim.hide()
            }
        }

    /**
     * Each emitted page first updates the "n/total" counter and then asks the slide page to show
     * it. The counter step is skipped when the chapter has no pages, and the goto is dropped while
     * the page is not loaded.
     */
    private val handlePage = FlowCollector<PptPage> { page ->
                    selectPage(page.index)
                    scrollToPage(page.index)
                }

    /**
     * Copies the host address. A null dialog means nothing is dismissed, but the text is still
     * copied.
     */
    val copyHomePageAction: (Dialog?) -> Unit = { dialog: Dialog? ->
        IntentUtils.copyText(UrlConfig.host("site.example"))
        dialog?.dismiss()
    }

        /**
         * The revert button shows whenever the page reports a zoom other than 1.0. For example,
         * 1.5 shows it and 1.0 hides it. Tapping it asks the page to return to scale 1.0.
         */
        private fun postMessageRevertVisibilityCoroutine(newScale: Double?) {
            mBinding.tvRevert.setVisible(newScale != 1.0)
        }

    private suspend fun postMessageCaptionCoroutine(value: String) {
            mBinding.tvCaption.text = value
        }

        /**
         * Returns at once when there is no current page. Only pages with hasAnim track
         * isWebShowAnim. The overlay is held when the page hides its animation on such a page. For
         * example, hasAnim true and isH5AnimVisible false give a held value of true. The tag is
         * always updated, but flAnim itself changes only while the bar container is hidden and the
         * explanation is playing.
         */
        private fun postMessageAnimVisibilityCoroutine(isH5AnimVisible: Boolean) {
                val currentPage = mViewModel.pageFlow.latestValue()?: return
                if (currentPage.hasAnim) {
                    currentPage.isWebShowAnim = isH5AnimVisible
                }
                val holdAnimVisible = !isH5AnimVisible && currentPage.hasAnim
                mBinding.flAnim.tag = holdAnimVisible
                if (mBinding.clBarContainer?.isVisible() != true) {
                    if (mViewModel.isExplainPlaying()) {
                        mBinding.flAnim.setVisible(holdAnimVisible)
                    }
                }
            }

    /**
     * The voice-only check runs before pendingChapterSetting is overwritten, so it compares
     * against the setting that was pending before. Playback is cancelled before reset so that
     * nothing plays across the change. PptUtils.enabled marks the pending setting as active, and
     * onSettingCancel clears both values.
     */
    private suspend fun modifyChapterSettingCoroutine(chapterSetting: ChapterSetting) {
            val voiceChangedOnly = chapterSetting.isVoiceChangedOnly(PptUtils.pendingChapterSetting)
            mViewModel.cancelPlayback()
            PptUtils.pendingChapterSetting = chapterSetting
            PptUtils.enabled = true
            mViewModel.reset(voiceChangedOnly)
            mViewModel.saveChapterSetting(chapterSetting)
        }

    /**
     * Share ppt activity action.
     */
    val sharePptActivityAction: (Dialog?) -> Unit = { dialog: Dialog? ->
            CommonWebViewActivity.start(this, "${UrlConfig.host("site.example")}/ppt-share-activity-webview", String.format(
                AndroidUtils.getString(R.string.ppt_share_activity_title), appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number ?: 500
            ))
            dialog?.dismiss()
        }

    /**
     * One function reference is handed to the chapter, confirm and full-setting dialogs, so every
     * cancel path clears the pending setting in the same way.
     */
    private val cancelSetting = ::onSettingCancel

    /**
     * The trailing Unit gives this lambda the same (Dialog?) -> Unit shape as dismissDialogAction.
     */
    val closeDialogAction = {dialog: Dialog? ->
                dialog?.dismiss()
                Unit
            }

    /**
     * Dismiss dialog action.
     */
    val dismissDialogAction: (Dialog?) -> Unit = { dialog: Dialog? ->
        dialog?.dismiss()
    }

        /**
         * Taken from the app-wide store on first use, for example the export cost or the login
         * flow collected in initData.
         */
        val appViewModel: AppViewModel by lazy {
            AppGlobals.viewModelStore.get(AppViewModel::class.java)
        }

    /**
     * Without PptData the screen shows a toast and finishes. initData then returns early because
     * isFinishing is true.
     */
    override fun initArguments() {
        val data = intent.getParcelableExtra<PptData>(EXTRA_PPT_DATA)
        if (data == null) {
            showToast(AndroidUtils.getString(R.string.error_ppt))
            finish()
            return
        }
        preMessage = intent.getStringExtra(EXTRA_PRE_MESSAGE) ?: ""
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The PPT's area keys its view model, so the player bar and the touch handler reach the
        // same one after this screen closes.
        PptUtils.selectedArea = data.docId
        mViewModel = AppGlobals.activityViewModelStore.get(data.docId, PptViewModel::class.java)
        // The PPT data must be set here because initView reads pptData.title and author straight
        // away.
        mViewModel.setPptData(data)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding) {
            tvTitle?.text = mViewModel.pptData.title
            tvAuthor?.text = mViewModel.pptData.author
            ivDown?.click { finish() }
            ivPlay?.click { mViewModel.playOrPause() }
            ivBackward?.click { stepPage(-1) }
            ivForward?.click { stepPage(1) }
            ivPptGoPrev?.click { stepPage(-1) }
            ivPptGoNext?.click { stepPage(1) }
            tvRevert?.click { postToWeb(BaseH5Req("ppt-view-zoom", 1.0)) }
            // JavaScript and DOM storage are turned on for the slide page, and PptInterface is
            // exposed to that page's scripts as nativeHandler.
            wvContent.settings.javaScriptEnabled = true
            wvContent.settings.domStorageEnabled = true
            wvContent.addJavascriptInterface(PptInterface(), "nativeHandler")
            // A single tap on either side zone shows or hides the bars; a second tap within the
            // delay turns the page instead.
            viewStartClick?.click {
                startClickCount++
                if (startClickCount == 1) StartClickHandler(mBinding, this@MetaPptActivity).invoke(it) else {
                    // Resetting here and in startGeneration means a third tap starts the count
                    // over at 1.
                    startClickCount = 0
                    stepPage(-1)
                }
            }
            viewEndClick?.click {
                endClickCount++
                if (endClickCount == 1) EndClickHandler(mBinding, this@MetaPptActivity).invoke(it) else {
                    endClickCount = 0
                    stepPage(1)
                }
            }
            // The guide stays visible until KEY_GUIDE_SHOWN has been stored as true.
            clGuide?.setVisible(MmkvStore.get(KEY_GUIDE_SHOWN, false) != true)
            tvGuideBtn?.click(GuideDismissHandler(mBinding, this@MetaPptActivity))
            // Holding the ask button talks to the PPT through the voice panel.
            tvAsk2?.setOnTouchListener { v, event ->
                PptTouchForwardAction(this@MetaPptActivity, v, event).invoke()
                // Returning true consumes every touch, so the view's own click handling never
                // runs.
                true
            }
            // The chooser offers the explained video (0) and the PPT file (1), with the PPT's cost.
            ivExport?.click {
                // The chooser opens only after login succeeds. The cost is 0 when the upgrade
                // config or its extraParam is missing.
                requireLogin {
                    PptExportChooseDialog(
                        this@MetaPptActivity,
                        appViewModel.upgradeConfig?.extraParam?.exportPPTAmount ?: 0,
                        mViewModel.chapterStateFlow.latestValue()?.name,
                        showVideo = true,
                        showPpt = true,
                        ExportClickHandler(this@MetaPptActivity)
                    ).createAndShow()
                }
            }
            ivShare?.click { sharePpt() }
            llOrigin?.click {
                // The highlight lookup receives three callbacks: one to show loading, one to
                // dismiss it, and one that receives the PDF target.
                mViewModel.fetchPageHighlight(ShowLoadingAction(this@MetaPptActivity), DismissLoadingAction(this@MetaPptActivity), ToPdfPageAction(this@MetaPptActivity))
            }
            ivPptSetting?.click {
                PptPlaySettingDialog().apply {
                    // The dialog starts from the pending setting when there is one, otherwise from
                    // the chapter's stored setting.
                    updateSetting(PptUtils.pendingChapterSetting ?: PptUtils.chapterSetting)
                    settingCallback = ChapterSettingHandler(this@MetaPptActivity)
                    subtitlesCallback = BooleanSettingHandler(this@MetaPptActivity)
                }.show(supportFragmentManager, "PptPlaySettingDialog")
            }
            tvChapter?.click {
                // The handler receives type 0 and the pending setting as it stood at the moment of
                // the tap.
                PptChapterFullDialog(
                    mViewModel.pptData.docId,
                    cancelSetting,
                    ChapterTypeHandler(0, PptUtils.pendingChapterSetting, this@MetaPptActivity)
                ).show(supportFragmentManager, "PptChapterFullDialog")
            }
            tvCreatePoster?.click {
                // Does nothing when no chapter is open. Otherwise the current chapter's pptId is
                // passed on with 1.
                mViewModel.chapterStateFlow.latestValue()?.let { QuestionExtractLauncher(this@MetaPptActivity, it.pptId).invoke(1) }
            }
            // The comment count opens the questions, recommendations, square and ranking sheet.
            ivComment?.click { PptRankDialog().show(supportFragmentManager, "PptRankDialog") }
            tvSpeed?.click {
                PptSpeedDialog().apply {
                    // Voice speed is stored as a percentage. For example, 100 gives 1.0f and 150
                    // gives 1.5f. With no pending setting the dialog starts at 1.0.
                    speed = (PptUtils.pendingChapterSetting?.voiceSpeed ?: 100) / 100f
                    onSpeedChange = VoiceSpeedChangeListener(this@MetaPptActivity)
                }.show(supportFragmentManager, "PptSpeedDialog")
            }
        }
    }

    override fun initData() {
        // Guards against the early finish in initArguments, where the view model was never set up.
        if (isFinishing) return
        // Each flow gets its own lifecycleScope coroutine, so every collector stops when the
        // activity is destroyed. The collectors are launched before queryDocInfo and loadChapters,
        // so their results are observed.
        lifecycleScope.launch {
            mViewModel.chapterStateFlow.collect(ChapterCollector(this@MetaPptActivity, mBinding))
        }
        lifecycleScope.launch { mViewModel.pageFlow.collect(handlePage) }
        lifecycleScope.launch {
            // currentSentenceFlow has two collectors: this one sets the caption, and the welcome
            // collector below reads the same sentences.
            mViewModel.currentSentenceFlow.collect { postMessageCaptionCoroutine(it.text) }
        }
        lifecycleScope.launch {
            mViewModel.playingFlow.collect { updatePlayingState(it) }
        }
        lifecycleScope.launch {
            mViewModel.messagesSharedFlow.filterNotNull().collect(PptMessageCollector(this@MetaPptActivity, mBinding))
        }
        lifecycleScope.launch { mViewModel.pageListFlow.collect(PptPageListCollector(this@MetaPptActivity)) }
        lifecycleScope.launch {
            mViewModel.voiceSentenceFlow.collect(PptSentenceCollector<PptSentence>(mBinding, this@MetaPptActivity))
        }
        lifecycleScope.launch {
            mViewModel.currentSentenceFlow.collect(PptWelcomeSentenceCollector<PptSentence>(this@MetaPptActivity))
        }
        lifecycleScope.launch { mViewModel.statisticsFlow.collect(StatisticsCollector(this@MetaPptActivity)) }
        // speedFlow keeps no replay, so a speed emitted before this collector starts is lost.
        lifecycleScope.launch { speedFlow.collect(VoiceSpeedCollector<Int>(this@MetaPptActivity)) }
        lifecycleScope.launch { appViewModel.memberLimitEvent.collect(VipStatusCollector(this@MetaPptActivity)) }
        lifecycleScope.launch { appViewModel.loginStateFlow.collect(FlagCollector(this@MetaPptActivity)) }
        lifecycleScope.launch { mViewModel.chapterFlow.collect(ChapterCountCollector(mBinding, this@MetaPptActivity)) }
        lifecycleScope.launch { mViewModel.documentInfoFlow.collect(DocumentInfoCollector<DocumentInfo>(this@MetaPptActivity)) }
        lifecycleScope.launch { mViewModel.loadingFlow.collect(LoadingStateCollector(this@MetaPptActivity)) }
        mViewModel.queryDocInfo(mViewModel.pptData.docId)
        // A chapter played to its last sentence (isFinished) shows the end-of-chapter sheet, which
        // clears the flag.
        lifecycleScope.launch {
            mViewModel.voicePlayEndFlow.collect {
                if (mViewModel.isFinished) PptFinishToAnswerDialog().apply {
                    // The next-chapter button appears while the current index is below the last
                    // one. For example, with 3 chapters, index 1 gives true and index 2 gives
                    // false.
                    arguments = bundleOf("hasNextChapter" to (currentChapterIndex < chapters.size - 1))
                }.show(supportFragmentManager, "PptFinishToAnswerDialog")
            }
        }
        // The end-of-chapter sheet (PptFinishToAnswerDialog) names what to do next.
        // The action is consumed, so a later screen on this view model does not replay it.
        mViewModel.finishActionLiveData.observe(this) { action ->
            if (!action.isNullOrEmpty()) mViewModel.finishActionLiveData.value = ""
            // Resetting the value delivers "" to this observer again. "" matches no branch and is
            // not reset a second time.
            when (action) {
                "share" -> sharePpt()
                "replay" -> lifecycleScope.launch { PptDelayedReplayCoroutine(this@MetaPptActivity).run() }
                "next" -> switchToChapter(currentChapterIndex + 1)
                "recommend" -> PptRankDialog().apply { setStartPage(1) }.show(supportFragmentManager, "PptRankDialog")
            }
        }
        // This is recorded just before the callback is registered, so the 50 ms window in
        // onAvailable is measured from registration.
        initTimeMillis = System.currentTimeMillis()
        // Registered for any network, and unregistered in onDestroy.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        lifecycleScope.launch { loadChapters() }
    }

    /** Opens the chapter the PPT names (by id, then by last read, then by index), else the first. */
    private suspend fun loadChapters() {
        val data = mViewModel.pptData
        showLoading("")
        // Loading is dismissed on both the failure and the success path before any return.
        val response = try {
            mViewModel.queryChapterSync(data.docId, data.sourceId, data.sourceType)
        } catch (e: Throwable) {
            dismissLoading()
            showToast(AndroidUtils.getString(R.string.web_error))
            return
        }
        dismissLoading()
        val chapters = response.data?.chapters.orEmpty()
        // For example, an empty chapterId with lastChapterId "c2" looks for "c2". If no chapter
        // has that id, chapterIndex is tried. If the index is out of range, the first chapter is
        // used.
        val wantedId = data.chapterId.ifEmpty { data.lastChapterId }
        // The isNotEmpty check keeps an empty wanted id from matching a chapter whose id is also
        // empty.
        val chapter = chapters.firstOrNull { wantedId.isNotEmpty() && it.id == wantedId }
            ?: chapters.getOrNull(data.chapterIndex)
            ?: chapters.firstOrNull()
        if (chapter == null) {
            // An empty list shows the response's errMsg, or the generic PPT error when errMsg is
            // empty.
            showToast(response.errMsg.ifEmpty { AndroidUtils.getString(R.string.error_ppt) })
            return
        }
        mViewModel.preparePage(chapter)
    }

    /** Sends the current chapter to the slide page once it has loaded. */
    fun loadPpt() {
        // Does nothing until the page has loaded or while no chapter is open.
        if (!isWebLoaded) return
        val chapter = mViewModel.chapterStateFlow.latestValue() ?: return
        sendChapterToWeb(chapter)
    }

    fun sendChapterToWeb(chapter: PptChapter) {
        val webChapter = chapter.asPptWebChapter()
        // The web chapter carries the current page index, so the page opens where playback is.
        // With no current page, the index stays as asPptWebChapter set it.
        mViewModel.pageFlow.latestValue()?.let { webChapter.pageIndex = it.index }
        postToWeb(BaseH5Req("ppt-update", webChapter))
    }

    fun reloadPpt() {
        // The flag is cleared before reloading so that requests sent during the reload are dropped
        // until the page reports loaded again.
        isWebLoaded = false
        mBinding.wvContent.reload()
    }

    fun resetPages() {
        mBinding.tvPage?.text = ""
    }

    /** Enabled is alpha 1 and disabled 0.5; animate fades instead of jumping. */
    fun setActionEnabled(view: android.view.View?, enabled: Boolean = true, animate: Boolean = true) {
        // A null view is ignored. isEnabled changes at once, even while the alpha is still
        // animating.
        view ?: return
        val alpha = if (enabled) 1f else 0.5f
        if (animate) view.animate().alpha(alpha) else view.alpha = alpha
        view.isEnabled = enabled
    }

    fun updatePlayingState(playing: Boolean) {
        mBinding.ivPlay?.isSelected = playing
    }

    /** Shows "n/total" for the page at index. */
    fun selectPage(index: Int) {
        // The total comes from the current chapter's pageList, and index counts from 0. For
        // example, index 2 of 10 pages shows "3/10". With no pages the counter is left untouched.
        val total = mViewModel.chapterStateFlow.latestValue()?.pageList?.size ?: 0
        if (total <= 0) return
        mBinding.tvPage?.text = String.format("%s/%s", index + 1, total)
        mBinding.tvPage?.show()
    }

    /** Moves the slide page to the page at index. */
    fun scrollToPage(index: Int) {
        postToWeb(BaseH5Req("ppt-goto", index))
    }

    private fun stepPage(delta: Int) {
        val chapter = mViewModel.chapterStateFlow.latestValue() ?: return
        // The step is taken from the current page, or from 0 when there is none. For example, page
        // 0 with delta -1 gives -1, which is outside the indices, so nothing happens. The same
        // applies to stepping past the last page.
        val index = (mViewModel.pageFlow.latestValue()?.index ?: 0) + delta
        if (index in chapter.pageList.indices) {
            mViewModel.seekToPage(index, false)
        }
    }

    /** A changed chapter setting is dropped: the chapter's stored setting applies again. */
    fun onSettingCancel() {
        PptUtils.enabled = false
        PptUtils.pendingChapterSetting = null
    }

    fun applySetting(setting: ChapterSetting) {
        lifecycleScope.launch { modifyChapterSettingCoroutine(setting) }
    }

    /** Runs block once the user is logged in (at once when already logged in). */
    fun requireLogin(block: () -> Unit) {
        // block runs only on success. A failed or cancelled login does nothing.
        LoginUtil.ensureLogin(this) { success, _ ->
            if (success) block()
        }
    }

    fun openWebPage(url: String) {
        CommonWebViewActivity.start(this, url, "")
    }

    fun postToWeb(req: BaseH5Req) {
        if (!isWebLoaded) return
        // The request is serialized with Gson and passed to the page's postMessage with target
        // '*'. The script result is ignored.
        mBinding.wvContent.evaluateJavascript("postMessage(" + selectGson(true).toJson(req) + ", '*')", null)
    }

    // Taps on the side zones: a tap is counted, and the handlers act after the delay if it stayed
    // a single tap.
    var startClickCount = 0
    var endClickCount = 0
    /**
     * Tap-delay length in milliseconds. getStartDelayMillis returns the same value for the start
     * zone.
     */
    val endClickDelay = 300L

    fun getStartDelayMillis(): Long = endClickDelay

    /**
     * Returns the start-zone tap count.
     */
    fun getState(): Int = startClickCount

    /** A single tap on the start zone. */
    fun startGeneration() {
        // Resets the count so the next tap counts as a first tap again.
        startClickCount = 0
        toggleBar()
    }

    /** A single tap on the end zone. */
    fun onEndSingleClick() {
        endClickCount = 0
        toggleBar()
    }

    private fun toggleBar() {
        // Does nothing when the bar container is absent. While the bars are visible,
        // postMessageAnimVisibilityCoroutine leaves flAnim alone.
        mBinding.clBarContainer?.let { it.setVisible(!it.isVisible()) }
    }

    /** Marks the gesture guide as seen, so it shows once. */
    val guideDismissAction = Runnable { MmkvStore.put(KEY_GUIDE_SHOWN, true) }

    /** Messages go to the slide page only once it has loaded; the rest wait for syncPptState. */
    val shouldSendMessages: Boolean
        get() = isWebLoaded

    fun appendMessage(message: String) = sendMessageToWeb(message)

    /** A message string is sent as the JSON it holds; one that is no JSON is sent as text. */
    fun sendMessageToWeb(message: String) {
        // A string that parses as JSON, such as {"a":1}, is sent as an object rather than a quoted
        // string. When parsing throws or yields null, the original string is sent.
        val data = runCatching { selectGson(true).fromJson(message, Any::class.java) }.getOrNull() ?: message
        postToWeb(BaseH5Req("ppt-stream-message", data))
    }

    fun sendTitleToWeb(title: String) {
        postToWeb(BaseH5Req("ppt-chapter-title", title))
    }

    fun sendAnimStateToWeb(isWebShowAnim: Boolean) {
        postToWeb(BaseH5Req("ppt-animation-page-visible-changed", isWebShowAnim))
    }

    /** The title bar as ChapterCollector writes it ("chapterNo | name" with several chapters). */
    fun refreshTitles() {
        val chapter = mViewModel.chapterStateFlow.latestValue() ?: return
        // For example, chapterNo 3 named Intro among 4 chapters shows "3 | Intro". With one
        // chapter, or a custom chapter, only the name is shown.
        mBinding.tvTitle?.text = String.format("%s%s",
            if (chapters.size > 1 && !chapter.custom) "${chapter.chapterNo} | " else "", chapter.name)
    }

    fun applyChapter(chapter: PptChapter) {
        sendChapterToWeb(chapter)
    }

    fun refreshPages() {
        mViewModel.pageFlow.latestValue()?.let { selectPage(it.index) }
    }

    /** Shows "n/total" for the current page, in portrait and landscape. */
    fun updatePageCount(total: Int) {
        if (total <= 0) return
        // Portrait and both landscape counters get the same text. For example, page index 4 of 12
        // shows "5/12". With no current page, index 0 is assumed.
        val text = String.format("%s/%s", (mViewModel.pageFlow.latestValue()?.index ?: 0) + 1, total)
        mBinding.tvPage?.text = text
        mBinding.tvPageLand?.text = text
        mBinding.tvPageLand2?.text = text
    }

    fun setCurrentPage(index: Int) {
        mViewModel.seekToPage(index, false)
    }

    fun refreshUi() {
        refreshTitles()
        refreshPages()
    }

    // The play progress bar shows while a sentence waits for its voice.
    var audioTimeoutJob: Job? = null
    var sentenceHandled = false

    fun setHasVoice(hasVoice: Boolean) {
        // The progress bar shows only while the sentence has no voice and the explanation has
        // started. For example, hasVoice false with explainStarted false keeps it hidden.
        mBinding.pbPlay?.setVisible(!hasVoice && mViewModel.explainStarted)
    }

    /**
     * The same as reporting that there is no voice yet.
     */
    fun setLoading() = setHasVoice(false)

    /** Plays the sentence that waited for the page's audio, once. */
    fun startPendingSentence() {
        // Sets sentenceHandled before handing the visible page to the view model.
        sentenceHandled = true
        mViewModel.onPptWebPageVisible()
    }

    fun showStatistics(statistics: ChapterStatistics) {
        mBinding.tvAudience?.text = statistics.watcherCount.toString()
        mBinding.tvComment?.text = statistics.commentCount.toString()
    }

    fun toPdfPage(protocol: PdfProtocol) {
        MetaPdfActivity.start(this, protocol)
    }

    private val pptTouchHandler by lazy {
        // Built on the first touchHandler() call. The second argument is the fragment manager the
        // handler uses for its own UI.
        PptTouchHandler(true, supportFragmentManager, PptLongClickMicIconAction, PptTextSubmitAction(this))
    }

    internal fun touchHandler(): PptTouchHandler = pptTouchHandler

    /** The voice panel paused playback; it goes on once the panel has delivered. */
    fun submitText() {
        // Resumes only when playback is paused at this moment, so a chapter that is already
        // playing is not paused by the toggle.
        if (mViewModel.isPausedNow()) mViewModel.togglePlayback()
    }

    /**
     * Runs the action at once, on the calling thread.
     */
    fun runAction(action: () -> Unit) = action()

    val speedFlow = MutableSharedFlow<Int>()

    fun updateChapterSetting(setting: ChapterSetting) {
        // Only the voice speed of the setting is applied here.
        mViewModel.setPlaySpeed(setting.getVoiceSpeedFloat())
    }

    /** The captions switch of the play settings. */
    fun setSettingFlag(showCaptions: Boolean) {
        // The captions switch drives both the portrait and the landscape caption views.
        mBinding.tvCaption?.setVisible(showCaptions)
        mBinding.tvSubtitlesLand?.setVisible(showCaptions)
    }

    private val chapters: List<PptChapter>
        get() = mViewModel.chapterFlow.latestValue()?.data?.chapters.orEmpty()

    private val currentChapterIndex: Int
        get() = chapters.indexOfFirst { it.id == mViewModel.chapterStateFlow.latestValue()?.id }.coerceAtLeast(0)

    /** Confirms a changed setting; "change" opens the full setting page, whose result is saved. */
    fun showConfirmDialog(setting: ChapterSetting) {
        PptSettingConfirmDialog(
            setting,
            onCancel = cancelSetting,
            onChangeClick = {
                PptSettingFullDialog(setting, cancelSetting) { dialog, newSetting ->
                    lifecycleScope.launch {
                        // Here the chapter count and index are read at the moment the full dialog
                        // saves, while the confirm callback below reads chapters.size when this
                        // dialog is built.
                        applyPptSetting(this@MetaPptActivity, newSetting, 0, chapters.size <= 1, currentChapterIndex, dialog)
                    }
                }.show(supportFragmentManager, "PptSettingFullDialog")
            },
            onConfirmClick = ChapterSettingCallback(setting, this, chapters.size <= 1)
        ).show(supportFragmentManager, "PptSettingConfirmDialog")
    }

    fun switchToChapter(index: Int) {
        // An out-of-range index is ignored. force makes preparePage reopen the chapter even when
        // it is the current one.
        chapters.getOrNull(index)?.let { mViewModel.preparePage(it, force = true) }
    }

    /** Chapter numbers count from 1. */
    fun startFromChapter(number: Int) {
        // For example, number 1 opens index 0. Number 0 gives getOrNull(-1), which is null, so
        // nothing happens.
        chapters.getOrNull(number - 1)?.let { mViewModel.preparePageDefault(it, start = true) }
    }

    /** Opening a chapter generates it (preparePage runs generate). */
    fun generateChapter(index: Int) = switchToChapter(index)

    fun applyPendingSetting(type: Int, setting: ChapterSetting, isSingleChapter: Boolean, index: Int) {
        // No dialog is passed, so there is nothing to dismiss after the setting is applied.
        lifecycleScope.launch { applyPptSetting(this@MetaPptActivity, setting, type, isSingleChapter, index, null) }
    }

    /** Applies the stored chapter setting and plays on from the page. */
    fun startExport(pageIndex: Int) {
        PptUtils.pendingChapterSetting?.let { applySetting(it) }
        mViewModel.seekToPage(pageIndex, false)
    }

    fun startChapterExport(number: Int) {
        PptUtils.pendingChapterSetting?.let { applySetting(it) }
        startFromChapter(number)
    }

    fun exportVideo() {
        PptExportDialog().show(supportFragmentManager, "PptExportDialog")
    }

    /** Exports the chapter as PPTX: its share address first (the "s" of the request), then the file. */
    fun exportPpt() {
        val chapter = mViewModel.chapterStateFlow.latestValue() ?: return
        showLoading("")
        lifecycleScope.launch {
            if (mViewModel.shareUrl.isNullOrEmpty()) {
                // With no pending setting the query tail is empty. A share address is fetched only
                // when none is cached on the view model.
                val tail = PptUtils.pendingChapterSetting?.genQueryParams() ?: ""
                try {
                    shareUrlCoroutine(chapter, "/bookshelf?chapterId=${chapter.id}&$tail", this@MetaPptActivity)
                } catch (e: Throwable) {
                    showShareFallback("")
                }
            }
            val shareUrl = mViewModel.shareUrl
            // When there is still no address after the fetch, loading is dismissed and nothing is
            // exported.
            if (shareUrl.isNullOrEmpty()) {
                dismissLoading()
                return@launch
            }
            exportPptCoroutine(PptGenerateReq().apply {
                this.s = shareUrl
                pptId = chapter.pptId
            }, this@MetaPptActivity)
        }
    }

    private fun sharePpt() {
        val chapter = mViewModel.chapterStateFlow.latestValue() ?: return
        lifecycleScope.launch {
            // Loading shows only while an address is being fetched. A cached address is shared
            // straight away.
            if (mViewModel.shareUrl.isNullOrEmpty()) {
                showLoading("")
                try {
                    shareUrlCoroutine(chapter, "/bookshelf?chapterId=${chapter.id}", this@MetaPptActivity)
                } catch (e: Throwable) {
                    showShareFallback("")
                }
                dismissLoading()
            }
            val shareUrl = mViewModel.shareUrl
            if (!shareUrl.isNullOrEmpty()) {
                // The shared link is the host followed by "/s/" and the address, titled "PPT title
                // | chapter name".
                ShareUtils.showShareDialog(this@MetaPptActivity, "${UrlConfig.host("site.example")}/s/$shareUrl", "${mViewModel.pptData.title} | ${chapter.name}")
            }
        }
    }

    /** No share address could be had: nothing is shared or exported. */
    fun showShareFallback(shareUrl: String) {
        // The argument is used only in the log line.
        LogUtil.debug("no share address for $shareUrl")
        dismissLoading()
        showToast(AndroidUtils.getString(R.string.error_share_ppt))
    }

    private var initTimeMillis = 0L
    /**
     * Resolved lazily on first use, which is the registration in initData.
     */
    private val connectivityManager by lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }

    /**
     * registerNetworkCallback reports a connected network at once; that first report is skipped.
     * A later reconnect reopens the current chapter when its pages never arrived.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // For example, a report 30 ms after registration is skipped, while one 5 s later goes
            // on.
            if (System.currentTimeMillis() - initTimeMillis <= 50) return
            // The network callback does not run on the main thread, so the chapter check moves to
            // Main.
            lifecycleScope.launch(Dispatchers.Main) {
                val chapter = mViewModel.chapterStateFlow.latestValue() ?: return@launch
                // Only a chapter whose pages never arrived is reopened. A chapter that has pages
                // is left as it is.
                if (chapter.pageList.isEmpty()) selectChapterCoroutine(this@MetaPptActivity, chapter)
            }
        }
    }

    override fun onDestroy() {
        // unregisterNetworkCallback throws for a callback that was never registered, as happens
        // when initData returned early. runCatching keeps destroy going.
        runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
        audioTimeoutJob?.cancel()
        statisticsJob?.cancel()
        // The WebView is destroyed before super.onDestroy.
        mBinding.wvContent.destroy()
        super.onDestroy()
    }

    /**
     * Called by the slide page on a WebView thread; view work is moved onto lifecycleScope.
     * Malformed messages are logged, not thrown back to the page.
     */
    inner class PptInterface {
        @JavascriptInterface
        fun postMessage(body: String): Any = try {
            val json = JSONObject(body)
            when (json.optString("type")) {
                "ppt-page-loaded" -> lifecycleScope.launch(Dispatchers.Main) {
                    isWebLoaded = true
                    // The flag is set on Main before syncPptState runs, so the requests it sends
                    // are not dropped.
                    syncPptState(this@MetaPptActivity)
                }
                "ppt-goto" -> {
                    // A missing value gives -1 and is ignored. An index equal to the current page
                    // is skipped, so the page's own report does not seek again.
                    val index = json.optInt("value", -1)
                    if (index >= 0 && index != mViewModel.pageFlow.latestValue()?.index) {
                        lifecycleScope.launch(Dispatchers.Main) { mViewModel.seekToPage(index, false) }
                    }
                }
                "ppt-swipe" -> lifecycleScope.launch(Dispatchers.Main) {
                    // true, or a missing value, steps forward; false steps back.
                    stepPage(if (json.optBoolean("value", true)) 1 else -1)
                }
                "ppt-view-zoom" -> lifecycleScope.launch(Dispatchers.Main) {
                    // A missing value counts as 1.0, which hides the revert button.
                    postMessageRevertVisibilityCoroutine(json.optDouble("value", 1.0))
                }
                "ppt-animation-page-visible-changed" -> lifecycleScope.launch(Dispatchers.Main) {
                    // A missing value counts as false, meaning the page shows no animation.
                    postMessageAnimVisibilityCoroutine(json.optBoolean("value"))
                }
                "ppt-content-visible" -> lifecycleScope.launch(Dispatchers.Main) {
                    postMessageFlAnimHideCoroutine()
                }
            }
            Unit
        } catch (e: Throwable) {
            LogUtil.error("postMessage error", e)
        }
    }
}
