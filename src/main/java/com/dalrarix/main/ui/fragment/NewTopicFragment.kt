/*
 * Builds one scrolling topic page from five section adapters joined in a ConcatAdapter, with
 * AdapterVisibilityManager adding and removing whole sections. applySearch is the hub: it uses the
 * search keyword and login state to decide which sections show, and asks the view model for their
 * lists. The flows collected in onViewReady then fill those adapters and toggle them again.
 * queryIslandList pages remote search results into libraryAdapter, and searchKeyword, page and
 * canLoadMore are shared by the text watcher, refresh, load-more and these callbacks.
 */
package com.dalrarix.main.ui.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseMvvmFragment
import com.dalrarix.framework.ext.addDefaultAnim
import com.dalrarix.framework.ext.setThrottledClick as clickDebounce
import com.dalrarix.framework.ext.throttleFirstClick as clickInterval
import com.dalrarix.framework.ext.hideKeyboardDelayed as hideSoftInput
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.requestFocusDelayed as showSoftInput
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.ViewIds
import com.dalrarix.main.adapter.AdapterVisibilityManager
import com.dalrarix.main.adapter.SubscriptionAdapter
import com.dalrarix.main.adapter.SubscriptionStripAdapter
import com.dalrarix.main.adapter.CreatedTopicsAdapter
import com.dalrarix.main.adapter.TopicHeaderAdapter
import com.dalrarix.main.databinding.FragmentNewTopicBinding
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.ui.activity.TopicInfoActivity
import com.dalrarix.main.ui.dialog.TopicCreateDialog
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.model.User
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.TopicSource
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import app.res.StringRes
import scroller.TopSmoothScroller
import toast.ToastUtils

@Route(path = "/main/home/newTopicFragment")
class NewTopicFragment : BaseMvvmFragment<FragmentNewTopicBinding, TopicViewModel>() {

    /**
     * Scoped to the host activity, so page signals and login requests are shared with the main
     * page; lazy because requireActivity only works once the fragment is attached.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }
    /**
     * Taken from a global store when the fragment is constructed, so user and upgrade config
     * outlive this fragment.
     */
    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    private val myTopicsAdapter = TopicHeaderAdapter().apply {
        onIncomeClick = {
            this@NewTopicFragment.context?.let {
                TopicHelper.openCreatorCenter(it, true)
            }
        }
        // Starts a topic info query in the view model's scope and opens SubscriptionUserFragment
        // with two empty strings.
        onSubscribeClick = {
            viewModel.runInScope { viewModel.queryTopicInfo() }
            SubscriptionUserFragment.show(
                parentFragmentManager,
                "",
                "",
            )
        }
    }
    /**
     * concatAdapter is the only adapter of rvTopics; sections appear or vanish only through
     * adapterGroup.
     */
    private val concatAdapter = ConcatAdapter()
    private val adapterGroup = AdapterVisibilityManager(concatAdapter)

    private fun isLoggedIn(): Boolean = LoginServiceProvider.isLogin()

    /**
     * Stays true until the first non-null user runs one applySearch; it is only ever set to false,
     * so later user emissions do nothing.
     */
    private var awaitingLoginRefresh = true
    /**
     * Trimmed text of etSearch; empty means normal browsing and non-empty means search mode.
     */
    private var searchKeyword = ""

    /**
     * Both strip adapters open a tapped item the same way and differ only in the source passed to
     * TopicSubscriptionFragment from "more".
     */
    private val chargeableAdapter = SubscriptionStripAdapter(0).apply {
        itemClickListener = {
            openTopicInfoOf(it)
        }
        moreClickListener = {
            TopicSubscriptionFragment.show(
                childFragmentManager,
                ViewIds.topicContainer,
                TopicSource.Chargeable.source,
                false
            )
        }
    }
    private val subscriptionAdapter = SubscriptionStripAdapter(1).apply {
        itemClickListener = {
            openTopicInfoOf(it)
        }
        moreClickListener = {
            TopicSubscriptionFragment.show(
                childFragmentManager,
                ViewIds.topicContainer,
                TopicSource.Subscription.source,
                false
            )
        }
    }
    private val createAdapter = CreatedTopicsAdapter().apply {
        setOnKnowledgeBaseClick { openTopicInfoOf(it) }
        // Creating a topic and subscribing to all both need login, otherwise the main view model
        // starts login; dismissing the create dialog reruns applySearch with the current keyword
        // so the lists reload.
        onCreateTopicClick = {
            if (isLoggedIn()) {
                TopicCreateDialog(requireActivity(), 1, onDismiss = {
                    applySearch(searchKeyword)
                }).createAndShow()
            } else {
                mainViewModel.login()
            }
        }
        onSubAllClick = {
            if (isLoggedIn()) {
                TopicV2Fragment.showDialog(childFragmentManager, ViewIds.topicContainer, false)
            } else {
                mainViewModel.login()
            }
        }
    }
    private val libraryAdapter = SubscriptionAdapter().apply {
        onItemClickListener = { kb ->
           openTopicInfoOf(kb)
        }
    }

    /**
     * Example: keyword "abc" while logged in disables the chargeable, subscription, create and
     * my-topics sections, leaving only the library section, which queryIslandList controls. An
     * empty keyword while logged out enables only the create section and sends no view model
     * queries.
     */
    private fun applySearch(s: String = "", queryRemote: Boolean = false) {
        adapterGroup.setAdapterEnabled(chargeableAdapter, s.isEmpty() && isLoggedIn(), true)
        adapterGroup.setAdapterEnabled(subscriptionAdapter, s.isEmpty() && isLoggedIn(), true)
        adapterGroup.setAdapterEnabled(createAdapter, s.isEmpty())
        // Must run after the chargeable line, because my-topics visibility reads whether the
        // chargeable section is enabled.
        adapterGroup.setAdapterEnabled(myTopicsAdapter, s.isEmpty() && isLoggedIn() && adapterGroup.isAdapterEnabled(chargeableAdapter), true)
        // The remote library search runs only for refresh, text changes and the first load;
        // resume, dialog dismiss and topic responses leave the library list as it is.
        if (queryRemote) {
            queryIslandList(s)
        }
        if (isLoggedIn() && s.isEmpty()) {
            // Each source list is requested with "", 0 and 5; results come back through the flows
            // collected in onViewReady.
            viewModel.queryTopicInfo()
            viewModel.queryTopicListBySource(TopicSource.Chargeable.source, "", 0, 5)
            viewModel.queryTopicListBySource(TopicSource.Subscription.source, "", 0, 5)
            viewModel.queryTopicListBySource(TopicSource.Create.source, "", 0, 5)
        }
    }

    /**
     * Zero-based page index for queryIslandList, reset to 0 on pull-to-refresh and on every text
     * change.
     */
    private var page = 0

    /**
     * Set from the last response's success, so load-more repeats the same page after a failed
     * request instead of skipping it.
     */
    private var canLoadMore = false

    private var islandJob: Job? = null

    // Scrolls to the island list once when the main page signals it
    private fun scrollToIslandSelection() = binding?.apply {
        // Acts only when the latest signal is 1, and consumes it so a later call does not scroll
        // again.
        val signal = mainViewModel.pageSignal.latestValue()
        if (signal == 1) {
            mainViewModel.pageSignal.consume()
            lifecycleScope.launch {
                // Positions are read after the one-second wait, so they reflect the sections
                // enabled by then; if the scope is cancelled during the wait nothing happens.
                delay(1000)
                if (!isActive) return@launch
                var target = -1
                // Any jumpTarget other than "knowledge_island" leaves target at -1, so nothing
                // scrolls.
                when (mainViewModel.jumpTarget) {
                    "knowledge_island" -> {
                        target = adapterGroup.getAdapterPosition(libraryAdapter)
                    }
                }
                if (target >= 0) {
                    val scroller = TopSmoothScroller(root.context, 0, duration = 250)
                    scroller.targetPosition = target
                    (rvTopics.layoutManager as? LinearLayoutManager)?.startSmoothScroll(scroller)
                }
            }
        }
    }

    // Clears an active search instead of leaving the page
    override fun isPageEnabled(): Boolean {
        return if (searchKeyword.isEmpty()) {
            super.isPageEnabled()
        } else {
            // Clearing the text fires afterTextChanged, which empties searchKeyword, resets page
            // and reruns applySearch with a remote query.
            binding?.etSearch?.setText("")
            activity?.currentFocus?.apply {
                clearFocus()
                AndroidUtils.hideKeyboard(this)
            }
            true
        }
    }

    override fun onViewReady() {
        lifecycleScope.launch {
            // Each emitted user goes through handleUser, which refreshes at most once, on the
            // first logged-in user.
            appViewModel.userFlow.collect { handleUser(it) }
        }
        viewModel.myTopicData.onEach { data ->
            myTopicsAdapter.bindTopicData(data)
            // Unlike applySearch, this check leaves out login and relies only on the keyword and
            // the chargeable section.
            adapterGroup.setAdapterEnabled(myTopicsAdapter, searchKeyword.isEmpty() && adapterGroup.isAdapterEnabled(chargeableAdapter))
        }.launchIn(lifecycleScope)
        viewModel.knowledgeDataFlow.onEach { data ->
            chargeableAdapter.setData(data.content)
            // Chargeable and my-topics sections share one condition: an empty chargeable list
            // hides both, even with no search active.
            adapterGroup.setAdapterEnabled(chargeableAdapter, searchKeyword.isEmpty() && data.content.isNotEmpty())
            adapterGroup.setAdapterEnabled(myTopicsAdapter, searchKeyword.isEmpty() && data.content.isNotEmpty())
        }.launchIn(lifecycleScope)
        viewModel.knowledgeListFlow.onEach { data ->
            subscriptionAdapter.setData(data.content)
            adapterGroup.setAdapterEnabled(
                subscriptionAdapter, searchKeyword.isEmpty() && data.content.isNotEmpty()
            )
        }.launchIn(lifecycleScope)
        // The create section is re-enabled whenever its data arrives outside search, even if the
        // list is empty.
        viewModel.createdFlow.onEach { data ->
            createAdapter.setKnowledgeBases(data.content)
            adapterGroup.setAdapterEnabled(
                createAdapter, searchKeyword.isEmpty()
            )
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            // Each topic response is handled in handleTopicResponse, which may open
            // TopicInfoActivity.
            viewModel.topicResponse.collect { handleTopicResponse(it) }
        }
        // First load: empty keyword, remote library query on, then the optional jump to the
        // library section.
        applySearch(queryRemote = true)
        scrollToIslandSelection()
    }

    override fun initView(view: View, data: Bundle?) {
        binding?.run {
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Only the top padding follows the status bar inset; other sides are set to zero.
                v.setPadding(0, statusBars.top, 0, 0)
                insets
            }
            // Adapters are registered in this order, which is the order of the sections in the
            // list.
            adapterGroup.addAdapter(myTopicsAdapter)
            adapterGroup.addAdapter(chargeableAdapter)
            adapterGroup.addAdapter(subscriptionAdapter)
            adapterGroup.addAdapter(createAdapter)
            adapterGroup.addAdapter(libraryAdapter)
            // The create section is enabled before any data arrives, so its create entry shows
            // even while logged out.
            adapterGroup.setAdapterEnabled(createAdapter, true)
            ivSearchTop.clickDebounce {
                clSearch.show()
                etSearch.showSoftInput()
                tvTitle.setInvisible()
                ivSearchTop.setInvisible()
            }
            llVersionSwitch.clickDebounce {
                mainViewModel.switchTopicVersion()
            }
            // Tapping vTopEmpty jumps straight back to the first row, with a throttled click.
            vTopEmpty.clickInterval(block = { _ ->
                rvTopics.scrollToPosition(0)
            })
            ivSearch.clickDebounce {
                // Clearing the text here goes through the text watcher, which leaves search mode
                // and reloads the lists.
                etSearch.setText("")
                etSearch.hideSoftInput()
                clSearch.setInvisible()
                tvTitle.show()
                ivSearchTop.show()
            }
            ivClear.clickDebounce {
                etSearch.setText("")
                etSearch.hideSoftInput()
                clSearch.setInvisible()
                tvTitle.show()
                ivSearchTop.show()
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // 在text改变前触发
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 当text改变时触发
                }

                override fun afterTextChanged(s: Editable?) {
                    // 当text改变后触发
                    searchKeyword = s?.trim()?.toString() ?: ""
                    ivClear.setVisible(searchKeyword.isNotEmpty())
                    // Pull-to-refresh works only outside search; in search mode only load-more
                    // advances the results.
                    srlContainer.setEnableRefresh(searchKeyword.isEmpty())
                    page = 0
                    applySearch(searchKeyword, true)
                    // In search mode the create adapter is hidden as well as disabled.
                    createAdapter.setHidden(searchKeyword.isNotEmpty())
                }

            })
            srlContainer.run {
                setOnRefreshListener {
                    page = 0
                    applySearch(queryRemote = true)
                }
                setOnLoadMoreListener {
                    // page grows only when the last request succeeded; the current keyword is used
                    // either way.
                    if (canLoadMore) page += 1
                    queryIslandList(searchKeyword)
                }
            }
            rvTopics.adapter = concatAdapter
            rvTopics.layoutManager = LinearLayoutManager(rvTopics.context)
            // A section shown above the first row while the list is at its top is scrolled into view, not left above it.
            concatAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (positionStart == 0 && !rvTopics.canScrollVertically(-1)) rvTopics.scrollToPosition(0)
                }
            })
            rvTopics.addDefaultAnim()
        }
    }

    private fun queryIslandList(s: String) {
        // A newer search or page replaces the request still in flight, so its late answer can't overwrite the list.
        islandJob?.cancel()
        // The new job replaces islandJob right away, so the next call cancels this one.
        islandJob = lifecycleScope.launch {
            val response = SessionManager.apiService.searchKnowledgeCircle(s, page, 10)
            binding?.apply {
                // Stops whichever spinner is running, refresh or load-more, before the result is
                // read, and also when the request failed.
                if (srlContainer.isRefreshing()) srlContainer.finishRefresh() else if (srlContainer.isLoading()) srlContainer.finishLoadMore()
            }
            val data = response.data
            canLoadMore = response.isSuc()
            if (response.isSuc() && data != null) {
                // Page 0 replaces the whole list; later pages drop any item whose id is already in
                // the adapter.
                if (page == 0) {
                    libraryAdapter.setItems(data.content)
                } else {
                    libraryAdapter.data = (data.content.filterNot { item ->
                        libraryAdapter.data.map { it.id }.contains(item.id)
                    })
                }
                // Load-more is disabled once the server marks this page as the last.
                binding?.srlContainer?.setEnableLoadMore(!data.last)
                // The library section shows only when totalElements > 0; a failed response leaves
                // its items and visibility unchanged.
                adapterGroup.setAdapterEnabled(libraryAdapter, data.totalElements > 0)
            }
        }
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // The permission prompt is tried only when the page becomes visible and the user is logged
        // in.
        if (LoginServiceProvider.isLogin() && isVisible) {
            requestNotificationPermission()
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are never
        // asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasQueryNotify = AppPreferences.hasQueryNotify
            if (!hasQueryNotify) {
                PermissionUtil.requestPermissions(
                    requireActivity(),
                    listOf(Manifest.permission.POST_NOTIFICATIONS),
                    {}
                )
                // The flag is stored right after the request, whatever the user picks, so the
                // prompt appears at most once while the preference stays set.
                AppPreferences.setHasQueryNotify(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because onViewReady already loaded; later resumes reload the
        // view model lists with the current keyword but not the remote library list.
        if (!isFirstResume()) {
                applySearch(searchKeyword)
        }
    }

    private fun openTopicInfoOf(base: KnowledgeBase) {
        // A knowledge base opens if it is not shared, or if it is shared and its share is active;
        // otherwise only a toast is shown.
        if (!base.share || base.shareActive) {
            activity?.let {
                // A share key is passed only when the id matches the upgrade config's api topic;
                // in every other case it is null.
                val topicKey = if (appViewModel.upgradeConfig?.extraParam?.apiTopic?.id == base.id) {
                    appViewModel.upgradeConfig?.extraParam?.apiTopicShareKey
                } else {
                    null
                }
                    TopicChatActivity.launch(
                        it,
                        topicId = base.id,
                        shareKey = topicKey
                    )
            }
        } else {
            toast(AndroidUtils.getString(StringRes.shareNotActive))
        }
    }

    private fun handleUser(user: User?) {
        // Any non-null user counts as logged in; a null user never resets awaitingLoginRefresh.
        val loggedInNow = user != null
        if (loggedInNow && awaitingLoginRefresh) {
            awaitingLoginRefresh = false
            applySearch()
        }
    }

    private fun handleTopicResponse(resp: BaseResponse<TopicResp>) {
        // On success the lists reload with the current keyword and TopicInfoActivity opens with
        // the response data; on failure the server message is shown, or a generic failure text
        // when it is empty.
        if (resp.isSuc()) {
            applySearch(searchKeyword)
            activity?.let {
                TopicInfoActivity.start(it, resp.data!!)
            }
        } else {
            ToastUtils.show(resp.errMsg.ifEmpty { AndroidUtils.getString(StringRes.requestFailed) })
        }
    }

}
