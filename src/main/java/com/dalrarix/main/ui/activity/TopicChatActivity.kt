/*
 * Runs the chat screen of one topic: a header with the topic's cover, stats and suggested
 * questions sits above a list of USER and ASSISTANT messages, and a bottom bar switches between
 * hold-to-speak and a text field. initListeners takes the TopicViewModel keyed by the intent's
 * topic id, and initView and initData do nothing until it is set. initData then collects the view
 * model's flows into the adapter, header and buttons. startChat appends a question and an empty
 * ASSISTANT placeholder before sending, and each streamed update replaces the list's last row.
 * Companion helpers act on the activity passed to them, and launch sets global share-key state
 * before starting the screen.
 */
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
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.isGone
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.ui.dialog.TopicChoosePayDialog
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.params.SubjectData
import scroller.TopSmoothScroller
import config.UrlConfig
import app.lifecycle.ScreenUtils
import app.resources.ColorResources
import app.session.SessionManager
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.ShareDialog
import com.dalrarix.common.dialog.SimpleInputDialog
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.ui.dialog.ShareImageDialog
import com.dalrarix.main.ui.dialog.TopicKnowledgeMapDialog
import com.dalrarix.main.ui.dialog.TopicMoreDialog
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.network.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import android.animation.ValueAnimator
import androidx.activity.viewModels
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.toJson
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.ui.dialog.ExportDialog
import com.dalrarix.main.ui.dialog.PdfExplainDialog
import com.dalrarix.network.bean.Content
import com.dalrarix.network.event.EventTracker
import app.res.ColorRes
import org.json.JSONObject
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrarix.common.model.ImagePosterItem
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.network.bean.SlideData
import com.dalrarix.network.params.TopicPoster
import image.AvatarGlideKey
import java.math.BigDecimal
import java.math.RoundingMode
import com.dalrarix.framework.utils.AndroidUtils as ResourceUtils
import com.dalrarix.main.R
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import log.LogUtil
import res.Strings
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.framework.utils.AndroidUtils.hideKeyboard
import com.dalrarix.main.ui.dialog.KnowledgeShareDialog
import com.dalrarix.main.ui.dialog.NewHomeSettingDialogBuilder
import com.dalrarix.main.utils.MarkdownCss
import decoration.SpaceItemDecoration
import shape.ShapeUtils
import kotlinx.coroutines.CoroutineScope
import androidx.core.app.ActivityOptionsCompat
import com.dalrarix.common.model.UploadPhotoItem
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.ui.dialog.TopicCreateSearchDialog
import com.dalrarix.main.ui.dialog.TopicRecommendDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.NewArticleItem
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.network.params.TopicChatShareReq
import com.dalrarix.network.params.ShareImageReq
import com.dalrarix.common.utils.ImageUtil
import kotlinx.coroutines.withContext

/**
 * Companion helpers take this activity as a parameter and read or write its fields, such as
 * fileContent, adapter, isFileUploading and topicViewModel, so those fields are state shared
 * between instance and companion code.
 */
class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {

    /**
     * Scoped to this activity through ViewModelProvider(this), so searchViewModelLazy below
     * resolves to the same instance; here it only supplies the session id for the export tracking
     * event.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }

    /**
     * A logged-in user runs block at once. Otherwise login is requested; on success the no-login
     * overlay is hidden, resetChatState reloads the screen's data for the new session, and block
     * runs only when doAfterLogin is true. A failed or dismissed login runs nothing, so callers
     * must not assume block has run when this returns.
     */
    private fun requireLogin(doAfterLogin: Boolean = true, block: () -> Unit = {}) {
        if (isLoggedIn()) {
            block()
            return
        }

        LoginUtil.ensureLogin(this) { logged, _ ->
            if (logged) {
                mBinding.limitClickView.hide()
                resetChatState()
                if (doAfterLogin)
                    block()
            }

        }
    }

    /**
     * Holds the cancelable loading dialog made by showConfirmDialog; each call replaces the
     * reference.
     */
    var commonDialog: CancelLoadingDialog? = null

    // 无积分提示，10 秒后自动收起
    private fun showNoCreditTips(isMember: Boolean) {
        with(mBinding) {
            tvCreditContent.text =
                if (isMember) "明天登陆可得500积分" else "明天登陆可得100积分"
            clNoCredit.show()
            clNoCredit.alpha = 0F
            clNoCredit.translationY = 100F
            clNoCredit.animate()
                .translationY(0F)
                .alpha(1F)
                .setDuration(1000)
                .setInterpolator(BounceInterpolator())
                .start()
            // Cancelling the earlier timer first means repeated taps on limitClickView restart the
            // 10 s window instead of stacking several hide jobs, so only the latest call decides
            // when the panel fades.
            autoHideJob?.cancel()
            autoHideJob = lifecycleScope.launch {
                delay(10 * 1000)
                if (isActive) hideNoCreditView()
            }
        }
    }

    /**
     * Timer shared by showNoCreditTips, which starts it, and hideNoCreditView, which cancels it so
     * a manual close is not followed by a second fade.
     */
    var autoHideJob: Job? = null

    /**
     * Single slot for a dialog of this screen; dismissLoadingDialog closes and clears it.
     */
    var baseDialog: BaseDialog? = null

    lateinit var scrollController: ChatScrollController

    private fun setBackToBottomVisible(show: Boolean) {
        mBinding.ivBackToBottom.setVisible(show)
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. Every result goes to onFileResult, which ignores
     * anything but RESULT_OK; openTopicManage launches through it.
     */
    val fileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFileResult(this, it)
        }

    /**
     * Created on first use through xunfeiHelperLazy; the text its last callback delivers is sent
     * as a new question with startChat, while the other callback does nothing.
     */
    private val pptTouchHandler by lazy {
        PptTouchHandler(false, supportFragmentManager, {}, { _, _, text: String ->
            startChat(text)
        })
    }

    /**
     * Non-null while a file is attached to the conversation. onFileResult closes out a previous
     * file before replacing it and finishFileUpload sets it back to null; the adapter keeps its
     * own reference, which both also update.
     */
    var fileContent: FileContent? = null


    /**
     * Runs block directly when AddQueryParamUtil.ssi is empty or autoScrollPending is false. With
     * a share key and a pending auto scroll, the call only goes through requireLogin and then
     * clears autoScrollPending, dropping block, even for a user already logged in. Example: opened
     * from a share with a conversationId, the first citation tap shows no citation, and later taps
     * run block because the flag is now false.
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
     * Built at construction with lifecycleScope, before initView adds the header, so every
     * callback here refers back to methods of this activity; adapter positions include the header,
     * data indexes do not.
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
        // The citation position is the message's data index plus getHeaderCount(), turning it into
        // an adapter position; example: data index 3 with one header gives 4.
        setOnWebEvent { value, view, msg ->
            guardSsi { handleCitationClick(getData().indexOf(msg) + getHeaderCount(), view, msg, value) }
        }
        // Dispatches row actions by name, and an unknown type is ignored. Only refresh is routed
        // through guardSsi, so regenerating an answer can be swallowed the same way citation taps
        // are.
        actionListener = { type, position, item ->
            when (type) {
                "delete" -> showDeleteDialog(item, position)
                "copy" -> {
                    AndroidUtils.copyToClipboard(this@TopicChatActivity, item.answer)
                    ToastUtils.show(AndroidUtils.getString(StringRes.copySuccess))
                }

                "more" -> showExportDialog(item)
                "share" -> shareTopic(item)
                "collect" -> collectConversation(item)
                "refresh" -> guardSsi { startStreaming(item, position) }
                "questionChange" -> showEditMessageDialog(item, position)
                "cancelFile" -> finishFileUpload()
            }
        }
    }

    private fun showCreateDialog(uploadContentList: MutableList<FileContent>? = null) {
        baseDialog?.dismiss()
        baseDialog =
            TopicCreateDialog(this, 2, topicViewModel.topic, uploadContentList).createAndShow()
    }

    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(application))[AppViewModel::class.java]
    }
    /**
     * Each suggested question is sent only after login; when login is needed and succeeds the
     * question is still sent, because doAfterLogin defaults to true.
     */
    val recommendQuestionAdapter: TopicQuestionAdapter = TopicQuestionAdapter().apply {
        onItemClick = { question ->
            requireLogin { startChat(question) }
        }
    }

    /**
     * Only taps on a poster's delete icon do anything, removing that item after login; other taps
     * on a poster are ignored by this listener.
     */
    val posterAdapter = UploadPhotoAdapter(2).apply {
        onPhotoClick = { position, item, view ->
            requireLogin {
                // 删除图片
                if (view.id == ViewIds.ivDeletePhoto) {
                    removeItemAt(position)
                }
            }
        }
    }

    /**
     * Both animators repeat forever, so they are kept to be cancelled by
     * resetKnowledgeDotAnimation and onDestroy.
     */
    private var knowledgeDotAnimator: ObjectAnimator? = null
    var knowledgeDotTopAnimator: ObjectAnimator? = null

    /**
     * The topic is refreshed whatever the cover screen returns, without checking resultCode.
     */
    val coverLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            topicViewModel.refreshTopic()
        }

    /**
     * Assigned in initListeners from AppGlobals.fragmentViewModelStore with the topic id as key;
     * initView and initData return early while it is unset.
     */
    lateinit var topicViewModel: TopicViewModel

    /**
     * Inflated in initView and added to the adapter as its header view, which is why list
     * positions are offset by getHeaderCount().
     */
    lateinit var headerBinding: ItemTopicChatInfoBinding

    /**
     * The open reference slide sheet, kept so repeated reference taps in the same message update
     * it instead of opening another.
     */
    private var bottomDialog: SourceSlideDialog? = null


    /**
     * Holds the id of the message whose references bottomDialog shows, not a topic id;
     * handleCitationClick compares against it to decide between updating and reopening the sheet.
     */
    var currentTopicId: String = ""


    var job: Job? = null

    var isLoadingHistory = false
    /**
     * True when the screen opened with a non-empty conversationId. initData reads it for its
     * one-time scroll, and guardSsi clears it after its login step.
     */
    var autoScrollPending = false

    /**
     * Set on the first non-empty message list so the opening scroll in initData happens once per
     * activity.
     */
    var autoScrollDone = false

    var isSending = false

    var isFileUploading = false

    /**
     * Scrolls so a reference inside row itemIndex sits centered in the list area above its bottom
     * padding. If the row has no view yet, the list scrolls to it and the method calls itself
     * again every 100 ms until the row is bound or the scope ends; a row without referenceAnchor
     * stops without scrolling.
     */
    fun smoothMoveReferenceToCenter(pos: SearchParams.ReferenceIndexInfo, itemIndex: Int) {
        with(mBinding) {
            val itemView = recyclerView.findViewHolderForAdapterPosition(itemIndex)?.itemView
            if (itemView == null) {
                // 条目尚未布局：先滚动到该条目，稍后重试
                smoothScrollToPositionDelayed(itemIndex, 0L)
                lifecycleScope.launchSafely {
                    delay(100)
                    if (isActive) smoothMoveReferenceToCenter(pos, itemIndex)
                }
            } else {
                val anchor = itemView.findViewById<View>(ViewIds.referenceAnchor)
                if (anchor != null) {
                    // dy is the reference's top in list coordinates minus half the room left once
                    // its height is taken from the visible area. Example in pixels: row top 300,
                    // anchor top 40, offset 60, list height 1000, bottom padding 200, reference
                    // height 100 give (1000-200-100)/2 = 350 and dy = 400-350 = 50, leaving the
                    // reference at 350..450, centered in 0..800.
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
        mBinding.vKnowledgeDotTop.backgroundTintList =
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
        // Cancelling leaves each dot at whatever alpha the animation had reached, so alpha is set
        // back to 1 and the tint back to the normal color on both the top bar dot and the header
        // dot.
        knowledgeDotAnimator?.cancel()
        knowledgeDotAnimator = null
        headerBinding.vKnowledgeDot.alpha = 1F
        headerBinding.vKnowledgeDot.clearAnimation()
        knowledgeDotTopAnimator?.cancel()
        knowledgeDotTopAnimator = null
        mBinding.vKnowledgeDotTop.alpha = 1F
        mBinding.vKnowledgeDotTop.clearAnimation()
    }
    var isPending: Boolean = false
    /**
     * Read by onTouchVoiceInput: while a share key is set and this is true, hold-to-speak touches
     * go through guardSsi instead of starting voice input.
     */
    var isVoiceInputBlocked: Boolean = false
    val searchViewModelLazy = lazy { ViewModelProvider(this@TopicChatActivity)[SearchViewModel::class.java] }
    /**
     * getXunfeiHelper reads the handler through this, so pptTouchHandler is created on the first
     * hold-to-speak touch.
     */
    private val xunfeiHelperLazy: Lazy<PptTouchHandler> = lazy { pptTouchHandler }
    val fileResultLauncher: ActivityResultLauncher<Intent> = fileLauncher

    /**
     * Helpers here take the activity or its bindings explicitly; launch is the entry point other
     * screens call.
     */
    companion object Launcher {

        /**
         * End action of hideNoCreditView's fade: hides the panel and clears isFileUploading. The
         * send bar's disabled state and limitClickView are left as they were.
         */
        private fun hideNoCreditViewEnd(binding: ActivityTopicChatBinding, activity: TopicChatActivity) {
            binding.clNoCredit.hide()
            activity.isFileUploading = false

        }

        /**
         * Pads the root so the top clears the status bar and the bottom clears whichever is taller
         * of the navigation bar and the keyboard. Example: navigation bar 48 px and keyboard 800
         * px give a bottom padding of 800; with the keyboard closed it falls back to 48. The
         * insets are returned unconsumed so children still receive them.
         */
        private fun onApplyWindowInsets(binding: ActivityTopicChatBinding,activity: TopicChatActivity, v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {

            val statusBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            v.setPadding(0, statusBarsInsets.top, 0, (Math.max(navigationBarsInsets.bottom, ime.bottom)))

            val isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val keyboardHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // The operation strip shows only with neither subscribe bar visible, and then only
            // while the keyboard is up or the chat is empty.
            binding.llOperation.setVisible(binding.tvSubscribe.isGone() && binding.llPaidSubscribe.isGone() && (isKeyboardVisible || activity.adapter.data.isEmpty()))
            if (isKeyboardVisible && keyboardHeight > 0) {
                binding.hideKeyboardView.show()
                Log.d("Keyboard", "键盘弹起，高度：" + keyboardHeight)
                binding.etText.text.run {
                    if (isNotEmpty()) {
                        binding.tvInput.setText("")
                    } else {
                        binding.tvInput.setText("")
                    }
                }
            } else {
                // Keyboard closed: the edit field is hidden and tvInput stands in for it, in
                // keyboard mode showing the typed text as a preview or, when empty, the read-only
                // or normal hint; in voice mode tvInput stays hidden.
                binding.hideKeyboardView.hide()
                Log.d("Keyboard", "键盘收起")
                binding.etText.hide()
                if (AppPreferences.isChatAskModeIsVoice) binding.tvInput.hide() else binding.tvInput.show()
                binding.etText.text.run {
                    if (isNotEmpty()) {
                        binding.tvInput.setText(binding.etText.text.toString())
                    } else {
                        if (activity.topicViewModel.isReadOnly()) {
                            activity.mBinding.tvInput.setText(AndroidUtils.getString(StringRes.inputHintReadOnly))
                        } else {
                            binding.tvInput.setText(AndroidUtils.getString(StringRes.inputHint))
                        }
                    }
                }
                // The attach button reappears only while search is in progress, the topic is not
                // read-only and nothing is typed.
                binding.ivAddFile.setVisible(
                    activity.topicViewModel.isSearchInProgress &&
                        !activity.topicViewModel.isReadOnly() &&
                        binding.etText.text.isEmpty()
                )
            }
            return windowInsets
        }

        private fun onEditorAction(callback: (TextView?, Int, KeyEvent?) -> Boolean, textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
            return callback(textView, i, keyEvent)
        }

        /**
         * Returns false for read-only topics so the touch is not consumed and no voice input
         * starts. With a share key and isVoiceInputBlocked, the touch only triggers guardSsi with
         * an empty block, meaning a login step or clearing autoScrollPending.
         */
        private fun onTouchVoiceInput(activity: TopicChatActivity, view: View, event: MotionEvent): Boolean {
            if (activity.topicViewModel.isReadOnly()) return false
            if (AddQueryParamUtil.ssi.isNotEmpty() && activity.isVoiceInputBlocked) {
                activity.guardSsi {}
                return false
            }
            return activity.getXunfeiHelper().onTouch(view, event)
        }

        private fun onBindingRefresh(activity: TopicChatActivity) {
            activity.updateKnowledgeMapOffsets()
        }

        /**
         * Handles the file picked in the topic manage screen; any result other than RESULT_OK
         * leaves the chat untouched.
         */
        private fun onFileResult(activity: TopicChatActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                if (activity.fileContent != null) {
                    // A file was already attached: close out the previous file before adding the new one
                    val list = activity.adapter.data
                    list.indexOfLast { it.role == "ASSISTANT" }.takeIf { it != -1 }?.let { index ->
                        activity.adapter.updateItemView(index, "hide_cancel")
                        activity.adapter.fileCancelled = true
                    }
                    list.indexOfLast { it.role == "FILE_TITLE" }.takeIf { it != -1 }?.let { index ->
                        activity.adapter.updateItemView(index)
                    }
                    activity.topicViewModel.addMessage(TopicMessage().apply {
                        role = "FILE_FINISH"
                    })
                }
                // A result without a fileContent extra, or with one that is not a FileContent,
                // sets fileContent to null, so no title row is added and the adapter ends up with
                // no file.
                activity.fileContent = result.data?.getSerializableExtra("fileContent") as? FileContent
                // With an id, selectedIds is emptied and left with the single entry file_<id>
                // (example: id 42 gives file_42), then a FILE_TITLE row named after the file is
                // appended; a FileContent without an id gets neither.
                activity.fileContent?.id?.let { fileId ->
                    activity.topicViewModel.selectedIds.clear()
                    activity.topicViewModel.selectedIds.add("file_$fileId")

                    val title = TopicMessage().apply {
                        responseText = activity.fileContent?.fileName ?: ""
                        showEmptyFileTitle = true
                        role = "FILE_TITLE"
                    }
                    activity.topicViewModel.addMessage(title)
                }
                activity.adapter.fileContent = activity.fileContent
                activity.adapter.fileCancelled = false
                // Scrolls to the last adapter row, after the default 200 ms delay.
                activity.smoothScrollToPositionDelayed(activity.adapter.itemCount - 1)
            }
        }

        /**
         * Shows loading, then runs getBodyTextWithoutExcludedNodes() in the page;
         * evaluateJavascript must be called on the UI thread and delivers its result there as a
         * JSON-encoded string.
         */
        private fun extractBodyText(
            activity: TopicChatActivity,
            webView: WebView,
            item: TopicMessage,
            adapterIndex: Int,
            payType: Int,
            method: String,
            underline: Boolean,
        ) {
            activity.showLoading()
            webView.evaluateJavascript("getBodyTextWithoutExcludedNodes();") { bodyText ->
                onBodyTextExtracted(activity, item, adapterIndex, payType, method, underline, bodyText)
            }
        }

        private fun onBodyTextExtracted(
            activity: TopicChatActivity,
            item: TopicMessage,
            adapterIndex: Int,
            payType: Int,
            method: String,
            underline: Boolean,
            bodyText: String?,
        ) {
            // bodyText.toString() turns a null result into the text null; UnderlineSaveCoroutine
            // gets that string with the message and flags and runs in lifecycleScope, so it stops
            // if the activity is destroyed.
            activity.lifecycleScope.launch {
                UnderlineSaveCoroutine(bodyText.toString(), item, adapterIndex, payType, method, underline, activity).run()
            }
        }

        /**
         * Called after the header's cover container is laid out. scaledHeight is the image height
         * when its width is scaled to cardWidth. Example: cardWidth 1000 and an 800 x 1200 bitmap
         * give 1500, at least 1000, so the image keeps its proportions with FIT_CENTER and the
         * container scrolls to 1500 * mobileCoverPosition - 500; a position of 0.5 gives 250,
         * putting the chosen point at the middle of the cardWidth-high container. A 1200 x 800
         * image gives 666 and is center-cropped instead.
         */
        private fun onCoverBitmapLoaded(bitmap: Bitmap, binding: ItemTopicChatInfoBinding, data: SubjectData) {
            val helper = TopicHelper
            // Height of the cover once scaled to the container width
            val scaledHeight = (helper.cardWidth.toFloat() / bitmap.width * bitmap.height).toInt()
            val fitsContainer = scaledHeight >= helper.cardWidth
            binding.ivImage.adjustViewBounds = fitsContainer
            binding.ivImage.scaleType = if (fitsContainer) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            binding.nsvContainer.scrollTo(0, (scaledHeight * data.mobileCoverPosition - helper.cardWidth / 2).toInt())
        }

        /**
         * Does nothing unless the list uses a LinearLayoutManager; otherwise a TopSmoothScroller
         * targets position with an offset of 26.toPx().
         */
        private fun smoothScrollWithOffset(recyclerView: RecyclerView, position: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                val context = recyclerView.context
                val scroller: RecyclerView.SmoothScroller = TopSmoothScroller(context, 0, offset = 26.toPx())
                scroller.targetPosition = position
                layoutManager.startSmoothScroll(scroller)
            }
        }

        /**
         * Prepares process-wide share state before starting the screen: a PptUtils.shareKeys entry
         * for topicId sets AddQueryParamUtil's share key and type, which guardSsi and voice input
         * later check; no entry clears them, so a previous topic's key is not carried into this
         * one.
         */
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
            TopicHelper.source = topicId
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
                // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
                // required there.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // conversationId is put even when null, which initListeners reads as an empty id;
                // shareKey, content, slideData and fileContent are put only when non-null.
                putExtra("conversationId", conversationId)
                shareKey?.let { putExtra("shareKey", it) }
                content?.let { putExtra("content", it) }
                slideData?.let { putExtra("slideData", it) }
                // jumpIndex defaults to -1 rather than null, so it is put unless a caller passes
                // null; bindSubjectDetail treats -1 as no jump.
                jumpIndex?.let { putExtra("jumpIndex", jumpIndex) }
                fileContent?.let { putExtra("fileContent", fileContent) }
            }.also {
                context.startActivity(it)
            }

        }
    }

    private fun getXunfeiHelper(): PptTouchHandler { return xunfeiHelperLazy.value; }
    /**
     * Cancels the auto-hide timer first so a pending timed hide cannot run after this one, then
     * fades the panel out over duration (500 ms by default) and hides it in hideNoCreditViewEnd.
     */
    private fun hideNoCreditView(duration: Long = 500L) {
        val binding = mBinding

        autoHideJob?.cancel()

        binding.clNoCredit
            .animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                hideNoCreditViewEnd(binding,this)

            }
            .start()
    }

    /**
     * The field is cleared even when the sheet was already closed, so the next reference tap
     * builds a new sheet.
     */
    private fun dismissSourceDialog() {
        val dialog = bottomDialog
        if (dialog != null && dialog.isShown) {
            bottomDialog?.dismiss()
        }
        bottomDialog = null
    }

    /**
     * Posts the scroll on the RecyclerView's queue after delay. Callers that already wait, such as
     * startChat with its 200 ms, end up scrolling about 400 ms after the change. Returns the
     * RecyclerView.
     */
    private fun smoothScrollToPositionDelayed(position: Int, delay: Long = 200L): RecyclerView {
        return mBinding.recyclerView.apply {
            postDelayed({ smoothScrollWithOffset(this, position) }, delay)
        }
    }

    /**
     * Called from onResume and the mode button. Keyboard mode shows tvInput but leaves etText
     * hidden; the edit field opens when tvInput is tapped, which is why the mode button performs
     * that click.
     */
    internal fun updateInputMode() {
        if (AppPreferences.isChatAskModeIsVoice) {
            // 切换到语音模式
            mBinding.ivSendMode.background = AndroidUtils.getDrawable2(DrawableIds.sendModeVoice)
            mBinding.etText.hide()
            mBinding.tvHoldSpeak.show()
            mBinding.tvInput.hide()
        } else {
            // 切换到键盘模式
            mBinding.tvHoldSpeak.hide()
            mBinding.tvInput.show()
            mBinding.ivSendMode.background = AndroidUtils.getDrawable2(DrawableIds.sendModeKeyboard)
        }
    }

    /**
     * payType 0 picks the first payment method string, any other value the second, and the order
     * is paid in lifecycleScope.
     */
    fun showPaymentDialog() {
        TopicChoosePayDialog(this) { payType: Int ->
            val method = if (payType == 0) "alipay" else "wxpay"
            lifecycleScope.launch { payOrderCoroutine(method, payType) }
        }.createAndShow()
    }

private fun isLoggedIn(): Boolean {
        return LoginServiceProvider.isLogin()
    }

    /**
     * 显示错误状态
     * @param type 错误类型
     */
    fun showErrorState(type: Int): ActivityTopicChatBinding = mBinding.apply {
        groupTopButtons.hide()
        clErrorContainer.show()
        // Type 1 shows its own image and message with no action button; every other type uses the
        // default image and message, and only type 0 shows tvErrorAction, whose click finishes the
        // activity.
        when (type) {
            1 -> {
                ivError.setImageResource(DrawableIds.drawableErrorTypeOne)
                tvErrorMsg.setText(StringRes.errorMessageTypeOne)
                tvErrorAction.setVisible(false)
            }
            else -> {
                ivError.setImageResource(DrawableIds.drawableErrorDefault)
                tvErrorMsg.setText(StringRes.errorMessageDefault)
                tvErrorAction.setVisible(type == 0)
            }
        }
    }

    /**
     * Ends the attached-file section: the file and selectedIds are cleared, a FILE_FINISH marker
     * row is appended and the list scrolls to it. The adapter's cancelFile action calls this.
     */
    fun finishFileUpload() {
        fileContent = null
        topicViewModel.selectedIds.clear()
        val finishMessage = TopicMessage(role = "FILE_FINISH")
        topicViewModel.addMessage(finishMessage)
        adapter.fileContent = null
        smoothScrollToPositionDelayed(
            adapter.itemCount - 1
        )
    }

    /**
     * The dialog's cancel callback invokes onCancel; createPpt uses it to cancel the running PPT
     * job. The new dialog replaces any earlier one in commonDialog.
     */
    fun showConfirmDialog(onCancel: () -> Unit) {
        commonDialog = CancelLoadingDialog(
            this,
            AndroidUtils.getString(StringRes.confirmDialogMessage),
            cancelCallback = { onCancel() }
        ).also {
            it.showDialog()
        }
    }

    /**
     * 显示编辑消息弹窗
     */
    fun showEditMessageDialog(topicMessage: TopicMessage, position: Int) {
        // On confirm with a real position, the edited question gets the previous row's id as
        // parent, or none at position 0, and the rows from position to the end go to
        // ChangeQuestionCoroutine on the Default dispatcher. Example: rows [U0, A1, U2, A3] edited
        // at 2 set parentId to A1's id and hand over [U2, A3]. The answering state is then set up
        // and the new text is sent through startChat.
        SimpleInputDialog(
            this,
            initialText = topicMessage.content?.text,
            onConfirm = { q ->
                dismissSourceDialog()
                val allList = adapter.data
                if (position != -1) {
                    if (position - 1 != -1) {
                        val previousMessage = adapter.data[position - 1]
                        topicViewModel.parentId = previousMessage.id
                    } else {
                        topicViewModel.parentId = null
                    }
                    // toList() snapshots the rows so later list changes do not alter what the
                    // coroutine receives.
                    val sureList = allList.toList().subList(position, allList.size)
                    lifecycleScope.launch(Dispatchers.Default) {
                        ChangeQuestionCoroutine(this@TopicChatActivity, sureList).run()
                    }
                }
                mBinding.let { binding ->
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

    /**
     * A cached subscription status opens the menu at once; otherwise delete permission is fetched
     * behind a loading indicator. If the coroutine was cancelled during the request it returns
     * before touching the UI, and a failed response shows its error instead of the menu.
     */
    fun showMoreDialog() = lifecycleScope.launch {
        topicViewModel.subscriptionStatus.latestValue()?.let {
            TopicMoreDialog(this@TopicChatActivity, it).showDialog()
            return@launch
        }
        showLoading("")
        val res = SessionManager.apiService.getDeletePermission(topicViewModel.topicId)
        if (!isActive) return@launch
        dismissLoading()
        val data = res.data
        if (res.isSuc() && data != null) {
            TopicMoreDialog(this@TopicChatActivity, data).showDialog()
        } else {
            showToast(res.errMsg)
        }
    }

    fun showShareDialog(shareKey: String) {
        // The link is the chat host's /s/ path plus shareKey, and the same URL goes into the
        // poster, the saved image and the copied link.
        val shareUrl = "${UrlConfig.host("chat.example")}/s/" + shareKey
        val shareTitle = ""
        ShareDialog(
            this,
            title = shareTitle,
            url = shareUrl,
            content = "",
            showExport = false,
            showLongImg = true,
            showCopy = true,
            darkTheme = false,
            titleText = "分享对话"
        ) { position ->
            when(position) {
                // Option 0 builds the image with the poster and passes it to
                // ShareTopicPosterAction; option 1 builds the same image and saves it.
                0 -> {
                    val callback = ShareTopicPosterAction(this, shareUrl, shareKey)
                    generateShareBitmap(
                        shareKey = shareKey,
                        shareUrl = shareUrl,
                        callback = callback,
                        errorCallback = ShareDialogCallback.ShowShareErrorToast
                    )
                }
                1 -> {
                    val callback = SaveShareImageAction(this)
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
                // Option 4 opens the image dialog first, empty, then fills it when the poster-less
                // image arrives through ShowBitmapInDialogAction. Option 3 and any other value do
                // nothing.
                4 -> {
                    val dialog = ShareImageDialog(
                        activity = this,
                        onCancel = ShareDialogCallback.NoOpAction,
                        onShareSelected = SaveOrShareBitmapAction(this)
                    )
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

    /**
     * Requests the conversation's share image (share type 13, a chat) and hands the decoded bitmap
     * to callback; a failed request or an image that can't be decoded goes to errorCallback.
     * showPoster asks for the QR code on it.
     */
    fun generateShareBitmap(
        shareKey: String,
        shareUrl: String,
        showPoster: Boolean = true,
        callback: (Bitmap) -> Unit,
        errorCallback: () -> Unit,
    ): Job = lifecycleScope.launch {
        showLoading("")
        val result = SessionManager.apiService.createKnowledgeShareImage(
            topicViewModel.topicId, ShareImageReq(shareKey, shareUrl, showPoster, 13)
        )
        if (!isActive) return@launch
        dismissLoading()
        val base64 = result.data
        // Decoding runs on Dispatchers.Default, off the main thread. A failed response, null or
        // empty data, or a null decode result all end in errorCallback; if the coroutine was
        // cancelled during the request, neither callback runs.
        val bitmap = if (result.isSuc() && !base64.isNullOrEmpty()) {
            withContext(Dispatchers.Default) { ImageUtil.decodeBase64Bitmap(base64) }
        } else null
        if (bitmap != null) callback(bitmap) else errorCallback()
    }

    /**
     * Handles a link tapped inside an answer's web view; nothing happens when the message has no
     * citation.
     */
    fun handleCitationClick(position: Int, src: WebView, topic: TopicMessage, it: String) {
        val binding = mBinding
        val citation = topic.citation
        if (!citation.isNullOrEmpty()) {
            if (TopicKnowledgeMapDialog.isShowing(supportFragmentManager)) {
                TopicKnowledgeMapDialog.dismissIfShowing(supportFragmentManager)
            }
            if (it.startsWith("http")) {
                WebViewActivity.start(this, it, "")
            } else if (it.startsWith("reference://")) {
                val index = it.replace("reference://", "").toIntOrNull()
                if (index != null) {
                    val bottomDialog = bottomDialog
                    // Same message with the sheet still open: only the selected index changes. A
                    // different message or a closed sheet replaces the sheet.
                    if (bottomDialog != null && bottomDialog.isShown && topic.id == currentTopicId) {
                        bottomDialog.updateData(index, true, topic.slideData)
                    } else {
                        dismissSourceDialog()
                        currentTopicId = topic.id
                        val searchKey = topicViewModel.query
                        val canViewFile = topicViewModel.checkFilePermission(CanViewFilePredicate)
                        this.bottomDialog = SourceSlideDialog.newInstance(
                            fm = supportFragmentManager,
                            currentIndex = index,
                            searchData = SearchSharedData(
                                topicName = searchKey,
                                isTopicChat = true,
                                hasFilePermission = canViewFile
                            ),
                            pageCallbackEnabled = true,
                            slideData = topic.slideData,
                            pageChanged = ReferenceIndexSelector(topic, this, position, src),
                            onDismissCallback = ResetRecyclerPaddingAction(binding, src)
                        )
                        val recyclerView = binding.recyclerView
                        // The bottom padding lets the list scroll its content above the
                        // half-screen sheet. Example: screen height 2000 and clBottom 150 give
                        // 1000 - 150 = 850. ResetRecyclerPaddingAction runs when the sheet is
                        // dismissed.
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
        // An empty articleId means the message is not saved as an article yet, so the tap saves
        // it; otherwise the tap asks to remove it.
        if (item.articleId.isNullOrEmpty()) {
            lifecycleScope.launch {
                // the tapped message's row
                val position = adapter.data.indexOf(item)

                // The row is found by equality in adapter.data; -1 means it has left the list, and
                // the request still runs without row updates.
                if (position != -1) {
                    adapter.updateItemView(position, "favoriteLoading")
                }

                val res = SessionManager.apiService.favoriteMessage(item.id)
                // On failure the row returns to the unfavorite state and the server's message is
                // shown.
                if (!res.isSuc()) {
                    if (position != -1) {
                        adapter.updateItemView(position, "unfavorite")
                    }
                    ToastUtils.show(res.errMsg)
                    return@launch
                }
                val result = res.data
                // The new article id is written to the message and to the local database so the
                // stored copy matches what the row shows.
                item.articleId = result?.id
                AppDatabase.getInstance().topicMessageDao().update(item)

                if (position != -1) {
                    adapter.updateItemView(position, "favorite")
                }
                ToastUtils.show("已收藏到文章")
            }
        } else {
            // Removal is confirmed first; the dialog closes at once while removeFromArticle runs.
            ConfirmDialog(this)
                .setTitle("确定删除")
                .setMessage("确定从文章中删除吗？")
                .setConfirmColor(AndroidUtils.getColor2(ColorResources.deleteConfirmColor))
                .setOnConfirm { dialog ->
                    lifecycleScope.launch {
                        removeFromArticle(item)
                    }
                    dialog?.dismiss()
                }
                .setOnCancel(DialogDismisser)
                .create()
                .show()
        }
    }

    /** Undoes collectConversation: the message leaves the articles and loses its favorite mark. */
    private suspend fun removeFromArticle(item: TopicMessage) {
        val res = SessionManager.apiService.unfavoriteMessage(item.id)
        if (!res.isCodeSuc()) {
            ToastUtils.show(res.errMsg)
            return
        }
        item.articleId = null
        AppDatabase.getInstance().topicMessageDao().update(item)
        // The row is looked up after the request, so the update hits the message's current
        // position.
        val position = adapter.data.indexOf(item)
        if (position != -1) {
            adapter.updateItemView(position, "unfavorite")
        }
    }
    /**
     * The running PPT job, cancelled through the loading dialog that createPpt shows.
     */
    private var createPptJob: Job? = null
    private var activeDialog: BaseDialog? = null
    /**
     * The property's default getter would compile to getXunfeiHelper(), clashing with the private
     * function of that name, so its JVM name is changed.
     */
    @get:JvmName("xunfeiHelperByLazy")
    private val xunfeiHelper by lazy { pptTouchHandler }

    /**
     * Confirming launches DeleteConversationCoroutine for the row and closes the dialog right away
     * without waiting for it; cancel only closes the dialog.
     */
    fun showDeleteDialog(item: TopicMessage, position: Int) {
        ConfirmDialog(this)
            .setTitle("确定删除")
            .setMessage("删除后聊天记录不可恢复。")
            .setConfirmColor(
                AndroidUtils.getColor2(ColorResources.textColorDanger)
            )
            .setOnConfirm {
                lifecycleScope.launch {
                    DeleteConversationCoroutine(item, this@TopicChatActivity, position)()
                }
                it?.dismiss()
            }
            .setOnCancel { it?.dismiss() }
            .create()
            .show()
    }

    /**
     * Resetting first guarantees only one pair of animators runs. Both dots take the active color
     * and pulse alpha 1, 0.2, 1 every 1000 ms until resetKnowledgeDotAnimation or onDestroy
     * cancels them.
     */
    fun startKnowledgeDotAnimation() {
        resetKnowledgeDotAnimation()
        val color = ColorStateList.valueOf(AndroidUtils.getColor2(ColorRes.colorLowerD))
        mBinding.vKnowledgeDotTop.backgroundTintList = color
        headerBinding.vKnowledgeDot.backgroundTintList = color

        knowledgeDotAnimator = ObjectAnimator.ofFloat(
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
        knowledgeDotTopAnimator = ObjectAnimator.ofFloat(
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
        baseDialog = null
    }

    /**
     * Refuses a new question while an answer is being generated. Otherwise the previous answer's
     * more panel is collapsed and the file title row refreshed before the new pair of messages is
     * added.
     */
    fun startChat(keyword: String) {
        if (topicViewModel.isGenerating) {
            ToastUtils.show("正在生成中,请稍后")
            return
        }
        val binding = mBinding
        // 隐藏引导语和提示词
        binding.clEmptyDes.hide()
        // Only the last ASSISTANT row is touched, since initData gives the more panel to that row
        // alone.
        adapter.data.indexOfLast { it.role == "ASSISTANT" }.takeIf { it != -1 }?.let { position ->
                adapter.data.getOrNull(position)?.apply {
                    this.showMorePanel = false
                }
                adapter.updateItemView(position)
            }
        adapter.data.indexOfLast { it.role == "FILE_TITLE" }
            .takeIf { it != -1 }?.let { position ->
                adapter.updateItemView(position)
            }
        if (topicViewModel.isGenerating) {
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
        // Order matters: the USER message goes first and the empty ASSISTANT placeholder last, so
        // the streamed updates from getTopicMessage, which replace the adapter's last row, land on
        // the placeholder.
        topicViewModel.addMessage(newMessage)
        // 添加占位
        val message = TopicMessage(
            role = "ASSISTANT",
        )
        topicViewModel.addMessage(message)

        // sendMessage gets both messages so the view model can fill the placeholder; the stop
        // button then takes over from the send, mode and attach buttons until the answer ends.
        topicViewModel.sendMessage(
            query = keyword,
            aiMessage = message,
            userMessage = newMessage
        )

        binding.etText.clearFocusDelayed()
        binding.etText.hide()
        binding.etText.text.clear()
        binding.ivStop.show()
        isSending = false
        PulseAnimator.startPulse(binding.ivStop, 1.1f)
        binding.ivSendMode.hide()
        binding.ivAddFile.hide()
        binding.ivSend.hide()

        lifecycleScope.launch {
            delay(200) // 等待动画开始
            // itemCount - 2 is the new USER row once both messages reach the adapter, because the
            // placeholder is last.
            smoothScrollToPositionDelayed(adapter.itemCount - 2)
        }
    }

    /**
     * 无积分页面
     */
    fun showNoCreditView() {
        val binding = mBinding
        // startChat appends two messages per question, and removing the last 2 takes back the
        // question that found no credit together with its placeholder.
        topicViewModel.removeLastMessages(2)
        val userInfo = UserServiceProvider.getUserInfo()
        // Membership depends on whether the user's expiry date has passed; an absent date is
        // passed as an empty string.
        val isMember = TextHelper.isNotExpired(userInfo?.expiryDate.orEmpty())
        showNoCreditTips(isMember)
        binding.clNoCredit.show()
        // The send bar is disabled and dimmed to half opacity, and limitClickView covers it so
        // taps replay the tips; hideLimitAndDisableSend removes the overlay and restores opacity.
        binding.clSendAsk.isEnabled = false
        binding.clSendAsk.alpha = 0.5f
        binding.limitClickView.show()
        binding.limitClickView.setThrottledClick {
            showNoCreditTips(isMember)
        }

        binding.btnCredit.setThrottledClick(block = MembershipClickListener(isMember, this))
        binding.ivClose.setThrottledClick {
            hideNoCreditView()
        }
    }

    fun showExplainDialog(jsonObject: JSONObject, webView: WebView, message: TopicMessage) {
        // selectText is required: a JSON without it throws, the error is printed and no dialog
        // opens. The whole object is passed on as the context text.
        try {
            val selectText = jsonObject.getString("selectText")
            val context = jsonObject.toJson() // 获取上下文
            PdfExplainDialog.newInstance(selectText, context, topicViewModel.topicId).show(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scrollChatToBottom() {
        smoothScrollToPositionDelayed(adapter.itemCount - 1)
    }

    fun showExportDialog(item: TopicMessage) {
        // With no hostActivity no dialog is built. The source sheet is closed first, and both
        // export actions get the answer's first 10 characters as their name.
        EventTracker.track("SearchDetail-clickExport", mapOf("sessionId" to searchViewModel.sessionId))
        val dialog = hostActivity?.let {
            dismissSourceDialog()
            ExportDialog(
                it,
                isEditMode = false,
                onClickPdf = ExportPdfFileAction(item.answer, this, item.answer.take(10)),
                onClickWord = ExportWordFileAction(item.answer, this, item.answer.take(10)),
            )
        }
        dialog?.createAndShow()
    }

    /**
     * Needs loaded subject data and returns silently without it. On success the topic detail is
     * queried again with the original shareKey extra, together with the stats, so the screen
     * reflects the new subscription.
     */
    fun subscribeTopic(): Job {
        return lifecycleScope.launch {
            val subjectBody = topicViewModel.subjectData.latestValue()?.data
                ?: return@launch
            showLoading("")
            val response = SessionManager.apiService.subscribeKnowledge(subjectBody.id)
            if (!isActive) return@launch
            dismissLoading()
            if (response.isCodeSuc()) {
                ToastUtils.show("订阅成功!")
                topicViewModel.queryTopicDetailV2(intent?.getStringExtra("shareKey"))
                topicViewModel.queryKnowledgeStat()
            } else {
                showToast(response.errMsg)
            }
        }
    }

    /**
     * Needs subject data. The cancelable loading dialog appears before the job starts; cancelling
     * it cancels createPptJob and clears the field.
     */
    fun createPpt() {
        val subject = topicViewModel.subjectData.latestValue()?.data
            ?: return // 没有专题数据时直接返回
        showConfirmDialog {
            createPptJob?.cancel()
            createPptJob = null
        }
        createPptJob = lifecycleScope.launch {
            GeneratePptJob(subject, this@TopicChatActivity)
        }
    }

    /**
     * Launching through fileLauncher means a file chosen there comes back into onFileResult;
     * position selects the manage screen's index, 1 from the attach button.
     */
    fun openTopicManage(position: Int) {
        val intent = TopicManageActivity.createIndexIntent(this, position)
        fileLauncher.launch(intent)
    }

    /**
     * Only owners and cooperators get the personal page; for anyone else a tap on the title does
     * nothing.
     */
    fun openTopicPersonal() {
        val permission =
            topicViewModel.subjectData.latestValue()?.data?.permission
        if (permission?.owner == true || permission?.cooperator == true) {
            TopicPersonalActivity.start(this)
        }
    }

    /**
     * Needs measured views: the map's top offset is the status bar plus the title bar height, the
     * bottom offset the input area's height. initView posts it to run after layout.
     */
    fun updateKnowledgeMapOffsets() = mBinding.apply {
        dclKnowledgeMap.topOffset =
            (ScreenUtils.getStatusBarHeight() +
                    titleBar.height).toFloat()
        dclKnowledgeMap.bottomOffset = clBottom.height.toFloat()
    }

    /**
     * Rebinds the header and access bars from the latest subject data; with no data nothing
     * changes. Extras that trigger an action are removed after use so a later call does not repeat
     * them.
     */
    fun bindSubjectDetail() = mBinding.apply {
        topicViewModel.subjectData.latestValue()?.data?.run {
            // One-shot extras are removed once handled
            val slideData = intent?.getSerializableExtra("slideData") as? SlideData
            if (slideData != null) {
                intent?.removeExtra("slideData")
                SourceSlideDialog.newInstance(
                    supportFragmentManager, 0, SearchSharedData(
                        queryId = "",
                        isTopicChat = true,
                        hasFilePermission = topicViewModel.checkFilePermission { it.cooperator }
                    ), false, listOf(slideData)
                ) {}
            }
            val item = intent?.getSerializableExtra("fileContent") as? SearchParams.ReferenceItem

            if (item != null) {
                intent?.removeExtra("fileContent")
                PdfLauncher.openReferencePdf(this@TopicChatActivity, "", item, topicName = name)
            }

            // Order of one-shot actions: reference sheet, then PDF, then the initial question sent
            // through startChat, then the manage screen for jumpIndex.
            val text = intent?.getStringExtra("content")
            if (!text.isNullOrEmpty()) {
                intent.removeExtra("content")
                startChat(text)
            }
            // getIntExtra returns -1 when the extra is absent, which is treated as no jump.
            intent?.getIntExtra("jumpIndex", -1)?.let { jumpIndex ->
                intent?.removeExtra("jumpIndex")
                if (jumpIndex != -1) {
                    openTopicManage(jumpIndex)
                }
            }
            ivAddFile.setVisible((topicViewModel.isSearchInProgress && !topicViewModel.isReadOnly()))

            clErrorContainer.hide()
            groupTopButtons.show()
            ivShare.isClickable = true

            clEmptyDes.setVisible(description?.isEmpty() == true && adapter.data.isEmpty())
            val permission = this.permission
            val sub = subscriptionSetting
            // Owners, cooperators and subscribers see no subscribe bar; anyone else sees the paid
            // bar when the subscription is chargeable, or else the free subscribe button.
            if (!(permission.owner || permission.cooperator || permission.subscribed)) {
                if (sub.chargeable) {
                    tvSubscribe.hide()
                    llPaidSubscribe.show()
                    tvPaidSubscribe.text =
                        getFormattedString(StringRes.paid_subscribe_price, sub.price)
                    // The daily price divides the yearly price by 365 to 3 places, rounding half
                    // up and dropping trailing zeros. Example: 199 gives 0.54520..., shown as
                    // 0.545; 365 gives 1.000, shown as 1.
                    tvDailyPrice.text = getFormattedString(
                        StringRes.daily_price,
                        BigDecimal(sub.price).divide(BigDecimal(365), 3, RoundingMode.HALF_UP)
                            .stripTrailingZeros().toPlainString()
                    )
                } else {
                    tvSubscribe.show()
                    llPaidSubscribe.hide()
                }
            } else {
                tvSubscribe.hide()
                llPaidSubscribe.hide()
            }
            adapter.emptyViewHeight = recyclerView.height
            // Same rule as in initData and the insets handler: the operation strip needs no
            // subscribe bar and an empty chat.
            llOperation.setVisible(tvSubscribe.isGone() && llPaidSubscribe.isGone() && adapter.data.isEmpty())
            headerBinding.apply {
                root.show()
                tvTitle.text = name
                lmvDescription.setHtml(br.tiagohm.markdownview.MarkdownUtils.parseMarkdownAndRender(description))
                // Add cover shows only for an editor with no cover; the cover itself needs a
                // cover, and the change button also needs edit rights.
                llAddCover.setVisible(!hasCover && canEdit)
                nsvContainer.setVisible(hasCover)
                tvChangeCover.setVisible(hasCover && canEdit)
                clTokenInfoExpand.show()
                // The loaded bitmap, or null, goes to bindHeader, which records whether a cover
                // exists and positions it.
                TopicHelper.loadCover(ivImage, mobileCoverUrl, mobileCoverId, thumbnailUrl) { bitmap ->
                    bindHeader(this@run, bitmap)
                }
                groupIslandInfo.setVisible(ownerPanel?.show == true)

                // owner is non-null only when ownerPanel exists and its show flag is true.
                val owner = if (ownerPanel?.show == true) ownerPanel else null
                owner?.let { owner ->
                    groupIslandInfo.show()
                    tvIslandName.text = owner.name
                    tvIslandDesc.text = owner.description.orDefault { "" }

                    // The avatar is loaded through an AvatarGlideKey built from the topic id and
                    // avatar URL, skipping the memory cache, with a circle crop and the default
                    // avatar on error.
                    val keyObj = AvatarGlideKey(this@run.id, owner.avatarUrl)

                    Glide.with(ivIslandAvatar)
                        .load(keyObj)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true)
                        .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                        .error(DrawableIds.default_avatar)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                ivIslandAvatar.setImageDrawable(resource)
                            }

                            // Glide requires a CustomTarget to stop using the resource in
                            // onLoadCleared, so the view gets the placeholder instead, which is
                            // null because none was set.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                ivIslandAvatar.setImageDrawable(placeholder)
                            }
                        })
                }


                // A null list hides the question list; an empty one hides it too while still
                // clearing the adapter.
                recommendedQuestions?.let { list ->
                    rvRecommendQuestion.setVisible(list.isNotEmpty())
                    recommendQuestionAdapter.setData(list)
                } ?: rvRecommendQuestion.hide()

                tvInitialConversation.setVisible(!initialConversation.isNullOrEmpty())
                tvInitialConversation.text = initialConversation

                adapter.setHasTopicPermission(topicViewModel.hasMultipleTurns())

            }


        }
    }

    /**
     * Hides the poster row for an empty list and otherwise wraps each poster in an
     * ImagePosterItem.
     */
    fun bindPosters(list: List<TopicPoster>) = headerBinding.apply {
        rvPoster.setVisible(list.isNotEmpty())
        posterAdapter.updateItems(list.map {
            ImagePosterItem(it)
        })
    }

    /**
     * Used by onResume when the user has credit again: the overlay goes and full opacity returns,
     * while clSendAsk stays disabled.
     */
    fun hideLimitAndDisableSend() {
        mBinding.limitClickView.hide()
        with(mBinding.clSendAsk) {
            isEnabled = false
            alpha = 1f
        }
    }

    override fun initData() {
        // initListeners finishes the activity without a topic id and leaves topicViewModel unset;
        // reading an unset lateinit would throw, hence this guard.
        if (!::topicViewModel.isInitialized) return

        topicViewModel.messages.onEach { list ->
            // 更新最后一条助手消息的 showMorePanel 状态
            val assistantMessages = list.filter { it.role == "ASSISTANT" }
            assistantMessages.forEachIndexed { index, msg ->
                msg.showMorePanel = index == assistantMessages.lastIndex
            }

            adapter.submitMessages(list)
            mBinding.llOperation.setVisible(
                mBinding.tvSubscribe.isGone() && mBinding.llPaidSubscribe.isGone() && list.isEmpty()
            )

            // 在首次加载消息时滚动到最后一条 USER 消息（仅执行一次）
            // 答案高度未全部测量完时滚动到第一条消息
            if (autoScrollPending && list.isNotEmpty() && !autoScrollDone) {
                autoScrollDone = true
                val allAnswersMeasured = list
                    .filter { it.role == "ASSISTANT" }
                    .all { it.finalHtmlHeight > 0 }
                // When every ASSISTANT answer has a measured height (also true with no answers at
                // all), the list opens at the last question, otherwise at the first message.
                // Example: one header and [U, A, U, A] all measured give data index 2 and adapter
                // position 3. With no USER row userIndex is -1 and nothing scrolls; autoScrollDone
                // is already set, so there is no second try.
                val userIndex = if (allAnswersMeasured) {
                    list.indexOfLast { it.role == "USER" }
                } else {
                    0
                }
                val position = userIndex + adapter.getHeaderCount()
                if (userIndex != -1) {
                    smoothScrollToPositionDelayed(position)
                }
            }
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            AppViewModelProvider().memberLimitEvent.collect(
                MembershipCollector(this@TopicChatActivity)
            )
        }
        // Any generation error restores the idle buttons and stops the pulse. Code 4002 opens the
        // no-credit view; code 4402 shows the message, drops the last two messages and covers the
        // send bar with an overlay that repeats the error on tap. Other codes only reset the
        // buttons.
        topicViewModel.getGenerateError().onEach { generateError ->
            mBinding.ivSendMode.show()
            mBinding.ivAddFile.setVisible(topicViewModel.isSearchInProgress && topicViewModel.isReadOnly().not())
            mBinding.ivStop.hide()
            PulseAnimator.stopPulse()
            if (generateError.code == 4002) {
                showNoCreditView()
            } else if (generateError.code == 4402) {
                showToast(generateError.msg)
                topicViewModel.removeLastMessages(2)
                mBinding.limitClickView.show()
                mBinding.limitClickView.setThrottledClick(block =
                    ShowErrorToastClickListener(this@TopicChatActivity, generateError))
            }
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            topicViewModel.getSubjectData().collect(
                SubjectResponseCollector(this@TopicChatActivity)
            )
        }
        // Each streamed update replaces the adapter's last row, which startChat makes the
        // placeholder; an empty list ignores the update. At isAnswerEnd the bar returns to send
        // when text is typed, otherwise to the mode button plus attach when allowed.
        topicViewModel.getTopicMessage().onEach { item ->
            val pos = adapter.getData().lastIndex
            if (pos == -1) return@onEach
            LogUtil.debug("topicViewModel.chatDataFlow isAnswerEnd: ${item.isAnswerEnd}")
            if (item.isAnswerEnd) {
                item.showMorePanel = true
                mBinding.tvInput.text = ResourceUtils.getString(Strings.inputHint)
                mBinding.ivStop.hide()
                if (mBinding.etText.text?.isNotEmpty() == true) {
                    // 输入框有内容，显示发送按钮
                    mBinding.ivSendMode.hide()
                    mBinding.ivSend.show()
                    mBinding.ivAddFile.hide()
                } else {
                    mBinding.ivSendMode.show()
                    // 检查是否显示附件按钮（由 ViewModel 统一判断）
                    val showFileBtn = topicViewModel.isSearchInProgress && topicViewModel.isReadOnly().not()
                    mBinding.ivAddFile.setVisible(showFileBtn)
                    mBinding.ivSend.hide()
                }
            } else {
                mBinding.ivAddFile.hide()
                mBinding.ivSendMode.hide()
                mBinding.ivStop.show()
                mBinding.tvInput.text = ResourceUtils.getString(Strings.answeringHint)
            }
            adapter.setItem(pos, item)
        }.launchIn(lifecycleScope)

        // A successful Delete or Quit closes the screen; any other successful operation reloads
        // the topic detail. A failure shows the server message, or a default one when it is empty.
        topicViewModel.fileOperationResult.onEach { (op, response) ->
            dismissLoading()
            if (response.isCodeSuc()) {
                if (op == FileOpType.Delete || op == FileOpType.Quit) {
                    finish()
                } else {
                    topicViewModel.queryTopicDetailV2(intent?.getStringExtra("shareKey"))
                }
            } else {
                showToast(response.errMsg.ifEmpty { ResourceUtils.getString(Strings.operationFailed) })
            }
        }.launchIn(lifecycleScope)

        // Stats are written both to the header and to the copies in the top tokens bar, which
        // onScrolled shows once the header's stats have scrolled away.
        topicViewModel.knowledgeStat.onEach { stat ->
            headerBinding.apply {
                tvKnowledgeValue.text = stat.knowledgeCount.toString()
                tvArticleValue.text = stat.articleCount.toString()
                tvInterlocutionValue.text = stat.chatQaCount.toString()
                tvMemberValue.text = stat.subscriptionCount.toString()
            }
            mBinding.apply {
                tvKnowledgeValue1.text = stat.knowledgeCount.toString()
                tvArticleValue1.text = stat.articleCount.toString()
                tvInterlocutionValue1.text = stat.chatQaCount.toString()
                tvMemberValue1.text = stat.subscriptionCount.toString()
            }
        }.launchIn(lifecycleScope)
        topicViewModel.getTopicPosters().onEach {
            posterAdapter.updateItems(it.map { poster -> ImagePosterItem(poster) })
        }.launchIn(lifecycleScope)
        topicViewModel.loadingFlag.onEach { isLoading ->
            mBinding.dclKnowledgeMap.setVisible(isLoading)
        }.launchIn(lifecycleScope)
        // The shown time prefers the subject's contentUpdateTime and falls back to the newest
        // item's sourceTime. When formatting yields nothing the label falls back to 最近, reading
        // 最近更新, and the dot shows only when the label differs from that text; the row hides when
        // the list is empty.
        topicViewModel.getRecentUpdates().onEach { list ->
            val subjectResponse: BaseResponse<SubjectData>? = topicViewModel.getSubjectData().latestValue()
            val timestamp: String? = subjectResponse?.data?.contentUpdateTime
            val sourceTimeForDisplay = timestamp.orDefault {
                list.firstOrNull()?.sourceTime.orEmpty()
            }
            headerBinding.tvRecentUpdate.text = list.firstOrNull()?.let {
                "${DateUtils.formatRelativeWithDefault(sourceTimeForDisplay, "最近").ifEmpty { "最近" }}更新"
            } ?: ResourceUtils.getString(Strings.recentUpdate)
            headerBinding.vRecentUpdateDot.setVisible(
                headerBinding.tvRecentUpdate.text != "最近更新"
            )
            headerBinding.llRecentUpdate.setVisible(list.isNotEmpty())
        }.launchIn(lifecycleScope)
        topicViewModel.articleItemFlow.onEach {
            bindUpdateArticle(it)
        }.launchIn(lifecycleScope)

        // These loads start only after every collector above is attached.
        topicViewModel.readTopicUpdate()
        topicViewModel.queryTopicCover()
        resetChatState()
    }
    val activityScope = lazy { CoroutineScope(Dispatchers.Main.immediate + job!!) }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // Returns before touching views when initListeners found no topic id.
        if (!::topicViewModel.isInitialized) {
            return
        }
        // The header is inflated here, stays hidden until bindSubjectDetail shows it, and is added
        // to the adapter so it scrolls with the messages.
        headerBinding = ItemTopicChatInfoBinding.inflate(layoutInflater)
        headerBinding.apply {
            root.hide()
            adapter.addHeadView(root)
            llAddCover.click {
                EventTracker.track(
                    name = "TopicPageClick",
                    properties = mapOf("clickItem" to "clickAddCover")
                )
                // Adding a cover picks a random image from all loaded image groups; with no image
                // data or no images the tap does nothing.
                val imageData = topicViewModel.imageState.latestValue() ?: return@click
                val topicImage = imageData.groupImages?.flatMap { it.images }?.randomOrNull() ?: return@click
                topicViewModel.changeCover(FileOpType.AddCover,
                    "knowledge",
                    topicViewModel.getTopicId(),
                    topicImage.id)
            }
            // The cover container is cardWidth high, matching the image's minimum height and the
            // scroll math in onCoverBitmapLoaded.
            nsvContainer.layoutParams = nsvContainer.layoutParams.also {
                it.height = TopicHelper.cardWidth
            }
            ivImage.minimumHeight = TopicHelper.cardWidth
            tvChangeCover.click {
                EventTracker.track(
                    name = "TopicPageClick",
                    properties = mapOf("clickItem" to "clickChangeCover")
                )
                // The cover editor gets the current cover id, URL and position; its result
                // refreshes the topic through coverLauncher.
                topicViewModel.subjectData.latestValue()?.data?.let {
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
                requireLogin(block = { FileViewPermissionAction(this@TopicChatActivity)() })
            }
            clArticle.click {
                requireLogin(block = { ModeZeroAction(this@TopicChatActivity)() })
            }
            clInterlocution.click {
                requireLogin(block = { ModeTwoAction(this@TopicChatActivity)() })
            }
            // doAfterLogin is false here, so a tap that needs login only logs in; the member
            // dialog opens on the next tap.
            clMember.click {
                requireLogin(false, SubscriptionUserDialogAction(this@TopicChatActivity))
            }

            tvTitle.click {
                openTopicPersonal()
            }
            clIslandInfo.click {
                IslandInfoClickListener(this@apply, this@TopicChatActivity).invoke(it)
            }
            // 背景：透明蓝色
            tvIslandTag.background =
                ShapeUtils.createShape(
                    color = Color.parseColor("#141570EF"),
                    radius = 19.toPx()
                )
            // 创建圆点背景
            vRecentUpdateDot.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.color_PrimaryColor_Normal),
                radius = 6.toPx()
            )
            llRecentUpdate.click {
                requireLogin(block = { ShowRecentUpdateDialogAction(this@TopicChatActivity)() })
            }

            lmvDescription.setCss(MarkdownCss(16))
            // Only editors load the article; others' taps on this layer do nothing.
            viewClickLayer.click {
                if (topicViewModel.canEdit()) {
                    showLoading("")
                    lifecycleScope.launchSafely {
                        loadTopicArticleCoroutine()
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
                    radius = 10.toPx(),
                    strokeColor = getColor2(ColorRes.colorLowerM),
                    strokeWidth = 1.toPx()
                )
            tvInitialConversation.background = ShapeUtils.cornerShape(
                color = getColor2(MiscIds.miscLowerR),
                bottomLeft = 0,
                topLeft = 10.toPx(),
                topRight = 10.toPx(),
                bottomRight = 10.toPx()
            )
            // Example: a 1080 px wide screen gives the opening message bubble a maximum width of
            // 783 px.
            tvInitialConversation.maxWidth = (ScreenUtils.getScreenWidth() * 0.725f).toInt()
        }
        mBinding.apply {

            ViewCompat.setOnApplyWindowInsetsListener(root) { v, compat ->
                onApplyWindowInsets(this, this@TopicChatActivity, v, compat)
            }
            hideKeyboardView.click {
                HideKeyboardClickListener(mBinding).invoke(it)
            }
            // 设置整个容器高度为屏幕高度的60%
            flContainer.layoutParams = flContainer.layoutParams.apply {
                // Example: a 2000 px screen height gives a 1200 px container.
                height = (ScreenUtils.getScreenHeight() * 0.6f).toInt()
            }

            // Scrolls to the last row with a TopSmoothScroller; nothing happens unless the list
            // uses a LinearLayoutManager.
            ivBackToBottom.click {
                val smoothScroller = TopSmoothScroller(it.context, 2, 10)
                smoothScroller.targetPosition = adapter.itemCount - 1
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.startSmoothScroll(smoothScroller)
                }
            }
            ivShare.click {
                KnowledgeShareDialog(this@TopicChatActivity, topicViewModel, 0).showDialog()
            }
            // Sharing stays disabled until bindSubjectDetail has subject data.
            ivShare.isClickable = false
            // Stops a running answer by performing the stop click, reloads the screen data and
            // empties the chat, but keeps an attached file: its FILE_TITLE row is re-added with
            // the empty-title flag and scrolled to after 500 ms.
            ivNewChat.click {
                if (topicViewModel.isGenerating) {
                    ivStop.performClick()
                }
                resetChatState()
                val fileTitle =
                    adapter.getData().firstOrNull { it.role == "FILE_TITLE" }
                topicViewModel.apply {
                    clearChatMessage()
                    adapter.clearData()
                    if (fileTitle != null) {
                        fileTitle.showEmptyFileTitle = true
                        addMessage(fileTitle)
                        smoothScrollToPositionDelayed(adapter.itemCount - 1, 500L)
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
                            // The Enter, Done or Next key does not send: it trims the text,
                            // appends one line break and moves the cursor to the end, and
                            // returning true consumes the key.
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

            // Passing null removes any editor listener when keyboard sending is off.
            etText.setOnEditorActionListener(editorAction?.let { action ->
                TextView.OnEditorActionListener { v, actionId, event -> action(v, actionId, event) }
            })
            tvHoldSpeak.setOnTouchListener { view, event ->
                onTouchVoiceInput(this@TopicChatActivity, view, event)
            }

            iconModeSetting.click {
                NewHomeSettingDialogBuilder(this@TopicChatActivity, 7, onSelected = { }).showDialog()
            }
            // Ignored while an answer is generating; otherwise, after login, FocusInputAction
            // opens the text field.
            tvInput.click {
                if (topicViewModel.isGenerating) return@click
                requireLogin(block = FocusInputAction(this))
            }
            recyclerView.click {
                HideKeyboardClickListener(mBinding).invoke(it)
            }
            ivSendMode.click {
                AppPreferences.run {
                    setChatAskModeIsVoice(!isChatAskModeIsVoice)
                    updateInputMode()
                    // In keyboard mode the edit field is still hidden behind tvInput, so it is
                    // opened and focused as a tap on tvInput does.
                    if (!isChatAskModeIsVoice) {
                        mBinding.tvInput.performClick()
                    }
                }
            }
            ivAddFile.click {
                openTopicManage(1)
            }
            ivMore.click {
                requireLogin(block = { showMoreDialog() })
            }
            etText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Button state follows two facts: generating shows only stop; idle with empty text
                // shows the mode button and attach when canUpload allows it; idle with text shows
                // only send.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        if (topicViewModel.isGenerating) {
                            ivStop.show()
                            ivSendMode.hide()
                            ivSend.hide()
                            ivAddFile.hide()
                        } else {
                            ivStop.hide()
                            ivSendMode.show()
                            ivAddFile.setVisible(topicViewModel.canUpload() && !topicViewModel.isGenerating)
                            ivSend.hide()
                        }
                    } else {
                        if (topicViewModel.isGenerating) {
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
            // Stops the message in the last row, the one being streamed; an empty list does
            // nothing.
            ivStop.click {
                val item = adapter.getData().lastOrNull() ?: return@click
                topicViewModel.stopMessage(item)
            }
            ivSend.click {
                SendClickHandler(this@apply, this@TopicChatActivity).invoke(it)
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Back-to-bottom shows while the list can still scroll down, and is
                        // checked only when the scroll state changes.
                        val isScrolling = recyclerView.canScrollVertically(1)
                        setBackToBottomVisible(isScrolling)
                    }
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val header = headerBinding
                        // container is the list row holding the header; without one nothing
                        // changes. The tokens bar shows when that row is detached or has moved
                        // past the bottom of clTokenInfoExpand. Example: top 300 and height 120
                        // show the bar once the row's y exceeds 420 in size.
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
            // The top bar's four cells forward to the header's cells, so both run the same login
            // checks and actions.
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
                    bottomLeft = 20.toPx(),
                    bottomRight = 20.toPx()
                )
                enableHorizontalDrag = false // 禁用左右拖动
                click {
                    TopicKnowledgeMapDialog.show(supportFragmentManager, topicViewModel.getKnowledgeMapId())
                }
                // Posted so the offsets are computed after the title bar and input area are
                // measured.
                post {
                    onBindingRefresh(this@TopicChatActivity)
                }
            }
            tvKnowledgeMap.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerY),
                radius = 5.toPx(),
                strokeColor = getColor2(ColorRes.colorLowerM),
                strokeWidth = 1.toPx()
            )
            tvKnowledgeMap.click {
                // The keyboard is hidden before the map dialog opens.
                currentFocus?.let { view -> AndroidUtils.hideKeyboard(view) }
                TopicKnowledgeMapDialog.show(supportFragmentManager, topicViewModel.getKnowledgeMapId())
            }

            tvTellMe.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerY),
                radius = 5.toPx(),
                strokeColor = getColor2(ColorRes.colorLowerM),
                strokeWidth = 1.toPx()
            )
            // Sends the button's own label as the question.
            tvTellMe.click {
                startChat(tvTellMe.text.toString())
            }
            tvRelatedRecommend.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerY),
                radius = 5.toPx(),
                strokeColor = getColor2(ColorRes.colorLowerM),
                strokeWidth = 1.toPx()
            )
            tvRelatedRecommend.click {
                recommendTopic()
            }
            tvSubscribe.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerD),
                radius = 4.toPx()
            )
            tvSubscribe.click {
                requireLogin(block = { subscribeTopic() })
            }
            llPaidSubscribe.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerY),
                radius = 10.toPx(),
                strokeColor = getColor2(ColorRes.colorLowerM),
                strokeWidth = 1.toPx()
            )
            tvPaidSubscribe.background = ShapeUtils.createShape(
                color = getColor2(ColorRes.colorLowerD),
                radius = 4.toPx()
            )
            tvDailyPrice.background = ShapeUtils.createShape(
                color = Color.parseColor("#14EF6019"),
                radius = 4.toPx()
            )
            llPaidSubscribe.click {
                requireLogin(block = { showPaymentDialog() })
            }
            // Visibility is set only once here. The click handler below checks isLoggedIn() again
            // at tap time.
            limitClickView.setVisible(!isLoggedIn())
            limitClickView.click {
                if (!isLoggedIn())
                    requireLogin()
            }

            // An empty click listener makes the error layer consume taps so they do not reach the
            // views under it.
            clErrorContainer.click {
            }
            tvErrorAction.click {
                finish()
            }
        }
    }

    /**
     * 处理 JS 回传的选中文字信息
     */
    fun handleSelectText(jsonObject: JSONObject, view: WebView, message: TopicMessage) {
        // start and end default to -1 and isDelete to false; a missing selectText throws and is
        // only printed.
        try {
            val selectText = jsonObject.getString("selectText")
            val start = jsonObject.optInt("start", -1)
            val end = jsonObject.optInt("end", -1)
            val isDelete = jsonObject.optBoolean("isDelete", false)

            // evaluateJavascript in extractBodyText must run on the UI thread, so the call is
            // posted there.
            runOnUiThread {
                extractBodyText(this, view, message, start, end, selectText, isDelete)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindHeader(data: SubjectData, bitmap: Bitmap?) = headerBinding.apply {
        // Stores under topic_<id>_cover whether a cover bitmap exists; a null bitmap also clears
        // the image view.
        MmkvStore.put("topic_${data.id}_cover", bitmap != null)

        ivImage.setImageBitmap(bitmap)

        // The scroll position needs the container laid out, so it is set in a post.
        if (bitmap != null) {
            nsvContainer.post {
                onCoverBitmapLoaded(bitmap, this, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 清理恢复的 Fragment
        val fragments = supportFragmentManager.fragments
        // Fragments restored by super.onCreate are all removed in one transaction, so no restored
        // dialog or sheet comes back after recreation; commit() applies it asynchronously.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragments.forEach { fragment ->
            fragmentTransaction.remove(fragment)
        }

        fragmentTransaction.commit()

    }

    override fun onDestroy() {
        // The endless pulse animators are cancelled so they stop updating views of the destroyed
        // activity.
        knowledgeDotAnimator?.cancel()
        knowledgeDotAnimator = null
        knowledgeDotTopAnimator?.cancel()
        knowledgeDotTopAnimator = null
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        val topicId = topicViewModel.topicId
        TopicHelper.source = topicId
        updateInputMode()

        // The first resume skips the reset; later resumes reload the chat state.
        if (!isFirstResume) resetChatState()

        // After a 300 ms pause the user info is fetched again: with remaining credit the no-credit
        // overlay is removed, and the user is saved whenever data came back.
        lifecycleScope.launch {
            delay(300)
            val userInfoResp = SessionManager.apiService.getMyInfo()
            if (userInfoResp.data != null) {
                if ((userInfoResp.data?.user?.creditRest ?: 0) > 0) {
                    hideLimitAndDisableSend()
                }
                UserServiceProvider.saveUserInfo(userInfoResp.data?.user)
            }
            val userUsage = SessionManager.apiService.getResearchUsage(
                RequestEnvironment.encryptCaptchaPayload()
            )
            if (userUsage.isSuc()) {
                val count = userUsage.data?.count ?: 0
                val rest = userUsage.data?.externalPackage?.rest ?: 0
                // used is the base count plus the external package's rest. Example: count 3 and
                // rest 7 store usage 10 and rest 7, and usage_day takes total, 0 when missing.
                val used = count + rest
                MmkvStore.put("usage", used)
                MmkvStore.put("rest", rest)
                MmkvStore.put("usage_day", userUsage.data?.total ?: 0)
            }
        }
    }

    override fun initListeners() {
        // A missing or empty id shows an error toast and finishes, leaving topicViewModel unset so
        // initView and initData return early.
        val id = intent?.getStringExtra("id")

        if(!id.isNullOrEmpty()) {
            // The view model comes from the store held by AppGlobals, keyed by topic id, and its
            // chat messages are cleared before the id is set.
            topicViewModel = AppGlobals.fragmentViewModelStore.get(id, TopicViewModel::class.java)
            topicViewModel.clearChatMessage()
            topicViewModel.setInput(id)

            val conversationId = intent?.getStringExtra("conversationId") ?: ""
            topicViewModel.mConversationId = conversationId

            // Records whether the conversation loader's job is still running right after launch; a
            // null loader counts as false.
            isLoadingHistory = topicViewModel.conversationLoader?.launchLoad()?.isActive == true
            // A conversation id from the intent turns on the one-time opening scroll and the
            // share-key gating in guardSsi.
            autoScrollPending = !topicViewModel.mConversationId.isNullOrEmpty()
        } else {
            ToastUtils.show("专题异常，请重试")
            finish()
        }
    }

    /**
     * Fills the latest article card with title, formatted time and a plain-text summary of its
     * markdown, then shows it; a tap goes to ArticleClickHandler.
     */
    fun bindUpdateArticle(article: NewArticleItem) = headerBinding.apply {
        tvArticleTitle.text = article.title
        tvArticleTime.text = DateUtils.formatTimeOrDate(article.updateTime)
        tvArticleSummary.text = br.tiagohm.markdownview.MarkdownUtils.toPlainText(article.content)
        clLatestArticle.show()
        clLatestArticle.click(ArticleClickHandler(this, this@TopicChatActivity, article))
    }

    fun showInfoDialog(content: String) {
        TopicCreateSearchDialog.show(supportFragmentManager, content, onDismiss = VisibilityChangeHandler)
    }

    fun onPosterClick(position: Int, item: UploadPhotoItem?, view: View) {
        // Only image poster items react: type 0 opens an image preview with a shared-element
        // transition named image_preview, type 1 opens the poster screen at position, and other
        // types do nothing.
        if (item !is ImagePosterItem) return
        if(item.poster.type == 0) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this@TopicChatActivity,
                view,
                "image_preview"
            )
            MainServiceProvider.toImagePreview(this, item.poster.getSrcUrl(), options = options.toBundle())
        }else if(item.poster.type == 1) {
            TopicPosterActivity.start(this, position)
        }
    }

    /**
     * 重置聊天页面的数据：重新加载消息列表、知识库统计、最近更新、专题信息和最新文章；
     * 已登录时还会查询删除权限。
     */
    fun resetChatState() {
        // Called after a login in requireLogin, on every resume but the first, on a new chat and
        // at the end of initData.
        topicViewModel.conversationLoader?.launchLoad()
        topicViewModel.queryKnowledgeStat()
        topicViewModel.queryRecentUpdate()
        topicViewModel.queryTopicDetailV2(intent?.getStringExtra("shareKey"))
        topicViewModel.queryLatestArticle()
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
        val response = topicViewModel.subjectData.latestValue() ?: return@launch
        val data = response.data ?: return@launch
        showLoading("")
        val body = SessionManager.apiService.getRecommendKnowledge(data.id)
        // 协程已取消时直接返回
        if(!isActive) return@launch
        dismissLoading()

        val list = body.data
        // 如果操作成功且有推荐知识库，显示推荐的知识库对话框
        if (body.isSuc() && !list.isNullOrEmpty()) {
            TopicRecommendDialog(this@TopicChatActivity, list).showDialog()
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
            // The new empty ASSISTANT message takes topicMessage's place, and sendMessage requests
            // it with an empty query, topicMessage's id as parent and mode 1; no USER message is
            // added.
            topicViewModel.sendMessage("", aiMessage, parentMsgId = topicMessage.id, mode = 1)

            // 延迟后滚动到最新位置
            lifecycleScope.launch {
                delay(200)
                // Scrolls to the second-to-last row after 200 ms plus the helper's own 200 ms
                // delay.
                smoothScrollToPositionDelayed(adapter.itemCount - 2)
            }

        }
    }


    /**
     * Read-only topics refuse to share. The server turns the conversation id, empty when absent,
     * and the message id into a share id; a non-empty id opens the share dialog, and anything else
     * shows the server error or a default text.
     */
    fun shareTopic(message: TopicMessage): Job {
        return lifecycleScope.launch {
            if (topicViewModel.isReadOnly()) {
                ToastUtils.show(StringRes.readOnlyTip)
                return@launch
            }
            val conversationId = topicViewModel.mConversationId ?: ""
            val result =
                SessionManager.apiService.shareKnowledgeConversation(
                    topicViewModel.getTopicId(),
                    TopicChatShareReq(conversationId, message.id)
                )
            val shareId = result.data
            if (result.isSuc() && !shareId.isNullOrEmpty()) {
                showShareDialog(
                    shareId
                )
            } else {
                ToastUtils.show(result.errMsg.ifEmpty { AndroidUtils.getString(StringRes.shareFailed) })
            }
        }
    }
}

/** Pixels for a dp value, as dp() gives them. */
private fun Number.toPx(): Int = dp()
