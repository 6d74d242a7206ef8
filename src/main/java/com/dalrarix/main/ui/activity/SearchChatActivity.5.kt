package com.dalrarix.main.ui.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.*
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.adapter.SearchChatAdapter
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.main.ui.dialog.KnowledgeListDialog
import com.dalrarix.main.ui.dialog.ShareImageDialog
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.utils.WebViewUpgradeHelper
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.bean.Content
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.DefaultSearchTemplate
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.PptData
import coroutine.launchInScope
import files.FileUtils
import app.res.StringRes
import app.resources.ColorResources
import app.resources.StringIds
import app.session.SessionManager
import toast.ToastUtils
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.isActive

/**
 * 搜索聊天页
 */
class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>() {

    private val appViewModel by viewModels<AppViewModel>()
    private var pptViewModel: PptViewModel? = null
    private var dialog: SourceSlideDialog? = null
    private var isFirstLoad: Boolean = true
    private var job: Job? = null
    private var isIdle = false
    private var hasSearched = false
    private var checkSuccess: Boolean = false
    private var isExporting: Boolean = false
    private var cancelableJob: Job? = null
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val fileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val mainViewModel by viewModels<MainViewModel>()
    private val adapter = SearchChatAdapter()

    fun sendQuery(question: String, mode: String) {
        val template =
            appViewModel.upgradeConfig?.extraParam?.defaultSearchTemplate
                ?: DefaultSearchTemplate().apply {
                    type = "new"
                    value = ""
                }
        val preferences = AppPreferences
        // This one-time prompt runs only while isHasToastBeauty is false. With no upgrade config,
        // the default template has type "new", so it still runs. The flag is set after the
        // coroutine is launched, so later queries skip this block.
        if (!preferences.isHasToastBeauty && template.type == "new") {
            getHostActivity()?.let {
                WebViewUpgradeHelper.showUpgradeDialog(it)
            }
            preferences.beautyStyleValue = template.value
            lifecycleScope.launchInScope {
                forceBeautyCoroutine()
            }
            preferences.isHasToastBeauty = true
        }
        if (!isLoggedIn()) {
            // A signed-out user may search only while the local "searchCount" is below the
            // "searchCount_net" limit. For example, with a limit of 3, a count of 2 is allowed and
            // becomes 3, and a count of 3 sends the user to log in. After login the same question
            // and mode are sent again, and the return skips the rest of this call.
            var searchCount = MmkvStore.get("searchCount", 0) as Int
            val searchCountNet = MmkvStore.get("searchCount_net", 0) as Int
            if (searchCount >= searchCountNet) {
                loginThen {
                    sendQuery(question, mode)
                }
                return
            }
            searchCount++
            MmkvStore.put("searchCount", searchCount)
        }
        getMBinding().etText.hideKeyboardWithDelay()
        getMBinding().etText.hide()
        getMBinding().etText.text.clear()
        getMBinding().ivStop.showView()
        getMBinding().ivStop.apply {
            PulseAnimator.startPulse(this, 1.1f)
        }
        getMBinding().ivSendMode.hide()
        getMBinding().ivSend.hide()
        //去掉输入框上布局的tabView
        val itemCount = adapter.dataList.lastIndex
        if(itemCount != -1){
            adapter.updateItemView(itemCount, "hideTab")
        }
        getMViewModel().currentChat.title = question
        // On a follow-up turn (parentMessageId set), the image is not carried into the new title.
        if ( !getMViewModel().parentMessageId.isNullOrEmpty() ) {
            getMViewModel().currentChat.imageUrl = null
        }
        val content = Content(jsonConverter(true).toJson(getMViewModel().currentChat.genTitle()), null)
        val engineType = getMViewModel().currentChat.engineType
        val userMessage = SearchMessage(
            role = "USER",
            content = content,
            mode = getMViewModel().currentChat.mode,
            queryType = engineType,
            filter = getMViewModel().currentChat.filter
        )
        val currentAdapter = adapter.dataList
        val currentMsg =
            currentAdapter.indexOfLast { it.role == "ASSISTANT" }

        // Any reply that is still streaming is stopped before a new assistant placeholder is
        // added, so two replies never stream at once.
        if (currentMsg != -1 && getMViewModel().isStreaming()) {
            getMViewModel().stopMessage(
                adapter.dataList[currentMsg]
            )
        }

        val emptyAssistantMessage = SearchMessage(
            role = "ASSISTANT",
            mode = getMViewModel().currentChat.mode,
            queryType = getMViewModel().currentChat.engineType,
            filter = getMViewModel().currentChat.filter,
            beautifyOutput = getMViewModel().currentChat.beautifyOutput,
            beautyValue = AppPreferences.beautyStyleValue.ifEmpty { null }
        )
        emptyAssistantMessage.title = userMessage.content?.text?: ""
        // The empty assistant message is appended before startSearch, so the search has a list
        // entry to fill.
        getMViewModel().appendMessage(emptyAssistantMessage)
        hasSearched = true
        getMViewModel().startSearch(
            question,
            emptyAssistantMessage,
            userMessage,
            queryType = mode
        )
        // The guard keeps the scroll to itemCount - 1 from getting a negative position.
        if (adapter.itemCount > 0) {
            getMBinding().rvChat.r1(
                adapter.itemCount - 2
            )
            scrollToPosition(adapter.itemCount - 1, 0L)
        }
        isIdle = false
        mainViewModel.setLoading(false)
    }

    fun checkShouldCopy(callback: () -> Unit) {
        val ssi = AddQueryParamUtil.ssi
        // With no share info, the callback runs at once. In the logged-in branch the callback is
        // not called. Success publishes a copy of the current chat under the returned conversation
        // id.
        if(ssi.isEmpty()) {
            callback()
        }else{
            if( isLoggedIn()){
                lifecycleScope.launchInScope {
                    val response = SessionManager.apiService.copyByShare()
                    // The check after the network call stops work once the scope is cancelled.
                    if (!isActive) return@launchInScope
                    val body = response.data
                    val conversationId = body?.conversation?.id
                    if (response.isSuc && body != null && !conversationId.isNullOrEmpty()){
                        AddQueryParamUtil.clear()//成功后清楚分享信息
                        getMViewModel().publishChat(getMViewModel().currentChat.copy(conversationId = conversationId))
                    }
                }
            }else{
                // After login the whole check runs again, so the logged-in branch is taken.
                loginThen {
                    checkShouldCopy(callback)
                }
            }
        }
    }

    fun setTopicName(item: SearchMessage, position: Int) {
        runGuarded {
            KnowledgeListDialog.show(
                supportFragmentManager,
                topicId = item.topicId,
                onConfirm = {
                    collectToTopic(item, it, position)
                }
            )
        }
    }

    fun openInteractive(shareKey: SearchMessage, targetType: Int) {
        val url = "/interactive?dataId=${shareKey.id}&isWebview=1&shareKey=${getMViewModel().queryText}&targetType=${targetType}&type=4&conversationId=${shareKey.conversationId}"
        // Target type 0 maps to "report", 1 to "post", and any other value to "deep_report".
        var mode = when(targetType){
            0 -> "report"
            1 -> "post"
            else -> "deep_report"
        }
        // The tracked URL and the opened URL are built from the same path.
        EventTracker.track("SearchDetail-clickInteractiveButton", mapOf("shareUrl" to "https://app.example$url", "type" to "bottom", "mode" to mode))
        val intent = Intent(this, CommonWebViewActivity::class.java).apply {
            putExtra("url", "https://app.example$url")
            putExtra("title", "")
            putExtra("type", targetType)
            putExtra("sessionId", shareKey.conversationId)
        }
        fileLauncher.launch(intent)
    }

    fun collectToTopic(
        searchMessage: SearchMessage,
        item: KnowledgeBase,
        position: Int
    ) = lifecycleScope.launchInScope {
        showLoading("")
        val response = SessionManager.apiService.favoriteSearchResult(
            searchMessage.id,
            item.id
        )
        if (!isActive) return@launchInScope
        dismissLoading()
        if (response.isCodeSuc) {
            searchMessage.topicName = item.name
            searchMessage.topicId = item.id
            // The "topicName" payload rebinds only the topic part of the row, after the message
            // itself is updated.
            adapter.notifyItemChanged(
                position,
                "topicName"
            )
            showToast(StringIds.addedToTopic)
        } else {
            // An empty server message falls back to the generic request-failed text.
            showToast(response.errMsg.ifEmpty { AndroidUtils.getString(StringRes.requestFailed) })
        }
    }


    //展开讲讲
    fun expandAnswer() {
        sendQuery("展开讲讲", "high")
    }

    @OptIn(FlowPreview::class)
    fun startPptGeneration(
        cardInfo: SearchMessage,
        position: Int
    ) {
        // The ViewModel is keyed by the card id, so each card keeps its own PPT state.
        val vm = AppGlobals.activityViewModelStore.get(cardInfo.id, PptViewModel::class.java)
        val conversationId = cardInfo.conversationId?: ""
        vm.data = PptData(
            cardInfo.id, SearchQuotaManager.instance.extractFirstText(cardInfo.title),
            "--",
            operateType =  5,
            conversationId = conversationId,
            shareKey = cardInfo.id
        )
        job = vm.playingFlow
            .sample(500)
            .onEach {
                adapter.notifyItemChanged(position)
            }.launchIn(lifecycleScope)
        pptViewModel = vm
    }


    /**
     * 保存图片或者分享图片
     * @param searchMessage SearchMessage
     */
    fun saveOrShareImage(searchMessage: SearchMessage, position: Int) {

        // Types 0 and 1 share the saved file's URI through two share targets. Type 2 saves to the
        // gallery and shows a toast only when the save returns a value.
        val shareImageDialog = ShareImageDialog(this, {}) { type, bitmap ->
            val imagePath = FileUtils.saveBitmapToFile(AppGlobals.appContext, bitmap)
            val imgUri = FileUtils.getUri(AppGlobals.appContext, imagePath)
            when (type) {
                0 -> {
                    getHostActivity()?.let {
                        ShareUtils.shareImage(it, 0, imgUri = imgUri.toString())
                    }
                }
                1 -> {
                    getHostActivity()?.let {
                        ShareUtils.shareImage(it, 1, imgUri = imgUri.toString())
                    }
                }
                2 -> {
                    getHostActivity()
                    FileUtils.saveToGallery(AppGlobals.appContext, bitmap)?.let {
                        ToastUtils.showToast("保存成功")
                    }
                }
                else -> {}
            }
        }
        shareImageDialog.show()

        // The dialog is shown first, and the image is generated into it afterwards.
        lifecycleScope.launchInScope {
            generateImgCoroutine(searchMessage, this@SearchChatActivity, shareImageDialog, position)
        }
    }

    /**
     * 删除消息
     */
    fun confirmDeleteMessage(searchMessage: SearchMessage, position: Int) {
        ConfirmDialog(this)
            .setTitle("确定删除")
            .setMessage("删除后聊天记录不可恢复。")
            .setConfirmColor(AndroidUtils.getColor2(ColorResources.delete))
            .setOnConfirm {
                lifecycleScope.launchInScope {
                    deleteConversationContinuation(
                        searchMessage,
                        position,
                        this@SearchChatActivity
                    )
                }
                // The dialog is dismissed right away, while the deletion keeps running in the
                // activity's lifecycle scope.
                it?.dismiss()
            }
            .setOnCancel { it?.dismiss() }
            .create().show()
    }
}
