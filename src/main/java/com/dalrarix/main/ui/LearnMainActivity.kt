package com.dalrarix.main.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.DoubleBackExit
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.adapter.LearnPagerAdapter
import com.dalrarix.main.databinding.ActivityLearnMainBinding
import com.dalrarix.main.ui.activity.LearnSearchResultActivity
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.ui.dialog.PptQuestionExtractDialog
import com.dalrarix.main.ui.fragment.MindAndMarkFragment
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.network.model.H5ParamsBean
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.PptData
import images.Drawables
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import res.Colors

/**
 * 学习版首页
 *
 * SplashLearnActivity 经 MainServiceProvider.toLearnMain 打开；ActivityLifecycleMonitor.finishAllActivities
 * 不关闭它。四个标签页见 LearnPagerAdapter（学习、圈子、书架、设置），底部有按住说话、PPT 播放面板和登录提示条。
 * 其余工作交给同包的小类：PptLastReadCollector、ResumeLastPptBlock、ShowPptPlayerBarBlock、
 * PptPlayerBarCoroutine、UserChangeCollector、PdfContentCollector、H5ShareParamsTask、OpenPptTask、
 * PlaylistDialogHandler、VoiceResultHandler、HideTransViewClick。
 */
class LearnMainActivity : BaseMvvmActivity<ActivityLearnMainBinding, MainViewModel>() {

    private val appViewModel: AppViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    /**
     * Scoped to this activity, so the tab fragments (ViewModelProvider(requireActivity())) share them.
     */
    val searchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }
    val learnViewModel by lazy { ViewModelProvider(this)[LearnViewModel::class.java] }

    /** Set while an H5 share is being opened (H5ShareParamsTask). */
    var handlingH5Share = false

    /** Set while a restore is pending: the next refreshPptPanel only clears it. */
    var skipNextPptRefresh = false

    /** The PPT of the selected area, or null when none is active. */
    val pptViewModel: PptViewModel?
        get() = appViewModel.getCachedPptViewModel()

    /**
     * Created on first touch of the mic. The result goes to VoiceResultHandler.
     */
    private val xunfeiHelper: PptTouchHandler by lazy {
        PptTouchHandler(false, supportFragmentManager, {}, VoiceResultHandler(this)::onVoiceResult)
    }

    private var playStateJob: Job? = null
    private var progressJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back on any tab other than the first returns there first; only there does it go
                // through the double-press exit.
                if (mBinding.vpContainer.currentItem > 0) {
                    selectTab(0)
                } else {
                    DoubleBackExit.handleBackPress(this@LearnMainActivity)
                }
            }
        })
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(0, 0, 0, insets.bottom)
            windowInsets
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            vpContainer.adapter = LearnPagerAdapter(this@LearnMainActivity)
            // Swiping is off, so pages change only through selectTab.
            vpContainer.isUserInputEnabled = false
            vpContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateTabs(position)
                }
            })
            llHome.setThrottledClick(0L) { selectTab(0) }
            llTopic.setThrottledClick(0L) { selectTab(1) }
            llBookshelf.setThrottledClick(0L) { selectTab(2) }
            llUser.setThrottledClick(0L) { selectTab(3) }

            ivMic.setOnTouchListener { v, event -> xunfeiHelper.onTouch(v, event) }

            ivClose.setThrottledClick(block = HideTransViewClick(mBinding))
            transView.setThrottledClick { transView.hide() }

            ivCloseBannerLogin.setThrottledClick { clLoginBanner.hide() }
            ivToLogin.setThrottledClick {
                clLoginBanner.hide()
                requireLogin()
            }

            val pptPanel = clPptPanel
            pptPanel.clContent.setThrottledClick {
                pptViewModel?.let { MetaPptActivity.start(this@LearnMainActivity, it.pptData, "bottomPanel") }
            }
            pptPanel.flPlay.setThrottledClick {
                pptViewModel?.playOrPause()
            }
            pptPanel.flPlaylist.setThrottledClick {
                if (LoginServiceProvider.isLogin()) {
                    PlaylistDialogHandler(this@LearnMainActivity).showPlaylistDialog(true, null)
                } else {
                    LoginUtil.ensureLogin(this@LearnMainActivity) { success, user ->
                        PlaylistDialogHandler(this@LearnMainActivity).showPlaylistDialog(success, user)
                    }
                }
            }
            pptPanel.flClose.setThrottledClick {
                PptPlayerService.stop(this@LearnMainActivity)
                PptUtils.selectedArea = ""
                pptPanel.root.hide()
            }
        }
        updateTabs(0)
    }

    override fun initData() {
        val index = intent.getIntExtra("index", 0)
        if (index > 0) selectTab(index)
        (intent.getSerializableExtra("data") as? H5ParamsBean.DataBean)?.let { bean ->
            lifecycleScope.launch { H5ShareParamsTask(bean, this@LearnMainActivity)() }
        }

        // A search from the learn home (LearnMainFragment.onSearch sets startFlag) opens the document results.
        mViewModel.startFlag.observe(this) { query ->
            if (!query.isNullOrEmpty()) {
                LearnSearchResultActivity.start(this, query)
            }
        }
        // So does a keyword searched from the bookshelf (BookshelfFragment.submitKeyword posts searchKeyword).
        mViewModel.searchKeyword.observe(this) { query ->
            if (!query.isNullOrEmpty()) LearnSearchResultActivity.start(this, query)
        }

        lifecycleScope.launch {
            appViewModel.pptLastReadFlow.collect(PptLastReadCollector(this@LearnMainActivity, this))
        }
        lifecycleScope.launch {
            appViewModel.userFlow.collect(UserChangeCollector(this@LearnMainActivity))
        }
        lifecycleScope.launch {
            learnViewModel.contentFlow.collect(PdfContentCollector(this@LearnMainActivity))
        }
        // A file picked in the WeChat mini program (WeChatManager.addBookMain) opens the upload dialog.
        lifecycleScope.launch {
            appViewModel.inputFlow.collect(BookshelfJsonCollector(this@LearnMainActivity))
        }
        // A chapter picked in the reading record (PptRecordDialog): play opens it, question opens it to answer.
        lifecycleScope.launch {
            appViewModel.recordChapterFlow.collect(RecordChapterShareCollector(this@LearnMainActivity))
        }
        lifecycleScope.launch {
            appViewModel.previousRecordFlow.collect(RecordChapterAnswerCollector(this@LearnMainActivity))
        }
        // A tab page that needs a signed-in user asks through MainViewModel.login().
        lifecycleScope.launch {
            mViewModel.loginFlow.collect(RequireLoginCollector(this@LearnMainActivity))
        }

        // Logged-in users restore from the last-read record (pptLastReadFlow); others from local storage.
        if (LoginServiceProvider.isLogin()) appViewModel.fetchPptLastRead() else restoreLastPpt()
    }

    override fun onResume() {
        super.onResume()
        updateTabs(mBinding.vpContainer.currentItem)
        showPptPlayerBarIfNeeded()
    }

    internal fun selectTab(position: Int) {
        if (position != mBinding.vpContainer.currentItem) {
            mBinding.vpContainer.setCurrentItem(position, false)
            updateTabs(position)
        }
    }

    private fun updateTabs(position: Int) {
        // Array order must match the pager positions in LearnPagerAdapter.
        arrayOf(mBinding.ivHome, mBinding.ivTopic, mBinding.ivBookshelf, mBinding.ivUser).forEachIndexed { index, imageView ->
            imageView.tintWithColorRes(if (index == position) Colors.tabSelected else Colors.tabNormal)
        }
    }

    fun requireLogin() {
        LoginUtil.ensureLogin(this) { _, _ -> }
    }

    fun openPptShare(chapterId: String, shareType: String, ssi: String) {
        // OpenPptTask dismisses the loading on both of its paths.
        showLoading()
        lifecycleScope.launch { OpenPptTask(chapterId, shareType, ssi, this@LearnMainActivity)() }
    }

    /**
     * An uploaded exam paper goes to question extraction (SSE /api/test-paper/extract).
     */
    fun uploadExamPaper(protocol: PdfProtocol) {
        PptQuestionExtractDialog(protocol).show(supportFragmentManager, "PptQuestionExtractDialog")
    }

    /**
     * Shows the outline from the voice panel in the outline / mind-map sheet.
     */
    suspend fun showCatalogFragment(outline: String) {
        mViewModel.lastQuery = outline
        MindAndMarkFragment().show(supportFragmentManager)
    }

    internal fun restoreLastPpt() {
        val last = appViewModel.pptLastReadFlow.latestValue()
        val pptData: PptData = if (LoginServiceProvider.isLogin() && last != null) {
            PdfProtocol.wrap(last).asPptData().apply { lastChapterId = last.documentInfo?.chapterId ?: "" }
        } else {
            try {
                AppPreferences.lastPptData.run {
                    if (isNotEmpty()) selectGson(true).fromJson(this, PptData::class.java) else null
                }
            } catch (e: Throwable) {
                null
            } ?: return
        }
        // selectedArea must be set before the view model is fetched, so pptViewModel resolves to this docId.
        PptUtils.selectedArea = pptData.docId
        val vm = pptViewModel ?: return
        skipNextPptRefresh = true
        lifecycleScope.launch { ResumeLastPptBlock(pptData, vm, this@LearnMainActivity).run() }
    }

    fun showPptPlayerBarIfNeeded() {
        if (pptViewModel == null) mBinding.clPptPanel.root.hide() else refreshPptPanel()
    }

    internal fun refreshPptPanel() {
        if (skipNextPptRefresh) {
            skipNextPptRefresh = false
            return
        }
        val vm = pptViewModel ?: return
        val pptPanel = mBinding.clPptPanel
        // One pair of collectors at a time: the play icon and the sentence progress.
        playStateJob?.cancel()
        progressJob?.cancel()
        playStateJob = lifecycleScope.launch { ShowPptPlayerBarBlock(vm, this@LearnMainActivity).run() }
        progressJob = lifecycleScope.launch { PptPlayerBarCoroutine(vm, this@LearnMainActivity).run() }

        val thumbUrl = vm.pptData.thumbUrl
        Glide.with(this)
            .load(if (thumbUrl.isEmpty()) Drawables.pptCoverDefault else thumbUrl)
            .override(40.dp())
            .into(pptPanel.ivCover)
        pptPanel.tvTitle.text = vm.pptData.title
        pptPanel.tvAuthor.text = vm.pptData.author.ifEmpty { "作者未知" }
        pptPanel.root.show()
    }
}
