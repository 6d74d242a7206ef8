package com.dalrarix.main.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ScreenUtils
import app.res.ColorRes
import com.dalrarix.common.dialog.CancelLoadingDialog
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.framework.utils.AndroidUtils.hideKeyboard
import com.dalrarix.main.MiscIds
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.adapter.TopicQuestionAdapter
import com.dalrarix.main.adapter.UploadPhotoAdapter
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding
import com.dalrarix.main.ui.dialog.KnowledgeShareDialog
import com.dalrarix.main.ui.dialog.NewHomeSettingDialogBuilder
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.dialog.TopicKnowledgeMapDialog
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.FileContent
import decoration.SpaceItemDecoration
import shape.ShapeUtils
import coroutine.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import scroller.TopSmoothScroller
class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {
    companion object

    var job: Job? = null
    val fileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    /**
     * The scope takes job as its parent, so job must be assigned before activityScope is first
     * read or job!! throws. Cancelling job cancels everything launched in this scope.
     */
    val activityScope = lazy { CoroutineScope(Dispatchers.Main.immediate + job!!) }
    private val searchViewModelLazy = lazy { ViewModelProvider(this@TopicChatActivity)[SearchViewModel::class.java] }
    val recommendQuestionAdapter = TopicQuestionAdapter()
    val posterAdapter = UploadPhotoAdapter()
    val coverLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    var baseDialog: BaseDialog? = null
    lateinit var adapter: TopicChatAdapter
    var fileContent: FileContent? = null
    lateinit var topicViewModel: TopicViewModel
    lateinit var headerBinding: ItemTopicChatInfoBinding
    var commonDialog: CancelLoadingDialog? = null
    private var bottomDialog: SourceSlideDialog? = null
    var animator2: ObjectAnimator? = null
    var isSending = false
    var isLoadingHistory = false
    var autoScrollPending = false

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        if (!::topicViewModel.isInitialized) {
            return
        }
        headerBinding = ItemTopicChatInfoBinding.inflate(layoutInflater)
        headerBinding.apply {
            root.hide()
            // The header is added to the chat list so it scrolls with the messages. The onScrolled
            // listener relies on this to find the header's container.
            adapter.addHeaderView(root)
            llAddCover.click {
                EventTracker.track(
                    event = "TopicPageClick",
                    properties = mapOf("clickItem" to "clickAddCover")
                )
                // This uses only the first cover group. Images from all its sub-groups are merged
                // and one is picked at random. The click does nothing if there is no group or no
                // image.
                val imageData = topicViewModel.getCoverImages().getList().getOrNull(0) ?: return@click
                val topicImage = imageData.groupImages?.flatMap { it.images }?.randomOrNull() ?: return@click
                topicViewModel.changeTopicCover(FileOpType.AddCover,
                    "knowledge",
                    topicViewModel.getTopicId(),
                    topicImage.id)
            }
            // The layout params are reassigned, not just edited, so the new height takes effect.
            // The container and the image's minimum height (next line) share the same cover
            // height.
            nsvContainer.layoutParams = nsvContainer.layoutParams.also {
                it.height = TopicHelper.getCoverHeight()
            }
            ivImage.minimumHeight = TopicHelper.getCoverHeight()
            tvChangeCover.click {
                EventTracker.track(
                    event = "TopicPageClick",
                    properties = mapOf("clickItem" to "clickChangeCover")
                )
                topicViewModel.getSubject().latestValue()?.data?.let {
                    TopicCoverActivity.start(
                        this@TopicChatActivity,
                        coverLauncher,
                        "knowledge",
                        it.id,
                        it.mobileCoverId,
                        it.mobileCoverUrl,
                        it.mobileCoverPosition
                    )
                }
            }
            clKnowledge.click {
                checkAccess(onGranted = { FileViewPermissionAction(this@TopicChatActivity).run() })
            }
            clArticle.click {
                checkAccess(onGranted = { ModeZeroAction(this@TopicChatActivity).run() })
            }
            clInterlocution.click {
                checkAccess(onGranted = { ModeTwoAction(this@TopicChatActivity).run() })
            }
            clMember.click {
                checkAccess(false, MembershipClickListener(this@TopicChatActivity))
            }

            tvTitle.click {
                onTitleClick()
            }
            clIslandInfo.click {
                IslandInfoClickListener(this@apply, this@TopicChatActivity).handleIslandInfoClick(it)
            }
            // 背景：透明蓝色
            tvIslandTag.background =
                ShapeUtils.createShape(
                    color = Color.parseColor("#141570EF"),
                    radius = 19.dp()
                )
            // 创建圆点背景
            vRecentUpdateDot.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.color_PrimaryColor_Normal),
                radius = 6.dp()
            )
            llRecentUpdate.click {
                checkAccess(onGranted = { ShowChooseDialogAction(this@TopicChatActivity).run() })
            }

            lmvDescription.setCss(MarkdownCss(16))
            viewClickLayer.click {
                if (topicViewModel.isEditable()) {
                    // The loading indicator is shown before launching. The coroutine runs in
                    // lifecycleScope, so it is cancelled when the activity is destroyed.
                    showLoading("")
                    lifecycleScope.launchSafely {
                        LoadTopicArticleCoroutine(this@TopicChatActivity).run()
                    }
                }
            }
            rvPoster.adapter = posterAdapter
            rvPoster.layoutManager =
                LinearLayoutManager(rvPoster.context, RecyclerView.HORIZONTAL, false)
            rvPoster.addItemDecoration(
                SpaceItemDecoration(
                    10.dp(),
                    0
                )
            )
            rvPoster.noItemAnimation()
            rvRecommendQuestion.adapter = recommendQuestionAdapter
            rvRecommendQuestion.layoutManager = LinearLayoutManager(rvRecommendQuestion.context)
            rvRecommendQuestion.noItemAnimation()
            clLatestArticle.background =
                ShapeUtils.createShape(
                    color = getColor2(MiscIds.miscLowerX),
                    radius = 10.dp(),
                    strokeColor = getColor2(ColorRes.colorLowerM),
                    strokeWidth = 1.dp()
                )
            tvInitialConversation.background = ShapeUtils.cornerShape(
                color = getColor2(MiscIds.miscLowerR),
                bottomLeft = 0,
                topLeft = 10.dp(),
                topRight = 10.dp(),
                bottomRight = 10.dp()
            )
            // Bubble width is capped at 72.5% of screen width, e.g. 1080 px gives 783 px.
            tvInitialConversation.maxWidth = (ScreenUtils.getScreenWidth() * 0.725f).toInt()
        }
        mBinding.apply {

            ViewCompat.setOnApplyWindowInsetsListener(root) { v, compat ->
                onApplyInsets(this, this@TopicChatActivity, v, compat)
            }
            hideKeyboardView.click {
                HideKeyboardClickListener(mBinding).hideKeyboardOnClick(it)
            }
            // 设置整个容器高度为屏幕高度的60%
            flContainer.layoutParams = flContainer.layoutParams.apply {
                // For example, a 2400 px screen gives a 1440 px container.
                height = (ScreenUtils.getScreenHeight() * 0.6f).toInt()
            }

            ivBackToBottom.click {
                val smoothScroller = TopSmoothScroller(it.context, 2, 10)
                // The target is the last adapter position, which counts the header as well as the
                // messages. The scroll only runs with a LinearLayoutManager, which is the one set
                // below.
                smoothScroller.targetPosition = adapter.itemCount - 1
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.startSmoothScroll(smoothScroller)
                }
            }
            ivShare.click {
                KnowledgeShareDialog(this@TopicChatActivity, topicViewModel, 0).showDialog()
            }
            // This is set after the click listener, so the share button starts out not clickable.
            ivShare.isClickable = false
            ivNewChat.click {
                // Any answer in progress is stopped before the chat is reset.
                if (topicViewModel.isAnswering()) {
                    ivStop.performClick()
                }
                resetChat()
                // The file-title row is captured before the data is cleared. It is then the only
                // message restored, flagged to show its empty state.
                val fileTitle =
                    adapter.getData().firstOrNull { it.role == "FILE_TITLE" }
                topicViewModel.apply {
                    clearMessages()
                    adapter.clearData()
                    if (fileTitle != null) {
                        fileTitle.setShowEmptyFileTitle(true)
                        addMessage(fileTitle)
                        // The scroll is delayed 500 ms, presumably so it runs after the list has
                        // been repopulated.
                        scrollToPositionDelayed(adapter.itemCount - 1, 500L)
                    }
                }
            }

            // Only set when the preference is on; otherwise the field keeps no listener
            val editorAction: ((TextView, Int, KeyEvent?) -> Boolean)? =
                if (AppPreferences.useKeyboardSend) {
                    { _, actionId, event ->
                        if (actionId == EditorInfo.IME_ACTION_DONE ||
                            actionId == EditorInfo.IME_ACTION_NEXT ||
                            event?.keyCode == KeyEvent.KEYCODE_ENTER
                        ) {
                            // On Done, Next or Enter, the text is trimmed and one newline is
                            // appended, with the cursor at the end. Returning true consumes the
                            // action. For IME actions the event may be null, so the key check is
                            // null-safe.
                            val str = etText.text.trim().toString() + "\n"
                            etText.setText(str)
                            etText.setSelection(str.length)
                            true
                        } else {
                            false
                        }
                    }
                } else {
                    null
                }

            // A null argument leaves the field with no editor-action listener.
            etText.setOnEditorActionListener(editorAction?.let { action ->
                TextView.OnEditorActionListener { v, actionId, event -> action(v, actionId, event) }
            })
            tvHoldSpeak.setOnTouchListener { view, event ->
                onHoldSpeakTouch(this@TopicChatActivity, view, event)
            }

            iconModeSetting.click {
                NewHomeSettingDialogBuilder(this@TopicChatActivity, 7, onResult = { }).showDialog()
            }
            tvInput.click {
                // Input cannot be opened while an answer is streaming.
                if (topicViewModel.isAnswering()) return@click
                checkBeforeInput(FocusInputAction(this))
            }
            recyclerView.click {
                HideKeyboardClickListener(mBinding).hideKeyboardOnClick(it)
            }
            ivSendMode.click {
                AppPreferences.run {
                    // The preference is toggled before updateInputMode(), so the UI reads the new
                    // mode.
                    setChatAskModeIsVoice(!isChatAskModeIsVoice())
                    updateInputMode()
                    if (isChatAskModeIsVoice()) {
                        mBinding.etText.requestFocusDelayed()
                    }
                }
            }
            ivAddFile.click {
                openFilePicker()
            }
            ivMore.click {
                checkAccess(onGranted = { MoreMenuAction(this@TopicChatActivity).run() })
            }
            etText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Rules for the buttons: while answering, only Stop is shown, whatever the
                    // text. When idle with empty text, the mode toggle is shown, plus Add File if
                    // canAddFile(). When idle with text, only Send is shown.
                    if (s.isNullOrEmpty()) {
                        if (topicViewModel.isAnswering()) {
                            ivStop.show()
                            ivSendMode.hide()
                            ivSend.hide()
                            ivAddFile.hide()
                        } else {
                            ivStop.hide()
                            ivSendMode.show()
                            ivAddFile.setVisible(topicViewModel.canAddFile() && !topicViewModel.isAnswering())
                            ivSend.hide()
                        }
                    } else {
                        if (topicViewModel.isAnswering()) {
                            ivStop.show()
                            ivSendMode.hide()
                            ivSend.hide()
                            ivAddFile.hide()
                        } else {
                            ivSendMode.hide()
                            ivSend.show()
                            ivStop.hide()
                            ivAddFile.hide()
                        }
                    }
                }

            })
            ivBack.click {
                finish()
            }
            ivStop.click {
                // Stop acts on the last message. With an empty list it does nothing.
                val item = adapter.getData().lastOrNull() ?: return@click
                topicViewModel.stopAnswer(item)
            }
            ivSend.click {
                SendClickHandler(this@apply, this@TopicChatActivity).onSendClick(it)
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // canScrollVertically(1) is true while there is still content below,
                        // meaning the list is not at the bottom.
                        val isScrolling = recyclerView.canScrollVertically(1)
                        updateBackToBottom(isScrolling)
                    }
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val header = headerBinding
                        // If the header is not attached yet, the bar is left as it is.
                        val container = header.root.parent as? ViewGroup ?: return
                        // Show the tokens bar once the header's token info has scrolled out of view
                        mBinding.llTokensInfo.setVisible(
                            container.parent == null ||
                                Math.abs(container.y) > header.clTokenInfoExpand.top + header.clTokenInfoExpand.height
                        )
                    }
                })
            recyclerView.addItemDecoration(SpaceItemDecoration(20.dp()))
            recyclerView.noItemAnimation()
            // The compact bar reuses the header's click handlers, so the access checks and actions
            // stay in one place.
            llKnowledge.click {
                headerBinding.clKnowledge.performClick()
            }
            llSource.click {
                headerBinding.clArticle.performClick()
            }
            llTime.click {
                headerBinding.clInterlocution.performClick()
            }
            llRunning.click {
                headerBinding.clMember.performClick()
            }
            dclKnowledgeMap.run {
                background = ShapeUtils.cornerShape(
                    color = getColor2(MiscIds.miscLowerW),
                    bottomLeft = 20.dp(),
                    bottomRight = 20.dp()
                )
                setEnableHorizontalDrag(false) // 禁用左右拖动
                click {
                    TopicKnowledgeMapDialog.show(supportFragmentManager, topicViewModel.getKnowledgeMapId())
                }
                // This is posted so it runs after the view has been laid out.
                post {
                    onKnowledgeMapPosted(this@TopicChatActivity)
                }
            }
            tvKnowledgeMap.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerY),
                radius = 5.dp(),
                strokeColor = getColor2(ColorRes.colorLowerM),
                strokeWidth = 1.dp()
            )
            tvKnowledgeMap.click {
                // The keyboard is hidden before the dialog opens.
                currentFocus?.let { view -> view.hideKeyboard() }
                TopicKnowledgeMapDialog.show(supportFragmentManager, topicViewModel.getKnowledgeMapId())
            }

            tvTellMe.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerY),
                radius = 5.dp(),
                strokeColor = getColor2(ColorRes.colorLowerM),
                strokeWidth = 1.dp()
            )
            tvTellMe.click {
                onTellMeClick()
            }
            tvRelatedRecommend.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerY),
                radius = 5.dp(),
                strokeColor = getColor2(ColorRes.colorLowerM),
                strokeWidth = 1.dp()
            )
            tvRelatedRecommend.click {
                loadRelatedRecommend()
            }
            tvSubscribe.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerD),
                radius = 4.dp()
            )
            tvSubscribe.click {
                checkAccess(onGranted = { SubscribeAction(this@TopicChatActivity).run() })
            }
            llPaidSubscribe.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerY),
                radius = 10.dp(),
                strokeColor = getColor2(ColorRes.colorLowerM),
                strokeWidth = 1.dp()
            )
            tvPaidSubscribe.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerD),
                radius = 4.dp()
            )
            tvDailyPrice.background = ShapeUtils.createShape(
                color = Color.parseColor("#14EF6019"),
                radius = 4.dp()
            )
            llPaidSubscribe.click {
                checkAccess(onGranted = { PaidSubscribeAction(this@TopicChatActivity).run() })
            }
            // Visibility is set only once here. The click handler below checks hasAccess() again
            // at tap time.
            limitClickView.setVisible(!hasAccess())
            limitClickView.click {
                if (!hasAccess())
                    checkAccess()
            }

            // The empty listener stops taps on the error screen from reaching views underneath.
            clErrorContainer.click {
            }
            tvErrorAction.click {
                finish()
            }
        }
    }
}
