package com.dalrarix.main.ui.activity

import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ScreenUtils
import app.res.StringRes
import app.scroll.ItemSmoothScroller
import app.toast.ToastUtils
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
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
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.User
import kotlinx.coroutines.Job
import kotlin.math.max

class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>() {

    /**
     * Result launchers must be registered before the activity is started, which is why they are
     * created as fields. Their results are ignored.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    var pendingText: String = ""

    private val chatLazy = lazy {
        ViewModelProvider(this@SearchChatActivity).get(MainViewModel::class.java)
    }
    private val appViewModel: AppViewModel by lazy { AppViewModelProvider.getInstance()!! }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    private val searchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    private val xunfeiHelper by lazy {
        PptTouchHandler(
            false,
            supportFragmentManager,
            MicLongClickTracker(),
            VoiceInputResultHandler(this)
        )
    }

    /**
     * Built with lifecycleScope, so anything the adapter launches there is cancelled when the
     * activity is destroyed.
     */
    private val adapter =
        SearchChatAdapter(
            lifecycleScope, this
        ).apply {
            // The source slide dialog is closed before a new query starts.
            setOnSearchQuery {
                hideSourceSlideDialog()
                checkShouldCopy(SearchQueryAction(this@SearchChatActivity, it))
            }

            setOnRunSearch {
                hideSourceSlideDialog()
                checkShouldCopy(RunSearchAction(this@SearchChatActivity, it))
            }

            setOnThinkStepClick(ThinkStepClickRef(this@SearchChatActivity))

            setOnCalendarClick(CalendarClickRef(this@SearchChatActivity))
            setOnLinkClick {
                if (it.isNotEmpty()) {
                    if (it.startWithHttp()) {
                        WebViewActivity.start(this@SearchChatActivity, it, "")
                    } else {
                        WebViewActivity.start(this@SearchChatActivity, "https://$it", "")
                    }
                }
            }

            setOnTextSend {
                // A new text send is dropped while a reply is still in progress.
                if (mViewModel.isResponding()) {
                    return@setOnTextSend
                }

                sendQuery(it, "")
            }

            setOnPaperClick(PaperClickRef(this@SearchChatActivity))

            setOnSourceSlide(SourceSlideRef(this@SearchChatActivity))

            setOnExplainText(ExplainTextFunction(this@SearchChatActivity))

            setOnImageTitleClick(ImageTitleClick(this@SearchChatActivity))

            setOnSourceClick(SourceClickHandler(this@SearchChatActivity))

            setOnMessageClick(MessageCollector(this@SearchChatActivity))

            setOnKnowledgeClick { knowledge ->
                TopicChatActivity.launch(
                    this@SearchChatActivity, knowledge.id
                )
            }

            // Actions are matched by exact string, and any other string is ignored.
            setOnItemAction { action, position, message ->
                when (action) {
                    "more" -> {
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
                        AndroidUtils.copyToClipboard(
                            this@SearchChatActivity, message.copyContent
                        )
                        ToastUtils.showToast(AndroidUtils.getString(StringRes.copySuccess))
                    }

                    "listen" -> {
                        togglePptPlayback(message, position)
                    }

                    "refresh" -> {
                        checkShouldCopy(
                            ItemRetryAction(this@SearchChatActivity, message, position)
                        )
                    }

                    "tvChangePoster" -> {
                        // Without an outputTheme the interactive web view opens with mode 1.
                        // Otherwise the image is saved or shared.
                        if (message.outputTheme.isNullOrEmpty()) {
                            openInteractiveWebView(message, 1)
                        } else {
                            saveOrShareImage(message, position)
                        }
                    }

                    "tvChangePpt" -> {
                        showCopyDialog(message)
                    }

                    "title" -> {
                        checkShouldCopy(
                            ProcessItemAction(this@SearchChatActivity, message, position)
                        )
                    }

                    "tvExpandTalk" -> {
                        checkShouldCopy(
                            ClearChatAction(this@SearchChatActivity)
                        )
                    }

                    "beautyShare" -> {
                        beautyShare(message)
                    }

                    "delete" -> {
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
     * When not logged in, onSuccess runs only after a login that succeeds with a non-null user.
     * Passing false for invokeAfterLogin logs in without running it.
     */
    private fun ensureLogin(invokeAfterLogin: Boolean = true, onSuccess: () -> Unit = {}) {
        if (isLoggedIn()) {
            onSuccess.invoke()
        } else {
            LoginUtil.login(this) { isSuccess: Boolean, user: User? ->
                if (isSuccess && user != null && invokeAfterLogin) {
                    onSuccess.invoke()
                }
            }
        }
    }

    /**
     * This always starts a login, even if the user is already logged in. Loading is dismissed
     * before the callback, and only on a successful login with a user.
     */
    private fun loginThen(onSuccess: (() -> Unit)?) {
        LoginUtil.login(this) { isSuccess: Boolean, user: User? ->
            if (isSuccess && user != null) {
                dismissLoading()
                onSuccess?.invoke()
            }
        }
    }

    /**
     * Hiding the no-credit panel also clears isExporting.
     */
    private fun hideNoCredit(binding: ActivitySearchChatBinding, r: SearchChatActivity) {
        binding.clNoCredit.hide()
        r.isExporting = false
    }

    private fun onInsetsApplied(
        binding: ActivitySearchChatBinding, r: SearchChatActivity, root: View,
        insets: WindowInsetsCompat

    ): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Bottom padding takes the larger of the navigation bar and keyboard insets. With a 48px
        // bar and a 900px keyboard the content sits 900px up, and with the keyboard closed (ime 0)
        // it sits just above the bar.
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        //设置整个根视图的 padding 为系统栏的留白区域
        root.setPadding(
            0, statusBarInsets.top, 0, max(navigationBarInsets.bottom, imeInsets.bottom)//系统安全区域
        )

        // 检测软键盘状态
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        binding.main.setEdgeSwipeEnabled(false)
        // The keyboard counts as open only when it is reported visible and also has a positive
        // height. While it is open, isFirstLoad is true and the back-to-bottom button stays
        // hidden.
        if (imeVisible && imeHeight > 0) {
            // 软键盘弹出时的操作
            r.isFirstLoad = true
            Log.d("Keyboard", "键盘弹起，高度：$imeHeight")
            if (binding.etText.text.isNotEmpty()) {
                binding.tvInput.text = ""
            } else {
                binding.tvInput.text = ""
            }
            r.setBackToBottomVisible(false)

        } else {
            r.isFirstLoad = false
            // canScrollVertically(1) is true only when more of the list lies below, so the button
            // shows only when the chat is not already at the bottom.
            r.setBackToBottomVisible(r.mBinding.rvChat.canScrollVertically(1))
            Log.d("Keyboard", "键盘收起")
            binding.etText.hide()
            // In voice ask mode, tvInput stays hidden even after the keyboard closes.
            if (AppPreferences.isChatAskModeIsVoice) {
                binding.tvInput.hide()
            } else {
                binding.tvInput.show()
            }
            binding.iconModeSetting.show()
            // After the keyboard closes, a typed draft is copied into tvInput. With no draft, the
            // hint depends on whether a reply is still in progress.
            if (binding.etText.text.isNotEmpty()) {
                binding.tvInput.text = binding.etText.text.toString()
            } else {
                if (r.mViewModel.isResponding()) {
                    r.mBinding.tvInput.text =
                        AndroidUtils.getString(StringRes.answeringHint)
                } else {
                    binding.tvInput.text = AndroidUtils.getString(StringRes.inputHint)
                }
            }
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun onTouchInput(
        r: SearchChatActivity, v: View, ev: MotionEvent
    ): Boolean {
        // Voice input touches are refused while a reply is in progress, and xunfeiHelper never
        // sees them.
        if (r.mViewModel.isResponding()) {
            return false
        }
        // When ssi is set and the user is not logged in, the touch goes through checkShouldCopy
        // with NoOpAction and is not handed on.
        if (AddQueryParamUtil.ssi.isNotEmpty() && !r.isLoggedIn()) {
            r.checkShouldCopy(NoOpAction)
            return false
        }
        return r.xunfeiHelper.onTouch(
            v, ev
        )
    }

    private fun onTabClick(
        it: Int, binding: ActivitySearchChatBinding, r: SearchChatActivity, v: View
    ) {
        // Index 0 selects the text tab. Index 1 selects the beauty tab and also opens the beauty
        // dialog. Other indexes do nothing.
        when (it) {
            0 -> {
                val tab0 = binding.tabLayout.getTabAt(0)
                tab0?.select()
                EventTracker.track(
                    "SearchChatTabChoose", mapOf("type" to "clickText")
                )
            }

            1 -> {
                val tab1 = binding.tabLayout.getTabAt(1)
                tab1?.select()
                EventTracker.track(
                    "SearchChatTabChoose", mapOf("type" to "clickBeauty")
                )
                r.showBeautyDialog()
            }
        }
    }

    /**
     * Top offset is the status bar height plus the title bar height, and bottom offset is the
     * flBottom height. View heights stay 0 until layout has run.
     */
    private fun updateMindOffsets(binding: ActivitySearchChatBinding) {
        binding.dclMind.setTopOffset(
            ScreenUtils.statusBarHeight().toFloat() + binding.titleBar.height
        )
        binding.dclMind.setBottomOffset(binding.flBottom.height)
    }

    private fun scrollChatTo(recyclerView: RecyclerView, position: Int) {
        smoothScrollWithScroller(recyclerView, position)
    }

    // 仅对 LinearLayoutManager 使用自定义滚动器平滑滚动到目标位置
    private fun smoothScrollWithScroller(view: RecyclerView, position: Int) {
        val layoutManager = view.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val scroller: RecyclerView.SmoothScroller = ItemSmoothScroller(view.context, 0)
            scroller.targetPosition = position
            layoutManager.startSmoothScroll(scroller)
        }
    }

    private fun scrollToThinkStep(binding: ActivitySearchChatBinding, clThinkStep: View) {
        // The list scrolls so the think step's top lands 16.dp() below the list's top. If
        // clThinkStep.top is 400 and 16.dp() is 48, it scrolls by 352.
        binding.rvChat.smoothScrollBy(0, clThinkStep.top - 16.dp())
    }

    var pptViewModel: PptViewModel? = null

    var dialog: SourceSlideDialog? = null

    var isFirstLoad = false


    var job: Job? = null

    var flagP = false
    var flagQ = false

    var checkSuccess = false

    var isExporting = false

    var pendingJob: Job? = null

}
