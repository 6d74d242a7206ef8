/*
 * Shows a bottom dialog listing a topic's chat history, fetched page by page from the API.
 * Pull-to-refresh and load-more share one page counter. Tapping an entry opens TopicChatActivity
 * for it and finishes the host activity. Construction sets the window size, wires the views and
 * loads page 0 at once. Each fetch runs in the activity's lifecycleScope, closes any running
 * refresh or load, and either replaces the list on page 0 or appends to it on later pages.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle.ScreenUtils
import app.resources.StringIds
import app.session.SessionManager
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.NetworkHelper
import com.dalrarix.main.adapter.TopicChatHistoryAdapter
import com.dalrarix.main.databinding.DialogTopicChatHistoryBinding
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.viewmodel.TopicViewModel
import kotlinx.coroutines.launch
import toast.ToastUtils

class TopicChatHistoryDialog(activity: FragmentActivity, private val viewModel: TopicViewModel) :
    BaseDialogFragment.DialogBuilder<TopicChatHistoryDialog>(activity) {
    private val binding = DialogTopicChatHistoryBinding.inflate(LayoutInflater.from(activity))
    private val adapter = TopicChatHistoryAdapter().apply {
        onItemClick = {
            TopicChatActivity.launch(activity,it.sourceId, it.id)
            activity.finish()
        }
    }

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // Height is 438 dp capped at 60% of the screen; on a 1600-pixel-tall screen the cap is 960
        // pixels, and the smaller value wins.
        setHeight(
            minOf(
                438.dp(),
                (ScreenUtils.getScreenHeight() * 0.6f).toInt()
            )
        )
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setupViews()
        queryHistory()
    }

    fun setupViews() = binding.apply {
        ivClose.setThrottledClick {
            dismiss()
        }

        // When offline at build time, refresh and load-more are turned off, but the first
        // queryHistory from init still runs.
        if (!NetworkHelper.hasInternetCapability()) {
            ToastUtils.show(AndroidUtils.getString(StringIds.noNetwork))
            srlContainer.setEnableLoadMore(false)
            srlContainer.setEnableRefresh(false)
        }
        srlContainer.setOnRefreshListener { onRefresh() }
        srlContainer.setOnLoadMoreListener { onLoadMore() }

        rvChat.adapter = adapter
        rvChat.layoutManager = LinearLayoutManager(rvChat.context)
        rvChat.noItemAnimation()
    }

    private var page = 0
    /**
     * Set from the last call's success, not from the page size, so after a failed call load-more
     * keeps the same page and fetches it again.
     */
    private var hasMore = false
    private fun onRefresh() {
        page = 0
        queryHistory()
    }

    private fun onLoadMore() {
        if (hasMore) {
            page++
        }
        queryHistory()
    }

    fun queryHistory() = activity.lifecycleScope.launch {
        val result = SessionManager.apiService.queryChatHistory(viewModel.topicId, page)
        // Closes whichever gesture started this call; for the first fetch from init neither is
        // active.
        if (binding.srlContainer.isRefreshing) {
            binding.srlContainer.finishRefresh()
        } else if (binding.srlContainer.isLoading) {
            binding.srlContainer.finishLoadMore()
        }
        hasMore = result.isSuc()
        val data = result.data
        if (result.isSuc() && data != null) {
            // Only a full page of 10 items allows loading more.
            binding.srlContainer.setEnableLoadMore(data.isNotEmpty() && data.size == 10)
            // An empty or failed result leaves the list as it is, and on failure load-more keeps
            // its earlier setting.
            if (data.isNotEmpty()) {
                if (page == 0) adapter.setData(data) else adapter.appendData(data)
            }
        }
    }
}
