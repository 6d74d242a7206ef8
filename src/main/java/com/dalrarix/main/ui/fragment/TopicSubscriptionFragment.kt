/*
 * Full-screen dialog that lists the user's topics for one source, with search, pull-to-refresh and
 * paging. Search edits, refresh and load-more all set `page` and call queryTopic, which cancels
 * the previous query so only the newest result reaches the adapter. Each row's menu leads to
 * delete or exit. Both first ask the server for permission and show a confirm dialog, then record
 * the item in deletingTopic or exitingTopic before calling the view model. The operationResults
 * handler uses that record to remove the row and show a toast. Login state from the app-wide user
 * flow controls whether search and refresh are available.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.main.adapter.MySubscriptionAdapter
import com.dalrarix.main.databinding.FragmentTopicSubscriptionBinding
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.ui.activity.TopicInfoActivity
import com.dalrarix.main.ui.dialog.KnowledgeShareDialog
import com.dalrarix.main.ui.dialog.TopicCreateDialog
import com.dalrarix.main.ui.dialog.TopicItemMoreDialog
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.TopicSource
import decoration.SpaceItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.dalrarix.main.R
import app.res.StyleRes
import app.session.SessionManager
import toast.ToastUtils

class TopicSubscriptionFragment : DialogFragment() {

    companion object {
        private const val TAG = "TopicSubscriptionFragment"

        /**
         * Looks up an existing instance by TAG before creating one, so repeated calls reuse a
         * single dialog per manager.
         */
        fun show(
            manager: FragmentManager,
            typeIndex: Int,
            source: String,
            isFromHome: Boolean
        ) {
            // An already-added instance is kept as it is, keeping the arguments it was
            // created with; the new source and isFromHome apply only to a fresh instance.
            val f = manager.findFragmentByTag(TAG) as? TopicSubscriptionFragment
            if (f != null) {
                if (!f.isAdded) f.show(manager, TAG)
            } else {
                TopicSubscriptionFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isFromHome", isFromHome)
                        putString("source", source)
                    }
                }.show(manager, TAG)
            }
        }
    }

    private lateinit var binding: FragmentTopicSubscriptionBinding

    /**
     * Scoped to this fragment, so the topic list state and request flows belong to this instance.
     * It is lazy because ViewModelProvider needs the fragment to be attached.
     */
    private val viewModel: TopicViewModel by lazy { ViewModelProvider(this)[TopicViewModel::class.java] }

    /**
     * Lazy because requireContext throws if it is read before the fragment is attached.
     */
    private val loadingUtils by lazy { LoadingUtils(requireContext()) }

    /**
     * Read from the app-wide store when the field is initialised. It is shared with other screens,
     * and only userFlow and upgradeConfig are used here.
     */
    private val appViewModel: AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    /**
     * Activity-scoped, so a login started here goes through the same MainViewModel as the host
     * activity.
     */
    private val activityViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }

    /**
     * The click lambdas read `source` and the view models only when invoked. Clicks come after
     * onCreate, so they see the argument value rather than the empty default.
     */
    private val topicAdapter = MySubscriptionAdapter().apply {
        this.onItemClick = {
            if (isLogin()) {
                // A shared topic whose share is not active cannot be opened; the user only gets a
                // toast.
                if (it.share && !it.shareActive) {
                    showToast(AndroidUtils.getString(R.string.topic_share_inactive))
                } else {
                    activity?.let { activity ->
                        TopicChatActivity.launch(
                            activity,
                            it.id,
                            shareKey = if (appViewModel.upgradeConfig?.extraParam?.apiTopic?.id == it.id) {
                                appViewModel.upgradeConfig?.extraParam?.apiTopicShareKey
                            } else {
                                null
                            },
                        )
                    }
                }
            } else {
                activityViewModel.login()
            }
        }
        // The Chargeable source gets a delete label and deleteTopic; every other source gets an
        // exit label and exitTopic.
        this.onMoreClick = { item ->
            activity?.let { activity ->
                TopicItemMoreDialog(
                    activity,
                    AndroidUtils.getString(if (source == TopicSource.Chargeable.source) R.string.delete_topic else R.string.exit_topic),
                    onShareClick = { shareTopic(item) },
                    onClickDelete = {
                        if (source == TopicSource.Chargeable.source) deleteTopic(item) else exitTopic(
                            item
                        )
                    }).createAndShow()
            }
        }

    }

    /**
     * Zero-based page index. Search, refresh and a successful topic creation reset it to 0;
     * load-more increments it only after a successful query.
     */
    private var page = 0
    /**
     * Mirrors the last query's success. If page 2 fails, hasMore becomes false and the next
     * load-more asks for page 2 again.
     */
    private var hasMore = false
    /**
     * Holds the coroutine of the query in flight, so the next queryTopic can cancel it.
     */
    private var queryJob: Job? = null

    private var source: String = ""
    private var isFromHome = true

    /**
     * Set on confirm, just before the leave or delete request. The operationResults handler reads
     * them to find the row to remove.
     */
    private var exitingTopic: KnowledgeBase? = null
    private var deletingTopic: KnowledgeBase? = null

    /**
     * Consumes Done, Next and the Enter key so the keyboard action has no further effect. Querying
     * already happens in the text watcher.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                actionId == EditorInfo.IME_ACTION_NEXT
    }

    /**
     * Only the top padding follows the status bar height; the other sides are forced to 0. The
     * insets are returned unchanged, so child views still receive them.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.updatePadding(top = statusBar.top, bottom = 0, left = 0, right = 0)
        return insets
    }

    /**
     * Ensures refresh is switched on only for the first non-null user emitted by userFlow.
     */
    private var needsLoginRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless dialog theme. onStart then stretches the window to full screen.
        setStyle(STYLE_NO_FRAME, StyleRes.baseDialogTheme)
        // Missing arguments fall back to an empty source and isFromHome = true.
        source = arguments?.getString("source", "") ?: ""
        isFromHome = arguments?.getBoolean("isFromHome", true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopicSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is available by onStart. When the fragment is not shown as a dialog,
        // `dialog` is null and this does nothing.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views, listeners and the adapter are set up before initData starts the collectors and
        // the first query that write into them.
        initView(view, savedInstanceState)
        initData()
    }

    private fun initView(view: View, savedInstanceState: Bundle?) {
        if (isFromHome) {
            // 为根布局添加状态栏高度的顶部内边距
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                applyWindowInsets(v, insets)
            }
        } else if (!showsDialog) {
            // Embedded in the topics tab, the tab closes it; shown as its own page it keeps Back.
            binding.ivBack.hide()
        }
        binding.ivBack.setThrottledClick {
            dismiss()
        }
        // Any source other than Chargeable or Subscription gets an empty title.
        binding.tvTitle.text = when {
            source == TopicSource.Chargeable.source -> "付费岛"
            source == TopicSource.Subscription.source -> "订阅"
            else -> ""
        }
        // Initial state only; the userFlow collector in initData updates visibility on every
        // emission.
        binding.clSearch.root.setVisible(isLogin())
        binding.clSearch.etSearch.apply {
            hint = AndroidUtils.getString(R.string.search_topic_hint)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs on every edit, including the clear button's setText(""). Each keystroke
                // starts a page-0 query that cancels the one before it.
                override fun afterTextChanged(s: Editable?) {
                    val content = s?.trim()?.toString() ?: ""
                    binding.clSearch.ivClear.setVisible(content.isNotEmpty())
                    page = 0
                    queryTopic()
                }


            })
            setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }
        }
        binding.clSearch.ivClear.setThrottledClick {
            // Clearing the text triggers afterTextChanged, which reloads the list unfiltered.
            binding.clSearch.etSearch.setText("")
        }

        binding.tvCreate.setThrottledClick {
            if (isLogin()) {
                activity?.let { TopicCreateDialog(it, 1).createAndShow() }
            } else {
                activityViewModel.login()
            }
        }
        binding.rvTopics.apply {
            adapter = topicAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(16.dp()))
        }
        binding.srlTopics.apply {
            // Refresh starts disabled for logged-out users. initData switches it on once a user
            // appears.
            setEnableRefresh(isLogin())
            // Enabled at first; queryTopic turns it off when a response reports the last page.
            setEnableLoadMore(true)
            setOnRefreshListener {
                page = 0
                queryTopic()
            }
            setOnLoadMoreListener {
                // 上次请求失败时重新加载同一页
                if (hasMore) {
                    page++
                }
                queryTopic()
            }
        }

    }

    private fun initData() {
        lifecycleScope.launch {
            // Collected in the fragment's lifecycleScope and reused across emissions. Search
            // visibility follows each emission, while refresh is only ever switched on here.
            appViewModel.userFlow.collect {
                binding.clSearch.root.setVisible(it != null)
                if (it != null && needsLoginRefresh) {
                    needsLoginRefresh = false
                    binding.srlTopics.setEnableRefresh(true)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.topicResponse.collect {
                // On success the list is reloaded from page 0 so the new topic appears, and the
                // topic's info screen opens with the response data.
                if (it.isSuc()) {
                    page = 0
                    queryTopic()
                    activity?.let { activity ->
                        TopicInfoActivity.start(
                            activity, it.data!!
                        )
                    }

                } else {
                    // Falls back to the generic load-failed text when the server message is empty.
                    val errMsg = it.errMsg.ifEmpty { AndroidUtils.getString(R.string.load_failed) }
                    ToastUtils.show(errMsg)
                }

            }
        }
        // Every operation result first dismisses the loading shown on confirm, whatever its type
        // or outcome.
        viewModel.operationResults.onEach {
            dismissLoading()
            // Only Quit and Delete yield a label. For any other operation msg stays empty, so
            // success shows no toast.
            val msg = when (it.first) {
                FileOpType.Quit -> {
                    // The removed row is found by exitingTopic's id, which is set just before
                    // quitTopic; if the row is already gone, index is -1 and nothing is removed. A
                    // failed leave keeps the row, as the user still subscribes.
                    val index = topicAdapter.data.indexOfFirst { topic -> topic.id == exitingTopic?.id }
                    // The row is removed only when the server code is a success and the row is
                    // still present.
                    if (index != -1 && it.second.isCodeSuc()) {
                        topicAdapter.removeItemAt(index)
                    }
                    AndroidUtils.getString(R.string.exit_topic)
                }

                FileOpType.Delete -> {
                    // The deleted row is found by deletingTopic's id, set just before deleteTopicV2.
                    val index = topicAdapter.data.indexOfFirst { topic -> topic.id == deletingTopic?.id }
                    if (index != -1 && it.second.isCodeSuc()) {
                        topicAdapter.removeItemAt(index)
                    }
                    AndroidUtils.getString(R.string.delete_topic)
                }

                else -> ""
            }
            if (it.second.isCodeSuc()) {
                if (msg.isNotEmpty()) {
                    showToast("${msg}成功")
                }
            } else {
                // On failure the server's message wins. Otherwise Quit and Delete get their own
                // failure strings, and other types get an empty string.
                val errMsg = it.second.errMsg.ifEmpty {
                    var failMsg = ""
                    if (msg.isNotEmpty()) {
                        if (it.first == FileOpType.Quit) {
                            failMsg = AndroidUtils.getString(R.string.exit_failed)
                        } else if (it.first == FileOpType.Delete) {
                            failMsg = AndroidUtils.getString(R.string.delete_failed)
                        }
                    }
                    failMsg
                }
                showToast(errMsg)
            }
        }.launchIn(lifecycleScope)
        queryTopic()
    }

    private fun isLogin(): Boolean {
        return LoginServiceProvider.isLogin()
    }

    /**
     * Each call launches a new coroutine and immediately cancels the previous one. The search text
     * and `page` are read when the request starts.
     */
    private fun queryTopic() = lifecycleScope.launch {
        queryJob?.cancel()
        // Stores this coroutine's own Job, so a later call can cancel it.
        queryJob = coroutineContext[Job]
        val response = viewModel.fetchTopicList(
            source,
            binding.clSearch.etSearch.text?.trim()?.toString() ?: "",
            page, viewModel.pageSize
        )
        // A cancelled query returns here without touching state. For example, typing "a" then "ab"
        // leaves only the "ab" result applied.
        if (!isActive) return@launch
        hasMore = response.isSuc()
        // Stops whichever indicator, refresh or load-more, started this query.
        if (binding.srlTopics.isRefreshing) {
            binding.srlTopics.finishRefresh()
        } else if (binding.srlTopics.isLoading) {
            binding.srlTopics.finishLoadMore()
        }
        val data = response.data
        if (response.isSuc() && data != null) {
            // Page 0 replaces the list; any later page appends to it.
            if (page == 0) {
                topicAdapter.setData(data.content)
            } else {
                topicAdapter.appendData(data.content)
            }
            // A page-0 reload that is not the last page switches load-more back on after an
            // earlier last page had turned it off.
            binding.srlTopics.setEnableLoadMore(!data.last)
        }
    }

    /**
     * Asks the server whether the topic can be deleted before showing any confirmation. `message`
     * pairs whether confirm proceeds with the title and body.
     */
    private fun deleteTopic(item: KnowledgeBase) = lifecycleScope.launch {
        val activity = activity ?: return@launch
        showLoadingMessage()
        val response = SessionManager.apiService.getDeletePermission(item.id)
        if (!isActive) return@launch
        dismissLoading()
        if (!response.isSuc() || response.data == null) {
            showToast(response.errMsg.ifEmpty { AndroidUtils.getString(R.string.request_failed) })
            return@launch
        }
        val data = response.data!!
        // Chargeable with subscribers: the dialog only informs and confirm just closes it.
        // Chargeable without subscribers, or not chargeable: confirm deletes, with a warning for
        // the non-chargeable case.
        val message = if (data.chargeable) {
            if (data.hasSubscribers) {
                false to ("无法删除，已有订阅者" to "该专题已有用户订阅，暂不支持删除操作")
            } else {
                true to ("确定删除" to "删除后无法恢复")
            }
        } else {
            true to ("删除后无法恢复" to "已有订阅用户将失去对该专题的访问权限，且无法召回")
        }

        ConfirmDialog(activity)
            .setTitle(message.second.first)
            .setMessage(message.second.second)
            .setOnConfirm {
                if (message.first) {
                    showLoading("")
                    // Recorded before the request so the Delete branch of operationResults can
                    // locate the row.
                    deletingTopic = item
                    viewModel.deleteTopicV2(item.id)
                }
                it?.dismiss()
            }
            .setOnCancel {
                it?.dismiss()
            }
            .create().show()
    }

    /**
     * Uses the same permission endpoint as delete, but branches on cooperator and chargeable.
     */
    private fun exitTopic(item: KnowledgeBase) = lifecycleScope.launch {
        val activity = activity ?: return@launch
        showLoadingMessage()
        val response = SessionManager.apiService.getDeletePermission(item.id)
        if (!isActive) return@launch
        dismissLoading()
        if (!response.isSuc() || response.data == null) {
            showToast(response.errMsg.ifEmpty { AndroidUtils.getString(R.string.request_failed) })
            return@launch
        }
        val data = response.data!!
        // Cooperator is checked first, so a cooperator can leave even a chargeable topic. Other
        // chargeable topics stop with a toast and show no dialog.
        val message = if (data.cooperator) {
            true to ("退出后当前协作权益将立即失效，如需再次加入，请联系管理员邀请。" to "该操作无法撤销，请谨慎确认")
        } else if (data.chargeable) {
            // 不支持退出付费岛
            showToast("暂不支持退出付费岛")
            return@launch
        } else {
            true to ("确定要退出这个专题吗？" to "退出后可在知识岛找回再次订阅")
        }
        ConfirmDialog(activity)
            .setTitle(message.second.first)
            .setMessage(message.second.second)
            .setOnConfirm {
                if (message.first) {
                    showLoading("")
                    // Recorded before the request so the Quit branch of operationResults can
                    // locate the row.
                    exitingTopic = item
                    viewModel.quitTopic(item.id)
                }
                it?.dismiss()
            }
            .setOnCancel {
                it?.dismiss()
            }
            .create().show()
    }

    /**
     * Uses a TopicViewModel from a store keyed by item.id, separate from this fragment's
     * viewModel. It waits for the first subject value, then requests the topic detail.
     */
    private fun shareTopic(item: KnowledgeBase) {
        val activity = activity ?: return
        val viewModel = AppGlobals.fragmentViewModelStore.get(item.id, TopicViewModel::class.java)
        viewModel.setInput(item.id)
        showLoading("")
        lifecycleScope.launch {
            // The wait is launched before queryTopicDetail runs below. Only a non-null subject
            // dismisses loading and opens the share dialog.
            val subject = viewModel.subjectData.first()
            if (subject != null) {
                dismissLoading()
                TopicHelper.setSource(viewModel.topicId)
                KnowledgeShareDialog(
                    activity,
                    viewModel,
                    1
                ).createAndShow()
            }
        }
        viewModel.queryTopicDetail(null)

    }

    /**
     * Thin wrapper over the lazily created LoadingUtils; the first call creates it, so the
     * fragment must be attached.
     */
    fun showLoading(message: String, isCount: Boolean = false, cancelable: Boolean = true) {
        loadingUtils.show(message, isCount, cancelable)
    }

    fun showLoadingMessage(cancelable: Boolean = true) {
        // Shows the generic loading text and keeps it cancelable unless told otherwise.
        showLoading(getString(R.string.loading), cancelable = cancelable)
    }

    fun dismissLoading() {
        loadingUtils.dismiss()
    }

    fun showToast(message: String) {
        ToastUtils.show(message)
    }
}
