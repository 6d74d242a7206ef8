/*
 * Shows a topic's question-and-answer thread as a list with two tabs, an input bar for asking, and
 * per-item reply, pin and delete actions. Data flows from the shared TopicViewModel: queryTopicQa
 * refreshes chatItems, the collector in initData updates the tab labels and then re-clicks the
 * checked tab, and that tab's click handler reads the newest list from the flow's replay cache and
 * passes it to renderList. Every send, reply, pin or delete that succeeds ends with queryTopicQa,
 * so the list is only redrawn through that same path. subscriptionStatus decides whether
 * unanswered questions from others are shown, and isSearchInProgress switches the second tab
 * between pending questions and the user's own.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import app.res.StringRes
import app.session.CookieStore
import app.session.SessionManager
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.SimpleInputDialog
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hideKeyboardDelayed
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.ChatQaAdapter
import com.dalrarix.main.databinding.FragmentTopicQaBinding
import com.dalrarix.main.ui.dialog.NewArticleChooseDialog
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.bean.ChatItem
import com.dalrarix.network.params.PinTopicQaReq
import com.dalrarix.network.params.SendTopicQaReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.LogUtil
import toast.ToastUtils

class TopicQaFragment : BaseBindingFragment<FragmentTopicQaBinding>() {
    /**
     * Taken from a store keyed by TopicHelper.getSource() rather than created for this fragment;
     * Kotlin runs property initializers in order, so it must stay above adapter, whose initializer
     * reads it.
     */
    private val viewModel: TopicViewModel =
        AppGlobals.fragmentViewModelStore.get(TopicHelper.getSource(), TopicViewModel::class.java)

    /**
     * isSearchInProgress is passed once, at construction, so later changes to it do not reach the
     * adapter through this argument.
     */
    private var adapter = ChatQaAdapter(viewModel.isSearchInProgress).apply {
        onReplyClick = { chatItem ->
            showReplyDialog(chatItem)
        }
        onMoreClick = { chatItem ->
            showMoreDialog(chatItem)
        }
    }

    /**
     * Flattens each question into one row per reply. For example, a question with two replies
     * becomes two rows that share the same replies list, each with a different currentReply. A
     * question whose replies is null becomes one row with currentReply null, while an empty,
     * non-null replies list maps to no rows at all.
     */
    private fun renderList(chatItems: List<ChatItem>?) {
        // On null or empty input the adapter keeps its previous data; only the visibility flags
        // below hide the list.
        if (!chatItems.isNullOrEmpty()) {
            val list = mutableListOf<ChatItem>()
            chatItems.forEach { chatItem ->
                // 每条回复展开为一条列表项
                val replyList = chatItem.replies?.map {
                    chatItem.copy(replies = chatItem.replies, currentReply = it)
                } ?: listOf(chatItem.copy(currentReply = null))
                list.addAll(replyList)
            }
            adapter.setData(list)
            binding?.recyclerView?.smoothScrollToPosition(0)
        }
        binding?.apply {
            recyclerView.setVisible(!chatItems.isNullOrEmpty())
            ivEmpty.setVisible(chatItems.isNullOrEmpty())
            // The second empty image also depends on the ask bar, whose visibility is set in
            // onResume.
            ivEmpty2.setVisible(chatItems.isNullOrEmpty() && clSendAsk.isVisible())
            tvEmpty.setVisible(chatItems.isNullOrEmpty())
        }
    }

    /**
     * Delete is only offered when adapter.detailMode is true, which happens only after the second
     * tab is clicked outside search mode.
     */
    private fun showMoreDialog(chatItem: ChatItem) {
        val pinnedStatus = viewModel.subscriptionStatus.latestValue()
        NewArticleChooseDialog(
            activity = requireActivity(),
            isTop = chatItem.pinned,
            isDelete = adapter.detailMode,
            data = pinnedStatus,
            onClickTop = {
                lifecycleScope.launch {
                    // Sends the opposite of the item's current pinned flag, so the same action
                    // both pins and unpins.
                    val result = SessionManager.apiService.pinKnowledgeQa(
                        viewModel.topicId,
                        chatItem.id,
                        PinTopicQaReq(!chatItem.pinned)
                    )
                    if (result.isCodeSuc()) {
                        viewModel.queryTopicQa()
                    }else{
                        withContext(Dispatchers.Main){
                            ToastUtils.show(result.errMsg)
                        }
                    }
                }
            },
            onClickDelete = {
                ConfirmDialog(requireActivity())
                    .setTitle("确定删除")
                    .setMessage("删除后无法恢复？")
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.confirmDelete))
                    .setOnConfirm {
                        // The request is launched and the dialog is dismissed at once, without
                        // waiting for the result.
                        lifecycleScope.launch {
                            val result = SessionManager.apiService.deleteKnowledgeQa(
                                viewModel.topicId,
                                chatItem.id
                            )
                            if (result.isCodeSuc()) {
                                viewModel.queryTopicQa()
                            }else{
                                withContext(Dispatchers.Main){
                                    ToastUtils.show(result.errMsg)
                                }
                            }
                        }
                        it?.dismiss()
                    }
                    .setOnCancel {
                        it?.dismiss()
                    }
                    .createAndShow()
            }).createAndShow()
    }

    /**
     * Unlike the send button, this passes chatItem.id as the third request field, attaching the
     * text as a reply to that question.
     */
    private fun showReplyDialog(chatItem: ChatItem) {
        SimpleInputDialog(
            activity = requireActivity(),
            onConfirm = {
                lifecycleScope.launch {
                    val result = SessionManager.apiService.sendKnowledgeQa(
                        viewModel.topicId, SendTopicQaReq(
                            viewModel.topicId,
                            it,
                            chatItem.id
                        )
                    )
                    if (result.isCodeSuc()) {
                        viewModel.queryTopicQa()
                    } else {
                        ToastUtils.show(result.errMsg)
                    }
                }
            }).createAndShow()
    }

    override fun initData() {
        lifecycleScope.launch {
            // Each emission rebuilds both tab labels and schedules a fresh re-click of the checked
            // tab.
            viewModel.chatItems.collect { it ->
                binding?.apply {
                    val pinnedStatus = viewModel.subscriptionStatus.latestValue()
                    // Owners and cooperators count everything; others count only answered items or
                    // items asked by role "OWNER". For example, with five items, two answered, one
                    // unanswered from the owner and two unanswered from others, the count is 3.
                    val filteredReply = if (pinnedStatus?.owner == true || pinnedStatus?.cooperator == true) {
                        it
                    } else {
                        it.filter { chatItem ->
                            !chatItem.replies.isNullOrEmpty() || chatItem.chatUser.role == "OWNER"
                        }
                    }
                    rgTab.setVisible(it.isNotEmpty())
                    rbAll.text = "全部(${filteredReply.size})"
                    val myReply =
                        it.filter { chatItem ->  !(!chatItem.replies.isNullOrEmpty() || chatItem.chatUser.role == "OWNER")}
                    val reply =
                        it.filter { chatItem -> chatItem.chatUser.id == CookieStore.getUid() }
                    // In search mode the tab reads 待回复 with the pending count; otherwise it reads
                    // 我的 with the count of the current user's questions.
                    rbReply.text =
                        "${(if (viewModel.isSearchInProgress) "待回复" else "我的")}(${if (viewModel.isSearchInProgress) myReply.size else reply.size})"

                    // 延迟后重新点击当前选中的标签以刷新列表
                    lifecycleScope.launch {
                        // After the wait, the tab's click handler renders the list from the replay
                        // cache, so rendering always goes through the tab filters.
                        delay(500)
                        // If neither tab is checked, the second tab is clicked.
                        if (rbAll.isChecked) {
                            rbAll.performClick()
                        } else {
                            rbReply.performClick()
                        }
                    }
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Needed for the ClickableSpan set in onResume to receive taps.
            tvEmpty.movementMethod = LinkMovementMethod.getInstance()
            ivSend.setThrottledClick {
                LogUtil.debug("ivSend")
                // The text is read before the request starts, so edits made while it runs are not
                // sent.
                val query = etAnswer.text.toString()
                showLoading("")
                lifecycleScope.launch {
                    val result = SessionManager.apiService.sendKnowledgeQa(
                        viewModel.topicId,
                        SendTopicQaReq(viewModel.topicId, query)
                    )
                    // 清空输入框
                    if (result.isCodeSuc()) etAnswer.setText("")
                    etAnswer.hideKeyboardDelayed()
                    // Outside search mode this switches to the user's own questions, first
                    // rendering the cached list; the delayed re-click after the refresh then shows
                    // the new question.
                    if (!viewModel.isSearchInProgress) {
                        rbReply.performClick()
                    }
                    dismissLoading()
                    if (result.isCodeSuc()) {
                        viewModel.queryTopicQa()
                    } else {
                        ToastUtils.show(result.errMsg)
                    }
                }
            }
            // 回复和全部tab
            rbReply.setThrottledClick {
                val questions = if (viewModel.isSearchInProgress) {
                    // getOrNull(0) is the latest emitted list, or null before any emission, and
                    // renderList treats null as empty.
                    viewModel.chatItems.replayCache.getOrNull(0)?.filter { question ->
                        question.replies.isNullOrEmpty() && question.chatUser.role != "OWNER"
                    }
                } else {
                    viewModel.chatItems.replayCache.getOrNull(0)?.filter { question ->
                        question.chatUser.id == CookieStore.getUid()
                    }
                }
                renderList(questions)
                // Set after rendering; it decides whether the more dialog offers delete.
                adapter.detailMode = !viewModel.isSearchInProgress
            }
            rbAll.setThrottledClick {
                adapter.detailMode = false
                var questions = viewModel.chatItems.replayCache.getOrNull(0)
                val pinnedStatus = viewModel.subscriptionStatus.latestValue()
                // Applies the same visibility rule used for the first tab's count in initData.
                if (pinnedStatus?.owner != true && pinnedStatus?.cooperator != true) {
                    questions = questions?.filter { chatItem ->
                        !chatItem.replies.isNullOrEmpty() || chatItem.chatUser.role == "OWNER"
                    }
                }
                renderList(questions)
            }

            // 输入框监听和发送按钮状态更新
            ivSend.alpha = 0.5f
            // The send button starts disabled, and the watcher below turns it on and off.
            ivSend.isEnabled = false
            ivSend.isClickable = false
            etAnswer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only input counts as empty, so "  " keeps the button disabled.
                    val text = s?.trim()?.toString() ?: ""

                    if (text.isNotEmpty()) {
                        ivSend.alpha = 1.0f
                        ivSend.isEnabled = true
                        ivSend.isClickable = true
                    } else {
                        ivSend.alpha = 0.5f
                        ivSend.isEnabled = false
                        ivSend.isClickable = false
                    }
                }
            })

            // A null animator turns off RecyclerView item animations when the list is replaced.
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context)
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            // The predicate passes when the topic is free or already subscribed; the same check
            // picks the empty-state hint below.
            clSendAsk.setVisible(viewModel.checkFilePermission { !it.chargeable || it.subscribed })
            tvEmpty.text = if (viewModel.checkFilePermission { !it.chargeable || it.subscribed }) {
                AndroidUtils.getString(StringRes.emptyQaHint)
            } else {
                val str = SpannableStringBuilder()
                str.append(AndroidUtils.getString(StringRes.emptyQaSubscribeHint))
                // Only characters 0 to 2 of the hint are clickable, so the string resource must be
                // at least two characters long or setSpan throws.
                str.setSpan(
                    object :
                        ClickableSpan() {
                        override fun onClick(widget: View) {
                            viewModel.subscribeTopic()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = AndroidUtils.getColor2(ColorRes.linkHighlight)
                        }
                    }, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                SpannedString(str)
            }
        }
        // Re-queries on every resume; the result reaches the screen through the collector in
        // initData.
        viewModel.queryTopicQa()
    }
}
