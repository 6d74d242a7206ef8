/*
 * Shows a bottom sheet for sharing a topic, with two tabs that choose between sharing the whole
 * topic or the current chat. On construction it reads owner info and permission from the view
 * model's latest subject data, and it dismisses itself if either is missing; otherwise it wires up
 * the views and selects the topic tab. Each share button goes through shareByType, which fetches a
 * share key for the selected tab, and then showShareDialog either copies a link or fetches a
 * base64 cover image and passes it to the share helpers. The isTopicSelected flag is the shared
 * state read by both the routing and the image request.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.urlEncode
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogKnowledgeShareBinding
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.IslandOwnerInfo
import com.dalrarix.network.params.Permission
import com.dalrarix.network.params.ShareImageReq
import com.dalrarix.network.params.TopicChatShareReq
import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import shape.ShapeUtils
import coroutine.launchSafely
import app.res.ColorRes
import app.res.StringRes
import app.session.SessionManager
import toast.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop as AvatarTransformation

/**
 * A sourceType of 0 is the only value that lets the chat tab appear.
 */
class KnowledgeShareDialog(
    activity: FragmentActivity,
    private val viewModel: TopicViewModel,
    private val sourceType: Int,
) : BaseDialogFragment.DialogBuilder<KnowledgeShareDialog>(activity) {

    /**
     * The binding is inflated eagerly, so its views exist before init calls setupViews.
     */
    private val binding =
        DialogKnowledgeShareBinding.inflate(LayoutInflater.from(activity))
    /**
     * One loader is shared by the chat share request and the image request, and it is shown and
     * dismissed around each network call.
     */
    private val loadingUtils = LoadingUtils(activity)

    /**
     * Both tab backgrounds are built once and reused by updateTabSelection, and they share the
     * same radius, so switching tabs changes only the fill and the stroke.
     */
    private val selectedBackground = ShapeUtils.createShape(
        AndroidUtils.getColor2(ColorRes.selectedTabBackground), radius = 32.dp()
    )
    private val unselectedBackground = ShapeUtils.createShape(
        color = Color.TRANSPARENT,
        radius = 32.dp(),
        strokeColor = AndroidUtils.getColor2(ColorRes.borderStroke),
        strokeWidth = 1.dp(),
    )

    /**
     * The flag starts true to match the performClick on tvShareTopic at the end of setupViews.
     */
    private var isTopicSelected = true
    private var ownerInfo: IslandOwnerInfo? = null
    private var permission: Permission? = null

    init {
        setContentView(binding.root)
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the sheet spans the width
        // and sizes its height to the content.
        setWidth(-1)
        setHeight(-2)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        // If subject data has not loaded yet, both fields stay null and the dialog dismisses
        // without setting up any views.
        viewModel.subjectData.latestValue()?.data?.ownerPanel?.let { ownerInfo = it }
        viewModel.subjectData.latestValue()?.data?.permission?.let { permission = it }
        if (ownerInfo != null && permission != null) {
            setupViews()
        } else {
            dismiss()
        }
    }

    private fun setupViews() = binding.apply {
        clContainer.background = ShapeUtils.createShape(
            color = AndroidUtils.getColor2(MiscIds.containerBackground),
            radius = 8.dp(),
            strokeColor = AndroidUtils.getColor2(ColorRes.borderStroke),
            strokeWidth = 1.dp(),
        )
        ivClose.setThrottledClick { this@KnowledgeShareDialog.dismiss() }
        // A null permission owner counts as false, so the cooperator entry stays hidden.
        clAddCooperator.setVisible(permission?.owner == true)
        clAddCooperator.setThrottledClick {
            // The callback dismisses this sheet once the child dialog finishes.
            TopicCooperationDialog(activity, viewModel) {
                this@KnowledgeShareDialog.dismiss()
            }.createAndShow()
        }
        ownerInfo?.apply {
            Glide.with(ivOwnerAvatar).load(avatarUrl).transform(AvatarTransformation())
                .into(ivOwnerAvatar)
        }

        val conversationId = viewModel.mConversationId ?: ""
        // findLast picks the latest message with role "ASSISTANT", and its id later serves as the
        // leaf id. A conversation holding only user messages gets null here, which hides the chat
        // tab.
        val lastAssistantMsg = viewModel.messages.value.findLast { it.role == "ASSISTANT" }
        tvShareChat.setVisible(sourceType == 0 && conversationId.isNotEmpty() && lastAssistantMsg != null)
        tvShareTopic.setThrottledClick { updateTabSelection(it) }
        tvShareChat.setThrottledClick { updateTabSelection(it) }

        llShareWx.setThrottledClick { shareByType(0) }
        llSharePyq.setThrottledClick { shareByType(1) }
        llShareCopy.setThrottledClick { shareByType(2) }

        tvPermissionSetting.setVisible(permission?.owner == true)
        tvPermissionSetting.setThrottledClick {
            KnowledgePermissionDialog(activity, viewModel) { this@KnowledgeShareDialog.dismiss() }.createAndShow()
        }
        // This must run after the cooperator visibility is set above, since the divider copies it.
        vDivider.setVisible(clAddCooperator.isVisible())
        // The click runs the tab listener, which applies the initial styling and sets
        // isTopicSelected to true.
        tvShareTopic.performClick()
    }

    /**
     * On the chat tab, read-only mode is checked first. The conversation id and the last assistant
     * message are read again at click time, and if either is missing the tap does nothing.
     */
    private fun shareByType(type: Int) {
        if (!isTopicSelected) {
            if (viewModel.isReadOnly()) {
                ToastUtils.show(StringRes.shareChatUnavailable)
            } else {
                val conversationId = viewModel.mConversationId ?: ""
                val lastAssistantMsg = viewModel.messages.value.findLast { it.role == "ASSISTANT" }
                if (conversationId.isNotEmpty() && lastAssistantMsg != null) {
                    shareTopicChat(type, conversationId, lastAssistantMsg.id)
                }
            }
        } else {
            shareTopic(type)
        }
    }

    /**
     * Success requires isSuc and a non-empty key. Otherwise the server's errMsg is shown, or a
     * generic failure text if that message is empty. This path shows no loader.
     */
    private fun shareTopic(type: Int) = viewModel.viewModelScope.launchSafely {
        viewModel.shareTopic(false).let {
            val data = it.data
            if (it.isSuc() && !data.isNullOrEmpty()) {
                showShareDialog(type, data)
            } else {
                ToastUtils.show(it.errMsg.ifEmpty {
                    AndroidUtils.getString(StringRes.requestFailed)
                })
            }
        }
    }

    private fun shareTopicChat(type: Int, conversationId: String, leafId: String) =
        viewModel.viewModelScope.launchSafely {
            loadingUtils.show("")
            val result = SessionManager.apiService
                .shareKnowledgeConversation(viewModel.topicId, TopicChatShareReq(conversationId, leafId))
            // If the scope was cancelled during the request, the coroutine returns before touching
            // the loader or the UI.
            if (!isActive) return@launchSafely
            loadingUtils.dismiss()
            val data = result.data
            if (result.isSuc() && !data.isNullOrEmpty()) {
                showShareDialog(type, data)
            } else {
                ToastUtils.show(result.errMsg.ifEmpty {
                    AndroidUtils.getString(StringRes.requestFailed)
                })
            }
        }

    private fun showShareDialog(type: Int, shareKey: String) = viewModel.viewModelScope.launchSafely {
        // For example, the key "abc" yields host + "/s/abc".
        val shareLink = "${UrlConfig.host("app.example")}/s/${shareKey}"
        when (type) {
            // Type 2 only copies the link and makes no network call.
            2 -> {
                IntentUtils.copyText(shareLink)
                ToastUtils.show("复制成功")
            }
            else -> {
                loadingUtils.show("")
                // The QR code is requested only for type 1, and shareType is chosen by the
                // selected tab.
                val result = SessionManager.apiService
                    .createKnowledgeShareImage(
                        viewModel.topicId, ShareImageReq(
                            shareKey = shareKey,
                            shareUrl = shareLink,
                            showQRCode = type == 1,
                            shareType = if (isTopicSelected) 14 else 13
                        )
                    )
                if (!isActive) return@launchSafely
                loadingUtils.dismiss()

                val base64CoverImg = result.data
                // Either a failed result or an empty image string aborts the share, and the user
                // sees a message.
                if (!result.isSuc() || base64CoverImg.isNullOrEmpty()) {
                    ToastUtils.show(result.errMsg.ifEmpty {
                        AndroidUtils.getString(StringRes.requestFailed)
                    })
                    return@launchSafely
                }
                // Decoding runs off the main thread and may return null. Type 0 still shares with
                // a null bitmap, but type 1 shares only when a bitmap exists, else it reports the failure.
                val bitmap = withContext(Dispatchers.Default) { ImageUtil.decodeBase64Bitmap(base64CoverImg) }
                when (type) {
                    0 -> {
                        val miniProgramAssistId = "YOUR_MINI_PROGRAM_ID"
                        // The "/s/key" path is URL-encoded because it is nested as a query
                        // parameter inside the page path.
                        val appPath = "/pages/MetaViewer?page=${"/s/$shareKey".urlEncode}"
                        // If no user info is available, the name falls back to an empty string
                        // before the suffix.
                        val miniProgramName = "${UserServiceProvider.getUserInfo()?.userName.orEmpty()}邀请你上岛学习"
                        ShareUtils.shareMiniProgram(
                            activity, shareLink, appPath, miniProgramName, bitmap, miniProgramAssistId
                        )
                    }

                    1 -> if (bitmap != null) {
                        // The bitmap is written to a cache file, and that file's URI string is
                        // what gets shared.
                        val cachedUri = FileUtils.getFileUri(context, FileUtils.saveBitmapToCache(context, bitmap)).toString()
                        ShareUtils.shareToWeChat(activity, 1, imagePath = cachedUri)
                    } else ToastUtils.show(AndroidUtils.getString(StringRes.requestFailed))
                }
            }
        }
    }

    private fun updateTabSelection(selectedTab: View) = binding.apply {
        // The flag is set by identity comparison, so any view other than tvShareTopic selects the
        // chat tab.
        isTopicSelected = selectedTab == tvShareTopic
        val tabs = listOf(tvShareTopic, tvShareChat)
        // Both tabs are restyled on every call, so exactly one tab ends up showing the selected
        // background and text color.
        tabs.forEach {
            val isSelected = it == selectedTab
            it.background = if (isSelected) selectedBackground else unselectedBackground
            it.setTextColor(
                AndroidUtils.getColor2(
                    if (isSelected) ColorRes.selectedTabText else MiscIds.unselectedTabText
                )
            )
        }
    }
}
