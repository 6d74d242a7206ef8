package com.dalrarix.main.ui.activity

import com.dalrarix.login.LoginUtil
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.lifecycle.ActivityLifecycleMonitor
import app.session.SessionManager
import app.res.StringRes
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.ActivitySearchResultBinding
import com.dalrarix.main.ui.dialog.PptPlaylistDialog
import com.dalrarix.main.ui.dialog.SendSearchDialog
import com.dalrarix.main.ui.fragment.MindAndMarkFragment
import com.dalrarix.main.ui.fragment.SearchDetailFragment
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.SearchV2ShareReq
import config.UrlConfig
import images.Drawables
import coroutine.launchSafely
import kotlinx.coroutines.launch

/**
 * The search result screen: the query in the title and search bars, the streamed answer of
 * [SearchViewModel], the step line while the answer is prepared and the bottom bar that sends the
 * next question. Its collectors and listeners (SearchResultCollector, StepStateCollector,
 * ScrollStateCoroutine, ...) read and write the fields below.
 */
class SearchResultActivity : BaseMvvmActivity<ActivitySearchResultBinding, SearchViewModel>() {

    /** The answers, one per question, in ll_fragment. */
    lateinit var searchFragment: SearchDetailFragment

    /** The search itself: the answer stream, its references and steps (shared with [searchFragment]). */
    val searchViewModel: SearchViewModel get() = mViewModel

    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    /** The running scroll animation of ntdScroll; each jump replaces it. */
    lateinit var animator: ObjectAnimator

    /** Animates the step text while the steps are shown; ended and dropped when they finish. */
    var valueAnimator: ValueAnimator? = null

    /** True while the step line is shown in the title bar. */
    var isStepQueueShown = false

    /** True when the next search is sent while one is still running. */
    var isNextQuestion = false

    /** True while the search bar, and not the title bar, is shown at the top. */
    var isSearchBarShown = true

    var lastScrollY = 0

    /** Set by the stop button and the abort flow: the current answer was stopped. */
    var isAborted = false
        private set

    override fun initView(savedInstanceState: Bundle?) {
        val base = intent.getSerializableExtra(EXTRA_BASE) as? Search.Base
        // Without a query, a base with no searchId (a photo search, a mind-map item) asks its title.
        val question = intent.getStringExtra(EXTRA_QUESTION) ?: base?.title?.takeIf { base.searchId.isEmpty() }.orEmpty()
        mBinding.llSearchLayout.tvSearchWord.text = question.ifEmpty { base?.title.orEmpty() }
        mBinding.llTitleLayout.tvTitleSearchWord.text = mBinding.llSearchLayout.tvSearchWord.text
        searchFragment = supportFragmentManager.findFragmentById(ViewIds.ll_fragment) as? SearchDetailFragment
            ?: SearchDetailFragment().also { supportFragmentManager.beginTransaction().add(ViewIds.ll_fragment, it).commitNow() }
        animator = ObjectAnimator.ofInt(mBinding.ntdScroll, "scrollY", 0)
        mBinding.clBottomView.ivBack.setOnClickListener { finish() }
        mBinding.clBottomView.ivStop.setOnClickListener {
            setAborted(true)
            searchViewModel.stopSearch()
        }
        // The bottom bar's input and the search bar's each open the input dialog for a new question.
        mBinding.clBottomView.llSearch.setThrottledClick { showInputDialog(SearchInputAction(this)) }
        mBinding.clBottomView.ivSearchBottom.setThrottledClick { showInputDialog(SearchInputAction(this)) }
        mBinding.llSearchLayout.tvSearchWord.setThrottledClick { showInputDialog(SearchSubmitHandler(this)) }
        // Hold the mic to speak the next question (VoiceTextHandler): sent as spoken, or put in the input to edit.
        val mic = PptTouchHandler(false, supportFragmentManager, onPptChanged = VoiceTextHandler(this))
        mBinding.clBottomView.ivMicBottom.setOnTouchListener { v, e -> mic.onTouch(v, e) }
        lifecycleScope.launch {
            ViewModelProvider(this@SearchResultActivity)[MainViewModel::class.java].historyDoneLive.collect { (isEdit, text) ->
                if (isEdit) {
                    searchViewModel.lastText = text
                    mBinding.clBottomView.ivSearchBottom.performClick()
                } else {
                    SearchQuotaManager.setDeviceModel("SearchResultMicrophone")
                    isNextQuestion = true
                    startSearch(text, submit = true)
                }
            }
        }
        // As on the web page's bottom bar: the home and the bookshelf tab.
        mBinding.clBottomView.ivMine.setThrottledClick { ActivityLifecycleMonitor.finishAllActivities(); MainServiceProvider.toMain(this) }
        mBinding.clBottomView.ivBook.setThrottledClick { ActivityLifecycleMonitor.finishAllActivities(); MainServiceProvider.toMain(this, tabIndex = 2) }
        // While an answer streams the bar shows its pulsing stop button (as NextQuestionAction sets it), then its search controls.
        searchViewModel.searchingLiveData.observe(this) { running ->
            mBinding.clBottomView.run {
                llSearch.setVisible(!running)
                ivSearchBottom.visibility = if (running) View.INVISIBLE else View.VISIBLE
                ivBook.visibility = ivSearchBottom.visibility
                ivStop.setVisible(running)
                if (running) PulseAnimator.startPulse(ivStop) else PulseAnimator.stopPulse()
            }
        }
        // The mind map ("脑图") and the outline ("大纲") of the answer, and its share, once it is done.
        mBinding.icMind.setThrottledClick { showMindMap(1) }
        mBinding.tvCatalog.setThrottledClick { showMindMap(0) }
        mBinding.llSearchLayout.ivShareIcon.setThrottledClick { shareSearch() }
        mBinding.llTitleLayout.ivShareIcon.setThrottledClick { shareSearch() }
        searchViewModel.visibleLiveData.observe(this) { done ->
            mBinding.dclMind.setVisible(done)
            mBinding.icMind.setVisible(done)
            mBinding.tvCatalog.setVisible(done)
        }
        initPptPanel()
        lifecycleScope.launch { searchViewModel.answerEvents.collect(ShareIconCollector(this@SearchResultActivity)) }
        lifecycleScope.launch { searchViewModel.stepStateFlow.collect(StepStateCollector(this@SearchResultActivity)) }
        lifecycleScope.launch { searchViewModel.currentPageFlow.collect(IntValueCollector(this@SearchResultActivity)) }
        // A photo search asks about its pictures (imgId, metadata and imgCategory of the stream).
        (intent.getSerializableExtra(EXTRA_IMAGE) as? Search.ImageSearch)?.let { image ->
            searchViewModel.historyStore?.updateImgId(image.imgIdList.firstOrNull())
            searchViewModel.historyStore?.updateImgIds(image.imgIdList)
            searchViewModel.historyStore?.updateImgCategory(image.imgCategory)
        }
        if (question.isNotEmpty()) {
            sendSearch(question, base?.engineType ?: AppPreferences.engineType)
        } else if (!base?.searchId.isNullOrEmpty()) {
            // Reopened from the history: the stored answers of the search.
            searchViewModel.searchByHistory(base!!.searchId, searchFragment::addPage)
        }
    }

    fun isLogin(): Boolean = LoginServiceProvider.isLogin()

    /** Shows the search bar (true) or the title bar with the step line (false). */
    fun toggleLayouts(showSearchBar: Boolean) {
        isSearchBarShown = showSearchBar
        mBinding.llSearchLayout.root.setVisible(showSearchBar)
        mBinding.llTitleLayout.root.setVisible(!showSearchBar)
    }

    /** Fades the step text in and out until the steps end. */
    fun startStepAnimation() {
        valueAnimator?.end()
        val tvStep = mBinding.llTitleLayout.tvStep
        valueAnimator = ValueAnimator.ofFloat(0.4f, 1f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { tvStep.alpha = it.animatedValue as Float }
            start()
        }
    }

    fun setAborted(aborted: Boolean) {
        isAborted = aborted
        if (aborted) {
            mBinding.clBottomView.ivStop.hide()
            mBinding.clBottomView.llSearch.show()
            mBinding.clBottomView.ivSearchBottom.show()
        }
    }

    /** Starts a search from the bar or the input dialog; [type] is the engine type when given. */
    fun startSearch(query: String, type: String? = null, submit: Boolean = false) {
        if (query.isEmpty()) return
        mBinding.llSearchLayout.tvSearchWord.text = query
        mBinding.llTitleLayout.tvTitleSearchWord.text = query
        sendSearch(query, type ?: AppPreferences.engineType, isNextQuestion = submit && isNextQuestion)
    }

    /** Sends the question to the search stream; a next question keeps the current session. */
    fun sendSearch(query: String, engineType: String = AppPreferences.engineType, isNextQuestion: Boolean = false) {
        setAborted(false)
        searchFragment.addPage()
        searchViewModel.updateEngineType(engineType)
        searchViewModel.startSearch(query, isNewSession = !isNextQuestion, isReSearch = false, fromStream = false)
        this.isNextQuestion = false
    }

    /** The input dialog, opened with the text typed last; [onSearch] sends what is typed. */
    private fun showInputDialog(onSearch: (String, String?) -> Unit) {
        SendSearchDialog(
            this, searchViewModel.lastText, engineType = searchViewModel.engineType,
            onResult = CustomTextListener(this), onSearch = onSearch
        ).createAndShow()
    }

    /** The mind map of the answer (GET /api/search-result/{resultId}/mind-mapping) on [tab] of MindAndMarkFragment. */
    private fun showMindMap(tab: Int) {
        val resultId = searchViewModel.resultId()
        if (resultId.isEmpty()) return
        lifecycleScope.launchSafely {
            showLoading("")
            val response = try {
                SessionManager.apiService.getMindMapping(resultId)
            } catch (e: Exception) {
                showToast(StringRes.requestFailed)
                return@launchSafely
            } finally {
                dismissLoading()
            }
            val data = response.data
            if (!response.isSuc() || data == null) {
                showToast(response.errMsg)
                return@launchSafely
            }
            val references = searchViewModel.referenceListState.value
            val mindMapping = searchViewModel.buildMindMapping(data, references, 1, true)
            val sourceList = searchViewModel.getGsonInstance().toJson(references)
            ViewModelProvider(this@SearchResultActivity)[MainViewModel::class.java].apply {
                setMindMapping(mindMapping)
                setSourceList(sourceList)
                setMessageId(resultId)
                citedReferences.value = references
            }
            MindAndMarkFragment(tab).show(supportFragmentManager)
        }
    }

    /** Shares the answer: its share code (POST api/search-v2/{sessionId}/share) as a link. */
    private fun shareSearch() {
        val resultId = searchViewModel.resultId()
        if (resultId.isEmpty()) return
        lifecycleScope.launchSafely {
            showLoading("")
            val response = try {
                SessionManager.apiService.shareSearchV2(searchViewModel.sessionId, SearchV2ShareReq(resultId))
            } catch (e: Exception) {
                showToast("分享失败，请稍后再试")
                return@launchSafely
            } finally {
                dismissLoading()
            }
            if (response.data.isNullOrEmpty()) {
                showToast(response.errMsg.ifEmpty { "分享失败，请稍后再试" })
                return@launchSafely
            }
            ShareUtils.showShareDialog(
                this@SearchResultActivity, "${UrlConfig.host("share.example")}/s/" + response.data,
                searchViewModel.getTitle(), searchViewModel.getAnswerText(searchViewModel.getAnswerPlainText(), null)
            )
        }
    }

    /** Scrolls to the answer part whose anchor view is [anchorId] inside the view [containerId]. */
    fun scrollToSection(index: Int, containerId: Int, anchorId: Int) {
        val container = findViewById<View>(containerId) ?: return
        val section = (container as? ViewGroup)?.getChildAt(index) ?: container
        val anchor = section.findViewById<View>(anchorId) ?: section
        val anchorTop = if (anchor === section) 0 else anchor.top
        scrollTo(container.top + section.top + anchorTop)
    }

    /** Scrolls so that the cited reference shows at the top. */
    fun scrollToReference(index: Int, info: SearchParams.ReferenceIndexInfo) {
        scrollTo(mBinding.llFragment.top + info.offsetY.toInt())
    }

    private fun scrollTo(y: Int) {
        animator = ObjectAnimator.ofInt(mBinding.ntdScroll, "scrollY", y.coerceAtLeast(0))
        animator.duration = 300
        animator.start()
    }

    /** Shows the mind-map button while a mind map is at hand for the current answer. */
    fun onMindMapIndexChanged(topicName: Any?) {
        mBinding.icMind.setVisible(topicName != null && topicName.toString().isNotEmpty())
    }

    /** The player panel of the PPT that plays in the background, as on the home tab: play/pause, playlist. */
    private fun initPptPanel() {
        val panel = mBinding.clPptPanel
        panel.clContent.setThrottledClick { PptPlayerPanelAction(this, panel)() }
        panel.flPlaylist.setThrottledClick {
            PptPlaylistDialog(::showPptPlayerBarIfNeeded).show(supportFragmentManager, "PptPlaylistDialog")
        }
        panel.flPlay.setThrottledClick {
            appViewModel.getCachedPptViewModel()?.playOrPause()
        }
        // Dragged aside, the panel's close ends the PPT as on the home tab, and the panel goes.
        panel.flClose.setThrottledClick {
            lifecycleScope.launchSafely { DeleteLastReadCoroutine()() }
            PptPlayerService.stop(this)
            PptUtils.selectedArea = ""
            panel.root.hide()
        }
        appViewModel.getCachedPptViewModel()?.let { vm ->
            panel.tvTitle.text = vm.pptData.title
            val thumbUrl = vm.pptData.thumbUrl
            Glide.with(this)
                .load(if (thumbUrl.isEmpty()) Drawables.pptCoverDefault else thumbUrl)
                .override(40.dp())
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(4.dp()))
                .into(panel.ivCover)
            panel.tvAuthor.text = if (vm.pptData.author.isEmpty()) "作者未知" else vm.pptData.author
            lifecycleScope.launch { playBarCoroutine(vm, this@SearchResultActivity) }
            lifecycleScope.launch { pptProgressCoroutine(vm, this@SearchResultActivity) }
        }
        showPptPlayerBarIfNeeded()
    }

    /** Shows the PPT player panel while a PPT plays in the background. */
    fun showPptPlayerBarIfNeeded() {
        mBinding.clPptPanel.root.setVisible(appViewModel.getCachedPptViewModel() != null)
    }

    companion object {
        /** The extras that MainService.startSearch puts: the question and the engine. */
        const val EXTRA_QUESTION = "query"
        const val EXTRA_BASE = "base"
        const val EXTRA_IMAGE = "searchImage"

        /** The intent that opens the results of [question] for [base]'s engine. */
        fun createIntent(context: Context, base: Search.Base, question: String?): Intent =
            Intent(context, SearchResultActivity::class.java)
                .putExtra(EXTRA_QUESTION, question)
                .putExtra(EXTRA_BASE, base)
    }

    /** Runs action now when logged in, otherwise after a successful login (SearchQueryCollector). */
    fun requireLogin(action: () -> Unit) {
        if (isLogin()) action() else LoginUtil.ensureLogin(this) { success, _ -> if (success) action() }
    }
}
