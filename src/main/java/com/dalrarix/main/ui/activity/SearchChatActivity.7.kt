package com.dalrarix.main.ui.activity

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.model.Search
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.adapter.SearchChatAdapter
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.model.PdfProtocol
import coroutine.safeLaunch
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import log.logDebug
import app.res.StringRes

class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>() {

    companion object

    val adapter = SearchChatAdapter()
    private val searchViewModel: SearchViewModel by viewModels()
    var dialog: SourceSlideDialog? = null
    var isPending = false
    var job: Job? = null
    var isHandled = false
    var isRefreshed = false

    override fun initData() {
        val activity = this

        // 网页PPT数据观察
        this.searchViewModel.getAddUrlLiveData().observe(this) { addUrlLocalData ->
            if (addUrlLocalData != null) {
                MetaPptActivity.start(activity, PdfProtocol.Companion.wrap(addUrlLocalData).asPptData(), "website")
            }
        }

        this.searchViewModel.getRefreshLimitLiveData().observe(this) { refresh ->
            if (refresh) {
                activity.bindLimitState(null)
                activity.searchViewModel.getRefreshLimitLiveData().p(false)
            }
        }

        lifecycleScope.safeLaunch {
            mViewModel.getEngineTypeFlow().collect { list ->
                val currentTabPosition = activity.mBinding.tabLayout.getSelectedTabPosition()
                // A single entry with answerType 0 is enough to select tab 1; an empty list falls
                // through to the tab 0 branch.
                val isThink = list.any { it.answerType == 0 }
                if (isThink) {
                    // The position check keeps a repeated emission from setting the engine type
                    // and selecting the tab again.
                    if (currentTabPosition != 1) {
                        activity.mViewModel.setEngineType(1)
                        activity.mBinding.tabLayout.getTabAt(1)!!.l()
                    }
                } else {
                    if (currentTabPosition != 0) {
                        AndroidUtils.hideKeyboard(activity.mBinding.root)
                        // last() throws on an empty list, so this branch expects the adapter to
                        // hold at least one message whenever the engine type flow emits.
                        val last = activity.adapter.data.last()
                        // Tab 0 is selected only when the latest message has references; null refs
                        // count as none.
                        if (last.refs?.isNotEmpty() == true) {
                            activity.mViewModel.setEngineType(0)
                            activity.mBinding.tabLayout.getTabAt(0)!!.l()
                        }
                    }
                }
            }
        }

        lifecycleScope.safeLaunch {
            mViewModel.getLoadingFlow().collect { visible ->
                activity.adapter.setMindVisibility(visible) {}
            }
        }

        lifecycleScope.safeLaunch {
            mViewModel.getGenerateErrorFlow().collect {
                activity.highlightThinkStep()
            }
        }

        lifecycleScope.safeLaunch {
            chatViewModel.answerIds().collect { payloadPair ->
                activity.adapter.updateItem(payloadPair)
            }
        }

        lifecycleScope.safeLaunch {
            mViewModel.getMessageWithIndexFlow().collect { indexedMessage ->
                val (message, position) = indexedMessage
                activity.adapter.setItem(position, message)
            }
        }

        mViewModel.engineTypeFlow().onEach { list ->
            activity.adapter.setList(list)
            if (activity.adapter.data.isNotEmpty()) {
                // A null outputTheme becomes an empty title.
                activity.mViewModel.setTempTitle(activity.adapter.data.last().outputTheme ?: "")
                // Any non-empty style value selects tab 1 on every list emission, not only the
                // first.
                if (AppPreferences.beautyStyleValue.length > 0) {
                    activity.mBinding.tabLayout.getTabAt(1)?.l()
                }
                logDebug("mViewModel.lastOutputTheme:${activity.mViewModel.getTempTitle()}")
            }
        }.launchIn(lifecycleScope)

        // Streamed messages always overwrite the last item; with no items yet the message is
        // dropped.
        mViewModel.getMessageFlow().onEach { message ->
            val position = activity.adapter.data.lastIndex
            if (position == -1) {
                return@onEach
            }
            activity.adapter.setItem(position, message)
            // When the answer ends, the send button appears only if the input already holds text,
            // otherwise the mode button returns.
            if (message.isAnswerEnd) {
                activity.mBinding.tvInput.setText(AndroidUtils.getString(StringRes.input_idle))
                activity.mBinding.ivStop.hide()
                if (activity.mBinding.etText.text?.isNotEmpty() == true) {
                    activity.mBinding.ivSendMode.hide()
                    activity.mBinding.ivSend.show()
                } else {
                    activity.mBinding.ivSendMode.show()
                    activity.mBinding.ivSend.hide()
                }
            } else {
                activity.mBinding.ivSendMode.hide()
                activity.mBinding.ivStop.show()
                activity.mBinding.tvInput.setText(AndroidUtils.getString(StringRes.input_answering))
            }
        }.launchIn(lifecycleScope)

        mViewModel.currentIndex().onEach { currentStep ->
            activity.handleText(currentStep)
        }.launchIn(lifecycleScope)

        // 根据ID更新对应的item
        mViewModel.getPayloadUpdateFlow().onEach { (id, content) ->
            val position = activity.adapter.data.indexOfFirst { it.id == id }
            if (position != -1) {
                activity.adapter.updateItemView(position, content)
            }
        }.launchIn(lifecycleScope)

        mViewModel.generateErrorFlow().onEach {
            activity.highlightThinkStep()
        }.launchIn(lifecycleScope)

        // The collectors above are already registered, so they stay active even when the extra is
        // missing or of another type.
        val intent = activity.intent
        val chat = intent?.getSerializableExtra("data")
        val chat2 = if (chat is Search.Chat) chat else null
        if (chat2 == null) {
            activity.showToast("数据错误")
            return
        }
        // The draft gets copy() while the published chat is the instance itself.
        activity.mViewModel.setDraftChat(chat2.copy())
        activity.mViewModel.publishChat(chat2)
        // These settings are read from getCurrentChat(), so they must follow publishChat().
        activity.chatViewModel.setMode(activity.mViewModel.getCurrentChat().mode)
        activity.chatViewModel.setThinkMode(activity.mViewModel.getCurrentChat().thinkMode)
        activity.chatViewModel.setBeautifyOutput(activity.mViewModel.getCurrentChat().beautifyOutput)
        activity.chatViewModel.setFilter(activity.mViewModel.getCurrentChat().filter)
        activity.chatViewModel.setEngineType(activity.mViewModel.getCurrentChat().engineType)

        // A sub-chat or a voice-started chat shows only the back button.
        if (chat2.parentId != null || chat2.isFormVoice == true) {
            activity.mBinding.ivBack.show()
            activity.mBinding.ivMenu.hide()
            activity.mBinding.ivNewChat.hide()
            activity.mBinding.ivShare.hide()

            if (chat2.parentId != null) {
                activity.mViewModel.setParentMessageId(chat2.parentId)
                // 稍等界面就绪后再展开
                lifecycleScope.safeLaunch {
                    delay(500L)
                    activity.expandAnswer()
                }
            }
        }

        lifecycleScope.safeLaunch {
            activity.chatViewModel.getEventFlow().collect {
                // Each event redraws the whole list.
                activity.adapter.notifyDataSetChanged()
            }
        }

        lifecycleScope.safeLaunch {
            activity.chatViewModel.errorCodeLive2().collect { pair ->
                if (pair.first == 10006) {
                    activity.showToast(AndroidUtils.getString(StringRes.tokens_exhausted))
                }
            }
        }
    }
}
