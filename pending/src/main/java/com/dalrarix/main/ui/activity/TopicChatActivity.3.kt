package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ScreenUtils
import app.res.StringRes
import app.resources.ColorResources
import app.session.SessionManager
import toast.ToastUtils
import com.dalrarix.common.dialog.CancelLoadingDialog
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.ShareDialog
import com.dalrarix.common.dialog.SimpleInputDialog
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.main.ui.dialog.ShareImageDialog
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.dialog.TopicKnowledgeMapDialog
import com.dalrarix.main.ui.dialog.TopicMoreDialog
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.FileContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {

    private lateinit var topicViewModel: TopicViewModel

    private var fileContent: FileContent? = null

    private var adapter = TopicChatAdapter()

    private var bottomDialog: SourceSlideDialog? = null

    private var currentTopicId: String? = null

    /**
     * 显示错误状态
     * @param type 错误类型
     */
    fun showErrorState(type: Int): ActivityTopicChatBinding = getMBinding().apply {
        groupTopButtons.hide()
        clErrorContainer.show()
        when (type) {
            1 -> {
                ivError.setImageResource(DrawableIds.drawableErrorTypeOne)
                tvErrorMsg.setText(StringRes.errorMessageTypeOne)
                tvErrorAction.setVisible(false)
            }
            else -> {
                ivError.setImageResource(DrawableIds.drawableErrorDefault)
                tvErrorMsg.setText(StringRes.errorMessageDefault)
                // The retry action appears only for type 0. Type 1 always hides it.
                tvErrorAction.setVisible(type == 0)
            }
        }
    }

    fun finishFileUpload() {
        fileContent = null
        topicViewModel.selectedIds.clear()
        // A FILE_FINISH message marks the end of the upload in the conversation. The list then
        // scrolls to it.
        val finishMessage = TopicMessage(role = "FILE_FINISH")
        topicViewModel.addMessage(finishMessage)
        adapter.setFileContent(null)
        scrollToPosition(
            adapter.itemCount - 1
        )
    }

    fun showConfirmDialog(onCancel: () -> Unit) {
        commonDialog = CancelLoadingDialog(
            context = this,
            message = AndroidUtils.getString(StringRes.confirmDialogMessage),
            cancelAction = { onCancel() }
        ).also {
            it.showDialog()
        }
    }

    /**
     * 显示编辑消息弹窗
     */
    fun showEditMessageDialog(topicMessage: TopicMessage, position: Int) {
        SimpleInputDialog(
            context = this,
            initialText = topicMessage.content?.text,
            onSend = { q ->
                dismissBottomDialog()
                val allList = adapter.data
                if (position != -1) {
                    // Editing the first message (position 0) clears the topic id; otherwise the
                    // chat resumes from the id of the message just before the edited one.
                    if (position - 1 != -1) {
                        val loc = adapter.data[position - 1]
                        topicViewModel.setTopicId(loc.id)
                    } else {
                        topicViewModel.setTopicId(null)
                    }
                    // Snapshot of the edited message and everything after it, taken before the
                    // chat restarts. The copy keeps later adapter changes from altering the list
                    // handed to the background coroutine.
                    val sureList = allList.toList().subList(position, allList.size)
                    lifecycleScope.launch(Dispatchers.Default) {
                        changeQuestionCoroutine(sureList)
                    }
                }
                getMBinding().let { binding ->
                    binding.ivStop.show()
                    PulseAnimator.startPulse(binding.ivStop, 1.1f)
                    binding.ivSendMode.hide()
                    binding.ivSend.hide()
                    binding.etText.setText("")
                    AndroidUtils.hideKeyboard(binding.etText)
                }
                startChat(q)
            }
        ).showDialog()
    }

    private var commonDialog: CancelLoadingDialog? = null

    private var baseDialog: BaseDialog? = null

    fun showMoreDialog() = lifecycleScope.launch {
        // A status already held by the view model opens the dialog at once, with no network
        // request.
        currentValue(topicViewModel.subscriptionStatus)?.let {
            TopicMoreDialog(this@TopicChatActivity, it).showDialog()
            return@launch
        }
        showLoading("")
        val res = SessionManager.apiService.getDeletePermission(topicViewModel.topicId)
        // Stops before touching the UI if the scope was cancelled during the request.
        if (!isActive) return@launch
        dismissLoading()
        val data = res.data
        // The dialog needs both a successful result and non-null data. Anything else shows the
        // server's error message.
        if (res.isSuc() && data != null) {
            TopicMoreDialog(this@TopicChatActivity, data).showDialog()
        } else {
            showToast(res.errMsg)
        }
    }

    fun showShareDialog(shareKey: String) {
        val shareUrl = "${UrlConfig.host("chat.example")}/s/" + shareKey
        val shareTitle = ""
        ShareDialog(
            context = this,
            title = shareTitle,
            link = shareUrl,
            content = "",
            showPoster = false,
            showPoster2 = true,
            showCopy = true,
            showBig = false,
            shareTopicPoster = "分享对话"
        ) { position ->
            when(position) {
                // Position 0 shares a poster, 1 saves the image, 2 copies the link and 4 previews
                // the image. Any other position does nothing.
                0 -> {
                    val callback = ShareDialogCallback.ShareTopicPosterAction(this, shareUrl, shareKey)
                    generateShareBitmap(
                        shareKey = shareKey,
                        shareUrl = shareUrl,
                        showBig = false,
                        callback = callback,
                        errorCallback = ShareDialogCallback.ShowShareErrorToast
                    )
                }
                1 -> {
                    val callback = ShareDialogCallback.SaveShareImageAction(this)
                    generateShareBitmap(
                        shareKey = shareKey,
                        shareUrl = shareUrl,
                        callback = callback,
                        errorCallback = ShareDialogCallback.ShowSaveErrorToast
                    )
                }
                2 -> {
                    IntentUtils.copyText(shareUrl)
                    ToastUtils.show("复制成功")
                }
                4 -> {
                    val dialog = ShareImageDialog(
                        activity = this,
                        onSuccessCallback = ShareDialogCallback.NoOpAction,
                        onBitmapAction = ShareDialogCallback.SaveOrShareBitmapAction(this)
                    )
                    // The dialog is shown before the bitmap exists, and the callback fills it in
                    // when generation finishes.
                    dialog.showDialog()
                    val callback = ShareDialogCallback.ShowBitmapInDialogAction(dialog)
                    generateShareBitmap(
                        shareKey = shareKey,
                        shareUrl = shareUrl,
                        showPoster = false,
                        callback = callback,
                        errorCallback = ShareDialogCallback.ShowImageErrorToast
                    )
                }
            }
        }.showDialog()
    }

    fun handleCitationClick(position: Int, src: WebView, topic: TopicMessage, it: String) {
        val binding = getMBinding()
        val citation = topic.citation
        if (!citation.isNullOrEmpty()) {
            // The knowledge map dialog is closed first so it does not stay above the opened link
            // or source sheet.
            if (TopicKnowledgeMapDialog.isShowing(supportFragmentManager)) {
                TopicKnowledgeMapDialog.dismissIfShowing(supportFragmentManager)
            }
            if (it.startsWith("http")) {
                WebViewActivity.start(this, it, "")
            } else if (it.startsWith("reference://")) {
                val index = it.replace("reference://", "").toIntOrNull()
                if (index != null) {
                    val bottomDialog = bottomDialog
                    // The open sheet is reused only for the same message. A citation from another
                    // message closes it and builds a new one.
                    if (bottomDialog != null && bottomDialog.isShown() && topic.id == currentTopicId) {
                        bottomDialog.updateData(index, true, topic.slideData)
                    } else {
                        dismissBottomDialog()
                        currentTopicId = topic.id
                        val searchKey = topicViewModel.query
                        val canViewFile = topicViewModel.hasFilePermission(CanViewFileFilter2)
                        this.bottomDialog = SourceSlideDialog.newInstance(
                            fragmentManager = supportFragmentManager,
                            index = index,
                            data = SearchSharedData(
                                title = "",
                                searchKey = searchKey,
                                isSync = true,
                                canViewFile = canViewFile
                            ),
                            isFullScreen = true,
                            slideData = topic.slideData,
                            onReferenceSelected = ReferenceIndexSelector(topic, this, position, src),
                            onDismiss = ResetRecyclerPaddingAction(binding, src)
                        )
                        val recyclerView = binding.recyclerView
                        // Bottom padding lets the list scroll above the half-screen source sheet.
                        // For example, a 2400 px screen with a 200 px bottom bar gives 1200 - 200
                        // = 1000 px. The dismiss action resets it.
                        val height = (ScreenUtils.getScreenHeight() * 0.5f).toInt() - binding.clBottom.height
                        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, height)
                    }
                }
            }
        }
    }

    /**
     * 收藏消息
     */
    fun collectConversation(item: TopicMessage) {
        // No article id means the message is not yet favorited, so the tap favorites it. Otherwise
        // it asks to remove it from articles.
        if (item.articleId.isNullOrEmpty()) {
            lifecycleScope.launch {
                // index of the last assistant message
                val position = adapter.data.indexOfLast { it.role == "ASSISTANT" }

                if (position != -1) {
                    // The loading and favorite states are drawn on the last assistant message, not
                    // necessarily on the tapped item.
                    adapter.updateItemView(position, "favoriteLoading")
                }

                val res = SessionManager.apiService.favoriteMessage(item.id)
                if (!res.isSuc()) {
                    ToastUtils.show(res.errMsg)
                    return@launch
                }
                val result = res.data
                // A successful response with null data leaves the article id null.
                item.articleId = result?.id
                // Persisted locally so the favorited state survives reloading the conversation.
                AppDatabase.getInstance().conversationDao.update(item)

                if (position != -1) {
                    adapter.updateItemView(position, "favorite")
                }
                ToastUtils.show("已收藏到文章")
            }
        } else {
            ConfirmDialog(this)
                .setTitle("确定删除")
                .setMessage("确定从文章中删除吗？")
                .setConfirmColor(AndroidUtils.getColor2(ColorResources.deleteConfirmColor))
                .setOnConfirm { dialog ->
                    lifecycleScope.launch {
                        removeFromArticle(item)
                    }
                    // Closes at once without waiting for the removal coroutine.
                    dialog?.dismiss()
                }
                .setOnCancel(DialogDismisser)
                .create()
                .show()
        }
    }
}
