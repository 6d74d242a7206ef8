package com.dalrarix.main.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.common.dialog.CancelLoadingDialog
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.toJson2
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.adapter.TopicQuestionAdapter
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding
import com.dalrarix.main.ui.dialog.ExportDialog
import com.dalrarix.main.ui.dialog.PdfExplainDialog
import com.dalrarix.main.utils.AnimHelper
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.main.xunfei.XunfeiHelper
import com.dalrarix.network.bean.Content
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.FileContent
import app.resources.ColorResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.res.ColorRes
import org.json.JSONObject
import toast.ToastUtils

class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {

    private var job: Job? = null
    private var createPptJob: Job? = null
    private var baseDialog: CancelLoadingDialog? = null
    private var isSending = false
    private var activeDialog: BaseDialog? = null
    private var fileContent: FileContent? = null
    private lateinit var topicViewModel: TopicViewModel

    // header ViewBinding
    private lateinit var headerBinding: ItemTopicChatInfoBinding

    // 动画
    private var animator: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null

    private var isLoadingHistory = false

    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * Registered while the activity is being constructed, which the result API requires before it
     * starts; the returned result is ignored.
     */
    private val fileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private var adapter = TopicChatAdapter()
    private val recommendQuestionAdapter = TopicQuestionAdapter() // 推荐问题
    /**
     * Created on first use, once the activity exists.
     */
    private val xunfeiHelper by lazy { XunfeiHelper(this) }

    fun showDeleteDialog(item: TopicMessage, position: Int) {
        ConfirmDialog(this)
            .setTitle("确定删除")
            .setMessage("删除后聊天记录不可恢复。")
            .setConfirmColor(
                AndroidUtils.getColor2(ColorResources.textColorDanger)
            )
            .setOnConfirm {
                // Deletion runs in the activity's lifecycle scope and is cancelled if the activity
                // is destroyed; the dialog closes without waiting for it.
                lifecycleScope.launch {
                    DeleteConversationCoroutine(item, this@TopicChatActivity, position)
                }
                it?.dismiss()
            }
            .setOnCancel {}
            .create()
            .show()
    }

    fun startKnowledgeDotAnimation() {
        resetDotState()
        val color = ColorStateList.valueOf(AndroidUtils.getColor2(ColorRes.colorLowerD))
        mBinding.vKnowledgeDotTop.backgroundTintList = color
        headerBinding.vKnowledgeDot.backgroundTintList = color

        // Alpha pulses 1 to 0.2 to 1 once per second and repeats forever, so it only stops when
        // cancelled.
        animator = ObjectAnimator.ofFloat(
            headerBinding.vKnowledgeDot,
            "alpha",
            1f,
            0.2f,
            1f
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
        animator2 = ObjectAnimator.ofFloat(
            mBinding.vKnowledgeDotTop,
            "alpha",
            1f,
            0.2f,
            1f
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    fun dismissLoadingDialog() {
        baseDialog?.dismiss()
        // Cleared so a second call does nothing.
        baseDialog = null
    }

    fun startChat(keyword: String) {
        if (topicViewModel.isGenerating()) {
            ToastUtils.show("正在生成中,请稍后")
            return
        }
        val binding = mBinding
        // 隐藏引导语和提示词
        binding.clEmptyDes.hide()
        // Only the newest assistant reply loses its action panel, because a new question is about
        // to follow it.
        adapter.data.indexOfLast { it.role == "ASSISTANT" }.takeIf { it != -1 }?.let { position ->
                adapter.data.getOrNull(position)?.apply {
                    this.showMorePanel = false
                }
                adapter.refreshItem(position)
            }
        adapter.data.indexOfLast { it.role == "FILE_TITLE" }
            .takeIf { it != -1 }?.let { position ->
                adapter.refreshItem(position)
            }
        if (topicViewModel.isGenerating()) {
            adapter.data.getOrNull(adapter.data.indexOfLast { it.role == "ASSISTANT" })
                ?.let {
                    topicViewModel.stopMessage(it)
                }
        }
        // 添加用户消息
        val newMessage = TopicMessage(
            role = "USER",
            content = Content(keyword, null),
        )
        topicViewModel.addMessage(newMessage)
        // 添加占位
        val message = TopicMessage(
            role = "ASSISTANT",
        )
        topicViewModel.addMessage(message)

        topicViewModel.sendMessage(
            query = keyword,
            aiMessage = message,
            userMessage = newMessage
        )

        // While a reply is generating, the input and send controls are hidden and only the stop
        // button shows.
        binding.etText.clearFocusDelayed()
        binding.etText.hide()
        binding.etText.text.clear()
        binding.ivStop.show()
        isSending = false
        AnimHelper.pulse(binding.ivStop, 1.1f)
        binding.ivSendMode.hide()
        binding.ivAddFile.hide()
        binding.ivSend.hide()

        lifecycleScope.launch {
            delay(200) // 等待动画开始
            // Two messages were just appended (user, then placeholder), so this scrolls to the
            // user's message; with 12 items it targets index 10.
            scrollRecyclerDelayed(adapter.itemCount - 2)
        }
    }

    /**
     * 无积分页面
     */
    fun showNoCreditView() {
        val binding = mBinding
        topicViewModel.trimMessages(2)
        val userInfo = UserServiceProvider.userInfo
        val isMember = TextHelper.isNotExpired(userInfo?.expiryDate.orEmpty())
        updateMemberState(isMember)
        binding.clNoCredit.show()
        // The send area stays disabled and half transparent while the no-credit view is shown.
        binding.clSendAsk.isEnabled = false
        binding.clSendAsk.alpha = 0.5f
        binding.limitClickView.show()
        // While this overlay is shown, taps on the send area only refresh the membership prompt
        // instead of sending.
        binding.limitClickView.setThrottledClick {
            updateMemberState(isMember)
        }

        binding.btnCredit.setThrottledClick(click = MembershipClickListener(isMember, this))
        binding.ivClose.setThrottledClick {
            exitChat()
        }
    }

    fun showExplainDialog(jsonObject: JSONObject, webView: WebView, message: TopicMessage) {
        try {
            // getString throws if "selectText" is missing; the catch below then skips the dialog.
            val selectText = jsonObject.getString("selectText")
            val context = jsonObject.toJson2() // 获取上下文
            PdfExplainDialog.newInstance(selectText, context, topicViewModel.topicId).show(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scrollChatToBottom() {
        scrollToBottom()
    }

    fun showExportDialog(item: TopicMessage) {
        EventTracker.track("SearchDetail-clickExport", mapOf("sessionId" to searchViewModel.sessionId))
        // With no host activity no dialog is created, and the open bottom dialog is left alone.
        val dialog = hostActivity?.let {
            dismissBottomDialog()
            ExportDialog(
                context = it,
                withCopy = false,
                onlyMarkdownFile = ExportMarkdownFileAction(item.answer, this, item.answer.take(10)),
                onlyTextFile = ExportTextFileAction(item.answer, this, item.answer.take(10)),
            )
        }
        dialog?.createAndShow()
    }

    fun subscribeTopic(): Job {
        return lifecycleScope.launch {
            val subjectBody = topicViewModel.subjectData.latestValue()?.data
                ?: return@launch
            showLoading("")
            val r = SessionManager.apiService.subscribeKnowledge(subjectBody.id)
            // The activity may have been destroyed during the request; stop here so no UI is
            // touched, which also skips dismissLoading.
            if (!isActive) return@launch
            dismissLoading()
            if (r.isCodeSuc()) {
                ToastUtils.show("订阅成功!")
                topicViewModel.reloadTopicInfo()
            } else {
                showToast(r.errMsg)
            }
        }
    }

    fun createPpt() {
        val subject = topicViewModel.subjectData.latestValue()?.data
            ?: return // 没有专题数据时直接返回
        // The cancel callback runs later, after createPptJob is assigned below, so it cancels the
        // job started here.
        showConfirmDialog {
            createPptJob?.cancel()
            createPptJob = null
        }
        createPptJob = lifecycleScope.launch {
            GeneratePptJob(subject, this@TopicChatActivity)
        }
    }

    fun openTopicManage(position: Int) {
        val intent = TopicManageActivity.createIntent(this, position)
        fileLauncher.launch(intent)
    }

    fun openTopicPersonal() {
        val permission =
            topicViewModel.subjectData.latestValue()?.data?.permission
        // Only owners or cooperators can open it; with no permission data nothing happens.
        if (permission?.owner == true || permission?.cooperator == true) {
            TopicPersonalActivity.start(this)
        }
    }
}
