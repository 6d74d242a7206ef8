package com.dalrarix.main.ui.activity

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import coroutine.launchSafely
import app.res.StringRes
import com.dalrarix.common.dialog.CancelLoadingDialog
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.main.ui.activity.AppViewModelProvider
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.MiscIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.adapter.TopicQuestionAdapter
import com.dalrarix.main.adapter.UploadPhotoAdapter
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.dialog.TopicCreateDialog
import com.dalrarix.main.utils.ChatScrollController
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import toast.ToastUtils

class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {

    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }

    /**
     * If already logged in, block runs immediately. After a fresh login, the limit view is hidden
     * and the chat state reset before block, which is skipped when doAfterLogin is false. A failed
     * login does nothing.
     */
    private fun requireLogin(doAfterLogin: Boolean = true, block: () -> Unit = {}) {
        if (isLoggedIn()) {
            block()
            return
        }

        LoginUtil.ensureLogin(this) { logged, _ ->
            if (logged) {
                getMBinding().limitClickView.hide()
                resetChatState()
                if (doAfterLogin)
                    block()
            }

        }
    }

    private var commonDialog: CancelLoadingDialog? = null

    // 无积分提示，10 秒后自动收起
    private fun showNoCreditTips(isMember: Boolean) {
        with(getMBinding()) {
            tvCreditContent.text =
                if (isMember) "明天登陆可得500积分" else "明天登陆可得100积分"
            clNoCredit.show()
            // Start values are set before animate() so the panel bounces up 100 px while fading
            // in.
            clNoCredit.alpha = 0F
            clNoCredit.translationY = 100F
            clNoCredit.animate()
                .translationY(0F)
                .alpha(1F)
                .setDuration(1000)
                .setInterpolator(BounceInterpolator())
                .start()
            autoHideJob = lifecycleScope.launch {
                delay(10 * 1000)
                // isActive keeps a cancelled job from hiding the tips.
                if (isActive) hideNoCreditTips()
            }
        }
    }

    private var autoHideJob: Job? = null

    private var baseDialog: BaseDialog? = null

    lateinit var scrollController: ChatScrollController

    private fun setBackToBottomVisible(show: Boolean) {
        getMBinding().ivBackToBottom.setVisible(show)
    }

    /**
     * registerForActivityResult must run before the activity is started, hence a property
     * initializer.
     */
    private val fileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFileResult(this, it)
        }

    private val pptTouchHandler by lazy {
        PptTouchHandler(false, supportFragmentManager, {}, { text: String ->
            topicViewModel.sendQuestion(text)
        })
    }

    private var fileContent: FileContent? = null


    /**
     * Runs block at once when getSsi() is empty or no auto-scroll is pending. Otherwise block is
     * dropped, and a successful login only clears autoScrollPending.
     */
    private fun guardSsi(block: () -> Unit) {
        if (AddQueryParamUtil.ssi.isEmpty() || !autoScrollPending) {
            block()
            return
        }
        // 登录校验通过后不执行 block，而是结束自动滚动状态
        requireLogin {
            lifecycleScope.launchSafely {
                autoScrollPending = false
            }
        }
    }

    /**
     * Built during construction, so these callbacks reach topicViewModel and the lazy fields only
     * when they fire. topicViewModel must be assigned before any item action arrives.
     */
    var adapter: TopicChatAdapter = TopicChatAdapter(lifecycleScope).apply {
        setOnReferenceClick { info, index ->
            smoothMoveReferenceToCenter(info, index)
        }
        setOnBackToBottomChange { show ->
            setBackToBottomVisible(show)
        }
        setOnNeedLogin {
            requireLogin()
        }
        setOnWebEvent { value, view, msg ->
            guardSsi { searchViewModel.handleWebEvent(value, view, msg) }
        }
        setOnItemAction { type, position, item ->
            when (type) {
                "delete" -> deleteMessage(item, position)
                "copy" -> {
                    AndroidUtils.copyToClipboard(this@TopicChatActivity, item.answer)
                    ToastUtils.show(AndroidUtils.getString(StringRes.copySuccess))
                }

                "more" -> exportMessage(item)
                "share" -> shareTopic(item)
                "collect" -> collectConversation(item)
                "refresh" -> guardSsi { topicViewModel.regenerate(item, position) }
                "questionChange" -> showEditMessageDialog(item, position)
                "cancelFile" -> finishFileUpload()
            }
        }
    }

    private fun showCreateDialog(uploadContentList: MutableList<FileContent>? = null) {
        // Dismisses the previous dialog so only one create dialog is shown.
        baseDialog?.dismiss()
        baseDialog =
            TopicCreateDialog(this, 2, topicViewModel.topic, uploadContentList).createAndShow()
    }

    private val appViewModel: AppViewModel by lazy {
        // A fresh ViewModelStore is not this activity's store, so this AppViewModel is separate
        // from any obtained through ViewModelProvider(this).
        ViewModelProvider(ViewModelStore(), AppViewModelProvider.getFactory())[AppViewModel::class.java]
    }
    private val recommendQuestionAdapter: TopicQuestionAdapter = TopicQuestionAdapter().apply {
        setOnQuestionClick { question ->
            requireLogin { topicViewModel.sendQuestion(question) }
        }
    }

    private val posterAdapter = UploadPhotoAdapter(2).apply {
        setOnPhotoClick { position, item, view ->
            requireLogin {
                // 删除图片
                if (view.id == ViewIds.ivDeletePhoto) {
                    removeData(position)
                }
            }
        }
    }

    private var animator: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null

    private val coverLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            topicViewModel.refreshTopic()
        }

    lateinit var topicViewModel: TopicViewModel

    private lateinit var headerBinding: ItemTopicChatInfoBinding

    private var bottomDialog: SourceSlideDialog? = null


    private var currentTopicId: String = ""


    private var job: Job? = null

    var isLoadingHistory = false
    var autoScrollPending = false

    var autoScrollDone = false

    private var isSending = false

    private var isFileUploading = false

    fun smoothMoveReferenceToCenter(pos: SearchParams.ReferenceIndexInfo, itemIndex: Int) {
        with(getMBinding()) {
            val itemView = recyclerView.findViewHolderForAdapterPosition(itemIndex)?.itemView
            if (itemView == null) {
                // 条目尚未布局：先滚动到该条目，稍后重试
                scrollRecyclerDelayed(itemIndex, 0L)
                // Retries every 100 ms, recursing until the lookup for itemIndex returns a view.
                lifecycleScope.launchSafely {
                    delay(100)
                    if (isActive) smoothMoveReferenceToCenter(pos, itemIndex)
                }
            } else {
                val anchor = itemView.findViewById<View>(ViewIds.referenceAnchor)
                if (anchor != null) {
                    // dy is the anchor's offset within the list plus offsetY, minus half of the
                    // space left after removing the bottom padding and the reference height. Only
                    // that remainder is clamped at 0 and halved. For example, top 200, anchor 40,
                    // offsetY 30, height 1000, padding 100 and reference 200 (all px) give 270 -
                    // 350 = -80.
                    val dy = itemView.top + anchor.top + pos.offsetY.dp() -
                        (recyclerView.height - recyclerView.paddingBottom - pos.height.dp())
                            .coerceAtLeast(0) / 2
                    recyclerView.smoothScrollBy(0, dy)
                }
            }
        }
    }

    //开始取消动画
    fun resetKnowledgeDotAnimation() {
        getMBinding().vKnowledgeDotTop.backgroundTintList =
            ColorStateList.valueOf(
                AndroidUtils.getColor2(
                    MiscIds.knowledgeDotNormal
                )
            )
        headerBinding.vKnowledgeDot.backgroundTintList =
            ColorStateList.valueOf(
                AndroidUtils.getColor2(
                    MiscIds.knowledgeDotNormal
                )
            )
        // A cancelled ObjectAnimator leaves alpha at its mid-animation value, so alpha is reset to
        // 1 after each cancel.
        animator?.cancel()
        animator = null
        headerBinding.vKnowledgeDot.alpha = 1F
        headerBinding.vKnowledgeDot.clearAnimation()
        animator2?.cancel()
        animator2 = null
        getMBinding().vKnowledgeDotTop.alpha = 1F
        getMBinding().vKnowledgeDotTop.clearAnimation()
    }


}
