/*
 * Shows the user's own topics in a full-screen dialog fragment with search, pull-to-refresh,
 * paging, create, share and delete. queryTopic is the single loader. Search edits, refresh,
 * load-more and successful create or topic results all reset or advance page and then call it. It
 * replaces the adapter data on page 0 and appends on later pages. Two collectors started in
 * initData turn TopicViewModel results into list changes, navigation and toasts. Delete depends on
 * pendingDeleteTopic being set before deleteTopicV2 runs, so that the result can find the row to
 * remove.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible as setVisibleWhen
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.main.adapter.TopicV2Adapter
import com.dalrarix.main.databinding.FragmentTopicV2Binding
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.ui.activity.TopicInfoActivity
import com.dalrarix.main.ui.dialog.KnowledgeShareDialog
import com.dalrarix.main.ui.dialog.TopicCreateDialog
import com.dalrarix.main.ui.dialog.TopicItemMoreDialog
import com.dalrarix.main.ui.dialog.TopicShareDialog
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.TopicOperation
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.TopicSource
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.res.StringRes
import app.res.StyleRes
import app.session.SessionManager
import toast.ToastUtils
import decoration.SpaceItemDecoration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 专题列表页面（V2），以全屏 DialogFragment 形式显示。
 *
 * 说明：
 * - 返回按钮关闭页面。
 */
@Route(path = "/main/home/topicFragmentV2")
class TopicV2Fragment : DialogFragment() {

    /**
     * Assigned in onCreateView, so queryTopic and every listener that touches it must run after
     * the view exists.
     */
    private lateinit var binding: FragmentTopicV2Binding

    /**
     * Scoped to this fragment, so its result flows are collected for this fragment's lifetime from
     * initData.
     */
    private val topicViewModel: TopicViewModel by lazy {
        ViewModelProvider(this)[TopicViewModel::class.java]
    }

    /**
     * Lazy because requireContext throws if it is called before the fragment is attached.
     */
    private val loadingUtils: LoadingUtils by lazy {
        LoadingUtils(requireContext())
    }

    /**
     * Read eagerly when the fragment is constructed, from a global store rather than this
     * fragment's scope, and used only to match the promoted API topic.
     */
    private val appViewModel: AppViewModel =
        AppGlobals.viewModelStore.get(AppViewModel::class.java)

    /**
     * Activity-scoped so login requests go through the host activity's model; lazy because
     * requireActivity throws before attach.
     */
    private val activityViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * Built at construction; its listeners check login first, then run only while an activity is
     * available.
     */
    private val topicAdapter: TopicV2Adapter = TopicV2Adapter().apply {
        itemListener = itemListener@{ item ->
            if (!isLogin()) {
                // 未登录：触发登录
                activityViewModel.login()
                return@itemListener
            }

            // 已分享但未激活：提示并阻止进入
            if (item.share && item.shareActive.not()) {
                showToast(AndroidUtils.getString(StringRes.topicShareInactive))
                return@itemListener
            }
            activity?.let {
                // Example: if the config's apiTopic id and the tapped item's id are both 42, its
                // share key is passed to the chat screen; any other id, or a null anywhere in the
                // chain, passes null.
                val apiTopicShareKey = if (appViewModel.upgradeConfig?.extraParam?.apiTopic?.id == item.id) {
                    appViewModel.upgradeConfig?.extraParam?.apiTopicShareKey
                } else {
                    null
                }

                TopicChatActivity.launch(
                    context = it,
                    topicId = item.id,
                    shareKey = apiTopicShareKey
                )
            }
        }
        shareListener = { item ->
            // 查询分享信息后弹出分享面板
            lifecycleScope.launch {
                val act = activity ?: return@launch
                // The loading overlay is dismissed whatever the result, and the share dialog opens
                // only on success.
                showLoading("")
                val response = topicViewModel.queryTopicShare(item.id)
                dismissLoading()
                if (response.isSuc()) {
                    // Gets the same topicViewModel that just ran queryTopicShare.
                    TopicShareDialog(act, topicViewModel).createAndShow()
                }
            }
        }
        moreListener = moreListener@{ item ->
            val act = activity ?: return@moreListener
            // Passed as the dialog's second argument; the two lambdas that follow are the share
            // and delete actions, in that order.
            val fakeIndex = AndroidUtils.getString(StringRes.delete)
            TopicItemMoreDialog(act, fakeIndex, {
                shareTopic(item)
            }, {
                deleteTopic(item)
            })
                .createAndShow()
        }
    }

    /**
     * Zero-based page index; 0 means the next result replaces the list instead of being appended.
     */
    private var page = 0
    /**
     * True when the last fetch succeeded; load-more advances page only then, so a failed page is
     * requested again with the same number.
     */
    private var hasData = false

    // 记录待删除的知识库，用于删除成功后定位移除
    private var pendingDeleteTopic: KnowledgeBase? = null

    // 是否从首页进入：首页需要避让状态栏
    private var isFromHome: Boolean = true

    /** 获取登录态。*/
    private fun isLogin(): Boolean = LoginServiceProvider.isLogin()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless style plus the window size set in onStart makes the dialog cover the whole
        // screen.
        setStyle(STYLE_NO_FRAME, StyleRes.baseDialogTheme)
        // A missing bundle or key gives true, so an instance created without showDialog pads for
        // the status bar.
        isFromHome = arguments?.getBoolean("isFromHome", true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopicV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The dialog window exists by onStart, and the full-screen size is applied again each time the
     * dialog starts.
     */
    override fun onStart() {
        super.onStart()
        // 对话框始终满屏显示
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: queryTopic, called at the end of initData, reads the search
        // text from the binding.
        initView(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        // 监听专题接口结果：成功则刷新列表并打开专题信息页，失败则提示
        lifecycleScope.launch {
            // On success page is reset and the list reloaded, then the info screen opens with
            // response.data, which is asserted non-null.
            topicViewModel.topicResponse.collect { response ->
                if (response.isSuc()) {
                    page = 0
                    queryTopic()
                    activity?.let {
                        TopicInfoActivity.start(it, response.data!!)
                    }
                } else {
                    // An empty errMsg falls back to the generic failure text.
                    ToastUtils.show(response.errMsg.ifEmpty { AndroidUtils.getString(StringRes.topicRequestFailed) })
                }
            }
        }
        lifecycleScope.launch {
            // Loading is dismissed first, because deletion shows it before calling the view model.
            topicViewModel.operationResults.collect { (action, response) ->
                dismissLoading()
                val operationResult = when (action) {
                    TopicOperation.Delete -> {
                        // 删除：从列表移除该项
                        val index = topicAdapter.data.indexOfFirst { t ->
                            t.id == pendingDeleteTopic?.id
                        }
                        if (index != -1 && response.isCodeSuc()) {
                            topicAdapter.removeItemAt(index)
                        }
                        // Only Delete and Create yield a label, used both for the success toast
                        // and to choose a fallback failure text; other actions give an empty
                        // label.
                        AndroidUtils.getString(StringRes.delete)
                    }
                    TopicOperation.Create -> {
                        page = 0
                        queryTopic()
                        AndroidUtils.getString(StringRes.create)
                    }
                    else -> ""
                }
                if (response.isCodeSuc()) {
                    // For example, a successful Create shows the create label followed by the
                    // success suffix, while other actions show nothing.
                    if (operationResult.isNotEmpty()) {
                        showToast("${operationResult}成功")
                    }
                } else {
                    var error = response.errMsg
                    if (error.isEmpty()) {
                        // Trace: ShareHide failing with an empty errMsg has an empty label but
                        // still gets shareHideFailed; any other unlabeled action ends with an
                        // empty message.
                        error = if (operationResult.isNotEmpty() || action == TopicOperation.ShareHide) {
                            when (action) {
                                TopicOperation.Delete -> AndroidUtils.getString(StringRes.deleteFailed)
                                TopicOperation.Create -> AndroidUtils.getString(StringRes.createFailed)
                                TopicOperation.ShareHide -> AndroidUtils.getString(StringRes.shareHideFailed)
                                else -> ""
                            }
                        } else {
                            ""
                        }
                    }
                    showToast(error)
                }
            }
        }
        // Initial load with page still 0.
        queryTopic()
    }

    private fun initView(view: View, savedInstanceState: Bundle?) {
        // 首页进入：为根布局设置状态栏避让内边距
        if (isFromHome) {
            // Pads only the top by the status-bar height and returns the insets unchanged, so
            // child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                v.setPadding(0, statusBarInsets.top, 0, 0)
                insets
            }
        } else if (!showsDialog) {
            // Embedded in the topics tab, the tab closes it; shown as its own page it keeps Back.
            binding.ivBack.hide()
        }
        // 返回按钮：关闭页面
        binding.ivBack.setThrottledClick {
            dismiss()
        }

        // 初始化搜索区域
        val searchLayout = binding.clSearch
        // Evaluated once at view creation, so a later login does not reveal the search bar until
        // the view is recreated.
        searchLayout.root.setVisibleWhen(isLogin())
        searchLayout.etSearch.hint = AndroidUtils.getString(StringRes.searchTopicHint)
        searchLayout.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // The trimmed text decides whether the clear icon shows, and each change restarts
                // paging at 0 with a new fetch.
                val query = editable?.trim()?.toString().orEmpty()
                searchLayout.ivClear.setVisibleWhen(query.isNotEmpty())
                page = 0
                queryTopic()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Returns true for Done, Next or Enter, consuming the action; the text watcher already
        // drives the search.
        searchLayout.etSearch.setOnEditorActionListener { _, actionId, event ->
            actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.keyCode == KeyEvent.KEYCODE_ENTER ||
                    actionId == EditorInfo.IME_ACTION_NEXT
        }
        searchLayout.ivClear.setThrottledClick {
            // Clearing fires afterTextChanged, which hides the clear icon and reloads page 0.
            searchLayout.etSearch.setText("")
        }

        // 创建入口
        binding.tvCreate.setThrottledClick {
            if (!isLogin()) {
                activityViewModel.login()
                return@setThrottledClick
            }
            activity?.let {
                // The create result comes back through the Create branch of operationResults,
                // which reloads from page 0.
                TopicCreateDialog(it, OPT_TOPIC_BASE).createAndShow()
            }
        }

        // 列表
        binding.rvTopics.adapter = topicAdapter
        binding.rvTopics.layoutManager = LinearLayoutManager(binding.rvTopics.context)
        // Adds 16dp of spacing between topic cards.
        binding.rvTopics.addItemDecoration(
            SpaceItemDecoration(space = 16.dp())
        )
        binding.rvTopics.noItemAnimation()

        // 刷新控件
        binding.srlTopics.setOnRefreshListener { onRefresh(it) }
        binding.srlTopics.setOnLoadMoreListener { onLoadMore(it) }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        queryTopic()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: after a successful load on page 2 the next request asks for page 3; after a
        // failure it asks for page 2 again.
        if (hasData) page++
        queryTopic()
    }

    /**
     * Returns the launched Job. The source is always TopicSource.Create, the keyword is the
     * trimmed search text, and the page size comes from the view model.
     */
    private fun queryTopic() = lifecycleScope.launch {
        val data =
            topicViewModel.fetchTopicList(
                TopicSource.Create.source,
                binding.clSearch.etSearch.text?.trim()?.toString().orEmpty(), page, topicViewModel.pageSize
            )
        // Stops before touching views if the scope was cancelled while the request was suspended.
        if (!isActive) return@launch
        hasData = data.isSuc()
        // Ends whichever indicator is running, with refresh checked first.
        if (binding.srlTopics.isRefreshing)
            binding.srlTopics.finishRefresh()
        else if (binding.srlTopics.isLoading)
            binding.srlTopics.finishLoadMore()
        // Runs only for a successful response with data; load-more is disabled once the server
        // marks the page as last.
        data.data?.takeIf { data.isSuc() }?.apply {
            if (page == 0)
                topicAdapter.setData(content)
            else
                topicAdapter.appendData(content)
            binding.srlTopics.setEnableLoadMore(!last)
        }
    }

    /** “分享”菜单点击：打开分享/可见性设置弹窗。*/
    private fun shareTopic(item: KnowledgeBase) {
        val act = activity ?: return
        // Keyed by item.id in a global store, so every screen that asks for the same topic gets
        // the same instance.
        val sharedVm = AppGlobals.fragmentViewModelStore.get(item.id, TopicViewModel::class.java)
        sharedVm.setInput(item.id)
        showLoading("")
        lifecycleScope.launch {
            // first() suspends until subjectData emits; the dialog opens, and loading is
            // dismissed, only if that value is non-null.
            sharedVm.subjectData.first()?.run {
                dismissLoading()
                TopicHelper.setSource(sharedVm.topicId)
                KnowledgeShareDialog(act, sharedVm, OPT_TOPIC_SHARE).createAndShow()
            }
        }
        // Requested after the collector is launched, so the collector is already waiting for the
        // detail it triggers.
        sharedVm.loadTopicDetail()
    }

    /** 删除知识库入口（二次确认 + 接口删除）。*/
    private fun deleteTopic(item: KnowledgeBase) = lifecycleScope.launch {
        val act = activity ?: return@launch
        showLoadingDialog()
        // Checks the delete permission before any confirmation is shown.
        val response = SessionManager.apiService.getDeletePermission(item.id)
        if (!isActive) return@launch
        dismissLoading()
        // A null payload or a failed response falls through to the error toast, with a generic
        // fallback text.
        response.data?.takeIf { response.isSuc() }
            ?.apply {
                var title = ""
                var msg = ""
                var isConfirm = false
                // Three outcomes: chargeable with subscribers only informs, and its confirm button
                // just closes; chargeable without subscribers and non-chargeable topics both allow
                // deletion, with different warnings.
                if (chargeable) {
                    if (hasSubscribers) {
                        title = "无法删除，已有订阅者"
                        msg = "该专题已有用户订阅，暂不支持删除操作"
                    } else {
                        isConfirm = true
                        title = "确定删除"
                        msg = "删除后无法恢复"
                    }
                } else {
                    isConfirm = true
                    title = "删除后无法恢复"
                    msg = "已有订阅用户将失去对该专题的访问权限，且无法召回"
                }
                ConfirmDialog(act)
                    .setTitle(title)
                    .setMessage(msg)
                    .setOnConfirm {
                        if (isConfirm) {
                            showLoading("")
                            // Must be set before the request so the Delete result can locate the
                            // row to remove.
                            pendingDeleteTopic = item
                            topicViewModel.deleteTopicV2(item.id)
                        }
                        it?.dismiss()
                    }
                    .setOnCancel {
                        it?.dismiss()
                    }
                    .create()
                    .show()
            }
            ?: showToast(response.errMsg.ifEmpty { AndroidUtils.getString(StringRes.requestFailed) })
    }

    // ================= Loading & Toast =================
    fun dismissLoading() = loadingUtils.dismiss()
    fun showLoading(
        message: String,
        cancelable: Boolean = false,
        back: Boolean = true
    ) = loadingUtils.show(message, cancelable, back)

    /**
     * Always non-cancelable by touch; the argument is forwarded as the back flag, e.g.
     * showLoadingDialog() calls show(loading text, false, true).
     */
    fun showLoadingDialog(cancelable: Boolean = true) = showLoading(getString(StringRes.loading), false, cancelable)
    fun showToast(message: String) { ToastUtils.show(message) }

    companion object {
        private const val OPT_TOPIC_BASE = 1
        private const val OPT_TOPIC_SHARE = 1

        /** 显示专题页面，已存在时复用。*/
        fun showDialog(fm: FragmentManager, opt: Int, isFromHome: Boolean) {
            // One instance per FragmentManager, keyed by this tag: an existing instance is shown
            // again only if it is not added, and a new one carries isFromHome in its arguments.
            val f = fm.findFragmentByTag("TopicV2Fragment")
            if (f is TopicV2Fragment) {
                // 复用显示逻辑
                if (!f.isAdded) f.show(fm, "TopicV2Fragment")
            } else {
                val fragment = TopicV2Fragment()
                val bundle = Bundle().apply { putBoolean("isFromHome", isFromHome) }
                fragment.arguments = bundle
                fragment.show(fm, "TopicV2Fragment")
            }
        }
    }
}
