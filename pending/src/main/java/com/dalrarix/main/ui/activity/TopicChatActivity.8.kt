package com.dalrarix.main.ui.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.model.ImagePosterItem
import com.dalrarix.common.model.UploadPhotoItem
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.R
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.dialog.TopicCreateSearchDialog
import com.dalrarix.main.ui.dialog.TopicRecommendDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.NewArticleItem
import com.dalrarix.network.params.SubjectData
import app.session.SessionManager
import toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {

    private lateinit var topicViewModel: TopicViewModel

    private val searchViewModel: SearchViewModel by viewModels()

    private var isLoadingHistory = false
    private var autoScrollPending = false
    private var bottomDialog : SourceSlideDialog? = null

    private lateinit var headerBinding: ItemTopicChatInfoBinding

    private var baseDialog : BaseDialog? = null

    private var fileContent: FileContent? = null

    private var animator: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null

    private lateinit var fileLauncher: ActivityResultLauncher<Intent>

    private var adapter = TopicChatAdapter()

    /**
     * 处理 JS 回传的选中文字信息
     */
    fun handleSelectText(jsonObject: JSONObject, view: WebView, message: TopicMessage) {
        try {
            val selectText = jsonObject.getString("selectText")
            // Missing start or end default to -1, and isDelete defaults to false. A missing
            // selectText throws, is caught, and nothing is extracted.
            val start = jsonObject.optInt("start", -1)
            val end = jsonObject.optInt("end", -1)
            val isDelete = jsonObject.optBoolean("isDelete", false)

            // Extraction is posted to the UI thread because it works on the WebView.
            runOnUiThread {
                extractBodyText(this, view, message, start, end, selectText, isDelete)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindHeader(data: SubjectData, bitmap: Bitmap?) = headerBinding.apply {
        // The per-topic flag is true only when a bitmap is given, for example key
        // "topic_42_cover".
        MmkvStore.put("topic_${data.id}_cover", bitmap != null)

        ivImage.setImageBitmap(bitmap)

        if (bitmap != null) {
            // The cover is bound in a later UI-thread pass through post, not inside this call.
            nsvContainer.post {
                bindCoverImage(bitmap, this, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 清理恢复的 Fragment
        val fragments = supportFragmentManager.fragments
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragments.forEach { fragment ->
            fragmentTransaction.remove(fragment)
        }

        fragmentTransaction.commit()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val topicId = topicViewModel.boundTaskId3
        TopicHelper.setSource(topicId)
        updateInputMode()

        // The first resume skips this; later resumes reload all chat data.
        if (!isFirstResume()) resetChatState()

        lifecycleScope.launch {
            delay(300)
            val userInfoResp = SessionManager.apiService.getMyInfo()
            if (userInfoResp.data != null) {
                // A null user or credit counts as 0, so only a positive remaining credit hides the
                // limit.
                if ((userInfoResp.data?.user?.creditRest ?: 0) > 0) {
                    hideLimitAndDisableSend()
                }
                UserServiceProvider.saveUserInfo(userInfoResp.data?.user)
            }
            val userUsage = SessionManager.apiService.getResearchUsage(
                RequestEnvironment.encryptCaptchaPayload()
            )
            if (userUsage.isSuc) {
                val count = userUsage.data?.count ?: 0
                val rest = userUsage.data?.externalPackage?.rest ?: 0
                // For example, count 3 and external rest 2 store usage 5 and rest 2.
                val used = count + rest
                MmkvStore.put("usage", used)
                MmkvStore.put("rest", rest)
                MmkvStore.put("usage_day", userUsage.data?.total ?: 0)
            }
        }
    }

    override fun initListeners() {
        val id = intent?.getStringExtra("id")

        if(!id.isNullOrEmpty()) {
            // onResume reads topicViewModel, so it must be assigned here. A missing or empty id
            // finishes the activity instead.
            topicViewModel = AppGlobals.fragmentViewModelStore.get(id, TopicViewModel::class.java)
            topicViewModel.clearChatMessage()
            topicViewModel.setInput(id)

            val conversationId = intent?.getStringExtra("conversationId") ?: ""
            topicViewModel.updateConversationId(conversationId)

            // History counts as loading only while the job from fileContentFlow3() is still
            // active.
            isLoadingHistory = topicViewModel.fileContentFlow3().isActive
            // Auto-scroll is armed only when topicId2 is non-empty.
            autoScrollPending = !topicViewModel.topicId2.isNullOrEmpty()

            setupScrollListener()
        } else {
            ToastUtils.show("专题异常，请重试")
            finish()
        }
    }

    fun bindUpdateArticle(article: NewArticleItem) = headerBinding.apply {
        tvArticleTitle.text = article.title
        tvArticleTime.text = DateUtils.formatTimeOrDate(article.updateTime)
        tvArticleSummary.text = br.tiagohm.markdownview.MarkdownUtils.toPlainText(article.content)
        clLatestArticle.show()
        clLatestArticle.click(ArticleClickHandler(this, this@TopicChatActivity, article))
    }

    fun showInfoDialog(content: String) {
        TopicCreateSearchDialog.show(supportFragmentManager, content, listener = VisibilityChangeHandler)
    }

    fun onPosterClick(position: Int, item: UploadPhotoItem?, view: View) {
        // Null items and non-poster items are ignored.
        if (item !is ImagePosterItem) return
        // Type 0 opens a shared-element preview, type 1 opens the poster screen at this position,
        // and other types do nothing.
        if(item.poster.type == 0) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this@TopicChatActivity,
                view,
                "image_preview"
            )
            MainServiceProvider.toImagePreview(this, item.poster.srcUrl, options = options.toBundle())
        }else if(item.poster.type == 1) {
            TopicPosterActivity.start(this, position)
        }
    }

    /**
     * 重置聊天页面的数据：重新加载消息列表、知识库统计、最近更新、专题信息和最新文章；
     * 已登录时还会查询删除权限。
     */
    fun resetChatState() {
        topicViewModel.loadMessages()
        topicViewModel.queryKnowledgeStat()
        topicViewModel.queryRecentUpdate()
        topicViewModel.loadTopicInfo()
        topicViewModel.queryLatestArticle()
        // Delete permission is queried only for a logged-in user.
        if (isLoggedIn()) {
            topicViewModel.queryDeletePermission()
        }
    }

    /**
     * 获取当前专题的推荐知识库，并以对话框展示。
     *
     * 请求期间显示加载动画；没有可推荐的内容时显示提示信息。
     */
    fun recommendTopic(): Job = lifecycleScope.launch {
        // Both early returns happen before showLoading, so no loading indicator is shown without
        // subject data.
        val response = valueOrNull(topicViewModel.subjectData) ?: return@launch
        val data = response.data ?: return@launch
        showLoading("")
        val body = SessionManager.apiService.getRecommendKnowledge(data.id)
        // 协程已取消时直接返回
        if(!isActive) return@launch
        dismissLoading()

        val list = body.data
        // 如果操作成功且有推荐知识库，显示推荐的知识库对话框
        if (body.isSuc && !list.isNullOrEmpty()) {
            TopicRecommendDialog(this@TopicChatActivity, list).show()
        } else {
            // 否则显示无知识库推荐的提示信息
            showToast(R.string.none)
        }
    }

    /**
     * 进入回答中状态，并为该消息请求新的 AI 回答。
     * @param topicMessage 主题消息。
     * @param _index 当前消息的索引。
     */
    fun startStreaming(topicMessage: TopicMessage, _index: Int) {
        // While answering, the stop button pulses and the send, add-file and send-mode buttons are
        // hidden.
        mBinding.ivStop.show()
        PulseAnimator.startPulse(mBinding.ivStop, 1.1f)

        mBinding.apply {
            ivSendMode.hide()

            ivAddFile.hide()

            ivSend.hide()

            etText.setText("")
            etText.requestFocusDelayed()

            // 新建一条 AI 回答消息
            val aiMessage = TopicMessage(role = "ASSISTANT")
            // 替换显示AI的消息
            topicViewModel.replaceMessage(topicMessage.id, aiMessage)
            topicViewModel.sendMessage("", aiMessage, parentMsgId = topicMessage.id, mode = 1)

            // 延迟后滚动到最新位置
            lifecycleScope.launch {
                // The scroll waits 200 ms so it runs after the replace and send above, targeting
                // the second-to-last adapter position.
                delay(200)
                scrollToPosition(adapter.itemCount - 2)
            }

        }
    }
}
