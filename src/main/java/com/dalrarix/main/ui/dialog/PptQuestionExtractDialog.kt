/*
 * Shows a full-screen dialog that hosts a WebView page and feeds it streamed results from the
 * activity-scoped LearnViewModel. On view creation it loads the page and registers a JavaScript
 * bridge. It then starts collectors on extractTextFlow and circleCardFlow and asks the view model
 * for either a poster or a question extraction. Buffered stream messages reach the page only after
 * it reports "ppt-page-loaded", and the hasSent flag makes each go at most once. Extraction ends
 * on a "[DONE]" chunk, while poster mode ends on any circleCardFlow emission.
 */
package com.dalrarix.main.ui.dialog

import com.dalrarix.framework.ext.latestValue
import config.UrlConfig
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.DialogPptQuestionExtractBinding
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.network.model.PdfProtocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject
import toast.ToastUtils

/**
 * A mode of 0 means question extraction from protocol. Any other mode means poster generation from
 * pptId, where 2 selects the "game" page type and every other non-zero value selects "poster".
 */
class PptQuestionExtractDialog(
    private val protocol: PdfProtocol? = null,
    private val pptId: String = "",
    private val mode: Int = 0,
    private val onFailure: (() -> Unit)? = null,
    private val onResult: ((Any?) -> Unit)? = null
) : DialogFragment() {

    /**
     * Scoped to the hosting activity, so messages and flows are shared with any other fragment of
     * that activity that uses LearnViewModel.
     */
    private val viewModel: LearnViewModel by lazy {
        requireActivity().run {
            ViewModelProvider(this)[LearnViewModel::class.java]
        }
    }

    private lateinit var binding: DialogPptQuestionExtractBinding
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Set from the bridge once the page reports it has loaded, and checked before every script
     * call so nothing is pushed into a page that is not ready.
     */
    private var pageLoaded = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (protocol == null && pptId.isEmpty()) {
            dismiss()
            return
        }
        // Poster modes show the container at once, while mode 0 spins ivLoading one turn per 2000
        // ms until the first extract-item chunk arrives.
        if (mode != 0) {
            binding.ivLoading.hide()
            binding.clContainer.show()
        } else {
            loadingAnimator = ObjectAnimator.ofFloat(binding.ivLoading, View.ROTATION, 0f, 360f).apply {
                duration = 2000
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }
        binding.ivClose.setThrottledClick {
            dismiss()
        }

        binding.wvContent.run {
            setBackgroundColor(0)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(ExtractInterface(), "nativeHandler")
            // For example, mode 2 loads the page with "?type=game", mode 1 with "?type=poster" and
            // mode 0 with no query string.
            loadUrl("${UrlConfig.host("web.example")}/ppt-extract-loading-webview${if (mode != 0) "?type=" + if (mode == 2) "game" else "poster" else ""}")
        }
        initData()
    }

    private inner class ExtractInterface {
        @JavascriptInterface
        fun postMessage(message: String) = runCatching {
            LogUtil.debug("receive postMessage $message")
            when (JSONObject(message).optString("type")) {
                "ppt-page-loaded" -> {
                    pageLoaded = true
                    lifecycleScope.launch(Dispatchers.Main) {
                        sendChapterTitle(protocol?.title ?: "")
                        // Replays stream messages that arrived before the page loaded; the
                        // collector in initData sends any later ones.
                        viewModel.messages.forEach { message ->
                            if (!message.hasSent) {
                                message.hasSent = true
                                sendStreamMessage(message.message)
                            }
                        }
                    }
                }
            }
        }.getOrElse { LogUtil.error("postMessage error", it) }
    }

    private fun sendToWeb(req: BaseH5Req) {
        // The request is serialised by Gson into a JavaScript object literal and posted to the
        // page's window with target '*'.
        val js = "postMessage(${selectGson(true).toJson(req)}, '*')"
        LogUtil.debug(js)
        binding.wvContent.evaluateJavascript(js, null)
    }

    private fun sendStreamMessage(data: String) {
        if (!pageLoaded) return
        // data is inserted unquoted, so it must already be a valid JavaScript expression such as a
        // JSON text.
        val js = "postMessage({type: 'ppt-stream-message', value: $data}, '*')"
        LogUtil.debug(js)
        binding.wvContent.evaluateJavascript(js, null)
    }

    private fun sendChapterTitle(title: String) {
        if (!pageLoaded) return
        sendToWeb(BaseH5Req("ppt-chapter-title", title))
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.extractTextFlow.collect {
                // When "[DONE]" arrives, the run counts as a success if the latest extraction
                // result has at least one question or a non-null chapter.
                if (it == "[DONE]") {
                    val question = viewModel.extractFlow.latestValue()
                    if (question?.questions.isNullOrEmpty().not() || question?.chapter != null) {
                        // onResult fires immediately, while the dialog stays open for another 500
                        // ms.
                        dismissDelay()
                        onResult?.invoke(null)
                    } else {
                        ToastUtils.show(if (mode != 0) "生成失败，请稍后再试" else "未检测到有效内容")
                        onFailure?.invoke()
                        dismiss()
                    }
                } else {
                    // Only the first matching chunk changes anything; later matches cancel a null
                    // animator and re-show views that are already visible.
                    if (it.contains("extract-item")) {
                        // 第一个题目来了，就显示出来
                        loadingAnimator?.cancel()
                        loadingAnimator = null
                        binding.ivLoading.hide()
                        binding.clContainer.show()
                    }
                    // 发送尚未发送的流消息
                    if (pageLoaded) {
                        viewModel.messages.forEach { message ->
                            if (!message.hasSent) {
                                message.hasSent = true
                                sendStreamMessage(message.message)
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Each emission ends the dialog: null goes to onFailure and a card goes to onResult.
            viewModel.circleCardFlow.collect {
                if (it == null) {
                    onFailure?.invoke()
                } else {
                    onResult?.invoke(it)
                }
                dismiss()
            }
        }
        // When mode is non-zero but pptId is empty, the dialog falls back to protocol extraction.
        // If protocol is also null, nothing is requested.
        if (mode != 0 && pptId.isNotEmpty()) {
            viewModel.generatePoster(pptId, mode)
        } else {
            protocol?.let {
                // Shadows the constructor pptId with the file's id, which becomes an empty string
                // when fileMeta or _id is missing.
                val pptId = it.fileMeta?._id ?: ""
                // 根据文件属性确定抽取类型
                val extractType = when {
                    // imgPdf takes priority and gives 3. For an exam paper, a "txt" type gives 2
                    // and an image file gives 1. Otherwise an image file gives 1 and anything else
                    // gives 0.
                    it.fileMeta?.imgPdf == true -> 3
                    it.fileMeta?.examPaper == true -> {
                        when {
                            it.fileMeta?.type == "txt" -> 2
                            it.fileMeta?.imgFile == true -> 1
                            else -> 0
                        }
                    }

                    it.fileMeta?.imgFile == true -> 1
                    else -> 0
                }
                viewModel.extractQuestion(
                    pptId,
                    it.startPage,
                    it.endPage,
                    extractType
                )
            }
        }
    }

    private fun dismissDelay() = lifecycleScope.launch {
        delay(500)
        dismiss()
    }

    /**
     * Makes the window background transparent and dims the content behind it to 50%.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.5f)
            }
            // -0x1000000 is the ARGB value 0xFF000000, which is opaque black.
            window?.setNavigationBarColor(-0x1000000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPptQuestionExtractBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The spinner repeats forever, so it is cancelled here in case the dialog closes before any
     * extract-item chunk arrives.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadingAnimator?.cancel()
        loadingAnimator = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen, since the base dialog would otherwise wrap its
        // content.
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

}
