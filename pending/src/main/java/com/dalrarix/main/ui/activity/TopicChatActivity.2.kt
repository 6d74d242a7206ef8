package com.dalrarix.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isGone
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.dialog.TopicChoosePayDialog
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.SubjectData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.res.StringRes
import scroller.TopSmoothScroller
// Part of TopicChatActivity: this piece holds the no-credit banner, the input and keyboard
// handling, the window-insets and file-result callbacks, and the body-text extraction helpers.
// The properties declared here without an initializer are set up in other parts.
// Used here, declared in other parts:
// private fun runAction(action: () -> Unit)
// fun updateKnowledgeMapOffsets(): ActivityTopicChatBinding
class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {

    var isFileUploading: Boolean = false
    var autoHideJob: Job? = null
    var fileContent: FileContent? = null
    lateinit var topicViewModel: TopicViewModel
    var sourceDialog: SourceSlideDialog? = null
    var isPending: Boolean = false
    var isVoiceInputBlocked: Boolean = false
    val searchViewModelLazy: Lazy<SearchViewModel>
    var adapter: TopicChatAdapter
    var currentTopicId: String? = null
    val xunfeiHelperLazy: Lazy<PptTouchHandler>
    val fileResultLauncher: ActivityResultLauncher<Intent>

    companion object {

        private fun hideNoCreditViewEnd(binding: ActivityTopicChatBinding, activity: TopicChatActivity) {
            binding.clNoCredit.hide()
            activity.isFileUploading = false

        }

        private fun onApplyWindowInsets(binding: ActivityTopicChatBinding,activity: TopicChatActivity, v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {

            val statusBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            // Bottom padding is the larger of the navigation-bar and keyboard insets, so content
            // sits above whichever is taller; e.g. nav bar 48 px and keyboard 800 px gives 800 px.
            v.setPadding(0, statusBarsInsets.top, 0, (Math.max(navigationBarsInsets.bottom, ime.bottom)))

            val isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val keyboardHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // The operation row shows only while both subscribe views are gone, and then only with
            // the keyboard open or an empty chat.
            binding.llOperation.setVisible(binding.tvSubscribe.isGone && binding.llPaidSubscribe.isGone && (isKeyboardVisible || activity.adapter.data.isEmpty()))
            // A keyboard reported visible but with zero height takes the hidden branch.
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
                binding.hideKeyboardView.hide()
                Log.d("Keyboard", "键盘收起")
                // With the keyboard closed, the edit field is hidden and tvInput mirrors its text,
                // so typed text stays visible.
                binding.etText.hide()
                if (AppPreferences.isChatAskModeIsVoice) binding.tvInput.hide() else binding.tvInput.show()
                binding.etText.text.run {
                    if (isNotEmpty()) {
                        binding.tvInput.setText(binding.etText.text.toString())
                    } else {
                        if (activity.topicViewModel.isReadOnly) {
                            activity.mBinding.tvInput.setText(AndroidUtils.getString(StringRes.inputHintReadOnly))
                        } else {
                            binding.tvInput.setText(AndroidUtils.getString(StringRes.inputHint))
                        }
                    }
                }
                // The add-file button shows only while isSearchInProgress is set, the chat is not
                // read-only, and nothing has been typed.
                binding.ivAddFile.setVisible(
                    activity.topicViewModel.isSearchInProgress &&
                        !activity.topicViewModel.isReadOnly &&
                        binding.etText.text.isEmpty()
                )
            }
            // Insets are returned unconsumed, so child views still receive them.
            return windowInsets
        }

        private fun onEditorAction(callback: (TextView?, Int, KeyEvent?) -> Boolean, textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
            return callback(textView, i, keyEvent)
        }

        private fun onTouchVoiceInput(activity: TopicChatActivity, view: View, event: MotionEvent): Boolean {
            // Returning false leaves the touch unconsumed.
            if (activity.topicViewModel.isReadOnly) return false
            // While ssi is non-empty and voice input is blocked, the touch goes to runAction with
            // an empty body instead of the voice handler.
            if (AddQueryParamUtil.ssi.isNotEmpty() && activity.isVoiceInputBlocked) {
                activity.runAction {}
                return false
            }
            return activity.getXunfeiHelper().onTouch(view, event)
        }

        private fun onBindingRefresh(activity: TopicChatActivity) {
            activity.updateKnowledgeMapOffsets()
        }

        private fun onFileResult(activity: TopicChatActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                if (activity.fileContent != null) {
                    // A file was already attached: close out the previous file before adding the new one
                    val list = activity.adapter.data
                    // An index of -1 means there is no ASSISTANT row, and it is skipped. The flag
                    // set here is reset below once the new file is applied.
                    list.indexOfLast { it.role == "ASSISTANT" }.takeIf { it != -1 }?.let { index ->
                        activity.adapter.refreshItem(index, "hide_cancel")
                        activity.adapter.setReplacingFile(true)
                    }
                    list.indexOfLast { it.role == "FILE_TITLE" }.takeIf { it != -1 }?.let { index ->
                        activity.adapter.refreshItem(index)
                    }
                    // FILE_FINISH is added only after the old assistant and title rows are
                    // refreshed.
                    activity.topicViewModel.addMessage(TopicMessage().apply {
                        role = "FILE_FINISH"
                    })
                }
                // A missing or differently typed extra yields null, which skips the block below
                // but still clears the adapter's file.
                activity.fileContent = result.data?.getSerializableExtra("fileContent") as? FileContent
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
                activity.adapter.setFileContent(activity.fileContent)
                activity.adapter.setReplacingFile(false)
                // The delay lets the newly added rows be laid out before scrolling to the last
                // one.
                activity.smoothScrollToPositionDelayed(activity.adapter.itemCount - 1)
            }
        }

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
            // The callback arrives later on the main thread, and its value is JSON-encoded, so a
            // missing result reads as the text "null".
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
            // Launching in lifecycleScope cancels the save if the activity is destroyed.
            activity.lifecycleScope.launch(
                block = UnderlineSaveCoroutine(bodyText, item, adapterIndex, payType, method, underline, activity)
            )
        }

        private fun onCoverBitmapLoaded(bitmap: Bitmap, binding: ItemTopicChatInfoBinding, data: SubjectData) {
            val helper = TopicHelper
            // Height of the cover once scaled to the container width
            val scaledHeight = (helper.coverWidth().toFloat() / bitmap.width * bitmap.height).toInt()
            // An image at least as tall as the container fits by width; a shorter one is
            // center-cropped to fill it.
            val fitsContainer = scaledHeight >= helper.coverHeight()
            binding.ivImage.adjustViewBounds = fitsContainer
            binding.ivImage.scaleType = if (fitsContainer) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            // Centers the point at fraction mobileCoverPosition of the image; e.g. 1600 × 0.5 −
            // 400 / 2 = 600.
            binding.nsvContainer.scrollTo(0, (scaledHeight * data.mobileCoverPosition - helper.coverHeight() / 2).toInt())
        }

        private fun smoothScrollWithOffset(recyclerView: RecyclerView, position: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            // With any other layout manager, nothing scrolls.
            if (layoutManager != null) {
                val context = recyclerView.context
                val scroller: RecyclerView.SmoothScroller = TopSmoothScroller(context, 0, offset = 26.dp())
                scroller.targetPosition = position
                layoutManager.startSmoothScroll(scroller)
            }
        }
    }

    private fun getXunfeiHelper(): PptTouchHandler { return xunfeiHelperLazy.value; }
    private fun hideNoCreditView(duration: Long = 500L) {
        val binding = mBinding

        // Stops a pending auto-hide from firing during or after the fade.
        autoHideJob?.cancel()

        binding.clNoCredit
            .animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                // withEndAction runs only if the fade ends normally, not if it is cancelled.
                hideNoCreditViewEnd(binding,this)

            }
            .start()
    }

    private fun dismissSourceDialog() {
        val dialog = sourceDialog
        if (dialog != null && dialog.isShowing()) {
            sourceDialog?.dismiss()
        }
        // The reference is cleared whether or not the dialog was showing.
        sourceDialog = null
    }

    private fun smoothScrollToPositionDelayed(position: Int, delay: Long = 200L): RecyclerView {
        return mBinding.recyclerView.apply {
            // The view is returned at once; the scroll runs after the delay.
            postDelayed({ smoothScrollWithOffset(this, position) }, delay)
        }
    }

    internal fun updateInputMode() {
        if (AppPreferences.isChatAskModeIsVoice) {
            // 切换到语音模式
            mBinding.ivSendMode.background = AndroidUtils.getDrawable2(DrawableIds.sendModeVoice)
            mBinding.etText.hide()
            // Voice mode hides both text inputs; keyboard mode below leaves etText's visibility
            // unchanged.
            mBinding.tvHoldSpeak.show()
            mBinding.tvInput.hide()
        } else {
            // 切换到键盘模式
            mBinding.tvHoldSpeak.hide()
            mBinding.tvInput.show()
            mBinding.ivSendMode.background = AndroidUtils.getDrawable2(DrawableIds.sendModeKeyboard)
        }
    }

    fun showPaymentDialog() {
        TopicChoosePayDialog(this) { payType: Int ->
            val method = if (payType == 0) "alipay" else "wxpay"
            lifecycleScope.launch(block = PayOrderCoroutine(this, method, payType))
        }.show()
    }

private fun isLoggedIn(): Boolean {
        return LoginServiceProvider.isLogin()
    }



}
