/*
 * Shows a full-screen loading dialog while a PPT document's chapter list and chapter setting are
 * fetched. onViewCreated fills an info card from the view model's pptData, starts a fake progress
 * animation that stops at 95, and calls initData. initData runs both fetches at the same time and
 * separately collects document info into the card. When both fetches finish, onDataReceive stops
 * the animation. On success it calls onDataReady, shows 100% and dismisses; on failure it reports,
 * shows a toast, calls onCancel and dismisses. chapterResp and chapterSettingResp are written only
 * by initData, before onDataReceive reads them.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.ext.*
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.DialogPptLoadingBinding
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.ChapterResp
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.DocumentInfo
import com.dalrarix.network.response.BaseResponse
import coroutine.launchSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.session.SessionManager
import toast.ToastUtils
import kotlin.math.min
import kotlin.random.Random

/**
 * An empty docId, which is the default, makes onViewCreated report an error and dismiss without
 * calling either callback.
 */
class PptLoadingDialog(
    private val docId: String = "",
    private val onCancel: () -> Unit = {},
    private val onDataReady: (setting: ChapterSetting?) -> Unit = {}
) : DialogFragment() {

    // Assigned in onCreateView and read later by the progress loop, the document-info collector
    // and onDataReceive.
    private lateinit var binding: DialogPptLoadingBinding

    /** 进度条模拟加载的协程 Job */
    private var loadingJob: Job? = null

    /** 章节列表接口响应 */
    private var chapterResp: BaseResponse<ChapterResp>? = null
    /** 章节配置接口响应 */
    private var chapterSettingResp: BaseResponse<out ChapterSetting?>? = null

    // 按 docId 获取 PptViewModel
    private val viewModel: PptViewModel by lazy {
        // Looked up on first access, using docId as the key. This happens even on the empty-docId
        // path in onViewCreated.
        AppGlobals.activityViewModelStore.get(docId, PptViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with the MATCH_PARENT layout set in onStart, this theme makes the dialog cover
        // the whole screen with no action bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener returns handleBackKey's result, so only a consumed Back release stops
        // further key handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            handleBackKey(keyCode, event)
        }
        dialog.window?.setNavigationBarColor(Color.BLACK)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here, because every later step reads it.
        binding = DialogPptLoadingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "show" step is tracked before the docId check, so dialogs rejected for an empty
        // docId are still counted.
        reportStep(action = "show")
        if (docId.isEmpty()) {
            viewModel.reportLoadError("loadingDialog", "docId is empty")
            dismiss()
            return
        }
        val pptData = viewModel.pptData
        // Pads the root so its content sits above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyNavigationInsets(view, insets)
        }
        binding.ivClose.setThrottledClick {
            onCancel.invoke()
            dismiss()
        }
        // The cover is decoded at 70×96 dp, center-cropped and given 2 dp rounded corners.
        Glide.with(binding.clPptInfo.ivCover)
            .load(pptData.thumbUrl)
            .override(70.dp(), 96.dp())
            .transform(CenterCrop(), RoundedCorners(2.dp()))
            .into(binding.clPptInfo.ivCover)
        binding.clPptInfo.tvTitle.text = pptData.title
        binding.clPptInfo.tvAuthor.text = pptData.author
        binding.clPptInfo.tvSummary.text = pptData.summary
        // The time view is hidden when the date is empty, but its text is still assigned.
        binding.clPptInfo.tvTime.setVisible(pptData.date.isNotEmpty())
        binding.clPptInfo.tvTime.text = pptData.date

        // 进度条假加载
        loadingJob = lifecycleScope.launchSafely {
            while (isActive) {
                val currentProgress = binding.pbProgress.progress
                if (currentProgress >= 95) break
                val duration = Random.nextLong(400L, 1000L)
                delay(duration)
                val increase = Random.nextInt(3, 7)
                binding.pbProgress.setProgress(min(currentProgress + increase, 95), true)
            }
        }

        // This runs after the card is filled from pptData, so document info that arrives later
        // overwrites those values.
        initData()
    }

    private fun applyNavigationInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the bottom navigation-bar inset is applied, and the insets are passed on
        // unconsumed.
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(0, 0, 0, systemInsets.bottom)
        return insets
    }

    /**
     * 使用 async/await 并发调用两个接口。
     *
     * chapterDeferred：优先查 Flow 缓存，未命中时请求章节接口。
     * settingDeferred：优先解析 pptData 中的 pptSetting，未命中时请求配置接口。
     *
     * 两者并发执行，耗时 = max(两者耗时) 而非之和。
     */
    private fun initData() {
        lifecycleScope.launchSafely {
            val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
            // The setting data itself is not used here; only a null result is acted on, by
            // tracking a config error event.
            appViewModel.fetchPptSettingData()?.let {
            } ?: EventTracker.track("PPT-config-error")
            // ── 并行发起两个异步任务 ──
            val chapterDeferred = async {
                // 优先查 Flow 缓存
                if (viewModel.chapterFlow.latestValue() != null) {
                    // A non-null cached chapter response is used as-is and no request is made.
                    viewModel.chapterFlow.latestValue()
                } else {
                    // 缓存未命中，请求接口拉取
                    try {
                        // Any exception is reported as a step and turns into null, which sends
                        // onDataReceive to its failure branch.
                        viewModel.queryChapterSync(viewModel.pptData.docId,
                            viewModel.pptData.sourceId,viewModel.pptData.sourceType)
                    } catch (t: Throwable) {
                        reportStep("queryChapter", t.message.orEmpty())
                        null
                    }
                }
            }

            val settingDeferred = async {
                // 优先解析 pptData 中的 pptSetting
                val settingFromCache = if (viewModel.pptData.pptSetting.length > 0) {
                    // A parse failure becomes null and falls through to the network request.
                    runCatching {
                        selectGson(true).fromJson(viewModel.pptData.pptSetting, ChapterSetting::class.java)
                    }.getOrNull()
                } else null

                // The parsed setting is wrapped in BaseResponse so that cache hits and network
                // results have the same type for onDataReceive.
                settingFromCache?.let { BaseResponse(it) } ?: run {
                    // 缓存未命中，请求配置接口
                    val chapter = viewModel.pptData.chapter
                    try {
                        // The chapter's id is passed when pptData carries a chapter; otherwise the
                        // request is made with no id.
                        if (chapter != null) {
                            // 有章节信息，请求对应章节配置
                            SessionManager.apiService.getChapterSetting(chapter.id)
                        } else {
                            // 无章节信息，不传章节 id 请求
                            SessionManager.apiService.getChapterSetting()
                        }
                    }catch (t: Throwable) {
                        reportStep("querySetting", t.message.orEmpty())
                        null
                    }
                }
            }
            // Both tasks are already running, so awaiting the chapter result first does not hold
            // back the setting request.
            chapterResp = chapterDeferred.await()
            chapterSettingResp = settingDeferred.await()
            // If the scope was cancelled while awaiting, no callbacks or dismiss are triggered.
            if (!isActive) return@launchSafely
            onDataReceive()
        }
        // 文档信息 Flow：数据到达后更新信息卡片
        lifecycleScope.launchSafely {
            // Each emission overwrites only the fields it carries in non-empty form; other card
            // text keeps its earlier value.
            viewModel.documentInfoFlow.collect { info: DocumentInfo ->
                binding.run {
                    if (!info.originUrl.isNullOrEmpty()) {
                        tvSourceUrl.text = "来源：${info.originUrl.urlDecode}"
                        tvSourceUrl.show()
                    }
                    clPptInfo.run {
                        if (!info.title.isNullOrEmpty()) tvTitle.text = info.title
                        val authors = info.authors.takeIf { !it.isNullOrEmpty() } ?: viewModel.pptData.author
                        // For example, pageCount 12 with authors "A" gives "12页｜A", and a null
                        // pageCount with no authors gives "0页".
                        tvAuthor.text = "${info.pageCount ?: 0}页" + (if (authors.isNotEmpty()) "｜$authors" else "")
                        if (!info.summary.isNullOrEmpty()) tvSummary.text = info.summary
                    }
                }
            }
        }
    }

    /** 两个接口返回后，通知外部配置就绪或提示失败 */
    private suspend fun onDataReceive() {
        // Stops the fake progress so it cannot overwrite the 100% set below.
        loadingJob?.cancel()
        loadingJob = null

        // 两个接口均返回有效数据（chapters 为空时需有 recentChapter），关闭弹窗
        if ((chapterResp?.data?.chapters != null &&
                (!chapterResp?.data?.chapters.isNullOrEmpty() || chapterResp?.data?.recentChapter != null)) &&
            chapterResp?.isSuc() == true &&
            chapterSettingResp?.isCodeSuc() == true &&
            chapterSettingResp != null
        ) {
            // 通知外部配置已就绪
            val chapterSetting = chapterSettingResp?.data
            // The callback fires before the 100% animation and the dismiss, so the caller receives
            // the setting without waiting for them.
            onDataReady(chapterSetting)
            // 播放最后的 100% 动画让用户看到完成状态
            binding.pbProgress.setProgress(100, true)
            // Holds the full bar on screen for 500 ms before closing.
            delay(500)
            dismiss()
        } else {
            // 上报真实失败原因
            val chapterError = "chapterResp(errCode=${chapterResp?.code}, errorMsg=${chapterResp?.errMsg}, chapterSize=${chapterResp?.data?.chapters?.size}, hasRecent=${chapterResp?.data?.recentChapter != null}), " +
                "settingResp(errorCode=${chapterSettingResp?.errCode}, errMsg=${chapterSettingResp?.errMsg}, hasSetting=${chapterSettingResp?.data != null})"
            viewModel.reportLoadError("loading", chapterError)
            // 请求失败，toast 提示用户并关闭弹窗
            // 根据失败原因给用户更友好的提示
            val toastMsg = when {
                 chapterResp?.isCodeSuc()!= true ->{
                    val errMsg = chapterResp?.errMsg
                    if(errMsg.isNullOrEmpty()){
                        "获取数据失败，请稍后再试"
                    }else{
                        errMsg
                    }
                }
                 chapterResp?.data!= null -> "未获取到章节"
                else -> "获取数据失败，请稍后再试"
            }
            ToastUtils.show(toastMsg)
            // The failure path ends like a user cancel: onCancel, then dismiss.
            onCancel.invoke()
            dismiss()
        }
    }

    /** 上报 PPT 加载过程中的关键步骤 */
    fun reportStep(action: String, error: String = "") {
        EventTracker.track(
            "PPT-loadingDialogStep",
            mapOf("action" to action, "error" to error)
        )
    }

    /**
     * 只处理 Back 键的 ACTION_UP 事件，其余按键不拦截。
     */
    private fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        // Key-down events return false, while the release is consumed after cancelling and
        // dismissing, so the dialog's own Back handling does not also run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onCancel.invoke()
            dismiss()
            return true
        }
        return false
    }
}
