/*
 * Shows a full-screen dialog holding a web page that lists questions, and lets the user pick some
 * and confirm them. The page talks to native code through the "nativeHandler" bridge. When it
 * reports it has loaded, the dialog sends it the question list from the activity's LearnViewModel.
 * Selection changes come back as PptQuestionH5 and drive the select-all label, the count and the
 * confirm button, while select-all taps are posted back into the page. Confirm sends the checked
 * ids to the API; on success it updates pdfProtocol, runs onConfirmed and dismisses shortly after.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.main.databinding.DialogPptQuestionSelectBinding
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.PptQuestionH5
import com.dalrarix.network.params.PptQuestionsConfirmReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import log.LogUtil
import org.json.JSONObject
import toast.ToastUtils
import kotlinx.coroutines.launch
import shape.ShapeUtils

/**
 * pdfProtocol supplies the docId for tracking and has sourceType set to 2 after a successful
 * confirm; onConfirmed runs only when the server accepts the selection.
 */
class PptQuestionSelectDialog(
    private val pdfProtocol: PdfProtocol? = null,
    private val onConfirmed: (() -> Unit)? = null
) : DialogFragment() {

    /**
     * Turns true in onDismiss, so callers can tell whether this dialog has already closed.
     */
    var dismissed = false
        private set
    private lateinit var binding: DialogPptQuestionSelectBinding
    /**
     * Scoped to the activity, so extractFlow holds the same extract the host screen loaded.
     */
    private val learnViewModel by lazy { ViewModelProvider(requireActivity())[LearnViewModel::class.java] }

    private val loadingUtils by lazy { LoadingUtils(requireContext()) }

    /**
     * Runs in lifecycleScope, so the delayed dismiss is dropped if the fragment is destroyed
     * within the 500 ms.
     */
    private fun scheduleDismiss() = lifecycleScope.launch {
        delay(500)
        dismiss()
    }

    /**
     * Last selection reported by the page; it stays null until the first change message, and
     * confirmQuestions reads its checked ids.
     */
    private var questionData: PptQuestionH5? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 导航栏设为黑色
        dialog.window?.navigationBarColor = Color.BLACK
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen theme without an action bar, matched by the MATCH_PARENT window size set in
        // onStart.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPptQuestionSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissed = true
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null typeface leaves both titles on the default font.
        val font = SilentFontLoader.getInstance().getTypeface(
            binding.root.context,
            "${UrlConfig.host("cdn.example")}/fonts/SourceHanSerifCN-Bold.otf",
        )
        if (font != null) {
            binding.tvSelectTitle.typeface = font
            binding.tvSelectCount.typeface = font
        }
        binding.tvConfirm.background = ShapeUtils.createShape(
            Color.parseColor("#35363B"),
            27.dp()
        )
        binding.ivClose.setThrottledClick {
            dismiss()
        }
        binding.tvSelectAll.setThrottledClick {
            // Picks the message from allSelected, which changes only when the page reports a
            // selection, so the label and the sent action stay in step.
            sendToH5(BaseH5Req(
                if (allSelected) "question-cancel-select-all" else "question-select-all",
            ))
        }
        binding.wvContent.let {
            // Transparent background lets the dialog layout show until the page draws.
            it.setBackgroundColor(0)
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            // The page reaches postMessage as nativeHandler.postMessage(...).
            it.addJavascriptInterface(JsBridge(), "nativeHandler")
            val url = "${UrlConfig.host("web.example")}/h5-question-list"
            it.loadUrl(url)
        }
        // Stays disabled until a reported selection has at least one checked question.
        binding.tvConfirm.setViewEnabled(false)
        binding.tvConfirm.setThrottledClick {
            confirmQuestions()
        }
    }

    // Clickable state plus dimmed alpha when disabled
    private fun View?.setViewEnabled(enabled: Boolean): View? = this?.apply {
        // Only blocks clicks; the view stays enabled and is dimmed to half alpha.
        isClickable = enabled
        animate().alpha(if (enabled) 1.0f else 0.5f)
    }

    inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String): Any = try {
            LogUtil.debug("receive postMessage $message")
            val json = JSONObject(message)
            val type = json.optString("type")
            if (type == "question-selected-change") {
                val jsonString = json.optJSONObject("value")?.toString()
                if (!jsonString.isNullOrEmpty()) {
                    val data = selectGson(true).fromJson(jsonString, PptQuestionH5::class.java)
                    updateQuestions(data)
                }
            } else if (type == "h5-question-list-loaded") {
                // lifecycleScope runs on the main thread, where hiding the progress bar and
                // calling evaluateJavascript are allowed.
                lifecycleScope.launch {
                    binding.pbLoading.hide()
                    refreshQuestionList()
                }
            }
            Unit
        } catch (e: Throwable) {
            LogUtil.error("postMessage error", e)
        }
    }

    fun refreshQuestionList() {
        // With no extract or an empty list nothing is sent, and the page stays empty.
        val questionList = learnViewModel.extractFlow.latestValue?.questions
        if (!questionList.isNullOrEmpty()) {
            val json = selectGson(true).toJson(questionList)
            // The list is inlined as a JSON literal and delivered to the page as a window message
            // of type set-question-list.
            binding.wvContent.evaluateJavascript(
                "postMessage({type: 'set-question-list', list: $json} , '*')",
                null
            )
        }
    }

    private var allSelected = false
    fun updateQuestions(data: PptQuestionH5?): DialogPptQuestionSelectBinding {
        questionData = data
        // questionData is stored even when all is empty, but the buttons and count then keep their
        // previous state.
        if (!data?.all.isNullOrEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Compares counts only: 5 in all and 5 checked gives allSelected true and the
                // label "取消全选"; 3 checked gives "全选".
                allSelected = data?.all?.size == data?.checked?.size
                binding.tvSelectAll.text = if (allSelected) "取消全选" else "全选"
                binding.tvConfirm.setViewEnabled(!data?.checked.isNullOrEmpty())
                binding.tvSelectCount.text = data?.checked?.size?.toString() ?: "0"
            }
        }
        return binding
    }

    private fun sendToH5(data: BaseH5Req) {
        val json = selectGson(true).toJson(data)
        // Wraps the serialized request as postMessage(<json>, '*'), the same channel
        // refreshQuestionList uses.
        val script = "postMessage($json, '*')"
        LogUtil.debug(script)
        binding.wvContent.evaluateJavascript(script, null)
    }

    fun confirmQuestions() {
        // Without a loaded extract the tap does nothing.
        val extract = learnViewModel.extractFlow.latestValue ?: return
        val rid = extract.id
        val questionIds = questionData?.checked?.map { it.id }
        if (!questionIds.isNullOrEmpty()) {
            val docId = pdfProtocol?.fileMeta?._id.orEmpty()
            // Tracked before the request, so the event is recorded even when confirmation fails.
            EventTracker.track("study-exam-paper-confirm", mapOf(
                "docId" to docId,
                "extractId" to rid,
                "ids" to selectGson(true).toJson(questionIds),
            ))
            lifecycleScope.launch {
                loadingUtils.show("")
                // Any exception from the call becomes a null result and falls to the generic error
                // toast.
                val result = kotlin.runCatching {
                    SessionManager.apiService.confirmTestPaper(PptQuestionsConfirmReq(
                        rid, questionIds,
                    ))
                }.getOrNull()
                loadingUtils.dismiss()
                // Skips result handling if the scope was cancelled while the request ran.
                if (!isActive) return@launch
                // A successful response with no chapters is treated as a failure.
                if (result != null && result.isSuc() && !result.data?.chapters.isNullOrEmpty()) {
                    scheduleDismiss()
                    pdfProtocol?.sourceType = 2
                    onConfirmed?.invoke()
                } else {
                    // The server's errMsg is shown only for a nonzero errCode and a non-empty
                    // message; otherwise the fixed fallback text is used.
                    val errMsg = if (result != null && result.errCode != 0) {
                        result.errMsg.ifEmpty { "遇到一点问题，请稍后再试" }
                    } else {
                        "遇到一点问题，请稍后再试"
                    }
                    ToastUtils.show(errMsg)
                }
            }
        }
    }
}
