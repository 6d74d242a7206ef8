/*
 * Shows a floating overlay panel for one captured image file and runs a search on it. show()
 * inflates the layout, adds it to the window manager over the bottom half of the screen and wires
 * the clicks. It then either opens the answer layout directly or starts an image upload in the
 * window's own coroutine scope. Picking a category or typing text goes through search(), which
 * applies the login, channel and deep-reasoning gates before doSearch() counts anonymous searches
 * and starts the search job. Observers on SearchViewModel, registered after the binding is set,
 * render the streamed answer, fill the reference list and close the window on limits or
 * unsupported requests.
 */
package com.dalrarix.main.ui.floating

import android.annotation.SuppressLint
import android.graphics.PixelFormat
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.startWithHttp
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.ImageOptionAdapter
import com.dalrarix.main.adapter.SourceAdapter
import com.dalrarix.main.databinding.LayoutImageOptionsWindowBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.utils.VibrationHelper
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.fetchAdvanceUsage
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.ImageCategory
import com.dalrarix.network.params.SearchParams

import java.io.File

import app.session.SessionManager
import app.lifecycle.ScreenUtils
import app.res.StringRes
import decoration.SpaceItemDecoration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * imagePath must name an existing file, or show() does nothing. With autoStart false, no upload
 * runs and the answer layout opens at once. The view models are taken from lifecycleOwner's store,
 * so another window built with the same owner gets the same instances.
 */
class ImageOptionsWindow(
    private val imagePath: String,
    internal val lifecycleOwner: WindowLifecycleOwner = WindowLifecycleOwner(),
    private val autoStart: Boolean = true
) {
    internal val searchViewModel: SearchViewModel by lazy { ViewModelProvider(lifecycleOwner).get(SearchViewModel::class.java) }
    internal val chatViewModel: MainViewModel by lazy { ViewModelProvider(lifecycleOwner).get(MainViewModel::class.java) }
    /**
     * Non-null exactly while the panel is attached: show() sets it after addView, and
     * dismissWindow() clears it. Callbacks that fire after dismissal reach only null-safe calls on
     * it and change nothing on screen.
     */
    internal var binding: LayoutImageOptionsWindowBinding? = null
    private val gson by lazy { Gson() }
    private val context = AppGlobals.appContext
    private val windowManager = context.getSystemService(WindowManager::class.java)
    private val layoutParams = WindowManager.LayoutParams()
    /**
     * Holds only the upload that show() launches. dismissWindow() cancels the children but keeps
     * the scope, so a later show() can launch again.
     */
    private val coroutineScope = CoroutineScope(CoroutineName("ImageOptionsWindow") + Dispatchers.Main)
    /**
     * Full display height in pixels, recorded by show(). setupContent() and the drag handler
     * compute positions from it.
     */
    private var screenHeight: Int = 0
    /**
     * Internal so code outside this class can set it. In this class, only search() reads it, as
     * the imgId of its tracking event.
     */
    internal var imageId = ""
    /**
     * search() treats null the same as a count of zero, so the deep-reasoning category stays
     * blocked until setAdvanceUsage() supplies a positive count.
     */
    private var advanceUsage: SearchParams.AdvanceUsage? = null

    /**
     * Items with no file type open as web links through openHttpLink(). Any other item is treated
     * as a document: the quota source is set to "source" and the item opens through PdfLauncher.
     */
    private val searchResultAdapter = SourceAdapter().apply {
        itemClickListener = { item, index ->
            val link = item.link.orEmpty()
            if (item.file_meta?.type.isNullOrEmpty()) {
                lifecycleOwner.lifecycleScope.launch {
                    EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "reference", "index" to index.toString()))
                }
                openHttpLink(link)
            } else {
                SearchQuotaManager.setSource("source")
                openReferenceItem(item)
            }
        }
    }
    /**
     * Tapping a category chip calls search() with that category and empty input text.
     */
    internal val categoryAdapter = ImageOptionAdapter().apply {
        setOnItemClickListener2 { _, item -> search(item) }
    }
    /**
     * Filled from outside this class. An empty list leaves the send button disabled until text is
     * typed; with empty text, send searches the first entry.
     */
    internal var categories = ArrayList<ImageCategory>()

    /**
     * Renders the joined answer as markdown. The append flag is the current visibleLiveData value,
     * or false while it is unset.
     */
    private fun updateSourceInfo(finalAnswer: String) {
        val isAppendEnd = searchViewModel.visibleLiveData.value ?: false
        binding?.tvSourceInfo?.setMarkdown(finalAnswer, isAppendEnd, false)
    }

    private fun observeViewModel() {
        // A reached limit always closes the window. Logged-in users see the same tip whether or
        // not their expiry date is still valid; only the tracked event differs. Anonymous users
        // get the login tip and are sent to the login route.
        searchViewModel.limitReached.observe(lifecycleOwner) {
            if (it) {
                if (LoginServiceProvider.isLogin()) {
                    if (TextHelper.isNotExpired(UserServiceProvider.getUserInfo()?.expiryDate.orEmpty())) {
                        lifecycleOwner.lifecycleScope.launch {
                            EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "searchLimitValid"))
                        }
                        FloatingHelper.showTip(AndroidUtils.getString(StringRes.search_limit_tip))
                        dismissWindow(false)
                    } else {
                        lifecycleOwner.lifecycleScope.launch {
                            EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "searchLimitExpired"))
                        }
                        FloatingHelper.showTip(AndroidUtils.getString(StringRes.search_limit_tip))
                        dismissWindow(false)
                    }
                } else {
                    lifecycleOwner.lifecycleScope.launch {
                        EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "searchLimitLogin"))
                    }
                    dismissWindow(false)
                    FloatingHelper.showTip(AndroidUtils.getString(StringRes.search_login_tip))
                    ARouter.getInstance().build("/login/activity/login").navigation()
                }
            }
        }
        // Each update rebuilds the whole answer from all chunks, not just the newest one. It
        // renders only when the sidebar mode is off; with the sidebar on, rendering happens in the
        // visibleLiveData observer and in onPageFinished.
        searchViewModel.searchingState.observe(lifecycleOwner) { titles ->
            titles?.let {
                if (!searchViewModel.isShowSidebar) {
                    binding?.shimmerLayoutInfo.hide()
                    binding?.tvSourceInfo.show()
                    val answer = buildString { it.forEach { append(it) } }
                    updateSourceInfo(answer)
                }
            }
        }
        // True marks the answer as complete: it requests the simple answer, renders the full text
        // with append on and enables copying. In deep-think sidebar mode, the list is filled here
        // only if the referenceListState observer has not filled it already.
        searchViewModel.visibleLiveData.observe(lifecycleOwner) {
            if (it) {
                searchViewModel.requestSimpleAnswer()
                binding?.shimmerLayoutInfo.hide()
                binding?.tvSourceInfo.show()
                if (searchViewModel.isDeepThinkStart() && searchViewModel.isShowSidebar) {
                    if (searchResultAdapter.data.isEmpty()) {
                        // Untitled items are dropped and the first item per refer_id is kept, then
                        // items are sorted with null ids first. For example, ids 3, 1, 3, null
                        // become null, 1, 3.
                        val data = searchViewModel.referenceListState.value
                            ?.filter { !it.title.isNullOrBlank() }
                            ?.distinctBy { it.display?.refer_id }
                            ?.sortedWith(compareBy { it.display?.refer_id })
                        searchResultAdapter.setData(data)
                    }
                    binding?.recyclerView.show()
                }
                val finalAnswer = buildString {
                    searchViewModel.searchingState.value?.forEach {
                        append(it)
                    }
                }
                updateSourceInfo(finalAnswer)
                setCopyButtonEnabled(true)
            }
        }
        searchViewModel.notSupported.observe(lifecycleOwner) {
            if (it == true) {
                // A request for an unsupported domain closes the window.
                FloatingHelper.showTip("本次请求的领域暂不支持")
                dismissWindow(false)
                lifecycleOwner.lifecycleScope.launch {
                    EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "unsupported"))
                }
            }
        }
        // referenceListState is a state flow viewed as LiveData here. index and originIndex are
        // written before filtering, so each item keeps its position in the unfiltered list; the
        // third item keeps index 2 even if earlier items are dropped.
        searchViewModel.referenceListState.asLiveData().observe(lifecycleOwner) {
            if (it == null) return@observe
            it.forEachIndexed { index, referenceItem ->
                referenceItem.index = index
                referenceItem.originIndex = index
            }
            val data = it
                .filter { !it.title.isNullOrBlank() }
                .distinctBy { it.display?.refer_id }
                .sortedBy { it.display?.refer_id }
            // Set from the filtered list, so a list holding only untitled items counts as not
            // visible.
            searchViewModel.isVisible = data.isNotEmpty()
            if (searchViewModel.isDeepThinkStart()) {
                searchResultAdapter.setData(data)
                if (searchViewModel.isShowSidebar) binding?.recyclerView.show()
            }
        }
    }

    /**
     * The show event is tracked before the guard, so repeated calls still log it. A missing image
     * file ends the call before the window is registered with FloatingHelper or the lifecycle
     * owner is resumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        lifecycleOwner.lifecycleScope.launch {
            EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "show"))
        }
        if (isShowing()) return
        val file = File(imagePath)
        if (!file.exists()) return
        FloatingHelper.imageOptionsWindow = this
        lifecycleOwner.resume()
        val binding = LayoutImageOptionsWindowBinding.inflate(LayoutInflater.from(context))
        binding.ivClose.setThrottledClick {
            lifecycleOwner.lifecycleScope.launch {
                EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "closeIcon"))
            }
            dismissWindow(false)
        }
        // A tap on the panel background hides the menu that ivMore toggles.
        binding.root.setThrottledClick {
            binding.llClose.hide()
        }
        binding.ivMore.setThrottledClick {
            lifecycleOwner.lifecycleScope.launch {
                EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "more"))
            }
            binding.llClose.setVisible(!binding.llClose.isVisible())
        }
        // Turns the floating feature off entirely: it dismisses the helper callback's window,
        // stores the switch as off, then removes this panel. This event is tracked directly rather
        // than in a launched coroutine.
        binding.tvClose.setThrottledClick {
            EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "close"))
            val callback = FloatingHelper.callback
            callback?.dismiss()
            AppPreferences.setKeyFloatingSwitch(false)
            dismissWindow(false)
        }
        // Stores floating type 1 and hides this panel's chrome without removing it, so the window
        // stays attached and isShowing() stays true. The simple answer window is built on the same
        // lifecycle owner, so it shares these view models.
        binding.tvSimple.setThrottledClick {
            AppPreferences.setFloatingType(1)
            lifecycleOwner.lifecycleScope.launch {
                EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "simple"))
            }
            hideChromeViews()
            FloatingHelper.callback?.restoreWindow()
            // Simple mode toggles the simple answer window: it shows one if none exists, otherwise
            // dismisses the current one.
            if (FloatingHelper.simpleAnswerWindow == null) SimpleAnswerWindow(imagePath, lifecycleOwner, false).show()
            else FloatingHelper.simpleAnswerWindow?.dismiss()
        }
        // The trimmed text drives the send button, so input made only of whitespace counts as
        // empty.
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString()?.trim() ?: ""
                updateSendButtonFor(input)
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })
        // Copies the view model's plain-text answer rather than the rendered markdown. The icon
        // switches to the copied state, and nothing in this class switches it back.
        binding.ivCopy.setThrottledClick {
            lifecycleOwner.lifecycleScope.launch {
                EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "copy"))
            }
            val answer = searchViewModel.getAnswerPlainText()
            AndroidUtils.copyToClipboard(AppGlobals.context, answer)
            binding.ivCopy.setImageResource(DrawableIds.icon_img_copied)
        }

        // Every editor action, whatever its id, is routed into the send button's click handler and
        // consumed.
        binding.etInput.setOnEditorActionListener { _, _, _ ->
            binding.ivSend.performClick()
            true
        }
        binding.ivSend.setThrottledClick {
            lifecycleOwner.lifecycleScope.launch {
                EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "send"))
            }
            val input = binding.etInput.text?.toString()?.trim() ?: ""
            // With no categories, getOrNull gives null, so search() runs with an empty title and
            // an empty query.
            if (input.isEmpty()) search(category = categories.getOrNull(0))
            else search(inputText = input)
        }
        binding.ivImage.setImageURI(file.toUri())
        binding.rvOptions.adapter = categoryAdapter
        binding.rvOptions.layoutManager = LinearLayoutManager(binding.rvOptions.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvOptions.addItemDecoration(SpaceItemDecoration(10.dp(), 0))
        // Real metrics include the system bar areas, so this is the full physical display height.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        this.screenHeight = screenHeight
        // The panel starts at full width and half the display height, anchored to the bottom; for
        // example, 2400 px gives height 1200. TYPE_APPLICATION_OVERLAY is required from Android O
        // on, and TYPE_PHONE is used below it.
        layoutParams.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = (screenHeight * 0.5f).toInt()
            gravity = Gravity.BOTTOM
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.TRANSLUCENT
        }
        // Dragging the indicator moves the expanded panel. While the category picker
        // clImageOptions is visible, touches are not consumed.
        binding.flIndicator.setOnTouchListener(object : View.OnTouchListener {
            private var startY = 0f
            private var touchY = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (this@ImageOptionsWindow.binding?.clImageOptions.isVisible()) return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The drag is relative: the finger y and panel y are saved on down, and
                        // each move adds the finger's travel to the saved panel y.
                        startY = event.rawY
                        touchY = layoutParams.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Keep the panel between the bottom edge and 100dp below the status bar
                        val limitHeight = screenHeight - ScreenUtils.getStatusBarHeight() - 100.dp()
                        val moveY = event.rawY - startY
                        // For example, with a 2400 px screen, an 80 px status bar and 100dp equal
                        // to 300 px, the limit is 2020. Starting at y 1120 and moving 1000 down
                        // gives 2120, clamped to 2020; moving 1500 up clamps to 0.
                        val newY = (touchY + moveY).toInt().coerceAtLeast(0).coerceAtMost(limitHeight)
                        layoutParams.y = newY
                        // The window is full height and shifted down by y, so a bottom padding
                        // equal to y keeps the content's bottom edge on screen.
                        binding.root.setPadding(0, 0, 0, layoutParams.y)
                        windowManager.updateViewLayout(binding.root, layoutParams)
                    }
                }
                return true
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = searchResultAdapter
        // Cached resources are used whenever present, regardless of age; otherwise they come from
        // the network.
        binding.tvSourceInfo.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // The options are passed as strings, so the Boolean is JSON-encoded to "true" or "false".
        val params = mutableMapOf(
            "isAppendEnd" to gson.toJson(searchViewModel.visibleLiveData.value ?: false),
            "shouldAddExtraOptions" to "false",
        )
        binding.tvSourceInfo.setOptions(params)
        binding.tvSourceInfo.webViewClient = object : WebViewClient() {
            // Returning null lets the WebView load every request itself.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return null
            }

            // With the sidebar on, the answer is re-rendered in full and copying is enabled once
            // the page has loaded. Without the sidebar, the searchingState observer renders it
            // instead.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!searchViewModel.isShowSidebar) return
                val allAnswer = searchViewModel.searchingState.value
                val finalAnswer = buildString { allAnswer?.forEach { append(it) } }
                updateSourceInfo(finalAnswer)
                setCopyButtonEnabled(true)
            }

            // Every link tap is handled by openLink(), and returning true keeps the WebView itself
            // from navigating, even when the request is null.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request != null) {
                    val url = request.url.toString()
                    openLink(url)
                }
                return true
            }
        }
        // The send button starts disabled unless categories were already filled.
        updateSendButtonFor("")
        windowManager.addView(binding.root, layoutParams)
        // Set before observeViewModel, so the values its observers replay reach the views.
        this.binding = binding
        observeViewModel()
        // Without autoStart, the answer layout opens under a fixed title, and the observers show
        // whatever the shared view model already holds.
        if (!autoStart) {
            setupContent("解题")
            return
        }
        coroutineScope.launch {
            // If the upload fails, categories stay empty.
            uploadImageJob(file, this@ImageOptionsWindow)
        }
    }

    fun isShowing(): Boolean = binding != null

    /**
     * Anonymous users are limited by a local counter checked against the limit stored under
     * searchCount_net; both default to 0, so with no stored limit the first search is refused. For
     * example, count 2 with limit 3 passes and stores 3, and the next call is refused.
     */
    internal fun doSearch(query: String, category: ImageCategory?) {
        if (!LoginServiceProvider.isLogin()) {
            val searchCount = MmkvStore.get("searchCount", 0) as Int
            if (searchCount >= MmkvStore.get("searchCount_net", 0) as Int) {
                lifecycleOwner.lifecycleScope.launch {
                    EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "searchCountLimit"))
                }
                dismissWindow(false)
                FloatingHelper.showTip(AndroidUtils.getString(StringRes.search_login_tip))
                ARouter.getInstance().build("/login/activity/login").navigation()
                return
            }
            MmkvStore.put("searchCount", searchCount + 1)
        }
        // The loading shimmer appears only while there is no answer text yet.
        if (searchViewModel.searchingState.value.isNullOrEmpty()) {
            binding?.shimmerLayoutInfo.show()
        }
        binding?.llConfirmSearch.hide()
        // The search runs on the lifecycle scope, so dismissWindow()'s cancelChildren on
        // coroutineScope does not stop it.
        lifecycleOwner.lifecycleScope.launch {
            doSearchJob(query, this@ImageOptionsWindow, category)
            // The refreshed usage gates the next deep-reasoning search.
            if (LoginServiceProvider.isLogin()) updateAdvanceVisibility()
        }
    }

    /**
     * Enabled when there is a category to fall back on or non-empty text; the icon and the enabled
     * state always change together.
     */
    internal fun updateSendButtonFor(input: String) {
        val enabled = categories.isNotEmpty() || input.isNotEmpty()
        binding?.ivSend?.apply {
            setImageResource(if (enabled) DrawableIds.icon_send_enabled else DrawableIds.icon_send_disabled)
            isEnabled = enabled
        }
    }

    /**
     * Fills the confirm panel that search() has just shown with one of three messages. The cases
     * are anonymous, logged in without VIP and with a user level other than 1, or otherwise the
     * daily deep-reasoning cap, and each case wires different button actions. In every case, it
     * ends by marking the limit as shown.
     */
    private fun showAdvanceLimit(category: ImageCategory?) {
        binding?.ivCopy.hide()
        if (!LoginServiceProvider.isLogin()) {
            binding?.let { binding ->
                binding.tvContent.text = "未登录共1次免费使用，已用完\n[去登录]可使用更多"
                binding.tvConfirm.text = "去登录"
                binding.tvShare.text = "使用 [解题]"
                binding.tvConfirm.setThrottledClick {
                    dismissWindow(false)
                    ARouter.getInstance().build("/login/activity/login").navigation()
                    lifecycleOwner.lifecycleScope.launch {
                        EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "login"))
                    }
                }
                binding.tvShare.setThrottledClick(block = SolveCategoryClickListener(binding, this, category))
            }
        } else {
            binding?.let { binding ->
                if (!UserServiceProvider.isVip() && searchViewModel.getUserLevel() != 1) {
                    binding.tvContent.text = "今日共3次免费使用，已用完"
                    binding.tvConfirm.text = "使用 [解题]"
                    binding.tvShare.text = "我知道啦"
                    binding.tvConfirm.setThrottledClick(block = NormalAnswerClickListener(binding, this, category))
                    binding.tvShare.setThrottledClick {
                        dismissWindow(false)
                        lifecycleOwner.lifecycleScope.launch {
                            EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "freeLimitKnown"))
                        }
                    }
                } else {
                    binding.tvContent.text = "今日共50次深度推理已用完\n明日再来吧~"
                    binding.tvConfirm.text = "使用 [解题]"
                    binding.tvShare.text = "我知道啦"
                    binding.tvConfirm.setThrottledClick(block = NormalAnswerAltClickListener(binding, this, category))
                    binding.tvShare.setThrottledClick {
                        dismissWindow(false)
                        lifecycleOwner.lifecycleScope.launch {
                            EventTracker.track("ImageOptionsWindow", hashMapOf("item" to "advanceLimitKnown"))
                        }
                    }
                }
            }
        }
        searchViewModel.setAdvanceLimitShown(true)
    }

    /**
     * Anonymous calls return at once. Otherwise it stores the audit state, or 0 when missing.
     * Sharing is enabled for any state other than 1, including when the data is absent.
     */
    fun querySolveProblem(force: Boolean = false) {
        if (!LoginServiceProvider.isLogin()) return
        lifecycleOwner.lifecycleScope.launch {
            val response = SessionManager.apiService.getSolveProblemActivity()
            searchViewModel.setAuditState(response.data?.auditState ?: 0)
            searchViewModel.setShareEnabled(response.data?.auditState != 1)
        }
    }

    /**
     * Anonymous users on the huaWei channel are sent to login before anything else. The title
     * prefers the category name, while the query prefers the typed text: category A with text B
     * shows the title A but searches for B.
     */
    private fun search(category: ImageCategory? = null, inputText: String = "") {
        val isLogin = LoginServiceProvider.isLogin()
        if (!isLogin && ScreenUtils.getChannel() == "huaWei") {
            dismissWindow(false)
            FloatingHelper.showTip("请先登录")
            ARouter.getInstance().build("/login/activity/login").navigation()
            return
        }
        setupContent(category?.name ?: inputText)
        val query = (if (inputText.isEmpty()) category?.name else inputText) ?: ""
        val engineType = category?.engineType ?: ""
        VibrationHelper.vibrate()
        lifecycleOwner.lifecycleScope.launch {
            EventTracker.track(
                "CameraOptions-imageSearch",
                hashMapOf(
                    "imgId" to imageId,
                    "imgCategory" to category?.category,
                    "query" to query,
                    "engineType" to engineType
                )
            )
        }
        // The deep-reasoning category is recognised only by its display name. For anonymous users,
        // the stored searchAdvanceCount is reset to 0 here.
        val isAdvance = category?.name == "解题·深度推理"
        if (isAdvance && !LoginServiceProvider.isLogin()) {
            MmkvStore.put("searchAdvanceCount", 0)
        }
        if (isAdvance) {
            val usage = advanceUsage
            // A missing or non-positive count shows the limit panel and returns before doSearch(),
            // so no anonymous search is counted.
            if (usage == null || usage.count <= 0) {
                binding?.llConfirmSearch.show()
                showAdvanceLimit(category)
                return
            }
            searchViewModel.setAdvanceLimitShown(true)
        }
        doSearch(query, category)
    }

    private fun openLink(url: String) {
        openReferenceOrUrl(url, 0)
    }

    private fun openReferenceOrUrl(link: String, itemPosition: Int) {
        if (link.startsWith("reference://")) {
            val index = link.replace("reference://", "").toIntOrNull() ?: return
            val item = searchViewModel.referenceListState.value?.getOrNull(index) ?: return
            if (item.isPdf) {
                if (itemPosition == 0) {
                    SearchQuotaManager.setSource("answer")
                }
                openReferenceItem(item)
                return
            }
            val itemWithIndex = SearchParams.ReferenceItemWithIndex(item, item.display?.refer_id ?: index)
            val context = AppGlobals.context ?: return
            WebViewActivity.start(context, itemWithIndex.referenceItem.link ?: "", "")
        } else if (link.startWithHttp()) WebViewActivity.start(context, link, "")
    }

    /**
     * The link is rewritten with the current references and opened only if the result contains
     * "http" anywhere, titled with the last query.
     */
    private fun openHttpLink(link: String) {
        val httpLink = searchViewModel.artWithReference(link, searchViewModel.referenceListState.value)
        if (httpLink.contains("http")) {
            val context = AppGlobals.context ?: return
            WebViewActivity.start(
                context, httpLink, "", title = searchViewModel.lastQuery
            )
        }
    }

    private fun openReferenceItem(item: SearchParams.ReferenceItem) {
        // Without a context, nothing opens; otherwise the item is opened in the current search
        // session.
        val context = AppGlobals.context ?: return

        PdfLauncher.openReferencePdf(
            context,
            searchViewModel.sessionId,
            item,

            isFromSearch = true,
        )
    }

    /**
     * Called from updateAdvanceVisibility() and from outside this class. Passing null blocks the
     * next deep-reasoning search.
     */
    internal fun setAdvanceUsage(advanceUsage: SearchParams.AdvanceUsage?) {
        this.advanceUsage = advanceUsage
    }

    /** Logged in, the server's deep-reasoning usage replaces the one held here. */
    internal suspend fun updateAdvanceVisibility() {
        // A thrown error, a null result, a failed response or null data all keep the usage already
        // held.
        val res = runCatching { fetchAdvanceUsage() }.getOrNull() ?: return
        if (res.isSuc()) res.data?.let { setAdvanceUsage(it) }
    }

    /**
     * A disabled copy button is shown at half opacity. Returns the view, or null when the window
     * is not showing.
     */
    internal fun setCopyButtonEnabled(enabled: Boolean): AppCompatImageView? {
        return binding?.ivCopy?.apply {
            isEnabled = enabled
            alpha = if (enabled) 1.0f else 0.5f
        }
    }

    fun showRootView() {
        binding?.rootView.show()
    }

    /**
     * Only the views are hidden: the window stays attached and binding stays set. showRootView()
     * brings the root content back.
     */
    fun hideChromeViews() {
        binding?.llClose.hide()
        binding?.rootView.hide()
    }

    /**
     * Swaps the category picker for the answer layout and expands the window. It becomes full
     * height with top gravity and is pushed down by half the screen minus the status bar; for
     * example, 2400 px and an 80 px status bar give y 1120 and a matching bottom padding.
     * No-limits lets the window extend past the bottom edge, and not-focusable replaces any
     * earlier flags.
     */
    private fun setupContent(title: String): LayoutImageOptionsWindowBinding? {
        binding?.let { binding ->
            AndroidUtils.hideKeyboard(binding.etInput)
            binding.clImageOptions.hide()
            binding.contentView.show()
            binding.tvTitle.text = title
            binding.llClose.hide()
            binding.tvTitle.show()
            binding.ivCopy.show()
            binding.flIndicator.show()
            binding.ntdScroll.show()
            binding.llConfirmSearch.hide()
            // With autoStart, the shimmer is left to doSearch(), which shows it while the answer
            // is empty.
            if (searchViewModel.searchingState.value.isNullOrEmpty() && !autoStart) {
                binding.shimmerLayoutInfo.show()
            }
            // Fills the reference list the same way the visibleLiveData observer does, and only if
            // it is still empty.
            if (searchViewModel.isDeepThinkStart() && searchViewModel.isShowSidebar) {
                if (searchResultAdapter.data.isEmpty()) {
                    val data = searchViewModel.referenceListState.value
                        ?.filter { !it.title.isNullOrBlank() }
                        ?.distinctBy { it.display?.refer_id }
                        ?.sortedWith(compareBy { it.display?.refer_id })
                    searchResultAdapter.setData(data)
                }
                binding.recyclerView.show()
            }
            windowManager.updateViewLayout(binding.root, layoutParams.apply {
                height = WindowManager.LayoutParams.MATCH_PARENT
                this.y = (this@ImageOptionsWindow.screenHeight * 0.5f).toInt() - ScreenUtils.getStatusBarHeight()
                gravity = Gravity.TOP
                flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            })
            binding.root.setPadding(0, 0, 0, layoutParams.y)
        }
        return binding
    }

    /**
     * When not showing, the window manager is left alone and binding is simply set to null again.
     * Otherwise it clears FloatingHelper's reference and cancels the upload. Pausing the lifecycle
     * and restoring the helper's window happen only with needCallback true, and every call in this
     * class passes false.
     */
    fun dismissWindow(needCallback: Boolean = true) {
        binding?.let {
            FloatingHelper.imageOptionsWindow = null
            coroutineScope.coroutineContext.cancelChildren()
            if (needCallback) {
                lifecycleOwner.pause()
                FloatingHelper.callback?.restoreWindow()
            }
            windowManager.removeView(it.root)
        }
        binding = null
    }
}
