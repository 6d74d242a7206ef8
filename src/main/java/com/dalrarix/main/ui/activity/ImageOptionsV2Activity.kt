/*
 * Shows the images passed in the intent, fetches search categories for the first image id, and
 * turns a chosen category, typed text or recognised speech into a search screen launch through
 * MainServiceProvider.toSearchInfo. Every search request goes through startImageSearch, which may
 * first require login through LoginUtil.ensureLogin and then retries the same search if login
 * succeeds. Each onResume reloads the advanced-search usage and the category list. The usage data,
 * arriving from SearchViewModel.advanceUsageFlow or built from MmkvStore, can resume a search that
 * was paused for login through searchCategory and isLoginTipsShow. Cropping writes a new file,
 * uploads it, replaces the current image id and refetches the categories.
 */
package com.dalrarix.main.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.session.SessionManager
import com.lib.picture_editor.PictureEditor
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.DeviceUtils
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.login.LoginUtil
import com.dalrarix.login.loginview.LoginViewModel
import com.dalrarix.main.R
import com.dalrarix.main.adapter.ImageOptionAdapter2
import com.dalrarix.main.adapter.PhotoAdapter
import com.dalrarix.main.databinding.ActivityImageOptionsV2Binding
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.VibrationHelper
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.CategoryReq
import com.dalrarix.network.params.ImageCategory
import com.dalrarix.network.params.LoginBy
import com.dalrarix.network.params.LoginParams
import com.dalrarix.network.params.SearchParams
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import config.UrlConfig
import decoration.SpaceItemDecoration
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import log.LogUtil
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.lifecycle.ActivityLifecycleMonitor
import app.lifecycle.ScreenUtils
import app.res.StringRes
import files.FileUtils
import toast.ToastUtils
import shape.ShapeUtils
import kotlinx.coroutines.launch
/**
 * 图片选项页：先获取图像的类别，再根据类别发起搜索
 */
class ImageOptionsV2Activity : BaseDataBindActivity<ActivityImageOptionsV2Binding>(),
    IWXAPIEventHandler {
    /**
     * isFullScreen returns this value, and nothing in this class assigns it again, so it stays
     * false.
     */
    private var fullScreen: Boolean = false
    /**
     * Set by the first onResp call and never reset here, so any later auth response to this
     * instance is ignored.
     */
    var isWxLogin = false

    companion object

    /**
     * 登录后需要继续搜索的类别
     */
    var searchCategory: ImageCategory? = null

    /**
     * 用来查看高级搜索的次数
     */
    private var advanceUsage: SearchParams.AdvanceUsage? = null

    /**
     * 用来标记登录弹窗是否已经展示了的
     */
    var isLoginTipsShow = false
    /**
     * Assigned in initView. The crop click and handleCroppedUri read it, so they only work after
     * initView has run.
     */
    private lateinit var imageAdapter: PhotoAdapter
    private lateinit var outputDirectory: File
    /**
     * Indexed by pager position, the same as imageUris. handleCroppedUri overwrites one entry and
     * fetchImgMenuList reads entry 0.
     */
    private var imageIds = mutableListOf<String>()
    private var imageUris = mutableListOf<Uri>()
    /**
     * Replaced by the server list on each successful fetch and then edited in place. The send
     * button state and the send click's selectedPosition lookup both read the edited list.
     */
    private var categories = arrayListOf<ImageCategory>()
    /**
     * Taken from the app-wide store, so this instance is shared with other screens rather than
     * tied to this activity.
     */
    private val loginViewModel by lazy {
        AppGlobals.viewModelStore.get(LoginViewModel::class.java)
    }
    /**
     * Scoped to this activity; it holds the search mode, the advance usage flow and the
     * audit/share state.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }
    private val appViewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }
    /**
     * When the recogniser is cancelled, its text is moved into the input box in keyboard mode for
     * editing. Otherwise a non-empty result starts a text search at once, and an empty one is
     * dropped.
     */
    private val xunfeiDialog by lazy {
        PptTouchHandler(false, supportFragmentManager) { _, isCancelled, resultValue ->
            if (isCancelled) {
                mBinding.ivKeyboard.performClick()
                mBinding.etInput.setText(resultValue)
                return@PptTouchHandler
            }
            if (resultValue.isNotEmpty()) {
                startImageSearch(query = resultValue)
            }
        }
    }

    /**
     * 图片快捷选项列表
     */
    private val optionsAdapter: ImageOptionAdapter2 = ImageOptionAdapter2().apply {
        // Scrolls the tapped chip into view and searches with that category right away, without
        // waiting for the send button.
        onOptionSelected = { pos, item ->
            mBinding.rvOptions.smoothScrollToPosition(pos)
            startImageSearch(category = item)
        }
    }

    /**
     * 注册结果回调
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val loginType = activityResult.data?.getStringExtra("login_type")
        // A result with no data or no login_type extra, such as a plain back out of the search
        // screen, closes this page with action "close".
        if (loginType == null) {
            mBinding.ivClose.performClick()
            return@registerForActivityResult
        }
        //MainNewActivity 不存在时不处理回调
        ActivityLifecycleMonitor.findActivity(MainNewActivity::class.java)
            ?: return@registerForActivityResult
        // "recharge" shows the upgrade dialog, whose confirm opens the member centre page on the
        // points tab. Any other login_type closes this page.
        when (loginType) {
            "recharge" -> UpgradeAccountDialog(this, true, {
                CommonWebViewActivity.start(this, "${UrlConfig.memberCenterUrl()}&tab=points", "")
            }).showDialog()
            else -> mBinding.ivClose.performClick()
        }

    }

    override fun isFullScreen(): Boolean {
        return fullScreen
    }

    /**
     * 未登录时判断当天的搜索次数是否已经用完
     */
    private fun isQuotaExceeded(): Boolean {
        // Counts and limits are read as stored values. The counts are only reset here, never
        // incremented.
        var searchCount = MmkvStore.get("searchCount", 0) as Int
        var researchCount = MmkvStore.get("researchCount", 0) as Int
        val searchLimit = MmkvStore.get("searchCount_net", 0) as Int
        val researchLimit = MmkvStore.get("researchCount_net", 0) as Int
        val currentTimeMillis = System.currentTimeMillis()
        val lastRecordedTime = MmkvStore.get("lastRecordedTime", 0L) as Long
        // The counters are reset when the last recorded time falls on a different day. A stored 0
        // is treated that way too, unless it happens to share today's date.
        val isSameDay = DateUtils.isSameDay(currentTimeMillis, lastRecordedTime)
        if (!LoginServiceProvider.isLogin()) {
            if (!isSameDay) {
                //换了一天，重置计数
                MmkvStore.put("lastRecordedTime", currentTimeMillis)
                MmkvStore.put("searchCount", 0)
                MmkvStore.put("researchCount", 0)
                searchCount = 0
                researchCount = 0
            }
            val searchMode = searchViewModel.searchMode
            val isResearch = searchMode == "research" || searchMode == "strong-research"
            // Example: researchLimit 2 and researchCount 2 in a research mode give 2 >= 2, so this
            // returns true. With no stored limit the default 0 makes 0 >= 0 true as well.
            if (researchCount >= researchLimit && isResearch) {
                return true
            }
            if (searchCount >= searchLimit && !isResearch) {
                return true
            }
        }
        return false
    }

    /**
     * 启动图片搜索
     * @param category 直接调用搜索的指定类型 可以为空，为空时使用默认搜索
     * @param query 直接搜索的优先级高于category 当前默认为空即可。
     */
    private fun startImageSearch(category: ImageCategory? = null, query: String = "") {
        //登录
        if (!LoginServiceProvider.isLogin() && ScreenUtils.getBrand() == "huaWei") {
            // On the brand this check matches, a logged-out user must log in before any search.
            // The callback reruns the same search only when login succeeds.
            LoginUtil.ensureLogin(this) { isLogin, _ ->
                if (isLogin) {
                    startImageSearch(category, query)
                }
            }
            return
        }
        // isQuotaExceeded can only be true while logged out, so a logged-in user always passes
        // this check.
        if (isQuotaExceeded()) {
            LoginUtil.ensureLogin(this) { isLogin, _ ->
                if (isLogin) {
                    startImageSearch(category, query)
                }
            }
            return
        }
        // A typed or spoken query takes priority over the category name. With neither, the title
        // becomes an empty string.
        val sendQuery = query.ifEmpty {
            category?.name
        } ?: ""
        val engineType = category?.engineType ?: ""
        //振动反馈
        VibrationHelper.vibrate()
        EventTracker.track(
            "CameraOptions-imageSearch", mapOf(
                "imgId" to imageIds.joinToString(), "imgCategory" to category?.category,
                "query" to sendQuery, "engineType" to engineType
            )
        )
        val chatMode = "detail"
        // The advanced option is recognised only by its display name, which is the name
        // fetchImgMenuList gives to the item it inserts.
        val advanceSearch =
            category?.name == AndroidUtils.getString(StringRes.advanceCategoryName)
        //获取当前可用的高级搜索次数
        val advanceCount = advanceUsage?.count ?: 0
        if (advanceSearch && !LoginServiceProvider.isLogin()) {
            //未登录的情况下
            if (advanceCount == 0) {
                //未登录，且次数已经用完了，就要进入登录弹窗
                EventTracker.track("CameraOptions-showAdvanceTips", mapOf("type" to "login"))
                // Saved so that onAdvanceUsageUpdated can replay this category once a login brings
                // new usage data.
                searchCategory = category
                isLoginTipsShow = true
                LoginUtil.ensureLogin(this) { isLogin, _ ->
                    if (isLogin) {
                        startImageSearch(category, query)
                    }
                }
                return
            } else {
                //未登录但还有次数时，把次数清零
                MmkvStore.put("searchAdvanceCount", 0)
            }
        }
        // An advanced search sends a fixed query string instead of the category name. Its category
        // and engine type still come from the base item copied in fetchImgMenuList.
        val realQuery = if (advanceSearch) {
            AndroidUtils.getString(StringRes.advanceSearchQuery)
        } else {
            sendQuery
        }
        // resultLauncher receives the search screen's result, so its login_type extra decides
        // whether this page closes or shows the upgrade dialog.
        MainServiceProvider.toSearchInfo(
            this, resultLauncher,
            base = Search.Base(
                title = realQuery, engineType = engineType,
                mode = chatMode, advanceMath = advanceSearch
            ),
            searchImage = Search.ImageSearch(
                imgIdList = imageIds, imgCategory = category?.category
            ),
        )
    }

    /**
     * 用来记录当前的高级搜索次数
     */
    private fun onAdvanceUsageUpdated(usage: SearchParams.AdvanceUsage) {
        // Called from the usage flow collector and from onResume while logged out. It stores the
        // usage first so a replayed search reads the new count.
        advanceUsage = usage
        //走到这里表示已经更新了高级搜索的次数
        //就可以继续使用上一个点击项了
        val category = searchCategory
        if (category != null) {
            //弹过登录提示但仍未登录时不继续
            if (isLoginTipsShow && !LoginServiceProvider.isLogin()) return
            searchCategory = null
            isLoginTipsShow = false
            startImageSearch(category)
        }
    }

    /**
     * 处理裁剪结果，上传新图片
     */
    private fun handleCroppedUri(uri: Uri) {
        // The pager shows the cropped image at once, before the upload result arrives.
        imageAdapter.updateUri(mBinding.vpContent.currentItem, uri)
        //上传裁剪后的图片，获取到图片新的Id
        val file = uri.path?.let { File(it) }
        if (file != null) {
            lifecycleScope.launch {
                val body = file.asRequestBody("image/*".toMediaType())
                val part = MultipartBody.Part.createFormData("file", file.name, body)
                val result = SessionManager.apiService.uploadImageFile(part)
                // Success needs both an ok status and a non-empty id string. Either failure leaves
                // the old id in imageIds.
                if (result.isSuc() && !result.data.isNullOrEmpty()) {
                    //上传接口成功
                    dismissLoading()
                    val ids = result.data ?: ""
                    // The id is written at the page visible now. fetchImgMenuList always uses
                    // imageIds[0], so the new categories follow the first image's id.
                    imageIds[mBinding.vpContent.currentItem] = ids
                    fetchImgMenuList()
                } else {
                    dismissLoading()
                    // The server message is shown when present; an empty one falls back to the
                    // generic upload-failed text.
                    var msg = result.errMsg
                    if (msg.isEmpty())
                        msg = AndroidUtils.getString(StringRes.uploadFailed)
                    showToast(msg)
                }
            }
        }
    }


    /**
     * 设置发送按钮的状态
     */
    private fun updateSendButton(inputText: String) {
        // Example: no categories loaded yet and "  " typed (trimmed by callers to "") keep the
        // button disabled. One category or any text enables it.
        val isEnable = categories.isNotEmpty() || inputText.isNotEmpty()
        mBinding.ivSend.run {
            setImageResource(if (isEnable) R.drawable.ic_image_send_enable else R.drawable.ic_image_send)
            isEnabled = isEnable
        }
    }

    private fun getOutputDirectory(): File {
        return FileUtils.getImageDir(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // Image ids and uris come from the launching intent. Uri entries that are not Uri
        // instances are dropped by filterIsInstance.
        val imgIdArray = intent?.getStringArrayExtra("imgId")
        imgIdArray?.let {
            //这里获取到的imgId
            imageIds.addAll(it)
        }
        val parcelables = intent?.getParcelableArrayExtra("uri")
        parcelables?.let {
            imageUris.addAll(it.filterIsInstance<Uri>())
        }
        mBinding.ivCut.setVisible(imageUris.isNotEmpty())
        outputDirectory = getOutputDirectory()
        //返回键交给返回按钮处理
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The system back press reuses the back button, so it also finishes with action
            // "back".
            override fun handleOnBackPressed() {
                mBinding.ivBack.performClick()
            }
        })
        //获取用户的高级搜索次数
        lifecycleScope.launch {
            // The collector runs in lifecycleScope until the activity is destroyed, and each
            // emission may resume a pending search.
            searchViewModel.advanceUsageFlow.collect {
                onAdvanceUsageUpdated(it)
            }
        }
        //返回按钮点击事件
        mBinding.ivBack.setThrottledClick {
            // The caller tells back and close apart by the "action" extra; both report RESULT_OK.
            setResult(RESULT_OK, Intent().apply {
                putExtra("action", "back")
            })
            finish()
        }
        //剪切图片
        mBinding.ivCut.setThrottledClick {
            EventTracker.track("CameraOptions-cutClick")
            // getOrNull makes the crop click do nothing when there is no uri at the current page.
            imageAdapter.uriList.getOrNull(mBinding.vpContent.currentItem)?.let { uri ->
                val editor = PictureEditor.of(
                    uri,
                    Uri.fromFile(
                        File(
                            outputDirectory,
                            "${System.currentTimeMillis()}_cropped.jpg"
                        )
                    )
                )
                hostActivity?.let {
                    // Request code 696 must match the check in onActivityResult, or the crop
                    // result is ignored.
                    editor.start(AppGlobals.appContext, it, 696)
                }
            }
        }
        //叉叉退出当前的界面
        mBinding.ivClose.setThrottledClick {
            setResult(RESULT_OK, Intent().apply {
                putExtra("action", "close")
            })
            finish()
        }
        /**
         * 点击麦克风
         */
        mBinding.ivMic.setThrottledClick {
            EventTracker.track("CameraOptions-micClick")
            //先收起键盘
            AndroidUtils.hideKeyboard(mBinding.etInput)
            // Mic mode hides the text row and shows the hold-to-talk area; the keyboard button
            // below does the reverse.
            hide(mBinding.clTextInput)
            show(mBinding.clMicInput)
        }
        //点击了键盘，隐藏语音录入的界面
        mBinding.ivKeyboard.setThrottledClick {
            EventTracker.track("CameraOptions-keyboardClick")
            show(mBinding.clTextInput)
            hide(mBinding.clMicInput)
        }
        // Every touch on the mic area goes to the handler, and its return value decides whether
        // the event is consumed.
        mBinding.clMicInput.setOnTouchListener { view, motionEvent ->
            xunfeiDialog.onTouch(view, motionEvent)
        }
        //监听输入了内容事件
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so whitespace alone does not enable the send button.
                val query = s?.trim()?.toString() ?: ""
                updateSendButton(query)
            }
        })
        mBinding.rvOptions.adapter = optionsAdapter
        //设置横向布局
        val rvOptions = mBinding.rvOptions
        rvOptions.layoutManager =
            LinearLayoutManager(rvOptions.context, RecyclerView.HORIZONTAL, false)
        //10dp的间隔
        mBinding.rvOptions.addItemDecoration(
            SpaceItemDecoration(10.dp(), 0)
        )
        // Any editor action, such as Enter or the IME action key, acts as a tap on send and is
        // always consumed.
        mBinding.etInput.setOnEditorActionListener { v, actionId, event ->
            mBinding.ivSend.performClick()
            true
        }
        //点击搜索
        mBinding.ivSend.setThrottledClick {
            val keyWord = mBinding.etInput.text?.trim()?.toString() ?: ""
            if (keyWord.isEmpty()) {
                //输入框没有任何输入
                //判断下当前是选择了哪个
                val category = categories.getOrNull(optionsAdapter.selectedPosition)
                startImageSearch(category)
                return@setThrottledClick
            }
            startImageSearch(query = keyWord)
        }
        // This is set before any categories arrive, so the button starts disabled.
        updateSendButton("")
        imageAdapter = PhotoAdapter(imageUris)
        mBinding.tvPage.setVisible(imageAdapter.itemCount > 1)
        mBinding.tvPage.background =
            ShapeUtils.createShape(Color.parseColor("#66FFFFFF"), 12.dp())
        // Example: three images show "1/3", and swiping to the second page shows "2/3". The
        // counter is hidden for a single image.
        mBinding.tvPage.text = String.format("1/%d", imageAdapter.itemCount)
        mBinding.ivCut.setVisible(imageAdapter.itemCount > 0)
        mBinding.vpContent.adapter = imageAdapter
        mBinding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.tvPage.text =
                    String.format("%d/%d", position + 1, imageAdapter.itemCount)
            }
        })
    }

    /**
     * 处理裁剪结果
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 696 that carries an "output" uri is handled. The
        // loading shown here is dismissed by the upload result.
        if (resultCode == RESULT_OK && requestCode == 696 && data != null) {
            data.getParcelableExtra<Uri>("output")?.let {
                showLoading(AndroidUtils.getString(StringRes.uploadingTip))
                handleCroppedUri(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //平板不限制方向，手机竖屏
        requestedOrientation = if (ScreenUtils.isPad(AppGlobals.appContext)) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // Setting the flag before any checks means a failed or non-auth response still blocks
        // later responses.
        if (isWxLogin) return
        isWxLogin = true
        //得到授权验证得到的数据
        LogUtil.debug("wx p0:$resp isWxLogin :true")
        if (resp is SendAuth.Resp) {
            // Only a successful SendAuth response starts a login, using its code. Other error
            // codes do nothing and leave no loading shown.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showLoading()
                val loginParams = LoginParams(
                    login_by = LoginBy.dalrarix_app,
                    code = resp.code
                )
                loginViewModel.login(loginParams)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val isLogin = LoginServiceProvider.isLogin()
        // A logged-in user polls the share audit state. A logged-out user gets usage built from
        // the stored counter with total 0, which may resume a pending search.
        if (isLogin) {
            querySolveProblem()
        } else {
            val usage = SearchParams.AdvanceUsage()
            usage.total = 0
            usage.count = MmkvStore.get("searchAdvanceCount", 0) as Int
            onAdvanceUsageUpdated(usage)
        }
        // Categories are refetched on every resume, so returning from login or search rebuilds the
        // option list.
        fetchImgMenuList()
    }

    /**
     * 查询提问专家结果
     */
    private fun querySolveProblem(isUpload: Boolean = false) {
        if (!LoginServiceProvider.isLogin()) return
        lifecycleScope.launch {
            val result = SessionManager.apiService.getSolveProblemActivity()
            // The audit state is stored before the status check, and 0 is used when there is no
            // data.
            searchViewModel.setAuditState(result.data?.auditState ?: 0)
            if (result.isCodeSuc()) {
                when (result.data?.auditState) {
                    0 -> { //进行中
                        // While the state is 0 this polls every 3 seconds. The loop ends on
                        // another state or an error, or when lifecycleScope is cancelled.
                        delay(3000L)
                        querySolveProblem(isUpload)
                    }

                    1 -> { // 已通过
                        // Toasts and events are only for the upload flow. onResume passes the
                        // default false, so its polling only dismisses loading quietly.
                        if (isUpload) {
                            searchViewModel.trackEvent("SearchDetail-advanceSharePollingGetPass")
                            showToast(
                                AndroidUtils.getString(
                                    StringRes.sharePassToast,
                                    searchViewModel.getShareRewardCount()
                                )
                            )
                        }
                        dismissLoading()
                    }
                    else -> {
                        if (isUpload) {
                            searchViewModel.trackEvent("SearchDetail-advanceSharePollingGetFail")
                            ToastUtils.show(result.errMsg)
                        }
                        dismissLoading()
                    }
                }
            } else {
                searchViewModel.trackEvent(
                    "SearchDetail-advanceSharePollingGetError",
                    mutableMapOf("code" to result.errCode, "msg" to result.errMsg)
                )
                dismissLoading()
            }
            // Sharing stays available for any state other than 1, including when there is no data.
            searchViewModel.setShareAvailable(result.data?.auditState != 1)
        }
    }

    /**
     * 获取图片类别列表数据
     */
    private fun fetchImgMenuList() {
        // Only the first image id is sent, so with several images the categories describe the
        // first one.
        val imgId = imageIds[0]
        lifecycleScope.launch {
            val result = SessionManager.apiService.getImageCategory(
                CategoryReq(imgId)
            )
            if (result.isSuc()) {
                result.data?.categories?.let {
                    // A success with no categories keeps the previous list, which is then filtered
                    // again below.
                    categories = it as ArrayList<ImageCategory>
                }
                withContext(Dispatchers.Main) {
                    val subList = mutableListOf<ImageCategory>()
                    categories.forEach { item ->
                        if (item.name.contains(AndroidUtils.getString(StringRes.baseCategoryName))) {
                            subList.add(item)
                        }
                    }
                    /**
                     * 找到名称包含该类别的选项，再在第二位追加一个高级选项
                     */
                    if (subList.isNotEmpty()) {
                        // The advanced item copies category, engine type and icon from the first
                        // match. Example: [Base, B, C] becomes [Base, Advanced, B, C] wherever the
                        // match was.
                        val item = ImageCategory().apply {
                            category = subList[0].category
                            name = AndroidUtils.getString(StringRes.advanceCategoryName)
                            engineType = subList[0].engineType
                            iconUrl = subList[0].iconUrl
                        }
                        categories.add(1, item)
                    }
                    //oppo 审核中且当前版本不低于配置版本时，移除这两个选项
                    if (ScreenUtils.getBrand().equals("oppo", ignoreCase = true)) {
                        val config = appViewModel.upgradeConfig
                        if (config != null && config.isExamining) {
                            val currentVersionCode = ScreenUtils.getVersionCode()
                            val remoteVersionCode =
                                appViewModel.upgradeConfig?.androidBuildNumber ?: 0
                            // Both the base and advanced options are removed only while the config
                            // is examining and the local version code is at or above the remote
                            // build number (0 when missing).
                            if (currentVersionCode >= remoteVersionCode) {
                                categories.removeIf { it.name == AndroidUtils.getString(StringRes.advanceCategoryName) }
                                categories.removeIf { it.name == AndroidUtils.getString(StringRes.baseCategoryName) }
                            }
                        }
                    }
                    // 多图时只保留以下选项
                    if (imageIds.size > 1) {
                        // With more than one image, only the base and advanced names plus two
                        // fixed literal names stay; every other category is removed.
                        val navigation = listOf(
                            AndroidUtils.getString(StringRes.baseCategoryName),
                            AndroidUtils.getString(StringRes.advanceCategoryName),
                            "翻译",
                            "转文本"
                        )
                        categories.removeIf { item -> !navigation.contains(item.name) }
                    }
                    //更新图片选项的数据
                    optionsAdapter.setData(categories)
                    val inputText = mBinding.etInput.text?.trim()?.toString() ?: ""
                    updateSendButton(inputText)
                }
            }
        }
    }
}
