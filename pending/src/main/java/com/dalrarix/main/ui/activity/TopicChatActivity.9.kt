package com.dalrarix.main.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.adapter.TopicQuestionAdapter
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.bean.SlideData
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.TopicChatShareReq
import app.res.StringRes
import app.session.SessionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import toast.ToastUtils

class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {
    private lateinit var adapter: TopicChatAdapter
    private val recommendQuestionAdapter = TopicQuestionAdapter()
    private var animator: ObjectAnimator? = null
    private var isLoadingHistory = false
    private lateinit var topicViewModel: TopicViewModel
    private val activityScope by lazy { lifecycleScope }
    private var baseDialog: BaseDialog? = null
    private var fileContent: FileContent? = null


    fun shareTopic(message: TopicMessage): Job {
        return topicViewModel.viewModelScope.launch {
            // Read-only topics stop here, before any network call.
            if (topicViewModel.isReadOnly()) {
                ToastUtils.show(StringRes.readOnlyTip)
                return@launch
            }
            // A missing conversation id is sent as an empty string.
            val conversationId = topicViewModel.getConversationId() ?: ""
            val result =
                SessionManager.apiService.shareKnowledgeConversation(
                    topicViewModel.getTopicId(),
                    TopicChatShareReq(conversationId, message.id)
                )
            val shareId = result.data
            // The dialog needs both a successful result and a non-empty id; otherwise the server
            // message is shown, or a generic failure text if it is empty.
            if (result.isSuc() && !shareId.isNullOrEmpty()) {
                showShareDialog(
                    shareId
                )
            } else {
                ToastUtils.show(result.errMsg.ifEmpty { AndroidUtils.getString(StringRes.shareFailed) })
            }
        }
    }

    companion object Launcher {

        fun launch(
            context: Context,
            topicId: String,
            conversationId: String? = null,
            shareKey: String? = null,
            content: String? = null,
            slideData: SlideData? = null,
            jumpIndex: Int? = -1,
            fileContent: SearchParams.ReferenceItem? = null,
        ) {
            TopicHelper.setSource(topicId)
            // The query-param state is global, so it is cleared when this topic has no share key;
            // otherwise an earlier topic's values would carry over.
            PptUtils.shareKeys[topicId].run {
                if (this != null) {
                    AddQueryParamUtil.ssi = this.shareKey
                    AddQueryParamUtil.shareType = shareType
                } else {
                    AddQueryParamUtil.clear()
                }
            }
            Intent(context, TopicChatActivity::class.java).apply {
                putExtra("id", topicId)
                // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                // throws at runtime, so the flag is added only in that case.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Always written, even when null.
                putExtra("conversationId", conversationId)
                shareKey?.let { putExtra("shareKey", it) }
                content?.let { putExtra("content", it) }
                slideData?.let { putExtra("slideData", it) }
                // jumpIndex defaults to -1, so the extra is present unless a caller passes null
                // explicitly.
                jumpIndex?.let { putExtra("jumpIndex", jumpIndex) }
                fileContent?.let { putExtra("fileContent", fileContent) }
            }.also {
                context.startActivity(it)
            }

        }
    }
}
