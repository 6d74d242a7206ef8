/*
 * Shows the user's search history, taken from one of two sources. When logged in, pages come from
 * MainViewModel through the pull-to-refresh layout, and pageIndex decides whether a result
 * replaces or extends the adapter. When logged out, the list is JSON read from MmkvStore under
 * history_list and filtered locally. Typing in the search box feeds a debounced flow that reloads
 * from whichever source applies, and the clear-all and delete dialogs update both the adapter and
 * the matching store. Tapping an item opens a screen chosen by its sessionType.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.DpHelper
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.adapter.HistoryAdapter
import com.dalrarix.main.databinding.ActivityHistoryBinding
import com.dalrarix.main.ui.dialog.ClearHistoryDialog
import com.dalrarix.main.ui.dialog.DeleteConfirmDialog
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams.HistoryContent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import config.UrlConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import app.res.StringRes
import toast.ToastUtils

class HistoryActivity : BaseMvvmActivity<ActivityHistoryBinding, MainViewModel>(), OnLoadMoreListener, OnRefreshListener {
    /**
     * Filled only when logged out. getHistoryData replaces it with the full stored list, and
     * deleteItem removes from it and writes it back, so it must hold the unfiltered list, not what
     * the adapter shows.
     */
    var historyList: ArrayList<HistoryContent> = ArrayList()
    /**
     * Zero means the first page. onRefresh resets it, onLoadMore increments it, and the
     * historyLists observer reads it to choose between clearing and appending.
     */
    private var pageIndex = 0
    /**
     * Assigned in setupList, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: HistoryAdapter

    /**
     * Has no replay or buffer, so values emitted before the collector in initData starts are
     * dropped. The collector uses each emission only as a signal.
     */
    private val searchQuery = MutableSharedFlow<String>()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HistoryActivity::class.java))
        }

        /**
         * 判断是否消费键盘动作（完成、下一项或回车）
         */
        private fun isSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Returning true consumes the action, so the default keyboard handling for Done, Next
            // or Enter does not run. Searching itself is driven by the text watcher, not here.
            return actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.keyCode == KeyEvent.KEYCODE_ENTER ||
                    actionId == EditorInfo.IME_ACTION_NEXT
        }

        /**
         * 处理登录结果回调
         */
        fun HistoryActivity.onLoginResult(result: ActivityResult) {
            // A missing result intent or extra becomes an empty string, which is not "recharge",
            // so no dialog is shown.
            val loginType = result.data?.getStringExtra("login_type") ?: ""
            if (loginType == "recharge") {
                UpgradeAccountDialog(
                    this,
                    true,
                    {
                        CommonWebViewActivity.launch(
                            this,
                            UrlConfig.memberCenterUrl() + "&tab=points",
                            ""
                        )
                    }
                ).createAndShow()
            }
        }
    }

    /**
     * 登录 Launcher，用于处理登录结果
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLoginResult(result)
    }

    /**
     * Read on every access rather than cached, so a login finished elsewhere is seen on the next
     * resume or refresh.
     */
    private val isLoggedIn: Boolean
        get() = UserServiceProvider.isLogin()

    fun updateVisibility(isEmpty: Boolean) = mBinding.apply {
        titleBar.rightTextView.setVisible(isEmpty.not())
        tvEmpty.setVisible(isEmpty)
        refreshLayout.setVisible(isEmpty.not())
        // The search box stays visible over an empty list while a query is typed, so a filter that
        // matches nothing can still be cleared. For example, an empty list with query "abc" keeps
        // it shown, while an empty list with no query hides it.
        clSearch.root.setVisible(getSearchText().isNotEmpty() || isEmpty.not())
    }

    /**
     * 埋点：统一处理列表项相关埋点
     * @param eventName 事件名称
     * @param item 列表项数据
     */
    fun trackItemEvent(eventName: String, item: HistoryContent?) {
        // The item is turned into text through its toString, so a null item is logged as "null".
        EventTracker.track(eventName, mapOf("item" to "$item"))
    }

    @OptIn(FlowPreview::class)
    override fun initData() {
        // The emitted text is ignored, because getHistoryData rereads the box. With the 500 ms
        // debounce, typing "a", "ab" and "abc" within half a second causes one reload after the
        // last key.
        lifecycleScope.launch {
            searchQuery.debounce(500).collect {
                getHistoryData()
            }
        }
        mViewModel.historyLists.observe(this) { flag ->
            if (pageIndex == 0) {
                mAdapter.clearData()
                mBinding.refreshLayout.finishRefresh()
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
            mAdapter.appendData(flag ?: emptyList())
            updateVisibility(mAdapter.data.isEmpty())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.track("SearchHistoryPage-pageIn")

        // Tapping the background dismisses the keyboard and drops focus from the search box.
        mBinding.root.setThrottledClick {
            clearSearchFocus()
        }
        val clSearch = mBinding.clSearch
        clSearch.etSearch.hint = AndroidUtils.getString(StringRes.searchHint)
        clSearch.etSearch.addTextChangedListener(
            object : TextWatcher {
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

                override fun afterTextChanged(s: Editable?) {
                    val input = s?.toString()?.trim() ?: ""
                    clSearch.ivClear.setVisible(input.isNotEmpty())
                    // emit suspends, so it runs in a coroutine launched from this non-suspending
                    // callback. setText("") from the clear button or from clear-all also passes
                    // through here and triggers a reload.
                    lifecycleScope.launch { searchQuery.emit(input) }
                }
            }
        )

        clSearch.etSearch.setOnEditorActionListener { v, actionId, event ->
            isSearchAction(v, actionId, event)
        }

        clSearch.ivClear.setThrottledClick {
            clSearch.etSearch.setText("")
        }

        mBinding.titleBar.rightTextView.setThrottledClick {
            EventTracker.track("SearchHistoryPage-clickDeleteAll")
            clearSearchFocus()
            ClearHistoryDialog(
                activity = this@HistoryActivity,
                onConfirm = {
                    EventTracker.track("SearchHistoryPage-deleteAll")
                    lifecycleScope.launch {
                        // Clears both stores. The local JSON is reset to an empty string, which
                        // getHistoryData treats as no history, and the server list is cleared
                        // through the view model.
                        mAdapter.clearData()
                        MmkvStore.put("history_list", "")
                        mViewModel.clearHistory()
                        // Clearing the text fires the watcher, which queues one more debounced
                        // reload of the now empty history.
                        if (getSearchText().isNotEmpty()) {
                            clSearch.etSearch.setText("")
                        }
                        updateVisibility(true)
                    }
                },
                onCancel = {
                    EventTracker.track("SearchHistoryPage-cancelDeleteAll")
                }
            ).createAndShow()
        }
        setupList()
    }

    override fun onDestroy() {
        EventTracker.track("SearchHistoryPage-pageOut")
        super.onDestroy()
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the login check, but these listeners are only attached in setupList
        // when logged in.
        pageIndex++
        // 只有登录状态才加载
        if (isLoggedIn) {
            fetchSearchHistory()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to zero makes the observer clear the adapter when this page arrives.
        pageIndex = 0
        // 只有登录状态才刷新
        if (isLoggedIn) {
            fetchSearchHistory()
        }
    }

    override fun onResume() {
        super.onResume()
        // 非首次 resume 或未登录时重新加载列表
        if (!isFirstResume || !isLoggedIn) {
            // When logged out, every resume rereads local storage. When logged in, the first
            // resume is skipped because setupList's autoRefresh already loads the first page.
            getHistoryData()
        }
    }

    /**
     * 清除搜索框焦点，收起键盘
     */
    fun clearSearchFocus(): AppCompatEditText = mBinding.clSearch.etSearch.apply {
        AndroidUtils.hideKeyboard(this)
        clearFocus()
    }

    /**
     * 删除列表项
     * @param position 要删除的位置
     */
    fun deleteItem(position: Int) {
        // The item and position are captured when the dialog opens, and the confirm callback uses
        // them later.
        val deleteItem = mAdapter.getItem(position)
        trackItemEvent("SearchHistoryPage-clickDelete", deleteItem)
        DeleteConfirmDialog(
            activity = this,
            onApply = {
                // 埋点：确认删除
                trackItemEvent("SearchHistoryPage-delete", deleteItem)

                lifecycleScope.launch {
                    // 1. 从 adapter 中删除
                    mAdapter.removeItemAt(position)
                    // Redraws the whole list after removing by index, with no item animation.
                    mAdapter.notifyDataSetChanged()
                    ToastUtils.show(AndroidUtils.getString(StringRes.deleteSuccess))

                    // 2. 同步删除：如果是本地数据，更新 local storage
                    if (deleteItem?.isLocal == true) {
                        // The item is removed by equality from the full local list, and the whole
                        // list is then serialized back. So even while a filter is shown, the
                        // stored history is the unfiltered list minus this item.
                        historyList.remove(deleteItem)
                        val historyJson = Gson().toJson(historyList)
                        MmkvStore.put("history_list", historyJson)
                    } else {
                        // 3. 否则通过 ViewModel 删除
                        deleteItem?.id?.let { id ->
                            mViewModel.deleteHistory(id)
                        }
                    }
                }
            },
            onCancel = {
                // 埋点：取消删除
                trackItemEvent("SearchHistoryPage-cancelDelete", deleteItem)
            }
        ).createAndShow()
    }

    fun getHistoryData() {
        // Cleared in both branches. When logged in it stays empty, since remote pages go only to
        // the adapter.
        historyList.clear()
        if (isLoggedIn) {
            mBinding.titleBar.middleTextView.text = AndroidUtils.getString(StringRes.historyTitle)
            // Called directly instead of through autoRefresh, so page 0 is requested without first
            // putting the layout into its refreshing state. The observer then fills the list.
            onRefresh(mBinding.refreshLayout)
        } else {
            val historyJson = MmkvStore.get("history_list", "") as String
            if (historyJson.isNotEmpty()) {
                // Replaces the list object with Gson's parse of the stored JSON.
                historyList = Gson().fromJson(historyJson, object :
                    TypeToken<List<HistoryContent>>() {}.type)
            }
            mBinding.titleBar.middleTextView.text = AndroidUtils.getString(StringRes.localHistoryTitle)
            val searchQuery = getSearchText()
            mAdapter.clearData()
            mAdapter.appendData(
                (if (searchQuery.isEmpty()) {
                    historyList
                } else {
                    // Filtering is a case-sensitive substring match on question. For example,
                    // "Kot" matches "Kotlin tips" but not "kotlin tips". toList copies the result,
                    // so the adapter does not share historyList.
                    historyList.filter { it.question.contains(searchQuery) }
                }).toList()
            )
        }
    }

    fun fetchSearchHistory() {
        val query = getSearchText()
        // An empty query is sent as null. For example, "  ab " arrives trimmed as "ab" and is sent
        // as is, while "   " becomes null.
        mViewModel.getHistoryList(pageIndex, query.ifEmpty { null })
    }

    fun getSearchText(): String {
        // Trimming makes whitespace-only input count as empty.
        return mBinding.clSearch.etSearch.text?.trim()?.toString() ?: ""
    }

    fun setupList() {
        // 登录状态才配置刷新控件
        if (isLoggedIn) {
            // The first resume skips getHistoryData (autoRefresh loads the list), so the title is set here.
            mBinding.titleBar.middleTextView.text = AndroidUtils.getString(StringRes.historyTitle)
            mBinding.refreshLayout.apply {
                setEnableRefresh(true)
                setEnableLoadMore(true)
                setOnRefreshListener(this@HistoryActivity)
                setOnLoadMoreListener(this@HistoryActivity)
                // autoRefresh invokes onRefresh, which resets pageIndex and fetches the first
                // page.
                autoRefresh()
            }
        }

        // When logged out, no refresh listeners are set, so the list only changes through
        // getHistoryData and deletions.
        mAdapter = HistoryAdapter()
        DpHelper.dpToPx(12)

        mBinding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@HistoryActivity)
        }
        mAdapter.setOnItemClickListener { _, position ->
            clearSearchFocus()
            val item = mAdapter.getItem(position)
            trackItemEvent("SearchHistoryPage-clickHistory", item)
            // Null items and items with an empty question are ignored after the click is tracked.
            if (item == null || item.question.isEmpty()) return@setOnItemClickListener
            // 按会话类型跳转到对应页面
            when (item.sessionType) {
                1 -> {
                    GeneratePptActivity.start(
                        this,
                        item.dataId ?: ""
                    )
                }
                6 -> {
                    if (item.id.isNotEmpty()) {
                        VoiceAnswerActivity.launch(
                            this,
                            item.id,
                            item.question
                        )
                    }
                }
                5 -> {
                    if (item.id.isNotEmpty()) {
                        // A missing mode defaults to "detail" and a missing languageDomain to
                        // "all".
                        SearchChatActivity.start(
                            this,
                            Search.Chat(
                                conversationId = item.id,
                                title = item.question,
                                engineType = item.engineType ?: "",
                                mode = item.mode ?: "detail",
                                filter = item.languageDomain ?: "all",
                            )
                        )
                    }
                }
                4 -> {
                    val dataId = item.dataId
                    if (!dataId.isNullOrEmpty()) {
                        TopicChatActivity.launch(
                            this,
                            dataId,
                            item.id
                        )
                    }
                }
                0 -> {
                    // Passes loginLauncher, whose result is handled by onLoginResult.
                    MainServiceProvider.toSearchInfo(this, loginLauncher, Search.Base(
                        title = item.question,
                        searchId = item.id,
                        engineType = item.engineType ?: "",
                        mode = item.mode ?: "detail",
                    ))
                }
            }
        }
        // Delete taps also dismiss the keyboard before the confirm dialog opens.
        mAdapter.onDeleteClick = { _, position ->
            clearSearchFocus()
            deleteItem(position)
        }
    }
}
