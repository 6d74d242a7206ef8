/*
 * Shows the user's topics in a list, with two built-in placeholder topics when logged out and the
 * view model's fetched list when logged in. Opening, sharing, hiding and deleting topics start
 * from adapter callbacks, and new topics from the bottom bar; each action goes through a dialog
 * and a view model call. Results come back on flows collected in initData, which reload the list,
 * open the topic detail or show a toast. A search box filters whatever list the topic flow last
 * emitted by name, both as the user types and whenever new data arrives.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import app.res.StringRes
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseMvvmFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.MiscIds
import com.dalrarix.main.adapter.TopicAdapter
import com.dalrarix.main.databinding.FragmentTopicBinding
import com.dalrarix.main.ui.activity.TopicInfoActivity
import com.dalrarix.main.ui.dialog.TopicItemMoreDialog
import com.dalrarix.main.ui.dialog.TopicManageDialog
import com.dalrarix.main.ui.dialog.TopicShareDialog
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.TopicResp
import kotlinx.coroutines.launch
import toast.ToastUtils
import decoration.SpaceItemDecoration

@Route(path = "/main/home/topicFragment")
class TopicFragment : BaseMvvmFragment<FragmentTopicBinding, TopicViewModel>() {
    /**
     * Taken from an app-wide store rather than this fragment's provider, so its userFlow and
     * upgradeConfig are shared with the rest of the app.
     */
    val appViewModel: AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    /**
     * Activity-scoped, so the login, version-switch and clear-search signals go through the same
     * instance the host activity uses.
     */
    private val topicViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    /**
     * Built on first use from string resources; name and description are the only fields set, so
     * their ids keep whatever TopicResp defaults to.
     */
    private val defaultTopics by lazy {
        val first = TopicResp().also { it.name = AndroidUtils.getString(StringRes.firstDefaultTopicName) }.also { it.description = AndroidUtils.getString(StringRes.firstDefaultTopicDescription) }
        val second = TopicResp().also { it.name = AndroidUtils.getString(StringRes.secondDefaultTopicName) }.also { it.description = AndroidUtils.getString(StringRes.secondDefaultTopicDescription) }
        listOf(first, second)
    }

    /**
     * True while the one-time load for the current login has not yet run; the userFlow collector
     * clears it on that load and sets it again on logout.
     */
    private var firstLoad = true

    /**
     * Created with the fragment, so viewModel and topicViewModel are only looked up when a
     * callback actually fires.
     */
    private val adapter = TopicAdapter().also {
        it.itemListener = { item ->
            if (isLoggedIn()) {
                // A shared topic whose share is no longer active is not opened; only a toast is
                // shown.
                if (item.share && !item.shareActive) {
                    toast(AndroidUtils.getString(StringRes.shareInactiveTip))
                } else {
                    activity?.let { act ->
                        TopicInfoActivity.start(act, item, if (appViewModel.upgradeConfig?.extraParam?.apiTopic?.id == item.id) appViewModel.upgradeConfig?.extraParam?.apiTopicShareKey else null)
                    }
                }
            } else {
                topicViewModel.login()
            }
        }
        it.shareListener = { item ->
            lifecycleScope.launch {
                // Reads the activity before the suspending request so nothing starts if the
                // fragment is already detached.
                val ctx = activity ?: return@launch
                showLoadingDialog("")
                val resp = viewModel.queryTopicShare(item.id)
                dismissLoading()
                // On failure the loading dialog is simply dismissed, with no message.
                if (resp.isSuc()) {
                    TopicShareDialog(ctx, viewModel).createAndShow()
                }
            }
        }
        it.moreListener = { item ->
            activity?.let { act ->
                val hidden = item.id.isNotEmpty() && item.share
                val title = AndroidUtils.getString(if (hidden) StringRes.hideShare else StringRes.delete)
                TopicItemMoreDialog(act, title, onClickDelete = {
                    if (hidden) {
                        val tip = SpannableString(AndroidUtils.getString(StringRes.hideShareMessage)).also {
                            // Highlights from character 13 to the end of the message, so the
                            // hide-share message must have at least 13 characters.
                            s -> s.setSpan(ForegroundColorSpan(AndroidUtils.getColor2(ColorRes.highlight)),
                            13,
                            s.length,
                            Editable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        ConfirmDialog(act)
                            .setTitle(AndroidUtils.getString(StringRes.hideShareTitle))
                            .setMessage(tip)
                            .setOnConfirm { d -> viewModel.hideShareTopic(item.id); d?.dismiss() }
                            .setOnCancel { d -> d?.dismiss() }
                            .create().show()
                    } else {
                        val tip = SpannableString(AndroidUtils.getString(StringRes.deleteMessage, item.name)).also {
                                // Highlights the last 16 characters of the delete message; the
                                // formatted message must be at least 16 characters long.
                                s -> s.setSpan(ForegroundColorSpan(AndroidUtils.getColor2(ColorRes.highlight)),
                            s.length - 16,
                            s.length,
                            Editable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        ConfirmDialog(act)
                            .setTitle(AndroidUtils.getString(StringRes.deleteTitle))
                            .setMessage(tip)
                            .setMessageColor(AndroidUtils.getColor2(MiscIds.deleteTipColor))
                            .setOnConfirm { d -> viewModel.deleteTopic(item.id); d?.dismiss() }
                            .setOnCancel { d -> d?.dismiss() }
                            .create().show()
                    }
                }).createAndShow()
            }
        }
    }

    /**
     * Always returns the built-in placeholders; callers use it only for the logged-out state.
     */
    fun getTopicList() : List<TopicResp> {
        return defaultTopics
    }
    private fun isLoggedIn(): Boolean {
        return LoginServiceProvider.isLogin()
    }

    override fun initView(v: View, savedInstanceState: Bundle?) {
        binding?.also {
            // Pads the root by the status bar height so the search bar is not drawn under it.
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.setPadding(0, systemBars.top, 0, 0)
                insets
            }
            //region 搜索
            it.clSearch.root.setVisible(isLoggedIn())
            it.clSearch.etSearch.hint = AndroidUtils.getString(StringRes.searchTopicHint)
            it.clSearch.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Trims the query, so spaces alone count as an empty search and show the full
                    // list.
                    val query = s?.trim()?.toString() ?: ""
                    it.clSearch.ivClear.setVisible(query.isNotEmpty())
                    // Reads the topic flow's first replay-cache entry instead of calling the
                    // server; before any emission this yields an empty list, so typing then clears
                    // the adapter.
                    val list = viewModel.getTopicResps().replayCache.getOrNull(0) ?: emptyList()
                    // The name match is case-sensitive and uses substring containment.
                    adapter.setData(if (query.isEmpty()) list else list.filter { it.name.contains(query) })
                }
            })
            // Consume "done", "next" and the enter key
            it.clSearch.etSearch.setOnEditorActionListener { v, actionId, event ->
                actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_NEXT
            }
            it.clSearch.ivClear.setThrottledClick { _ ->
                it.clSearch.etSearch.setText("")
            }
            //endregion 搜索
            //region versionSwitch
            it.llVersionSwitch.setThrottledClick { topicViewModel.switchTopicVersion() }
            //endregion versionSwitch
            //region bottomActionBar
            it.tvCreate.setThrottledClick {
                if (isLoggedIn()) {
                    activity?.let { act ->
                        TopicManageDialog(act, onConfirm = { name, desc ->
                            viewModel.createTopic(name, desc)
                        }).createAndShow()
                    }
                } else {
                    topicViewModel.login()
                }
            }
            //endregion bottomActionBar
            //region Topics
            it.rvTopics.adapter = adapter
            it.rvTopics.layoutManager = LinearLayoutManager(it.rvTopics.context)
            // Adds 16 dp of spacing between topic rows.
            val spaceItemDecoration = SpaceItemDecoration(16.dp())
            it.rvTopics.addItemDecoration(spaceItemDecoration)
            //endregion Topics
            //region refresh
            it.srlTopics.setEnableRefresh(isLoggedIn())
            // Only pull-to-refresh is used; the whole list comes from one request.
            it.srlTopics.setEnableLoadMore(false)
            // A pull refresh reloads without the loading dialog; the spinner stops when the topic
            // flow emits again.
            it.srlTopics.setOnRefreshListener { loadTopics() }
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            appViewModel.userFlow.collect{
                binding?.clSearch?.root.setVisible(it != null)
                // The logged-in load runs once per login from here. A logout restores the default
                // topics and disables refresh.
                if (it != null && firstLoad) {
                    firstLoad = false
                    binding?.srlTopics?.also { refresh->
                        refresh.setEnableRefresh(true)
                        // Loads with the dialog requested, though loadTopics shows it only if the
                        // list is still empty.
                        loadTopics(true)
                    }
                } else if (it == null) {
                    firstLoad = true
                    binding?.srlTopics?.setEnableRefresh(false)
                    adapter.setData(getTopicList())
                }
            }
        }

        lifecycleScope.launch {
            viewModel.getTopicResps().collect {
                // Every emission closes both the loading dialog and the pull-refresh spinner,
                // whichever started the request.
                dismissLoading()
                binding?.srlTopics?.finishRefresh()
                // Re-applies the current search text, so fresh data stays filtered by what the
                // user already typed.
                val query = binding?.clSearch?.etSearch?.text?.trim()?.toString() ?: ""
                adapter.setData(if (query.isEmpty()) it else it.filter { it.name.contains(query)})
            }
        }
        lifecycleScope.launch {
            viewModel.topicResponse.collect {
                if (it.isSuc()) {
                    // A successful create reloads the list and then opens the returned topic's
                    // detail screen.
                    loadTopics()
                    activity?.let { act -> TopicInfoActivity.start(act, it.data!!) }
                } else {
                    // An empty server message is replaced by a generic failure string.
                    val errMsg = it.errMsg.ifEmpty { AndroidUtils.getString(StringRes.topicRequestFailed) }
                    ToastUtils.show(errMsg)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.operationResults.collect {
                val action = it.first
                val resp = it.second
                // Only Create, Delete and ShareHide get a label; for any other type the label is
                // empty, so success stays silent and failure shows only the server message, if
                // any.
                val success = when (action) {
                    FileOpType.Create -> AndroidUtils.getString(StringRes.create)
                    FileOpType.Delete -> AndroidUtils.getString(StringRes.delete)
                    FileOpType.ShareHide -> AndroidUtils.getString(StringRes.hideShare)
                    else -> ""
                }
                // Success is judged by the response code, and it triggers a silent reload of the
                // list.
                if (resp.isCodeSuc()) {
                    loadTopics()
                    if (success.isNotEmpty()) {
                        toast("${success}成功")
                    }
                } else {
                    toast(resp.errMsg.ifEmpty {
                        if (success.isNotEmpty()) {
                            when (action) {
                                FileOpType.Create -> AndroidUtils.getString(StringRes.createFailed)
                                FileOpType.Delete -> AndroidUtils.getString(StringRes.deleteFailed)
                                FileOpType.ShareHide -> AndroidUtils.getString(StringRes.hideShareFailed)
                                else -> ""
                            }
                        } else ""
                    })
                }
            }
        }
        lifecycleScope.launch {
            topicViewModel.clearSearchFlow.collect {
                // Any emitted value other than 1 clears the search text; clearing fires the
                // TextWatcher, which restores the unfiltered list.
                if (it != 1) {
                    binding?.clSearch?.etSearch?.also { et ->
                        if (et.text?.toString()?.isNotEmpty() == true) {
                            et.setText("")
                        }
                    }
                }
            }
        }

        // Logged-out users see the placeholders at once. When logged in, the flag is cleared so
        // userFlow does not start its own load; onResume loads instead, until a logout sets the
        // flag again.
        if (!isLoggedIn()) {
            adapter.setData(getTopicList())
        } else {
            firstLoad = false
        }
    }
    override fun onResume() {
        super.onResume()
        if (isLoggedIn()) {
            // Reloads on every return to the fragment, for example after coming back from a
            // topic's detail screen.
            loadTopics(true)
        } else {
            // Hides the search bar on resume while logged out, matching what the userFlow
            // collector does.
            binding?.clSearch?.root.hide()
        }
    }

    fun loadTopics(showLoading: Boolean = false) {
        // The blocking dialog appears only when it is requested and nothing is displayed yet;
        // reloads over an existing list run without it.
        if (showLoading && adapter.data.isEmpty()) {
            showLoadingDialog("")
        }
        // Results come back through getTopicResps, collected in initData, rather than as a return
        // value.
        viewModel.queryTopicList()
    }
}
