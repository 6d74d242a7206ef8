package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.model.Search
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.*
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.R
import com.dalrarix.main.adapter.SearchChatAdapter
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.main.ui.dialog.BeautyStyleChooseDialog
import com.dalrarix.main.ui.dialog.SendSearchDialog
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scroller.ChatSmoothScroller

class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>() {

    private var dialog: SourceSlideDialog? = null

    private val adapter = SearchChatAdapter()

    private var isFirstLoad = true

    private var job: Job? = null

    /**
     * 是否是用户手动点击停止
     */
    private var isManualStop = false

    private var isThinkStepHandled = false
    var checkSuccess = false
    lateinit var intentLauncher: ActivityResultLauncher<Intent>
    private var pendingText: String? = null

    lateinit var chatLazy: Lazy<MainViewModel>
    lateinit var adapterLazy: Lazy<SearchChatAdapter>

    companion object {
        fun createIntent(context: Context, chat: Search.Chat): Intent {
            // Share parameters are only touched for a known conversation. With an empty
            // conversationId, whatever AddQueryParamUtil already holds is left in place.
            if (chat.conversationId.isNotEmpty()) {
                val shareKey = PptUtils.shareKeys[chat.conversationId]
                // Clearing here stops a previous conversation's share parameters from carrying
                // into one that has none.
                if (shareKey == null) {
                    AddQueryParamUtil.clear()
                } else {
                    AddQueryParamUtil.setSsi(shareKey.shareKey)
                    AddQueryParamUtil.setShareType(shareKey.shareType)
                }
            }
            return Intent(context, SearchChatActivity::class.java).apply {
                putExtra("data", chat)
            }
        }

        fun start(context: Context, chat: Search.Chat) {
            val intent = createIntent(context, chat)
            context.startActivity(intent)
        }
    }

    private fun editMessage(message: SearchMessage, position: Int) {
        // Editing is ignored while an answer is streaming.
        if (mViewModel.isStreaming()) {
            return
        }
        // The edited message's own settings win, and the current chat's values are the fallback.
        // The filter always comes from the chat.
        getChatViewModel().setThinkMode(
            message.model ?: mViewModel.getCurrentChat().thinkMode
        )
        getChatViewModel().setMode(
            message.mode ?: mViewModel.getCurrentChat().mode
        )
        getChatViewModel().setBeautifyOutput(
            message.outputHtml ?: mViewModel.getCurrentChat().beautifyOutput
        )
        getChatViewModel().setFilter(mViewModel.getCurrentChat().filter)

        getChatViewModel().setLanguageStyle(
            message.outputStyle ?: mViewModel.getCurrentChat().languageStyle
        )
        getChatViewModel().setEngineType(
            message.engineType ?: mViewModel.getCurrentChat().engineType
        )
        // The last typed text is reused. Only when it is empty is the first text of the message
        // title used.
        val lastText = getChatViewModel().getLastText().ifEmpty {
            SearchQuotaManager.instance.extractFirstText(message.title)
        }
        SendSearchDialog(
            this@SearchChatActivity,
            oldText = lastText,
            from = 2,
            engineType = mViewModel.getCurrentChat().engineType,
            forceSilent = true,
            autoSend = false,
            customData = getChatViewModel().getCustomItem(),
            changeChainMode = { newText, newCustomData ->
                getChatViewModel().setLastText(newText)
                getChatViewModel().setCustomItem(newCustomData)
                if (getChatViewModel().getMode() == "think-research") {
                    // Changing the text or custom item drops think-research back to detail mode.
                    getChatViewModel().setMode("detail")
                }
            },
            speedSearch = { text, engineType ->
                if (engineType == "image") {
                    // Image searches skip the chat settings update and history truncation.
                    startSearchWithFilter(text, engineType)
                    return@SendSearchDialog
                }

                if (getChatViewModel().getMode() == "think-research") {
                    // Think-research starts a filtered search with its own mode and leaves the
                    // existing history untouched.
                    startSearchWithFilter(
                        text,
                        getChatViewModel().getEngineType(),
                        getChatViewModel().getMode(),
                        false
                    )
                } else {
                    mViewModel.getCurrentChat().engineType =
                        getChatViewModel().getEngineType()
                    mViewModel.getCurrentChat().mode = getChatViewModel().getMode()
                    mViewModel.getCurrentChat().thinkMode = getChatViewModel().getThinkMode()
                    mViewModel.getCurrentChat().beautifyOutput =
                        getChatViewModel().isBeautifyOutput()
                    mViewModel.getCurrentChat().languageStyle =
                        getChatViewModel().getLanguageStyle()
                    // The scholar filter applies only to the scholar engine. Every other engine
                    // searches with "all".
                    mViewModel.getCurrentChat().filter = if (engineType == "scholar") {
                        getChatViewModel().getScholarFilter()
                    } else {
                        "all"
                    }
                    val editMessage = adapter.data
                    // Nothing is resent when position is -1, even though the chat settings above
                    // were already overwritten.
                    if (position != -1) {
                        // Only a message below the top keeps the row above it as parent. For
                        // position 0 the parent is cleared.
                        if (position - 1 != -1) {
                            val parentMessage = adapter.data[position - 1]
                            mViewModel.setParentMessageId(
                                parentMessage.id
                            )
                        } else {
                            mViewModel.setParentMessageId(null)
                        }
                        val indexOf: Int = editMessage.size
                        // With 5 messages and position 2, rows 2 to 4 are taken. The sublist is a
                        // view of the copy made by toMutableList, not of adapter.data.
                        val subList = editMessage.toMutableList().subList(position, indexOf)
                        lifecycleScope.launch(Dispatchers.Main) {
                            saveSearchMessages(this@SearchChatActivity, subList)
                        }
                        mViewModel.getDraftChat().title = text
                        // A message that was beautified stays beautified when resent, and the
                        // preference is saved too.
                        if (message.outputHtml == true) {
                            //保留原始曾美化状态
                            mViewModel.getCurrentChat().beautifyOutput = true
                            AppPreferences.setBeautifyOutput(true)
                        }
                        startSearch(text)
                    }
                }
            }).show()
    }

    private fun refreshConversation(message: SearchMessage, position: Int) {
        val editMessage = adapter.data
        if (position != -1) {
            if (position - 1 != -1) {
                val parentMessage = adapter.data[position - 1]
                mViewModel.setParentMessageId(parentMessage.id)
            } else {
                mViewModel.setParentMessageId(null)
            }
            val indexOf: Int = editMessage.size
            val subList = editMessage.toMutableList().subList(position, indexOf)
            // Dispatchers.Main is not immediate, so when called from the main thread this removal
            // runs after replaceMessage and sendMessage below have been called.
            lifecycleScope.launch(Dispatchers.Main) {
                mViewModel.removeMessages(subList)
                subList.forEach {
                    // Rows sharing the message's userId are deleted before the message row itself.
                    AppDatabase.getInstance().searchMessageDao().deleteByUserId(it.userId)
                    AppDatabase.getInstance().searchMessageDao().delete(it)
                    adapter.removeItem(it)
                }
            }
        }
        // The UI switches to the streaming state first: the stop button pulses and both send
        // buttons are hidden.
        mBinding.ivStop.show()
        PulseAnimator.startPulse(mBinding.ivStop, 1.1f)
        mBinding.ivSendMode.hide()
        mBinding.ivSend.hide()
        mViewModel.setStreaming(true)
        mBinding.etText.setText("")
        mBinding.etText.hideKeyboardDelayed()
        //生成新的消息，继续刷新
        val assistantMessage = SearchMessage(
            // 使用原技能生成
            parentId = message.parentId,
            role = "ASSISTANT",
            engineType = message.engineType,
            mode = message.mode,
            filter = message.filter,
            outputHtml = message.outputHtml,
            beautyStyleValue = AppPreferences.beautyStyleValue
                .ifEmpty { null },
        ).apply {
            title = message.title
        }
        // The new reply keeps the old parentId and takes the old message's id slot, so it replaces
        // that answer in place rather than adding a turn.
        mViewModel.replaceMessage(message.id, assistantMessage)
        if (adapter.itemCount > 0) {
            // It jumps to the second-to-last row, then offset-scrolls to the last one with no
            // delay.
            mBinding.rvChat.scrollToPosition(adapter.itemCount - 2)
            scrollToPosition(adapter.itemCount - 1, delay = 0)
        }
        // The question is empty because replaceId points sendMessage at the existing message
        // instead of a new query.
        mViewModel.sendMessage(
            question = "",
            assistantMessage = assistantMessage,
            replaceId = message.id,
            from = 1
        )
    }

    private fun scrollToBottom() {
        mBinding.rvChat.apply {
            val smoothScroller = ChatSmoothScroller(context, 2, 1).apply {
                targetPosition = this@SearchChatActivity.adapter.itemCount - 1
            }
            (layoutManager as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
        }
    }

    private fun scrollToPosition(position: Int, delay: Long = 100): RecyclerView {
        val rvChat = mBinding.rvChat
        // A positive delay posts the delayed offset scroll, while zero scrolls at once.
        if (delay > 0) {
            rvChat.postDelayed({ rvChat.scrollWithOffsetDelayed(position) }, delay)
        } else {
            rvChat.scrollWithOffset(position)
        }
        return rvChat
    }

    private fun highlightThinkStep() {
        if (isThinkStepHandled) return
        val mBinding = mBinding
        // Returns quietly when the last row has no bound view holder or no think-step view.
        val viewHolder =
            mBinding.rvChat.findViewHolderForAdapterPosition(adapter.itemCount - 1) ?: return
        val thinkStep = viewHolder.itemView?.findViewById<View>(R.id.cl_think_step) ?: return
        mBinding.rvChat.postDelayed({ scrollToThinkStep(mBinding, thinkStep) }, 100)
    }

    private fun updateSendModeIcon() {
        val mBinding = mBinding
        if (AppPreferences.isChatAskModeIsVoice) {
            mBinding.ivSendMode.background = AndroidUtils.getDrawable2(R.drawable.bg_send_mode_voice)
            mBinding.etText.hide()
            mBinding.tvHoldSpeak.show()
            mBinding.tvInput.hide()
        } else {
            mBinding.tvHoldSpeak.hide()
            mBinding.tvInput.show()
            mBinding.ivSendMode.background = AndroidUtils.getDrawable2(R.drawable.bg_send_mode_text)
        }
    }


    private fun showBeautyDialog() {
        val beautyStyleChooseDialog = BeautyStyleChooseDialog(
            activity = this@SearchChatActivity,
            title = mViewModel.getTempTitle()
        ) { select ->
            if (select == 0) {
                // Choice 0 confirms beautifying and selects tab 1. Any other choice reverts to tab
                // 0.
                mBinding.tabLayout.getTabAt(1)?.select()
                EventTracker.track(
                    "SearchChatTabChoose",
                    mapOf(
                        "type" to "chooseBeauty",
                        "style" to AppPreferences.beautyStyleValue
                    )
                )

                checkShouldCopy(action = {
                    mViewModel.getCurrentChat().beautifyOutput = true
                    AppPreferences.setBeautifyOutput(true)
                })
            } else {
                mBinding.tabLayout.getTabAt(0)?.select()

                EventTracker.track(
                    "SearchChatTabChoose",
                    mapOf(
                        "type" to "chooseBeautyCancel"
                    )
                )
            }
        }
        beautyStyleChooseDialog.show()
    }


}
