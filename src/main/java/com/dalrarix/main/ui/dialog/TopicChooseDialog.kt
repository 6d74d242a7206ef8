/*
 * Shows a paged, pull-to-refresh list of editable knowledge bases in a full-height,
 * bottom-anchored dialog and reports the tapped one. The init block builds the view, wires refresh
 * and load-more, and loads page 0. Each load runs in the activity's lifecycleScope and shares
 * pageIndex and loadSucceeded with those handlers.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle.ScreenUtils
import app.session.SessionManager
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.adapter.TopicSettingAdapter
import com.dalrarix.main.databinding.DialogTopicSettingBinding
import com.dalrarix.network.params.KnowledgeBase
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.isActive

class TopicChooseDialog(
    activity: FragmentActivity,
    private val selectedId: String?,
    private val onTopicSelected: ((topicId: String, topicName: String) -> Unit)?
) : BaseDialogFragment.DialogBuilder<TopicChooseDialog>(activity) {

    private val binding = DialogTopicSettingBinding.inflate(LayoutInflater.from(activity))
    private val adapter = TopicSettingAdapter().apply {
        // A tap passes the item's id and name to the caller and closes the dialog.
        itemClickListener = { knowledgeBase ->
            onTopicSelected?.invoke(knowledgeBase.id, knowledgeBase.name)
            dismiss()
        }
    }

    private var pageIndex = 0
    private var loadSucceeded = false

    init {
        setContentView(binding.root)
        setHeight(WindowManager.LayoutParams.MATCH_PARENT)
        setWidth((ScreenUtils.getScreenWidth() * 0.5).toInt())
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        
        // 设置返回键处理
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                dialog.dismiss()
                true
            }else{
                false
            }
        }
        
        // 设置返回按钮
        binding.apply {
            ivBack.setThrottledClick { dismiss() }
            srlContainer.apply {
                setOnRefreshListener(::onRefresh)
                setOnLoadMoreListener(::onLoadMore)
            }
            rvTopic.adapter = adapter
            rvTopic.layoutManager = LinearLayoutManager(rvTopic.context)
        }
        
        // 加载数据
        queryEditableKnowledge()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 0
        queryEditableKnowledge()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // A failed page is requested again rather than skipped: if page 2 fails, loadSucceeded is
        // false and the next load-more asks for page 2 again.
        if (loadSucceeded) pageIndex++
        queryEditableKnowledge()
    }

    private fun queryEditableKnowledge() = activity.lifecycleScope.launch {
        val resp = SessionManager.apiService.getEditableKnowledge(pageIndex, 20)
        if (isActive) {
            when {
                // Ends whichever indicator is running before the result is checked, so a failed
                // request does not leave it spinning.
                binding.srlContainer.isRefreshing() -> binding.srlContainer.finishRefresh()
                binding.srlContainer.isLoading() -> binding.srlContainer.finishLoadMore()
            }

            val data = resp.data
            loadSucceeded = resp.isSuc()
            if (resp.isSuc() && data != null) {
                when (pageIndex) {
                    0 -> {
                        // Page 0 rebuilds the list with a blank KnowledgeBase named 全部 first, so
                        // list positions are one ahead of the server's items; later pages are
                        // appended.
                        adapter.setData(mutableListOf<KnowledgeBase>().apply {
                            val base = KnowledgeBase()
                            base.name = "全部"
                            add(base)
                            addAll(data.content)
                        })
                    }
                    else -> adapter.appendData(data.content)
                }

                // The selection is restored only while none is set; if selectedId is not found
                // yet, the position stays -1 and the search reruns on the next loaded page.
                if (adapter.selectedPosition == -1) {
                    val indexOfFirst = adapter.getData().indexOfFirst { topic ->
                        topic.id == selectedId
                    }
                    adapter.selectedPosition = indexOfFirst
                    if (adapter.selectedPosition != -1) {
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                }
                // Load-more is disabled once the server marks this page as the last.
                binding.srlContainer.setEnableLoadMore(!data.last)
            }
        }
    }
}
