/*
 * Sets up the topic chat screen once its data is ready: it finds the topic's shared TopicViewModel
 * through the "id" extra, then subscribes the screen to that view model's flows on lifecycleScope.
 * Message lists go to the adapter and, once, to an automatic scroll. Streamed answer updates patch
 * the last adapter item and switch the input controls between answering and idle. The other flows
 * fill in membership, errors, share results, stats, poster, title, loading and recent-update
 * views. The collectors read the lateinit adapter and headerBinding, so both must be set before
 * any flow emits. The load calls at the end run after every collector is attached.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.getResponse
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isGone
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.ResourceUtils
import com.dalrarix.main.R
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.main.utils.TimeFormatUtils
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import log.LogUtils
import res.Strings

class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {

    private lateinit var topicViewModel: TopicViewModel
    private lateinit var headerBinding: ItemTopicChatInfoBinding
    private lateinit var adapter: TopicChatAdapter
    private var autoScrollPending = false
    private var autoScrollDone = false

    override fun initData() {
        // The topic's shared view model, keyed by the "id" extra the screen is started with.
        intent?.getStringExtra("id")?.takeIf { it.isNotEmpty() }?.let { id ->
            topicViewModel = AppGlobals.fragmentViewModelStore.get(id, TopicViewModel::class.java).apply { setInput(id) }
        }
        // With no non-empty "id", topicViewModel is never assigned, so returning here is what
        // keeps every later access from throwing; the screen then subscribes to nothing.
        if (!::topicViewModel.isInitialized) return

        topicViewModel.getMessagesFlow().onEach { list ->
            // 更新最后一条助手消息的 showMorePanel 状态
            val assistantMessages = list.filter { it.role == "ASSISTANT" }
            // Only the last assistant message gets the panel, e.g. with assistants A1, A2, A3 only
            // A3 ends up with showMorePanel true.
            assistantMessages.forEachIndexed { index, msg ->
                msg.showMorePanel = index == assistantMessages.lastIndex
            }

            adapter.submitMessages(list)
            // The operation row appears only when both subscribe views are gone and there are no
            // messages.
            mBinding.llOperation.setVisible(
                mBinding.tvSubscribe.isGone() && mBinding.llPaidSubscribe.isGone() && list.isEmpty()
            )

            // 在首次加载消息时滚动到最后一条 USER 消息（仅执行一次）
            // 答案高度未全部测量完时滚动到第一条消息
            if (autoScrollPending && list.isNotEmpty() && !autoScrollDone) {
                // The flag is set before the index is worked out, so the scroll is tried at most
                // once, even when no position is found.
                autoScrollDone = true
                val allAnswersMeasured = list
                    .filter { it.role == "ASSISTANT" }
                    .all { it.finalHtmlHeight > 0 }
                // If any answer still has finalHtmlHeight 0, the target is the first message. For
                // example, [USER, ASSISTANT h=0, USER, ASSISTANT h=300] gives 0, and with both
                // heights above 0 it gives 2, the last USER.
                val userIndex = if (allAnswersMeasured) {
                    list.indexOfLast { it.role == "USER" }
                } else {
                    0
                }
                // Adapter rows come after the header rows, so with one header, userIndex 2 becomes
                // position 3.
                val position = userIndex + adapter.getHeaderCount()
                // indexOfLast gives -1 when all answers are measured but there is no USER message;
                // no scroll then happens, and autoScrollDone stops any retry.
                if (userIndex != -1) {
                    lifecycleScope.launch { scrollToUserMessage(mBinding, position) }
                }
            }
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            getAppViewModel().getMembershipFlow().collect(
                MembershipCollector(this@TopicChatActivity)
            )
        }
        topicViewModel.getGenerateError().onEach { generateError ->
            mBinding.ivSendMode.show()
            // The attach button comes back only when isSearchInProgress() is true and the topic is
            // not read-only, the same test used when an answer ends.
            mBinding.ivAddFile.setVisible(topicViewModel.isSearchInProgress() && topicViewModel.isReadOnly().not())
            mBinding.ivStop.hide()
            PulseAnimator.stopPulse()
            // Code 4002 switches to the credit views. Code 4402 shows the message, calls
            // trimMessages(2) and arms limitClickView so that taps repeat the error toast.
            if (generateError.code == 4002) {
                setupCreditViews()
            } else if (generateError.code == 4402) {
                showToast(generateError.msg)
                topicViewModel.trimMessages(2)
                mBinding.limitClickView.show()
                mBinding.limitClickView.setThrottledClick(clickAction =
                    ShowErrorToastClickListener(this@TopicChatActivity, generateError))
            }
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            topicViewModel.getSubjectData().collect(
                SubjectResponseCollector(this@TopicChatActivity)
            )
        }
        topicViewModel.getTopicMessage().onEach { item ->
            val pos = adapter.getData().lastIndex
            // The streamed item always replaces the last adapter row, so an update that arrives
            // while the adapter is empty is dropped.
            if (pos == -1) return@onEach
            LogUtils.log("topicViewModel.chatDataFlow isAnswerEnd: ${item.isAnswerEnd()}")
            if (item.isAnswerEnd()) {
                item.showMorePanel = true
                mBinding.tvInput.text = ResourceUtils.getString(Strings.inputHint)
                mBinding.ivStop.hide()
                // When the answer ends, typed text means the send button shows; otherwise the
                // send-mode button shows and the attach button follows the view model's check.
                if (mBinding.etText.text?.isNotEmpty() == true) {
                    // 输入框有内容，显示发送按钮
                    mBinding.ivSendMode.hide()
                    mBinding.ivSend.show()
                    mBinding.ivAddFile.hide()
                } else {
                    mBinding.ivSendMode.show()
                    // 检查是否显示附件按钮（由 ViewModel 统一判断）
                    val showFileBtn = topicViewModel.isSearchInProgress() && topicViewModel.isReadOnly().not()
                    mBinding.ivAddFile.setVisible(showFileBtn)
                    mBinding.ivSend.hide()
                }
            } else {
                // While answering, only the stop button stays among the input actions, and the
                // hint shows the answering text.
                mBinding.ivAddFile.hide()
                mBinding.ivSendMode.hide()
                mBinding.ivStop.show()
                mBinding.tvInput.text = ResourceUtils.getString(Strings.answeringHint)
            }
            adapter.setItem(pos, item)
        }.launchIn(lifecycleScope)

        topicViewModel.getShareActionResult().onEach { (op, response) ->
            dismissLoading()
            if (response.isCodeSuc()) {
                // A successful Delete or Quit closes the screen; any other successful operation
                // reloads the topic.
                if (op == FileOpType.Delete || op == FileOpType.Quit) {
                    finish()
                } else {
                    topicViewModel.reload()
                }
            } else {
                // An empty errMsg falls back to the generic operation-failed string.
                showToast(response.errMsg.ifEmpty { ResourceUtils.getString(Strings.operationFailed) })
            }
        }.launchIn(lifecycleScope)

        // The same four counts are written both to the list header and to the matching "1" views
        // in the main layout.
        topicViewModel.getKnowledgeStat().onEach { stat ->
            headerBinding.apply {
                tvKnowledgeValue.text = stat.knowledgeCount.toString()
                tvArticleValue.text = stat.articleCount.toString()
                tvInterlocutionValue.text = stat.chatQaCount.toString()
                tvMemberValue.text = stat.subscriptionCount.toString()
            }
            mBinding.apply {
                tvKnowledgeValue1.text = stat.knowledgeCount.toString()
                tvArticleValue1.text = stat.articleCount.toString()
                tvInterlocutionValue1.text = stat.chatQaCount.toString()
                tvMemberValue1.text = stat.subscriptionCount.toString()
            }
        }.launchIn(lifecycleScope)
        topicViewModel.getTopicPosters().onEach {
            mBinding.ivPoster.load(it?.standardPosterUrl, R.mipmap.placeholder_poster)
        }.launchIn(lifecycleScope)
        topicViewModel.getTopicTitle().onEach {
            // The title also feeds sharing and startChatRef. Creator-page clicks are bound only
            // for read-only topics and are bound again on each emission.
            shareTitle = it
            startChatRef.setTopicInfo(topicViewModel.topicId, it)
            mBinding.tvTopicName.text = it?.title
            headerBinding.tvTopicName.text = it?.title

            // 为icon和标题添加点击事件
            if (topicViewModel.isReadOnly()) {
                mBinding.ivPoster.setThrottledClick { openCreatorPage() }
                mBinding.tvTopicName.setThrottledClick { openCreatorPage() }
                mBinding.tvViewMore.setThrottledClick { openCreatorPage() }
            }
        }.launchIn(lifecycleScope)
        topicViewModel.getLoadingState().onEach { isLoading ->
            mBinding.dclKnowledgeMap.setVisible(isLoading)
        }.launchIn(lifecycleScope)
        topicViewModel.getRecentUpdates().onEach { list ->
            val subjectResponse: BaseResponse<SubjectData>? = getResponse(topicViewModel.getSubjectData())
            val timestamp: String? = subjectResponse?.data?.contentUpdateTime
            // The time comes from the current subject response's contentUpdateTime, or else from
            // the first update's createTime.
            val sourceTimeForDisplay = timestamp.orDefault {
                list.firstOrNull()?.createTime
            }
            headerBinding.tvRecentUpdate.text = list.firstOrNull()?.let {
                "${TimeFormatUtils.formatRelativeWithDefault(sourceTimeForDisplay, "最近").ifEmpty { "最近" }}更新"
            } ?: ResourceUtils.getString(Strings.recentUpdate)
            // If formatting yields nothing, the text becomes exactly "最近更新" and the dot is hidden.
            // An empty list shows the recentUpdate string and hides the whole row.
            headerBinding.vRecentUpdateDot.setVisible(
                headerBinding.tvRecentUpdate.text != "最近更新"
            )
            headerBinding.llRecentUpdate.setVisible(list.isNotEmpty())
        }.launchIn(lifecycleScope)
        topicViewModel.getArticleItemFlow().onEach {
            startChatRef.addArticleItem(it)
        }.launchIn(lifecycleScope)

        // These calls run last, after every collector above is subscribed.
        topicViewModel.readTopicUpdate()
        topicViewModel.queryTopicCover()
        resetChatState()
    }

}
