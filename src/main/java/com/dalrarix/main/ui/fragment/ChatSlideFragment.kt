/*
 * Runs a slide-out panel that shows the user's profile header, credit balance and a searchable,
 * paged list of past sessions, and sets the host drawer's lock mode from touch gestures on that
 * list. History comes from one of two sources. Logged-out users get a JSON list read from
 * MmkvStore under "history_list", filtered in memory. Logged-in users get page pageIndex from
 * MainViewModel.getHistoryList, and the result arrives through the historyLists LiveData observed
 * in initData. pageIndex is the shared state: refresh, resume, historyRefreshFlow and any
 * non-empty query set it to 0, and load-more increments it. mAdapter and tabBinding are lateinit
 * and assigned in initView, so code touching them needs initView to have run first.
 */
package com.dalrarix.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.glide.loadImageWithError
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.adapter.SearchHistoryAdapter
import com.dalrarix.main.databinding.FragmentChatSlideBinding
import com.dalrarix.main.databinding.LayoutSlideChatHeaderBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.activity.GeneratePptActivity
import com.dalrarix.main.ui.activity.SearchChatActivity
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.ui.activity.VoiceAnswerActivity
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlin.math.abs
import app.res.ColorRes
import app.res.StringRes
import app.resources.Icons
import mathutil.round2
import config.UrlConfig
import log.LogUtil
import app.lifecycle.ActivityLifecycleMonitor

/**
 * This instance is its own refresh and load-more listener, but it is registered on refreshLayout
 * only for logged-in users, in setupRecycler or in the login callback.
 */
class ChatSlideFragment : BaseBindingFragment<FragmentChatSlideBinding>(), com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    /**
     * Scoped to the host activity, so anything else that gets MainViewModel from the same activity
     * shares historyLists and historyRefreshFlow with this fragment.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }
    /**
     * Inflated in initView before initSearchBox wires its tab clicks, then added as the adapter's
     * head view in setupRecycler.
     */
    lateinit var tabBinding: LayoutSlideChatHeaderBinding

    lateinit var mAdapter: SearchHistoryAdapter
    /**
     * Zero-based page to request. When it is 0, the next historyLists result replaces the list.
     * Any other value appends to it.
     */
    var pageIndex = 0

    private val appViewModel: AppViewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    /**
     * Holds the unfiltered local history. Only the logged-out paths fill it, and filterHistory
     * searches it.
     */
    private var historyList: ArrayList<SearchParams.HistoryContent> = arrayListOf()

    /**
     * Carries trimmed search text from the TextWatcher to the debounced collector in initData. It
     * has no replay, so a value emitted while nothing is collecting is dropped.
     */
    private val searchFlow = MutableSharedFlow<String>()

    /**
     * 检查用户是否已登录
     */
    private fun isUserLoggedIn(): Boolean {
        return UserServiceProvider.isLogin()
    }

    /**
     * 获取当前搜索文本（已去空格）
     */
    private fun currentQuery(): String = binding?.clSearch?.etSearch?.text?.toString()?.trim().orEmpty()

    /**
     * 根据当前搜索文本过滤历史
     */
    private fun filterHistory(query: String): List<SearchParams.HistoryContent> {
        // An empty query returns historyList itself rather than a new list, so callers copy it
        // with toList() before handing it on.
        if (query.isEmpty()) return historyList
        // Case-sensitive substring match on question, so a query of "ppt" does not match "PPT
        // outline".
        return historyList.filter { it.question.contains(query) }
    }

    /**
     * Called by the debounced search collector. Logged-in users go to the server path, which
     * answers through historyLists. Logged-out users get the filtered list pushed straight into
     * the adapter, bypassing the observer and pageIndex.
     */
    private fun getHistoryData() {
        // A debounced emission can arrive when no view binding exists, so the method does nothing
        // then.
        binding ?: return
        historyList.clear()

        if (isUserLoggedIn()) {
            // 登录用户从服务器加载历史
            getNetHistoryList()
        } else {
            // 未登录用户使用本地历史
            val localHistory = MmkvStore.get("history_list", "") as String
            // When the stored value is empty there is nothing to parse, and historyList stays
            // cleared.
            if (localHistory.isNotEmpty()) {
                // Replaces historyList with a new list parsed from the stored JSON array.
                historyList =
                    Gson().fromJson<ArrayList<SearchParams.HistoryContent>>(localHistory, object : TypeToken<List<SearchParams.HistoryContent>>() {}.type)
            }
            val query = currentQuery()
            // Clears the adapter before appending, so each search result replaces the previous
            // one.
            mAdapter.clearData()
            mAdapter.appendData(filterHistory(query).toList())
        }
    }

    /**
     * For logged-out users this publishes the filtered local list through historyLists, so the
     * initData observer renders it the same way as a server page.
     */
    private fun getNetHistoryList() {
        if (!LoginServiceProvider.isLogin()) {
            val localHistory = MmkvStore.get("history_list", "") as String
            if (localHistory.isNotEmpty()) {
                historyList =
                    Gson().fromJson<ArrayList<SearchParams.HistoryContent>>(localHistory, object : TypeToken<List<SearchParams.HistoryContent>>() {}.type)
            }
            val query = currentQuery()
            // postValue delivers on the main thread. The observer then clears the adapter first
            // only if pageIndex is 0.
            mainViewModel.historyLists.postValue(filterHistory(query).toList())
        } else {
            // Whenever search text is present, pageIndex is forced to 0. For example, load-more
            // raises it to 1 and this line puts it back to 0, so the observer replaces the list
            // instead of appending.
            if(currentQuery().isNotEmpty()){
                pageIndex = 0
            }
            val query = currentQuery()
            // An empty query is sent as null.
            mainViewModel.getHistoryList(pageIndex, query.ifEmpty { null })
        }
    }

    private fun setupRecycler() {
        /*登录后开启下拉刷新和上拉加载*/
        if (isUserLoggedIn()) {
            binding?.refreshLayout?.apply {
                setEnableRefresh(true)
                setEnableLoadMore(true)
                setOnRefreshListener(this@ChatSlideFragment)
                setOnLoadMoreListener(this@ChatSlideFragment)
            }
        }
        val historyAdapter = SearchHistoryAdapter()
        // Clicks are routed by sessionType. Types not listed below, such as 2 and 3, do nothing.
        historyAdapter.onItemClick = setOnItemClick@{ it ->
            val activity = this@ChatSlideFragment.activity ?: return@setOnItemClick
            // Items without a question are ignored for every type.
            if (it.question.isEmpty()) return@setOnItemClick
            // Type 0 opens the search page through resultLauncher, so that page's result reaches
            // the handler registered further down.
            when (it.sessionType) {
                /*0-搜索  1-生成PPT 4-专题 5-文库问答 6-语音问答*/

                0 /*搜索*/ -> {
                    // 跳转到搜索结果页面
                    MainServiceProvider.toSearchInfo(
                        activity, resultLauncher, Search.Base(
                            title = it.question, searchId = it.id, engineType = it.engineType.orEmpty(), mode = it.mode ?: "detail"
                        )
                    )
                }
                // Opens the topic chat only when dataId is non-empty, passing the item id as the
                // second argument.
                4 /*专题*/ ->  {
                    // 启动话题聊天页面
                    val subjectId = it.dataId
                    if (!subjectId.isNullOrEmpty()) {
                        TopicChatActivity.launch(activity, subjectId, it.id)
                    }
                }
                5 /*文库问答*/ -> {
                    if (it.id.isNotEmpty()) {
                        // 构建文库问答所需的 Search.Chat 对象
                        val chatData = Search.Chat(
                            conversationId = it.id,
                            title = it.question,
                            engineType = it.engineType.orEmpty(),
                            mode = it.mode ?: "detail",
                            filter = it.languageDomain ?: "all"
                        )
                        SearchChatActivity.start(activity, chatData)
                    }
                }
                1 /*生成PPT*/ -> {
                    // Starts even when dataId is null, passing an empty string instead.
                    GeneratePptActivity.start(activity, it.dataId ?: "")
                }
                6 -> {
                    if(it.id.isNotEmpty()){
                        VoiceAnswerActivity.launch(activity, it.id, it.question)
                    }
                }
            }
        }

        mAdapter = historyAdapter
        // tabBinding must already be inflated, because its root becomes the list's header.
        historyAdapter.addHeadView(tabBinding.root)
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = mAdapter
        }
    }

    /**
     * Rebuilds the profile row from the login providers. Called on resume, on each
     * historyRefreshFlow emission and after login.
     */
    private fun initUserInfo() {
        binding?.apply {
            val isLogin = LoginServiceProvider.isLogin()
            if (isLogin) {
                // Emits true on AppViewModel.pendingFlow every time the logged-in state is shown.
                lifecycleScope.launch {
                    appViewModel.pendingFlow.emit(true)
                }
                llUserinfo.show()
                tvLogin.hide()
                // If no user info is stored, the method returns after showing the user row, so
                // name, avatar and upgrade label keep their previous values.
                val userInfo = UserServiceProvider.getUserInfo() ?: return

                tvUserName.text = userInfo.userName
                ivHeader.loadImageWithError(userInfo.headImgUrl ?: "", AndroidUtils.getDrawable2(Icons.defaultAvatar))
                // VIP users see the buy-points label and others see upgrade. The tvUpgradeVip
                // click in initSearchBox picks the matching member-center tab the same way.
                val userValue = if (UserServiceProvider.isVip())  AndroidUtils.getString(StringRes.buyPoints) else AndroidUtils.getString(
                    StringRes.upgradeVip)
                tvUpgradeVip.text = userValue
            } else {
                ivHeader.loadImageWithError("", AndroidUtils.getDrawable2(Icons.defaultAvatar))
                llUserinfo.hide()
                tvLogin.show()
            }
        }
    }

    fun updateCreditText() {
        binding?.apply {
            // With nothing stored, usage and rest read as 0 and the daily figure as 100.
            val usage = MmkvStore.get("usage", 0) as Int
            val rest = MmkvStore.get("rest", 0) as Int
            val usageDay = MmkvStore.get("usage_day", 100)

            val spannableStringBuilder = SpannableStringBuilder()

            // 构建完整文本
            spannableStringBuilder.append("积分 " + usage.round2(0))

            // Example: usage rendering as "120", rest 0 and daily 100 give "积分 120 (100/天)". With
            // rest 5 the tail becomes " (100/天+5)".
            val suffix: String = if (rest == 0) " ($usageDay/天)" else " ($usageDay/天+$rest)"
            val secondaryColor: Int = AndroidUtils.getColor2(ColorRes.textSecondary)
            val selectedColor: Int = AndroidUtils.getColor2(ColorRes.textSelected)
            // Covers the two-character label at indices 0 to 2.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(selectedColor),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Starts at 3 to skip the label and the space, and ends after the same round2(0) text
            // that was appended. In the example the span covers "120", indices 3 to 6.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(selectedColor),
                3,
                3 + usage.round2(0).toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Records where the suffix starts, so only the bracketed part gets the secondary
            // color.
            val suffixIndex = spannableStringBuilder.length
            spannableStringBuilder.append(suffix)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(secondaryColor),
                suffixIndex,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置到TextView
            tvCombinedText.text = spannableStringBuilder
        }
    }

    // 初始化搜索框及各点击事件
    private fun initSearchBox(view: View) {
        binding?.apply {
            clSearch.etSearch.hint = "搜历史记录"
            clSearch.etSearch.addTextChangedListener(object : TextWatcher {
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

                // Each edit toggles the clear button and emits the trimmed text. A burst of typing
                // results in one reload after the debounce.
                override fun afterTextChanged(s: Editable?) {
                    val txt = s?.toString()?.trim().orEmpty()
                    clSearch.ivClear.setVisible(txt.isNotEmpty())
                    lifecycleScope.launch {
                        searchFlow.emit(txt)
                    }
                }
            })

            // 键盘可见性监听
            ViewCompat.setOnApplyWindowInsetsListener(view.rootView) { _, insets ->
                val imeVisible =
                    insets.isVisible(WindowInsetsCompat.Type.ime())        // 键盘可见时隐藏头部
                // Hides the user header while the keyboard is visible, and shows it again when the
                // keyboard closes.
                llHeader.setVisible(!imeVisible)
                // Guards against the insets callback running before tabBinding has been assigned.
                if (this@ChatSlideFragment::tabBinding.isInitialized) {
                    tabBinding.root.setVisible(!imeVisible)
                }
                // Returns the insets unconsumed, so other views still receive them.
                insets
            }

            // 点击空白处清除搜索框焦点
            root.setThrottledClick {
                // Tapping the root hides the keyboard and drops focus from the search box.
                clearSearchFocus()
            }
            tvUpgradeVip.setThrottledClick {
                // Opens the member center on the points tab for VIP users and on the membership
                // tab for everyone else.
                if(UserServiceProvider.isVip()) MainServiceProvider.toWebView(requireActivity(), UrlConfig.memberCenterUrl() + "&tab=points", "")
                else MainServiceProvider.toWebView(requireActivity(), UrlConfig.memberCenterUrl() + "&tab=membership", "")
            }

            tabBinding.flHome.setThrottledClick {
                // Finishes every tracked activity, then opens the main screen at tab 0. The Topic
                // and Book tabs do the same with 1 and 2.
                ActivityLifecycleMonitor.finishAllActivities()
                MainServiceProvider.toMain(requireActivity(), 0)
            }
            tabBinding.flTopic.setThrottledClick {
                ActivityLifecycleMonitor.finishAllActivities()
                MainServiceProvider.toMain(requireActivity(), 1)
            }
            tabBinding.flBook.setThrottledClick {
                ActivityLifecycleMonitor.finishAllActivities()
                MainServiceProvider.toMain(requireActivity(), 2)
            }
            tabBinding.flSetting.setThrottledClick {
                // Opens the settings screen through its ARouter path without closing any activity.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/home/settingActivity").navigation()
            }
        }

        // 设置EditText的Enter键监听器
        binding?.clSearch?.etSearch?.setOnEditorActionListener { _, actionId, event ->
            actionId == EditorInfo.IME_ACTION_DONE ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_NEXT
        }

        binding?.clSearch?.apply {
            ivClear.setThrottledClick {
                // Setting empty text runs afterTextChanged, which hides the clear button and emits
                // "". After the debounce, the full history reloads.
                etSearch.setText("")
                etSearch.clearFocusDelayed()
            }
        }

        // 点击用户信息栏：已登录进入个人信息页，未登录先登录
        binding?.llHeader?.setThrottledClick {
            // Logged-in users open their profile page. Everyone else goes through the login flow
            // first.
            if(UserServiceProvider.isLogin()) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/activity/info").navigation()
            }else {
                // Only a successful login rebuilds the UI. A cancelled or failed login changes
                // nothing.
                LoginUtil.ensureLogin(requireActivity(), callback = { isLogin, _ ->
                    if (isLogin) {
                        lifecycleScope.launch {
                            // Waits 500 ms, then enables refresh and load-more, which
                            // setupRecycler skipped for guests. It then refreshes the header,
                            // credits and history.
                            delay(500)
                            binding?.refreshLayout?.apply {
                                setEnableRefresh(true)
                                setEnableLoadMore(true)
                                setOnRefreshListener(this@ChatSlideFragment)
                                setOnLoadMoreListener(this@ChatSlideFragment)
                            }
                            initUserInfo()
                            updateCreditText()
                            getNetHistoryList()
                        }
                    }
                })
            }

        }
    }

    // 隐藏键盘并清除搜索框焦点
    private fun clearSearchFocus(): AppCompatEditText? {
        // Returns the search box, or null when the view binding is gone.
        val etSearch = binding?.clSearch?.etSearch
        AndroidUtils.hideKeyboard(etSearch)
        etSearch?.clearFocus()
        return etSearch
    }

    /**
     * Each launch collects for the life of lifecycleScope, so the refresh stream and the search
     * stream run in separate coroutines.
     */
    override fun initData() {
        lifecycleScope.launch {
            mainViewModel.historyRefreshFlow.collect { it ->
                pageIndex = 0
                initUserInfo()
                updateCreditText()
                getNetHistoryList()
            }
        }

        binding?.apply {

            lifecycleScope.launch {
                // Only the last text in a 500 ms quiet window reaches getHistoryData. Typing "a",
                // "ab" and "abc" within 300 ms loads once, for "abc".
                searchFlow.debounce(500).collect(FlowCollector {
                    getHistoryData()
                })
            }

            // 搜索框失去焦点时延迟清除焦点
            clSearch.etSearch.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        // 失去焦点
                        clSearch.etSearch.clearFocusDelayed()
                    }
                }

            // Bound to the view lifecycle, so updates after the view is destroyed are not
            // delivered.
            mainViewModel.historyLists.observe(viewLifecycleOwner) {
                // Page 0 clears the adapter and ends the refresh spinner. A later page ends
                // load-more and unlocks the drawer that onLoadMore locked open.
                if (pageIndex == 0) {
                    mAdapter.clearData()
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishLoadMore()
                    setDrawerLock(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
                }
                // A null result appends nothing, but the clear above has already run for page 0.
                mAdapter.appendData(it?: emptyList())
            }
        }
    }

    /**
     * Registered as a property initializer, which runs during construction, in line with the rule
     * that registerForActivityResult be called before the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a "recharge" login_type extra leads to any action. A missing intent, a missing
            // extra or any other value does nothing.
            val loginType = it.data?.getStringExtra("login_type") ?: ""
            when(loginType){
                "recharge" -> {
                    UpgradeAccountDialog(requireActivity(), true, onUpgrade = {
                        CommonWebViewActivity.launch(requireActivity(), UrlConfig.memberCenterUrl() + "&tab=points", "")
                    }).showDialog()
                }
            }
        }


    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Logs a page-entry event each time the view is built.
        EventTracker.track("SearchHistoryPage-pageIn")
        // Inflated without a parent, and must exist before initSearchBox and setupRecycler use it.
        tabBinding = LayoutSlideChatHeaderBinding.inflate(LayoutInflater.from(requireActivity()))
        binding?.apply {
            initSearchBox(view)
            // 设置RecyclerView
            setupRecycler()
            // 设置RecyclerView手势监听器，根据滑动方向调整DrawerLayout锁定状态
            setupDrawerSwipeListener()
        }
    }

    /**
     * 根据RecyclerView上的滑动方向调整DrawerLayout的锁定状态
     *
     * - 按下时解锁抽屉
     * - 可垂直滚动且垂直滑动时锁定抽屉为打开状态
     * - 水平滑动时解锁抽屉
     * - 抬起或取消后延迟解锁抽屉
     */
    private fun setupDrawerSwipeListener() {
        binding?.apply {
            recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                // The touch-down point of the current gesture. Movement is measured from here, not
                // from the previous move event.
                private var startX = 0f
                private var startY = 0f
                // Once a vertical scroll locks the drawer, this stops further direction checks
                // until the next touch-down.
                private var isScrollLocked = false

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                // Always returns false, so the list never intercepts the gesture. It only watches
                // the gesture to set the drawer lock.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = e.x
                            startY = e.y
                            isScrollLocked = false

                            // 按下时解锁抽屉
                            setDrawerLock(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val deltaX = abs(e.x - startX)
                            val deltaY = abs(e.y - startY)

                            // 如果已经锁定则不再处理
                            if (isScrollLocked) return false

                            // 如果滑动距离足够大，判断是水平还是垂直滑动
                            if (deltaX > 50 || deltaY > 50) {
                                // 检查是否可以垂直滚动
                                val canScrollVertically = rv.canScrollVertically(1) || rv.canScrollVertically(-1)

                                if (canScrollVertically) {
                                    // A movement counts as vertical or horizontal only if it beats
                                    // the other axis by a factor of 1.2. With dx 40 and dy 60, 60
                                    // > 48, so the drawer locks open. With dx 55 and dy 50,
                                    // neither test passes and nothing changes.
                                    if (deltaY > deltaX * 1.2f) {
                                        // 垂直滚动，锁定抽屉打开，让RecyclerView处理
                                        isScrollLocked = true
                                        // Keeps the drawer open, so the drawer cannot react to
                                        // this gesture while the list scrolls.
                                        setDrawerLock(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_OPEN)
                                        LogUtil.debug("ChatSlideFragment: 检测到垂直滑动，锁定DrawerLayout为打开状态")
                                    } else if (deltaX > deltaY * 1.2f) {
                                        // 水平滑动，解锁抽屉允许DrawerLayout处理
                                        setDrawerLock(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
                                        LogUtil.debug("ChatSlideFragment: 检测到水平滑动，解锁DrawerLayout")
                                    }
                                }
                            }
                        }
                        // The unlock runs 500 ms after the finger lifts, but isScrollLocked resets
                        // at once for the next gesture.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // 恢复解锁状态
                            rv.postDelayed({
                                setDrawerLock(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
                                LogUtil.debug("ChatSlideFragment: 滑动结束，解锁DrawerLayout")
                            }, 500)
                            isScrollLocked = false
                        }
                    }
                    // Returning false lets the RecyclerView and its children handle every event as
                    // usual.
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }
    }

    /**
     * 设置DrawerLayout的锁定模式
     */
    private fun setDrawerLock(lockMode: Int) {
        // Acts only when the host is SearchChatActivity and any other host is left untouched.
        // Exceptions are logged rather than thrown, including requireActivity's
        // IllegalStateException when the fragment is detached.
        try {
            val activity = requireActivity()
            if(activity is SearchChatActivity){
                val activityBinding = activity.mBinding
                // Applies the mode to the start-edge drawer of the activity's main layout, and
                // does nothing when that binding is null.
                activityBinding?.main?.setDrawerLockMode(lockMode, Gravity.START)
            }
        } catch (e: Exception) {
            LogUtil.error("设置DrawerLayout锁定模式失败: ${e.message}")
        }
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Keeps the drawer locked open while a page loads. The historyLists observer unlocks it
        // once a page other than 0 arrives.
        setDrawerLock(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_OPEN)
        // Increments even for guests, who make no request here.
        pageIndex++
        if(isUserLoggedIn()){
            getNetHistoryList()
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        pageIndex = 0
        if(isUserLoggedIn()){
            getNetHistoryList()
        }else {
            // Guests have no server history, so their refresh ends at once.
            binding?.refreshLayout?.finishRefresh()
        }
    }

    override fun onPause() {
        // Unlocks the drawer whenever the page pauses.
        super.onPause()
        // 页面暂停时解锁抽屉
        setDrawerLock(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 0, replacing whatever pages were already loaded.
        pageIndex = 0
        initUserInfo()
        updateCreditText()
        getNetHistoryList()

    }

    override fun onDestroy() {
        // Unlocks the drawer when the fragment is destroyed.
        super.onDestroy()
        // 页面销毁时解锁抽屉
        setDrawerLock(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
    }
}
