package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.SearchChatAdapter
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.fragment.MindAndMarkFragment
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.network.bean.MessageStatus
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.database.AppDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.logDebug
import app.res.ColorRes
import app.res.StringRes
import app.session.SessionManager

class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>() {

    private val adapter = SearchChatAdapter(arrayListOf()).apply {
    }

    private var isFirstLoad: Boolean = false

    private var dialog: SourceSlideDialog? = null

    private var stateFlag = false

    private val chatLazy by lazy {
    }

    private var job: Job? = null

    fun showMindAndMarkFragment(): Job {
        return lifecycleScope.launch {
            val layoutManager = mBinding.rvChat.layoutManager as LinearLayoutManager
            // Use the message in the middle of the visible range
            val indexInt: Int = (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2
            // The index is the average of the first and last visible positions, so with rows 3 to
            // 6 on screen it picks row 4. When nothing is laid out, both are -1 and (-1 + -1) / 2
            // is -1, so the last message is used instead.
            val it = if (indexInt != -1) {
                adapter.data[indexInt]
            } else {
                adapter.data.last()
            }

            // A mind map already built for this message is reused without a network request.
            val mindMappingResponse = it.mindMappingResponse
            if (mindMappingResponse != null) {
                getChatViewModel().setMindMapping(mindMappingResponse.toString())
                getChatViewModel().setSourceList(it.sourceList)
                getChatViewModel().setMessageId(it.id)
                getChatViewModel().setEngineType(it.engineType ?: mViewModel.currentChat.engineType)
                getChatViewModel().playerFlow.value = it.citation
                MindAndMarkFragment(
                    mViewModel.mindMapSource,
                    { index -> updateMindButton(index) }
                ).show(supportFragmentManager)
                return@launch
            }
            showLoading("")
            val response = SessionManager.apiService.getMindMapping(it.id)

            // Leave before touching views or the message if the scope was cancelled while the
            // request ran.
            if (!this.isActive) return@launch
            dismissLoading()
            val data = response.data
            if (response.isSuc() && data != null) {
                // Cache the built mind map on the message so the next call takes the early path
                // above.
                it.mindMappingResponse = getSearchViewModel().buildMindMapping(data, it.citation, 1, true)
                getChatViewModel().setMindMapping(it.mindMappingResponse.toString())
                getChatViewModel().setSourceList(it.sourceList)
                getChatViewModel().setMessageId(it.id)
                getChatViewModel().setEngineType(it.engineType ?: mViewModel.currentChat.engineType)
                getChatViewModel().playerFlow.value = it.citation
                MindAndMarkFragment(
                    mViewModel.mindMapSource,
                    { index -> updateMindButton(index) }
                ).show(supportFragmentManager)
            } else {
                val errMsg = response.errMsg
                showToast(errMsg.ifEmpty { AndroidUtils.getString(StringRes.requestFailed) })
            }
        }
    }

    /**
     * 跳转到智能美化分享页
     */
    fun beautyShare(message: SearchMessage) {
        // A share URL already stored on the message is opened directly, with no request.
        if (message.outputShareUrl.length > 0) {
            CommonWebViewActivity.launch(this, message.outputShareUrl, SearchQuotaManager.extractFirstText(message.title), isShare = true)
            return
        }
        lifecycleScope.launch {
            showLoading()
            val response = SessionManager.apiService.getShareHtml(message.id)
            if (!this.isActive) return@launch

            dismissLoading()
            val data = response.data
            if (response.isSuc() && data != null) {
                // Store the URL on the message so later shares skip the request.
                message.outputShareUrl = data.shareUrl
                CommonWebViewActivity.launch(this@SearchChatActivity, data.shareUrl, SearchQuotaManager.extractFirstText(message.title), isShare = true)
            } else {
                val errMsg = response.errMsg.orDefault { AndroidUtils.getString(StringRes.requestFailed) }
                showToast(errMsg)
            }
        }
    }

    fun updateMindButton(i2: Int) {
        mBinding.dclMind.setBackgroundResource(DrawableIds.mindButtonBackground)
        mBinding.icMind.setVisible(true)
        mBinding.tvCatalog.setVisible(false)
        if (mViewModel.currentChat.engineType == "image") {
            mBinding.tvCatalog.text = "类别"
        }
        val color = ColorRes.mindIconTint
        mBinding.icMind.tintWithColorRes(color)
        mBinding.icMind.setImageResource(
            if (i2 == 0) DrawableIds.mindIconPrimary
            else DrawableIds.mindIconSecondary
        )
    }

    // 切换智能美化
    fun changeLastMessageTheme() = lifecycleScope.launch {
        // 1、找到最后数据
        val theme = AppPreferences.beautyStyleValue.ifEmpty { null }
        val index = adapter.data.lastIndex
        if (index < 0) {
            return@launch
        }

        val message = adapter.data[index]
        // An empty beauty style preference becomes null, so "no style" matches a message with a
        // null outputTheme. If the last message already has the wanted theme, nothing is done.
        if (message.outputTheme == theme) {
            return@launch
        }
        // 2、中断当前会话
        clearFileChooserState()
        // Streaming is stopped before the last message is replaced, so chunks are not written into
        // the message being swapped out.
        if (mViewModel.isResponding())
            mViewModel.stopStreaming()

        // 3、获取对应美化的回答
        showLoading("")
        val response = SessionManager.apiService.getBranchedMessages(mViewModel.currentChat.conversationId)
        if (!isActive) return@launch
        dismissLoading()
        if (!response.isSuc()) {
            showToast(response.errMsg.ifEmpty {
                AndroidUtils.getString(StringRes.requestFailed)
            })
            return@launch
        }
        val data = response.data

        // 4、更新数据
        val find = findMessageInList(data?.messageTree, message.parentId);
        logDebug("changeLastMessageTheme theme=$theme parentId=${message.parentId}, find=${find != null}, children=${find?.children?.map { it.outputTheme }}")
        // The children of the parent are the themed variants of this answer, and the last one with
        // the wanted theme wins. When none exists, the conversation is refreshed instead.
        val nextMessage = find?.children?.lastOrNull { it.outputTheme == theme }
        if (nextMessage == null) {
            refreshConversation(message, index)
            return@launch
        }

        nextMessage.title = find.content?.text ?: ""
        // The variant takes the finished and aborted state of the message it replaces.
        nextMessage.answerEnd = message.status != MessageStatus.WIP.status
        nextMessage.stoped = message.status == MessageStatus.ABORTED.status
        val searchMessageDao = AppDatabase.getInstance().searchMessageDao()
        // A locally stored HTML height is reused. When none is found, the variant is saved so
        // later lookups find it.
        searchMessageDao.getFinalHtmlHeight(nextMessage.id)?.let {
            nextMessage.finalHtmlHeight = it.toInt()
        } ?: searchMessageDao.upsert(nextMessage)

        mViewModel.prepareMessage(nextMessage, false)
        (mBinding.rvChat.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            index,
            0
        )
        mViewModel.replaceMessage(message.id, nextMessage)

        // A variant that is still in progress resumes streaming.
        if (nextMessage.status == MessageStatus.WIP.status) {
            mViewModel.streamResponse(
                "",
                nextMessage,
                messageId = nextMessage.id,
                type = 2
            )
        }

        // Tells the server which branch is now shown. The response is not checked.
        SessionManager.apiService.switchMessageBranch(nextMessage.conversationId ?: "", nextMessage.id)
    }

}
