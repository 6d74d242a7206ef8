/*
 * Shows one or more picked or captured images in a pager. The user can either run an image search
 * by category or by typed or spoken text, or, in question mode, upload the images to build a
 * question document. The launch extras pick the mode, and a uri_list extra always forces question
 * mode. Uploads put the server result into searchViewModel.bookshelfResult, whose observer opens
 * the page-range and extraction dialogs; these finish the activity with an action extra. Before
 * handing a search to MainServiceProvider, launchSearch checks advance usage from the view model
 * flow and onResume, plus local daily counters, while querySolveProblem polls the share review
 * state.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.BounceInterpolator
import android.webkit.MimeTypeMap
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.session.SessionManager
import com.lib.picture_editor.PictureEditor
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import app.lifecycle.ScreenUtils
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.login.LoginUtil
import com.dalrarix.login.loginview.LoginViewModel
import com.dalrarix.main.R
import com.dalrarix.main.adapter.ImageOptionAdapter2
import com.dalrarix.main.adapter.PhotoAdapter
import com.dalrarix.main.adapter.SlideIndicatorAdapter
import com.dalrarix.main.databinding.ActivityImageOptionsBinding
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.dialog.PageRangeDialog
import com.dalrarix.main.ui.dialog.PptQuestionExtractDialog
import com.dalrarix.main.ui.dialog.PptQuestionSelectDialog
import com.dalrarix.main.ui.dialog.AdvanceShareDialog
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.ProgressRequestBody
import com.dalrarix.main.utils.VibrationHelper
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.xunfei.XunfeiHelper
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.CategoryReq
import com.dalrarix.network.params.ImageCategory
import com.dalrarix.network.params.LoginBy
import com.dalrarix.network.params.LoginParams
import com.dalrarix.network.params.SearchParams
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.umeng.socialize.bean.SHARE_MEDIA
import decoration.SpaceItemDecoration
import java.io.File
import java.net.URLConnection
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import coroutine.launchSafely
import shape.ShapeUtils
import log.LogUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.lifecycle.ActivityLifecycleMonitor
import files.FileUtils
import toast.ToastUtils

/**
 * Also handles SendAuth responses so that a successful one becomes a LoginViewModel login. Callers
 * get RESULT_OK with an "action" extra of back or close.
 */
class ImageOptionsActivity : BaseDataBindActivity<ActivityImageOptionsBinding>(), IWXAPIEventHandler {

    companion object {
        /**
         * Stores the list as a Uri array under uri_list, and initView turns any such extra into
         * question mode.
         */
        fun launchWithUris(
            context: Context, nextPageLauncher: ActivityResultLauncher<Intent>, uris: List<Uri>) {
            val intent = Intent(context, ImageOptionsActivity::class.java).apply {
                putExtra("uri_list", uris.toTypedArray())
            }
            nextPageLauncher.launch(intent)
        }

        /**
         * The image shown comes from uri. A null uri leaves the pager on uriList, which this entry
         * never fills, so no page is shown. A null question is read back as false.
         */
        fun launchWithUrl(
            context: Context, url: String, imgId: String,
            nextPageLauncher: ActivityResultLauncher<Intent>,
            question: Boolean?, uri: Uri?
        ) {
            val intent = Intent(context, ImageOptionsActivity::class.java).apply {
                putExtra("url", url)
                putExtra("imgId", imgId)
                putExtra("uri", uri)
                putExtra("isQuestion", question)
            }
            nextPageLauncher.launch(intent)
        }
    }

    /**
     * Never reassigned in this class, so isFullScreen always answers false.
     */
    private var fullScreen = false

    /**
     * Set by the first onResp call and never reset here, so only the first response is handled for
     * the activity's lifetime.
     */
    var isWxLogin = false

    var isQuestion = false

    /**
     * Advance category held while a logged-out user with a zero count is sent to login. The login
     * callback or updateAdvanceUsage clears it.
     */
    var searchCategory: ImageCategory? = null

    lateinit var imageAdapter: PhotoAdapter

    /**
     * Crop results are written here; it is assigned in initView before any crop can start.
     */
    private lateinit var outputDirectory: File

    /**
     * Latest usage from the flow or onResume. launchSearch reads its count, and a null usage
     * counts as 0.
     */
    private var advanceUsage: SearchParams.AdvanceUsage? = null

    /**
     * True while the banner is visible; showLoginTips returns early while it is set, so only one
     * banner shows at a time.
     */
    var isLoginTipsShow = false

    /**
     * Kept so that a new banner cancels the previous auto-hide timer.
     */
    private var loginTipsHideJob: Job? = null

    val loginViewModel by lazy { LoginViewModel() }

    private var url: String = ""
    private var imgId: String = ""
    /**
     * Filled from the uri_list extra and passed to PhotoAdapter when no single uri was given.
     */
    private val uriList = mutableListOf<Uri>()
    /**
     * Replaced by getImgMenuList. Indexes match adapter.selectedPosition for the send button, and
     * a non-empty list alone enables sending.
     */
    var categories: ArrayList<ImageCategory> = ArrayList()

    val searchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    val learnViewModel by lazy {
        ViewModelProvider(this).get(LearnViewModel::class.java)
    }

    /**
     * Taken from the app-wide store, not from this activity, so it outlives the screen.
     */
    val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    /**
     * The handler runs on the main looper and gets recognized text in msg.obj; an obj that is not
     * a String becomes empty. The trimmed text replaces the input, and the cursor moves to its
     * end.
     */
    val xunfeiHelper by lazy {
        XunfeiHelper(
            false, supportFragmentManager,
            handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    val text = msg.obj as? String ?: ""
                    mBinding.etInput.setText(text.trim())
                    mBinding.etInput.setSelection(mBinding.etInput.length())
                }
            }
        )
    }

    /**
     * Tapping an option scrolls it into view and starts that category's search at once, without
     * waiting for the send button.
     */
    val adapter = ImageOptionAdapter2().apply {
        onOptionSelected = { position, item ->
            mBinding.rvOptions.smoothScrollToPosition(position)
            launchSearch(item)
        }
    }

    /**
     * Handles the return from the search screen. With no login_type, this screen closes. With a
     * login_type, it acts only while MainNewActivity is still alive: "recharge" shows the upgrade
     * dialog, whose callback closes, and any other value closes directly. With MainNewActivity
     * gone, the screen stays open.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val loginType = result.data?.getStringExtra("login_type")
            if (loginType == null) {
                mBinding.ivClose.performClick()
                return@registerForActivityResult
            }
            if (ActivityLifecycleMonitor.findActivity(MainNewActivity::class.java) != null) {
                if (loginType == "recharge") {
                    UpgradeAccountDialog(this, true, { mBinding.ivClose.performClick() }).showDialog()
                } else {
                    mBinding.ivClose.performClick()
                }
            }
        }

    private fun getOutputDirectory(): File {
        return FileUtils.getImageDir(this@ImageOptionsActivity)
    }

    fun getMimeType(file: File): String {
        val extension = file.extension.lowercase(Locale.ROOT)
        // 首先尝试从系统的 MimeTypeMap 获取
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.let {
            return it
        }
        // 如果 MimeTypeMap 无法匹配，尝试使用 URLConnection 推测
        return URLConnection.guessContentTypeFromName(file.name) ?: "*/*"
    }

    override fun isFullScreen(): Boolean {
        return fullScreen
    }

    /**
     * When points run out, the share activity is checked once. A passed review (auditState 1) just
     * toasts the reward count; otherwise polling starts with isUpload false, so it shows no pass
     * or fail toast.
     */
    override fun initData() {
        searchViewModel.pointsExhausted.observe(this) { exhausted ->
            if (exhausted) {
                lifecycleScope.launchSafely {
                    val res = SessionManager.apiService.getSolveProblemActivity()
                    if (res.isSuc()) {
                        if (res.data?.auditState == 1) {
                            ToastUtils.show("您已获得${searchViewModel.shareRewardCount}次深度推理！")
                        } else {
                            querySolveProblem(false)
                        }
                    }
                }
            }
        }
    }

    //1:通过，0：审核中
    fun querySolveProblem(isUpload: Boolean = false) {
        if (!LoginServiceProvider.isLogin()) return
        lifecycleScope.launchSafely {
            val res = SessionManager.apiService.getSolveProblemActivity()
            // A null data is stored as 0, but the when below then gets null and takes the else
            // branch.
            searchViewModel.updateAuditState(res.data?.auditState ?: 0)
            if (!res.isCodeSuc()) {
                searchViewModel.logEvent(
                    "SearchDetail-advanceSharePollingGetError",
                    mutableMapOf(
                        "code" to res.errCode,
                        "msg" to res.errMsg
                    )
                )
                dismissLoading()
            } else {
                when (res.data?.auditState) {
                    0 -> {
                        // Example: states 0, 0, 1 give two 3 s waits and then one pass toast when
                        // isUpload is true.
                        delay(3000)
                        querySolveProblem(isUpload)
                    }

                    1 -> {
                        if (isUpload) {
                            searchViewModel.logEvent("SearchDetail-advanceSharePollingGetPass")
                            showToast("您已获得${searchViewModel.shareRewardCount}次深度推理！")
                        }
                        dismissLoading()
                    }

                    else -> {
                        if (isUpload) {
                            searchViewModel.logEvent("SearchDetail-advanceSharePollingGetFail")
                            ToastUtils.show(res.errMsg)
                        }
                        dismissLoading()
                    }
                }
            }

            // Sharing stays enabled for every state except 1, including failed requests, and is
            // set again on every round.
            searchViewModel.setAdvanceShareEnabled(res.data?.auditState != 1)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        url = intent?.getStringExtra("url") ?: ""
        imgId = intent?.getStringExtra("imgId") ?: ""
        val uri = intent?.getParcelableExtra<Uri>("uri")
        isQuestion = intent?.getBooleanExtra("isQuestion", false) ?: false
        // Non-Uri elements are dropped, and the extra overrides any isQuestion value read above.
        intent.getParcelableArrayExtra("uri_list")?.let {
            val uriList = it.filterIsInstance<Uri>()
            isQuestion = true
            this.uriList.addAll(uriList)
        }
        // Must be set before the crop button can be used, because the crop destination is built
        // from it.
        outputDirectory = getOutputDirectory()

        // 使用 OnBackPressedCallback 处理返回事件
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // System back returns the same "back" result as the back arrow.
            override fun handleOnBackPressed() {
                mBinding.ivBack.performClick()
            }
        })

        // The collector keeps running for the activity's lifecycle scope, so each new usage value
        // passes through updateAdvanceUsage.
        lifecycleScope.launchSafely {
            searchViewModel.advanceUsageFlow.collect {
                updateAdvanceUsage(it)
            }
        }
        // 监听加入书架的结果
        searchViewModel.bookshelfResult.observe(this) {
            // Resetting to null below notifies this observer again, and this guard ignores that.
            // The reset also keeps a re-attached observer from reopening the dialogs with an old
            // result.
            it ?: return@observe
            ToastUtils.show("已成功加入 「书架」！")
            showPageRangeDialog(PdfProtocol.wrap(it))
            searchViewModel.bookshelfResult.value = null
        }

        mBinding.run {
            // Question mode shows only the confirm button; otherwise the category row, bottom bar
            // and title show.
            flBottom.setVisible(!isQuestion)
            rvOptions.setVisible(!isQuestion)
            tvTitle.setVisible(!isQuestion)
            tvConfirm.setVisible(isQuestion)

            ivBack.click {
                val intent = Intent().apply {
                    putExtra("action", "back")
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            tvConfirm.click {
                // An empty list does nothing, and a single Uri that cannot be resolved to a file
                // is dropped without a message.
                if (imageAdapter.uriList.isNotEmpty()) {
                    if (imageAdapter.uriList.size > 1) {
                        // 多图上传逻辑
                        uploadMultiImages()
                    } else {
                        // A file or content Uri (the camera's FileProvider photo) is read through
                        // the ContentResolver.
                        val file = FileUtils.getFileFromUri(imageAdapter.uriList.first()) ?: return@click
                        uploadFileDirectly(file)
                    }
                }
            }

            ivCut.click {
                // Crops the page currently shown. Request code 696 is matched in onActivityResult,
                // which swaps the cropped file into that page; a missing hostActivity means no
                // editor opens.
                EventTracker.track("CameraOptions-cutClick")
                imageAdapter.uriList
                    .getOrNull(vpContent.currentItem)?.let { uri ->
                        val destinationUri = Uri.fromFile(
                            File(
                                outputDirectory,
                                "${System.currentTimeMillis()}_cropped.jpg"
                            )
                        )
                        val pictureEditor = PictureEditor.of(uri, destinationUri)
                        hostActivity?.let { activity ->
                            pictureEditor.start(AppGlobals.appContext, activity, 696)
                        }
                    }
            }
            // Unlike back, this returns "close", which the caller handles separately.
            ivClose.click {
                val intent = Intent().apply {
                    putExtra("action", "close")
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // 切换至语音输入
            ivMic.click {
                clMicInput.show()
                ivKeyboard.show()
                ivMic.hide()
            }
            // 切换至键盘输入
            ivKeyboard.click {
                clMicInput.hide()
                ivKeyboard.hide()
                ivMic.show()
            }
            // Whether the touch is consumed depends on xunfeiHelper.onTouch's return value.
            clMicInput.setOnTouchListener { view, event ->
                xunfeiHelper.onTouch(view, event)
            }
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // The trimmed text drives the send button, so input made only of spaces does not
                // enable it.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.trim()?.toString() ?: ""
                    updateSendButton(text)
                }
            })
            rvOptions.adapter = adapter
            rvOptions.layoutManager =
                LinearLayoutManager(rvOptions.context, LinearLayoutManager.HORIZONTAL, false)
            rvOptions.addItemDecoration(
                SpaceItemDecoration(10.dp(), 0)
            )
            // Any editor action, Enter included, sends and is consumed.
            etInput.setOnEditorActionListener { _, _, _ ->
                ivSend.performClick()
                true
            }
            ivSend.click {
                val input = mBinding.etInput.text?.trim()?.toString() ?: ""
                // With empty input, the selected category is searched. getOrNull yields null when
                // the list is empty or the index is outside it, and launchSearch then runs with no
                // category and an empty query.
                if (input.isEmpty()) {
                    launchSearch(categories.getOrNull(adapter.selectedPosition))
                } else {
                    launchSearch(input = input)
                }
            }
            updateSendButton("")
            // A single uri extra takes priority over the uri_list images.
            val list = if (uri == null) {
                uriList // 使用多图列表
            } else {
                mutableListOf(uri) // 单图处理
            }
            // 初始化 Adapter
            imageAdapter = PhotoAdapter(list)

            // 更新 UI 状态
            tvPage.setVisible(imageAdapter.itemCount > 1)
            // The page label and indicator appear only for two or more images, and crop only when
            // there is at least one. So the "1/0" label an empty list would produce is never
            // visible.
            rvIndicator.setVisible(imageAdapter.itemCount > 1)  // 多图显示指示器
            ivCut.setVisible(imageAdapter.itemCount > 0)
            tvPage.background = ShapeUtils.createShape(
                Color.parseColor("#66FFFFFF"),
                12.dp()
            )
            tvPage.text = String.format("1/%d", imageAdapter.itemCount)

            vpContent.adapter = imageAdapter

            vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // ViewPager2 positions start at 0, hence the +1; the third of four pages reads
                    // "3/4".
                    tvPage.text = String.format("%d/%d", position + 1, imageAdapter.itemCount)
                }
            })

            // 初始化 RecyclerView
            rvIndicator.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            rvIndicator.adapter = SlideIndicatorAdapter(
                0,
                imageAdapter.itemCount,
                Color.parseColor("#00FFFF"),
                Color.parseColor("#959595")
            )
        }
    }

    /**
     * Only logged-out users can reach a limit; when logged in this always returns false. Local
     * counters are checked against the *_net limits. Modes research and strong-research compare
     * researchCount, and every other mode compares searchCount. This method resets the counters
     * but never increments them. Example: researchCountNet 3, researchCount 3, mode research gives
     * true. Limits that were never stored default to 0, so they are reached at once.
     */
    fun isAdvanceLimitReached(): Boolean {
        var searchCount = MmkvStore.get("searchCount", 0) as Int
        var researchCount = MmkvStore.get("researchCount", 0) as Int
        val searchCountNet = MmkvStore.get("searchCount_net", 0) as Int
        val researchCountNet = MmkvStore.get("researchCount_net", 0) as Int
        val currentTime = System.currentTimeMillis()
        val lastRecordedTime = MmkvStore.get("lastRecordedTime", 0L) as Long
        val isInSameDay: Boolean = DateUtils.isSameDay(currentTime, lastRecordedTime)
        if (!LoginServiceProvider.isLogin()) {
            // 跨天后重置未登录用户的计数
            if (!isInSameDay) {
                MmkvStore.put("lastRecordedTime", currentTime)
                MmkvStore.put("searchCount", 0)
                MmkvStore.put("researchCount", 0)
                searchCount = 0
                researchCount = 0
            }
            if (researchCount >= researchCountNet && (searchViewModel.searchMode == "research" || searchViewModel.searchMode == "strong-research")) {
                return true
            }
            if (searchCount >= searchCountNet && searchViewModel.searchMode != "research" && searchViewModel.searchMode != "strong-research") {
                return true
            }
        }
        return false
    }

    /**
     * Three gates come before the search. A logged-out user on the huaWei channel, or any user
     * over the local limit, is sent to login, and the same arguments are re-run only on success.
     * The typed input wins over the category name as the query. Vibration and tracking happen
     * before the advance checks, so blocked advance attempts are tracked too.
     */
    fun launchSearch(category: ImageCategory? = null, input: String = "") {
        if (!LoginServiceProvider.isLogin() && ScreenUtils.getChannel() == "huaWei") {
            LoginUtil.ensureLogin(this) { success, _ ->
                if (success) launchSearch(category, input)
            }
            return
        }
        if (isAdvanceLimitReached()) {
            LoginUtil.ensureLogin(this) { success, _ ->
                if (success) launchSearch(category, input)
            }
            return
        }
        var query = if (input.isEmpty()) category?.name ?: "" else input
        val engineType = category?.engineType ?: ""
        VibrationHelper.vibrate()
        EventTracker.track(
            "CameraOptions-imageSearch", mapOf(
                "imgId" to imgId,
                "imgCategory" to category?.category,
                "query" to query,
                "engineType" to engineType
            )
        )
        // An advance search is recognized only by this exact category name.
        val isAdvance = category?.name == "解题·深度推理"
        val count = advanceUsage?.count ?: 0
        if (isAdvance) {
            if (!LoginServiceProvider.isLogin()) {
                if (count == 0) {
                    // Remember the category. The next usage update after login re-runs this search
                    // once through updateAdvanceUsage; one while still logged out drops it.
                    EventTracker.track("CameraOptions-showAdvanceTips", mapOf("type" to "login"))
                    searchCategory = category
                    LoginUtil.ensureLogin(this) { success, _ ->
                        searchCategory = null
                        if (success) launchSearch(category, input)
                    }
                    return
                }
                // A logged-out user has a local allowance of one. onResume reads
                // searchAdvanceCount with a default of 1, so the first advance search runs and
                // stores 0, and the next onResume reports count 0, which leads to the login path
                // above.
                MmkvStore.put("searchAdvanceCount", 0)
            } else if (count == 0) {
                // Logged in with none left: a non-VIP whose share review has not passed gets the
                // share banner, and everyone else gets the run-out toast.
                if (!UserServiceProvider.isVip() && searchViewModel.auditState != 1) {
                    EventTracker.track("CameraOptions-showAdvanceTips", mapOf("type" to "share"))
                    showLoginTips(0)
                } else {
                    EventTracker.track("CameraOptions-showAdvanceTips", mapOf("type" to "runout"))
                    ToastUtils.show("今日深度推理次数已用完, 请明天再来")
                }
                return
            }
            // Advance searches always send this fixed query, replacing any typed input or category
            // name.
            query = "深度推理"
        }
        // The image is identified by imgId and the category's category field. resultLauncher
        // decides what happens when the search screen returns.
        MainServiceProvider.toSearchInfo(
            this, resultLauncher,
            Search.Base(query, engineType = engineType, advanceMath = isAdvance),
            searchImage = Search.ImageSearch(listOf(imgId), category?.category)
        )
    }

    /**
     * Type 0 shows the share button and any other type the login icon. The banner rises 100 px
     * with a bounce over 1 s, fades out after 3 s, or fades in 500 ms when closed. The click
     * listeners are set again on each call.
     */
    fun showLoginTips(type: Int) {
        if (isLoginTipsShow) return
        // 展示提示框并开始动画
        val clBannerLogin = mBinding.clBannerLogin.root
        clBannerLogin.show()
        clBannerLogin.alpha = 0f
        clBannerLogin.translationY = 100f  // 从下方开始

        clBannerLogin.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(1000L)
            .setInterpolator(BounceInterpolator())
            .start()

        // 启动3秒后自动隐藏
        isLoginTipsShow = true
        // Cancelling the earlier timer leaves one hide job at a time.
        loginTipsHideJob?.cancel()
        loginTipsHideJob = lifecycleScope.launch {
            if (!isLoginTipsShow) return@launch
            delay(3000L)
            mBinding.clBannerLogin.root.animate()
                .alpha(0f)
                .setDuration(100L)
                .withEndAction {
                    mBinding.clBannerLogin.root.hide()
                    isLoginTipsShow = false
                }
                .start()
        }
        // Rendered with HtmlCompat legacy mode, so any markup in the text is interpreted.
        val tipsText = "今日次数已用完,分享得${searchViewModel.shareRewardCount}次"
        mBinding.clBannerLogin.tvShare.setVisible(type == 0)
        mBinding.clBannerLogin.ivLogin.setVisible(type != 0)
        mBinding.clBannerLogin.tvGuide.text = HtmlCompat.fromHtml(tipsText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        mBinding.clBannerLogin.tvShare.click {
            EventTracker.track(
                "CameraOptions-tipsClick", mapOf(
                    "action" to "clickShare"
                )
            )
            showAdvanceShareDialog()
        }
        mBinding.clBannerLogin.ivLogin.click {
            EventTracker.track(
                "CameraOptions-tipsClick", mapOf(
                    "action" to "clickLogin"
                )
            )
        }
        mBinding.clBannerLogin.ivClose.click {
            mBinding.clBannerLogin.root.animate()
                .alpha(0f)
                .setDuration(500L)
                .withEndAction {
                    mBinding.clBannerLogin.root.hide()
                    isLoginTipsShow = false
                }
                .start()
        }
    }

    /**
     * Usage arrives from the flow and from onResume. A pending category is searched again once,
     * with the new count, if the user has logged in meanwhile.
     */
    fun updateAdvanceUsage(advanceUsage: SearchParams.AdvanceUsage?) {
        this.advanceUsage = advanceUsage
        searchCategory?.let {
            // Cleared before re-running, so each pending category is replayed at most once; the
            // logged-in path of launchSearch never stores it again.
            searchCategory = null
            if (LoginServiceProvider.isLogin()) launchSearch(it)
        }
    }

    /**
     * The first callback shares to the chosen platform. The second shows loading and polls with
     * isUpload true, so the pass or fail toast appears and querySolveProblem dismisses the
     * loading. Without a hostActivity, only the event is logged.
     */
    private fun showAdvanceShareDialog() {
        searchViewModel.logEvent("SearchDetail-clickAdvanceShare")
        val activity = hostActivity ?: return
        AdvanceShareDialog(
            activity,
            { shareMedia -> shareToPlatform(shareMedia) },
            { _ ->
                showLoading("自动审核中，请不要离开")
                lifecycleScope.launchSafely {
                    querySolveProblem(true)
                }
            }
        ).showDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 平板不限制方向，手机固定竖屏
        requestedOrientation =
            if (ScreenUtils.isPad(AppGlobals.appContext))
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)
    }

    /**
     * Logged in, the visit refreshes the share audit state, and usage arrives through the flow.
     * Logged out, a local usage of total 1 is built from searchAdvanceCount, with a default of 1.
     * Categories are fetched again on every resume, except in question mode.
     */
    override fun onResume() {
        super.onResume()
        if (LoginServiceProvider.isLogin()) {
            querySolveProblem()
        } else {
            val usage = SearchParams.AdvanceUsage().apply {
                total = 1
                count = MmkvStore.get("searchAdvanceCount", 1) as Int
            }
            updateAdvanceUsage(usage)
        }
        //获取分类列表
        getImgMenuList()
    }

    fun updateSendButton(text: String) {
        // Example: with no categories loaded, "  " trims to empty and disables send, while "a"
        // enables it.
        val isEnable = categories.isNotEmpty() || text.length > 0
        mBinding.ivSend.run {
            setImageResource(if (isEnable) R.drawable.icon_can_send else R.drawable.icon_no_send)
            setEnabled(isEnable)
        }
    }

    fun showPageRangeDialog(protocol: PdfProtocol) {
        val docId = protocol.fileMeta?._id ?: ""
        EventTracker.track("study-exam-paper-upload", mapOf("docId" to docId))
        // Documents over 20 pages ask for a range, while shorter ones use every page with isSkip
        // true. For example, 25 pages opens PageRangeDialog, and 12 pages extracts pages 1 to 12.
        if (protocol.totalPage > 20) {
            PageRangeDialog(protocol) { startPage, endPage ->
                showQuestionExtractDialog(protocol, startPage, endPage, false)
            }.show(supportFragmentManager, "PptPageSelectDialog")
        } else {
            showQuestionExtractDialog(protocol, 1, protocol.totalPage, true)
        }
    }

    fun showQuestionExtractDialog(
        pdfProtocol: PdfProtocol,
        startPage: Int,
        endPage: Int,
        isSkip: Boolean
    ) {
        EventTracker.track(
            "study-exam-paper-page", mutableMapOf(
                "startPage" to startPage,
                "endPage" to endPage,
                "docId" to (pdfProtocol.fileMeta?._id ?: ""),
                "isSkip" to isSkip,
            )
        )
        // The range is written into the protocol itself, so the dialogs and MetaPptActivity read
        // it from there.
        pdfProtocol.startPage = startPage
        pdfProtocol.endPage = endPage
        // On failure the screen closes with "close". On a result, the latest extractFlow value
        // decides: questions set sourceType 2 and open selection. With no questions but a chapter,
        // sourceType is 3, the PPT screen opens, and this screen closes. With neither, only
        // sourceType changes. A null latest value does nothing.
        val dialog = PptQuestionExtractDialog(
            pdfProtocol,
            onFailure = {
                val intent = Intent().apply {
                    putExtra("action", "close")
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            },
            onResult = { _ ->
                val state = learnViewModel.extractFlow.latestValue()
                    ?: return@PptQuestionExtractDialog
                pdfProtocol.sourceType = if (state.questions.isNotEmpty()) 2 else 3
                if (state.questions.isNotEmpty()) {
                    showQuestionSelectDialog(pdfProtocol)
                } else if (state.chapter != null) {
                    //跳转到ppt页 并传递数据
                    MetaPptActivity.start(this, pdfProtocol.asPptData(), "questions")
                    //关闭选题
                    val intent = Intent().apply {
                        putExtra("action", "close")
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        dialog.show(supportFragmentManager, "PptQuestionExtractDialog")
    }

    fun showQuestionSelectDialog(protocol: PdfProtocol) {
        val extractDialog = PptQuestionSelectDialog(
            protocol
        ) {
            MetaPptActivity.start(this, protocol.asPptData(), "questions")
            //关闭选题
            val intent = Intent().apply {
                putExtra("action", "close")
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // commitAllowingStateLoss lets the dialog be added even after the activity state was
        // saved, at the cost of losing it on restore.
        supportFragmentManager.beginTransaction()
            .add(extractDialog, "PptQuestionSelectDialog")
            .commitAllowingStateLoss()
    }

    /**
     * The app name serves as the title, and the same name plus a fixed suffix as the description.
     * The link is the shared host with infer_share=1.
     */
    fun shareToPlatform(shareMedia: SHARE_MEDIA) {
        val finalText = AndroidUtils.getString(com.dalrarix.main.R.string.app_name)
        ShareUtils.shareWebPage(
            this@ImageOptionsActivity,
            shareMedia,
            "${UrlConfig.host("share.example")}?infer_share=1",
            finalText,
            AndroidUtils.getString(com.dalrarix.main.R.string.app_name) + "：没有广告，直达结果"
        )
    }

    override fun onReq(req: BaseReq?) {

    }

    /**
     * Any response sets the flag, but only an ERR_OK SendAuth response shows loading and logs in
     * with its code; loading is not dismissed here.
     */
    override fun onResp(resp: BaseResp?) {
        if (isWxLogin) return
        isWxLogin = true
        LogUtil.debug("wx p0:$resp isWxLogin :true")
        if (resp is SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showLoading()
                loginViewModel.login(
                    LoginParams(
                        login_by = LoginBy.study_app,
                        code = resp.code
                    )
                )
            }
        }
    }

    /**
     * The body's MIME type comes from the lowercased lookup, while the type part sends the raw
     * extension with its case kept. The file name is fixed, and paper is 1 in question mode,
     * otherwise 0.
     */
    fun uploadFileDirectly(file: File): Job = lifecycleScope.launchSafely {
        showLoading("")
        val mediaType = getMimeType(file) // 获取文件的 MIME 类型
        val fileBody = ProgressRequestBody(file, mediaType) { }

        val extension = getMimeTypeAndExtension(file).second

        val filePart = MultipartBody.Part.createFormData("file", "讲解", fileBody)
        val typePart = MultipartBody.Part.createFormData(
            "type", null,
            extension.toRequestBody("".toMediaTypeOrNull())
        )
        val paperPart = MultipartBody.Part.createFormData(
            "paper", null,
            (if (isQuestion) "1" else "0").toRequestBody("".toMediaTypeOrNull())
        )
        val res = SessionManager.apiService.uploadBookFile(filePart, typePart, paperPart)
        // Stops if the coroutine was cancelled during the request, so the UI is not touched after
        // the lifecycle scope ends.
        if (!isActive) return@launchSafely

        dismissLoading()
        // Success feeds the bookshelf observer, which opens the page-range flow. Error code 4002
        // or that exact errMsg marks points as exhausted; any other error toasts its message or a
        // default.
        if (res.isSuc()) {
            searchViewModel.bookshelfResult.value = res.data
        } else if (res.errCode != 4002 && res.errMsg != "积分已用完") {
            val errMsg = res.errMsg
            showToast(if (errMsg.isEmpty()) "上传文件失败，请稍后再试" else errMsg)
        } else {
            searchViewModel.pointsExhausted.postValue(true)
        }
    }

    fun replaceCurrentImage(uri: Uri) {
        // Replaces the page shown in the pager, the same page the crop started from.
        imageAdapter.updateUri(mBinding.vpContent.currentItem, uri)
    }

    fun uploadMultiImages(): Job = lifecycleScope.launchSafely {
        showLoading("")
        // Every Uri must resolve. The first that fails ends the coroutine with loading dismissed
        // and no request sent. Each part declares image/jpeg, whatever the file really is.
        val fileParts = imageAdapter.uriList.map { uri ->
            val file = FileUtils.getFileFromUri(uri) ?: return@launchSafely dismissLoading()
            MultipartBody.Part.createFormData(
                "files", "讲解",
                file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        }

        // Multi-image uploads always mark paper as 1, since only question mode reaches them.
        val paperPart = MultipartBody.Part.createFormData(
            "paper", null,
            "1".toRequestBody("".toMediaTypeOrNull())
        )

        val res = SessionManager.apiService.uploadFileByImages(fileParts.toTypedArray(), paperPart)
        if (!isActive) return@launchSafely

        dismissLoading()
        if (res.isSuc()) {
            searchViewModel.bookshelfResult.value = res.data
        } else if (res.errCode != 4002 && res.errMsg != "积分已用完") {
            val errMsg = res.errMsg
            showToast(if (errMsg.isEmpty()) "上传文件失败，请稍后再试" else errMsg)
        } else {
            searchViewModel.pointsExhausted.postValue(true)
        }
    }

    /**
     * Unlike getMimeType, the extension is not lowercased here; uploadFileDirectly uses only the
     * second element.
     */
    fun getMimeTypeAndExtension(file: File): Pair<String, String> {
        val extension = file.extension
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return (mimeType ?: "*/*") to extension
    }

    fun getImgMenuList() {
        // Question mode hides the category row, so nothing is fetched.
        if (isQuestion) return
        lifecycleScope.launchSafely {
            val res = SessionManager.apiService.getImageCategory(CategoryReq(imgId))
            if (res.isSuc()) {
                // A null list keeps the previous categories, and the adapter and send button are
                // still refreshed.
                res.data?.categories?.let {
                    categories = it as ArrayList<ImageCategory>
                }
                withContext(Dispatchers.Main) {
                    adapter.setData(categories)
                    // Re-evaluated with the current input, since loaded categories alone can
                    // enable sending.
                    updateSendButton(mBinding.etInput.text?.trim()?.toString() ?: "")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the crop request started from ivCut; the editor's "output" Uri replaces the
        // current page.
        if (resultCode == Activity.RESULT_OK && requestCode == 696 && data != null) {
            data.getParcelableExtra<Uri>("output")?.let { uri ->
                replaceCurrentImage(uri)
            }
        }
    }
}
