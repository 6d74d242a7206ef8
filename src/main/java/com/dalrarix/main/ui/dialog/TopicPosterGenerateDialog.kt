/*
 * A bottom sheet that takes free text and asks the server to create a topic poster from it. It
 * polls until the poster is ready, refreshes the view model's poster list and opens the viewer at
 * the new poster's position. Typing updates the trimmed content and the Generate button's state. A
 * tap starts the request in generateJob and a simulated percentage ticker in progressJob, both on
 * the activity's lifecycle scope. startProgress locks the input while work runs, stopProgress
 * unlocks it, and dismissing the dialog cancels both jobs.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Outline
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.res.ColorRes
import app.res.StringRes
import app.resources.ColorResources
import app.session.SessionManager
import kotlin.random.Random
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.DialogTopicPosterGenerateBinding
import com.dalrarix.main.ui.activity.TopicPosterActivity
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.GeneratePosterReq
import com.dalrarix.network.response.BaseResponse
import shape.ShapeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import toast.ToastUtils

/**
 * 海报生成弹窗（自定义内容）
 */
class TopicPosterGenerateDialog(activity: FragmentActivity, private val viewModel: TopicViewModel) : BaseDialogFragment.DialogBuilder<TopicPosterGenerateDialog>(activity) {

    private val binding = DialogTopicPosterGenerateBinding.inflate(LayoutInflater.from(activity))

    /**
     * Holds the trimmed input text, kept in step by the text watcher and read by the Generate
     * click.
     */
    private var content = ""
    private var progress = 0
    private var progressJob: Job? = null
    private var generateJob: Job? = null

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        // However the dialog closes (close, cancel, a tap outside, Back), the request, the polling
        // and the progress ticker stop with it.
        addDismissCallback(object : BaseDialog.OnDismissCallback {
            override fun onDismiss(dialog: BaseDialog) {
                generateJob?.cancel()
                progressJob?.cancel()
            }
        })
        bindViews()
    }

    private fun bindViews() {
        // 输入框背景
        binding.etContent.background = ShapeUtils.createShape(
            AndroidUtils.getColor2(ColorResources.inputBackground),
            10.dp(), AndroidUtils.getColor2(ColorRes.border), 1.dp()
        )

        // 取消按钮 — 左侧圆角，描边
        binding.tvCancel.background = ShapeUtils.cornerShape(
            color = 0, topLeft = 10.dp(),
            bottomLeft = 10.dp(), strokeWidth = 1.dp(), strokeColor = AndroidUtils.getColor2(ColorRes.border)
        )
        // 生成按钮 — 右侧圆角，填充背景
        binding.llGenerate.background = ShapeUtils.cornerShape(
            color = AndroidUtils.getColor2(ColorRes.primary),
            topRight = 10.dp(), bottomRight = 10.dp()
        )

        // 关闭按钮
        binding.ivClose.setThrottledClick { dismiss() }

        // 输入框监听
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input trims to empty, so Generate stays dimmed and unclickable
                // for it.
                content = s?.trim()?.toString() ?: ""
                updateGenerateState(content.isNotEmpty())
            }
        })

        // 延迟弹起键盘
        binding.etContent.requestFocusDelayed()

        // 进度区域圆角裁剪
        binding.flProgress.post {
            // Posted so the outline provider is set after the view has been laid out.
            setupOutline(binding)
        }

        // 取消
        binding.tvCancel.setThrottledClick { dismiss() }

        // 生成按钮
        binding.llGenerate.setThrottledClick {
            // The stored text is checked here as well, so a tap never sends an empty request.
            if (content.isNotEmpty()) {
                AndroidUtils.hideKeyboard(binding.etContent)
                generatePoster(content)
            }
        }
    }

    private fun generatePoster(content: String) {
        // Launched on the activity's scope, which does not end with the dialog, so the job is kept
        // in generateJob for the dismiss callback to cancel.
        generateJob = activity.lifecycleScope.launch {
            startProgress()
            val response = SessionManager.apiService.createKnowledgePoster(viewModel.topicId, GeneratePosterReq(content))
            // If the job was cancelled by dismissal while the request was in flight, it stops here
            // without touching the views.
            if (!isActive) {
                return@launch
            }

            val topicPoster = response.data
            // Failure means a failing status or missing data. The ticker stops, input unlocks, and
            // the server message is shown, or the default error text when that message is empty.
            if (!response.isSuc() || topicPoster == null) {
                stopProgress()
                ToastUtils.show(response.errMsg.ifEmpty { AndroidUtils.getString(StringRes.defaultError) })
                return@launch
            }

            if (!isActive) {
                return@launch
            }

            // 轮询等待生成完成
            delay(2000)
            // After an initial 2-second wait, the status is polled every 2 seconds. A failing code
            // aborts with a toast, null data means the poster is still generating, and non-null
            // data ends the loop. Cancelling the job also ends it.
            var pollResponse: BaseResponse<*>
            do {
                pollResponse = SessionManager.apiService.getPosterStatus(viewModel.topicId, topicPoster.id)
                if (!pollResponse.isCodeSuc()) {
                    stopProgress()
                    ToastUtils.show(pollResponse.errMsg.ifEmpty { AndroidUtils.getString(StringRes.defaultError) })
                    return@launch
                }
                if (pollResponse.data != null) break
                if (!isActive) {
                    return@launch
                }
                delay(2000)
            } while (true)

            // 刷新列表并跳转到新海报
            viewModel.queryTopicPoster { posters ->
                val index = posters.indexOfFirst { it.id == topicPoster.id }
                // indexOfFirst gives -1 when the new poster is missing from the refreshed list,
                // and then no screen is opened.
                if (index != -1) {
                    TopicPosterActivity.start(activity, index)
                }
            }
            stopProgress()
            dismiss()
        }
    }

    private fun startProgress() {
        setInputEnabled(false)
        updateGenerateState(false)
        progress = 0

        progressJob = activity.lifecycleScope.launch {
            while (isActive) {
                // Each tick adds 1 or 2, since the upper bound is exclusive, and caps at 99; for
                // example, 98 + 2 gives 99. The bar never reaches 100 on its own and waits at 99
                // for stopProgress.
                progress = minOf(progress + Random.nextInt(1, 3), 99)
                binding.pbProgress.setProgress(progress, true)
                binding.tvProgress.text = "$progress%"
                if (progress >= 99) break
                // nextLong(2, 4) yields 2 or 3, so ticks come every 2 or 3 seconds.
                delay(Random.nextLong(2, 4) * 1000)
            }
        }
    }

    /**
     * progress is left as it is; the next startProgress resets it to 0.
     */
    private fun stopProgress() {
        progressJob?.cancel()
        setInputEnabled(true)
        updateGenerateState(true)
    }

    private fun setInputEnabled(enabled: Boolean) {
        // The progress area shows exactly while input is locked, which is the same period the
        // ticker runs.
        binding.flProgress.setVisible(!enabled)
        binding.etContent.isFocusable = enabled
        binding.etContent.isFocusableInTouchMode = enabled
        binding.etContent.isClickable = enabled
    }

    private fun updateGenerateState(enabled: Boolean) {
        // When disabled, the button is dimmed to 40% opacity and its click handling is switched
        // off too.
        binding.llGenerate.alpha = if (enabled) 1f else 0.4f
        binding.llGenerate.isClickable = enabled
    }

    // 进度区域裁剪为圆角
    private fun setupOutline(binding: DialogTopicPosterGenerateBinding) {
        binding.flProgress.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val r = 10.dp()
                // The rounded rect is rebuilt from the view's current width and height on each
                // call, so it follows later size changes.
                outline.setRoundRect(0, 0, view.width, view.height, r.toFloat())
            }
        }
    }
}
