/*
 * A floating overlay window that uploads a captured image, runs a concise search on it and shows
 * the short answer above other apps. show() builds the layout, wires the click and drag handlers,
 * adds the view through WindowManager, starts observeData() and, when autoSearch is set, launches
 * search(). search() checks the guest quota, starts a per-second thinking counter and uploads the
 * file. It then passes the returned id to SearchViewModel, whose answer, limit, unsupported and
 * visibility signals come back through observeData(). A non-null binding means the window is
 * showing, and dismiss() clears it; answer transparency depends on the stored alpha mode and a
 * touching flag that a 5-second idle timer resets.
 */
package com.dalrarix.main.ui.floating

import android.annotation.SuppressLint
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isGone
import com.dalrarix.framework.ext.refreshView
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.LayoutSimpleAnswerWindowBinding
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams
import coroutine.launchSafely
import app.lifecycle.ScreenUtils
import app.res.StringRes
import app.session.SessionManager
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * With autoSearch false, show() displays the window without uploading anything. lifecycleOwner is
 * handed on to ImageOptionsWindow on unfold, so both windows share the same lifecycle and
 * ViewModel store.
 */
class SimpleAnswerWindow(
    private val imagePath: String,
    private val lifecycleOwner: WindowLifecycleOwner = WindowLifecycleOwner(),
    private val autoSearch: Boolean = true
) {
    private val context = AppGlobals.context
    private val windowManager: WindowManager = context.getSystemService(WindowManager::class.java)
    /**
     * This starting value is replaced in init by the display's real metrics, which include the
     * system bars.
     */
    private var screenHeight = ScreenUtils.getScreenHeight()

    private var binding: LayoutSimpleAnswerWindowBinding? = null
    /**
     * This is measured after the first layout pass and stays 0 until then, so an early drag limit
     * leaves out the window's own height.
     */
    private var rootHeight = 0


    /**
     * Both view models are resolved from lifecycleOwner, so a window built with the same owner
     * gets the same instances and their cached answers.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(lifecycleOwner)[SearchViewModel::class.java]
    }
    private val chatViewModel: MainViewModel by lazy {
        ViewModelProvider(lifecycleOwner)[MainViewModel::class.java]
    }
    /**
     * loading is set true just before the upload and false when an answer arrives or the upload
     * fails; thinkingSeconds counts timer ticks, and answerDone ends the timer loop.
     */
    var loading = false
    var thinkingSeconds = 0
    var answerDone = false

    // 控制透明的相关变量
    private var idleJob: Job? = null    // 延迟检测用
    private var touching = false        // 状态：是否正在拖动

    /**
     * This scope is not tied to lifecycleOwner, so tracking launched here still runs after
     * dismiss() has destroyed the owner. SupervisorJob keeps one failing child from cancelling the
     * others.
     */
    private val scope = CoroutineScope(CoroutineName("SimpleAnswerWindow") + Dispatchers.Main + SupervisorJob())


    init {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
    }

    /**
     * This runs from root.post so the height is read after layout, when it is no longer 0. The
     * options panel is measured as laid out and then hidden.
     */
    private fun adjustOptionsAfterLayout(binding: LayoutSimpleAnswerWindowBinding) {
        rootHeight = binding.root.height
        binding.clOptions.hide()
    }

    /**
     * 显示半悬浮窗
     */
    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        // A second show() on a window already showing does nothing.
        if (isShowing()) return

        val file = File(imagePath)
        // At this point binding is still null, so dismiss() only clears it: no view is removed and
        // FloatingHelper is left unchanged.
        if (!file.exists()) {
            dismiss()
            return
        }

        FloatingHelper.simpleAnswerWindow = this
        FloatingHelper.callback?.restoreWindow()

        // The owner is resumed first so that its lifecycleScope and the LiveData observers added
        // later are active.
        lifecycleOwner.resume()
        val binding = LayoutSimpleAnswerWindowBinding.inflate(LayoutInflater.from(context))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.TOP
        // A stored location of 0 counts as unset and falls back to 45% of the screen height, for
        // example 2400 px gives 1080. A window dragged to exactly 0 therefore reopens at the
        // default.
        layoutParams.y = if (AppPreferences.floatingLocation == 0) {
            (screenHeight * 0.45f).toInt()
        } else {
            AppPreferences.floatingLocation
        }
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams.format = PixelFormat.TRANSLUCENT
        // NOT_FOCUSABLE leaves key input with whatever app is underneath the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        // 点击空白收起
        binding.root.setThrottledClick {
            binding.clOptions.hide()
        }
        // 切换选项框的显示
        binding.ivOptions.setThrottledClick {
            binding.clOptions.setVisible(binding.clOptions.isGone())
        }
        // 切换透明/不透明
        binding.llAlpha.setThrottledClick {
            binding.clOptions.hide()
            // The old mode is read, its inverse is applied and then saved. touching is cleared
            // first because while it is true, updateAnswerAlpha forces full opacity.
            val isAlphaMode = AppPreferences.alphaMode
            lifecycleOwner.lifecycleScope.launchSafely {
                EventTracker.track("SimpleAnswerWindow", mapOf("item" to "clickAlpha", "floatingAlphaMode" to isAlphaMode))
            }
            touching = false
            updateAnswerAlpha(!isAlphaMode)
            updateAlphaButton(!isAlphaMode)
            AppPreferences.setAlphaMode(!isAlphaMode)
            FloatingHelper.callback?.updateFloatingStyle()
        }
        binding.llUnfold.setThrottledClick {
            lifecycleOwner.lifecycleScope.launchSafely {
                EventTracker.track("SimpleAnswerWindow", mapOf("item" to "unfold"))
            }
            // Type 0 is persisted before switching views, and the existing ImageOptionsWindow is
            // reused when there is one.
            AppPreferences.setFloatingType(0)
            FloatingHelper.callback?.hideWindowForCapture()
            // The root view is only hidden, not removed, so binding stays set and isShowing()
            // still returns true.
            hideOptionsPanel()
            if (FloatingHelper.imageOptionsWindow == null) {
                ImageOptionsWindow(imagePath, lifecycleOwner, false).show()
            } else {
                FloatingHelper.imageOptionsWindow?.showRootView()
            }
        }
        binding.llCollapse.setThrottledClick {
            lifecycleOwner.lifecycleScope.launchSafely {
                EventTracker.track("SimpleAnswerWindow", mapOf("item" to "close"))
            }
            dismiss()
        }

        binding.root.post {
            adjustOptionsAfterLayout(binding)
        }
        binding.clAnswer.setOnTouchListener(object : View.OnTouchListener {

            // These record the finger and window positions at ACTION_DOWN, and each move is
            // computed relative to them.
            var startRawY = 0f
            var startParamY = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {

                    // With touching set, updateAnswerAlpha shows the answer fully opaque while it
                    // is being handled.
                    MotionEvent.ACTION_DOWN -> {
                        touching = true
                        updateAnswerAlpha(AppPreferences.alphaMode)
                        restartIdleTimer()
                        startRawY = event.rawY
                        startParamY = layoutParams.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        touching = true
                        updateAnswerAlpha(AppPreferences.alphaMode)
                        restartIdleTimer()
                        val moveY = event.rawY - startRawY
                        // The new y is clamped between 0 and the lowest position that keeps the
                        // window on screen. For example, with a screen height of 2400, a status
                        // bar of 80, a rootHeight of 600 and 20 dp = 60 px, the maximum is 1660.
                        layoutParams.y = (startParamY + moveY).toInt().coerceAtLeast(0).coerceAtMost(screenHeight - ScreenUtils.getStatusBarHeight() - rootHeight - 20.dp())

                        // The position is saved on every move event, so the next show() reopens
                        // the window where it was left.
                        AppPreferences.setFloatingLocation(layoutParams.y)
                        windowManager.updateViewLayout(binding.root, layoutParams)
                    }
                }
                // Returning true consumes the whole gesture, ACTION_UP included, for clAnswer.
                return true
            }
        })

        // 加到 windowManager
        windowManager.addView(binding.root, layoutParams)
        // binding is set only after addView, so isShowing() stays false until the view is
        // attached. The handlers above capture the local binding instead.
        this.binding = binding
        updateAlphaButton(AppPreferences.alphaMode)
        updateAnswerAlpha(AppPreferences.alphaMode)
        observeData()
        if (autoSearch) {
            search(file)
        }
    }

    /**
     * 刷新根视图
     */
    fun refreshRootView() {
        binding?.rootView.refreshView()
    }

    /**
     * Passing destroyOwner = false keeps a shared owner alive while this window closes. When
     * binding is already null, this method only clears it.
     */
    fun dismiss(destroyOwner: Boolean = true) {
        binding?.let {
            windowManager.removeView(it.root)
            if (destroyOwner) {
                lifecycleOwner.destroy()
            }
            FloatingHelper.simpleAnswerWindow = null
        }
        binding = null
    }

    /**
     * This hides the content while the view stays in WindowManager, so isShowing() remains true.
     */
    fun hideOptionsPanel() {
        binding?.clOptions.hide()
        binding?.rootView.hide()
    }

    // 检查窗口是否正在显示
    fun isShowing(): Boolean {
        return binding != null
    }

    private fun observeData() {
        lifecycleOwner.lifecycleScope.launchSafely {
            // A null emission only clears loading, while an empty string is treated as a failed
            // solve that closes the window.
            searchViewModel.answerEvents.collect {
                loading = false
                it?.let {
                    if (it.isEmpty()) {
                        FloatingHelper.showTip("解题失败，请重试")
                        dismiss()
                        scope.launchSafely {
                            EventTracker.track(
                                "SimpleAnswerWindow",
                                mapOf("item" to "searchError", "queryId" to searchViewModel.topicTitle)
                            )
                        }
                    } else {
                        binding?.tvAnswer?.text = it
                        binding?.tvAnswer?.isSelected = true
                        answerDone = true
                        lifecycleOwner.lifecycleScope.launchSafely {
                            EventTracker.track(
                                "SimpleAnswerWindow",
                                mapOf("item" to "simpleAnswer", "answer" to it, "queryId" to searchViewModel.topicTitle)
                            )
                        }
                    }
                }
            }
        }
        // The tip depends on login state, and guests see theirs for 5000 ms; both cases close the
        // window.
        searchViewModel.limitReached.observe(lifecycleOwner) {
            if (it) {
                if (LoginServiceProvider.isLogin()) {
                    FloatingHelper.showTip(AndroidUtils.getString(StringRes.stringLowerL3))
                    dismiss()
                    scope.launchSafely {
                        EventTracker.track(
                            "SimpleAnswerWindow",
                            mapOf("item" to "searchLimit", "isLogin" to true)
                        )
                    }
                } else {
                    FloatingHelper.showTip(
                        AndroidUtils.getString(StringRes.stringLowerK3), 5000
                    )
                    dismiss()
                    scope.launchSafely {
                        EventTracker.track(
                            "SimpleAnswerWindow",
                            mapOf("item" to "searchLimit", "isLogin" to false)
                        )
                    }
                }
            }
        }
        searchViewModel.notSupported.observe(lifecycleOwner) {
            if (it == true) {
                FloatingHelper.showTip("本次请求的领域暂不支持")
                dismiss()
                scope.launchSafely {
                    EventTracker.track(
                        "SimpleAnswerWindow", mapOf("item" to "sensitiveWords")
                    )
                }
            }
        }
        // When the window becomes visible, a missing cached answer triggers a new request. A
        // cached empty answer is shown as a failure, and a non-empty one is displayed without
        // searching again.
        searchViewModel.visibleLiveData.observe(lifecycleOwner) {
            if (it) {
                lifecycleOwner.lifecycleScope.launchSafely {
                    if (searchViewModel.answerEvents.replayCache.getOrNull(0) == null) {
                        searchViewModel.requestSimpleAnswer()
                    } else {
                        val answers = searchViewModel.answerEvents.replayCache
                        if (answers.getOrNull(0)?.isEmpty() != false) {
                            scope.launchSafely {
                                EventTracker.track(
                                    "SimpleAnswerWindow", mapOf("item" to "searchError")
                                )
                            }
                            FloatingHelper.showTip("解题失败，请重试")
                            dismiss()
                        } else {
                            lifecycleOwner.lifecycleScope.launchSafely {
                                EventTracker.track(
                                    "SimpleAnswerWindow",
                                    mapOf("item" to "simpleAnswer", "answer" to answers.getOrNull(0))
                                )
                            }
                            binding?.tvAnswer?.text =
                                answers.getOrNull(0)
                            binding?.tvAnswer?.isSelected = true
                            answerDone = true
                        }
                    }
                }
            }
        }
    }

    // 由触摸调用
    private fun restartIdleTimer() {
        // Only the latest touch counts: 5 s after the last down or move event, touching is cleared
        // and the stored alpha mode is reapplied.
        idleJob?.cancel()
        idleJob = lifecycleOwner.lifecycleScope.launch {
            delay(5000)
            touching = false
            updateAnswerAlpha(AppPreferences.alphaMode)
        }
    }

    private fun search(imageFile: File): Job {
        return scope.launchSafely {
            if (!LoginServiceProvider.isLogin()) {
                // Guest quota compares the local count with the limit stored under
                // "searchCount_net". Both default to 0, so a guest with no stored limit is always
                // blocked. The count is increased before the upload, so failed uploads count too.
                val searchCount: Int = MmkvStore.get("searchCount", 0) as Int
                val searchCountNet: Int = MmkvStore.get("searchCount_net", 0) as Int
                if (searchCount >= searchCountNet) {
                    lifecycleOwner.lifecycleScope.launchSafely {
                        EventTracker.track(
                            "SimpleAnswerWindow",
                            mapOf("item" to "searchLimit", "isLogin" to false)
                        )
                    }
                    dismiss()
                    FloatingHelper.showTip(
                        AndroidUtils.getString(StringRes.stringLowerK3), 5000
                    )
                    return@launchSafely
                } else {
                    MmkvStore.put("searchCount", searchCount + 1)
                }
            }
            // 启动计时器
            lifecycleOwner.lifecycleScope.launchSafely {
                while (answerDone == false) {
                    if (thinkingSeconds >= 120) {
                        dismiss()
                        FloatingHelper.showTip(
                            AndroidUtils.getString(StringRes.stringLowerU3)
                        )
                        break
                    }
                    thinkingSeconds++
                    binding?.tvAnswer?.text = "思考中... ${thinkingSeconds} 秒"
                    delay(1000)
                }
            }
            // 提交请求
            loading = true
            // The image is sent as the multipart field "file", using its own file name.
            val requestFile = imageFile.asRequestBody("image/*".toMediaType())
            val filePart = MultipartBody.Part.createFormData("file", imageFile.name, requestFile)
            val result = SessionManager.apiService.uploadImageFile(filePart)
            val fileId = result.data
            // On a failed upload or an empty id no search starts; an error tip is shown and the
            // window closes.
            if (result.isSuc() && fileId?.isNotEmpty() == true) {
                val searchParams = SearchParams.SearchIDParams(
                    "解题",
                    "concise",
                    "",
                    "web",
                    "all",
                    null,
                    imgCategory = "题目",
                    imgId = fileId
                )
                SearchQuotaManager.instance.setDeviceModel("FloatingSimpleWindow")
                // The main view model is bound before search() so the search has it available.
                searchViewModel.bindMainViewModel(chatViewModel)
                searchViewModel.search(searchParams, true)
            } else {
                loading = false
                dismiss()
                FloatingHelper.showTip("解题失败，请重试")
            }
        }
    }

    /**
     * The answer is dimmed to 0.30 only in alpha mode and only while the user is not touching it;
     * otherwise it stays fully opaque.
     */
    private fun updateAnswerAlpha(isAlphaMode: Boolean) {
        val view = binding?.clAnswer
        if (isAlphaMode && !touching) {
            view?.alpha = 0.30f
        } else {
            view?.alpha = 1f
        }
    }

    /**
     * When alpha mode is off, the button shows the "透明" label; when it is on, the button shows
     * "非透明".
     */
    private fun updateAlphaButton(isAlphaMode: Boolean) {
        if (isAlphaMode == false) {
            binding?.ivAlpha?.setBackgroundResource(DrawableIds.drawableUpperO2)
            binding?.tvAlpha?.text = "透明"
        } else {
            binding?.ivAlpha?.setBackgroundResource(DrawableIds.drawableUpperP2)
            binding?.tvAlpha?.text = "非透明"
        }
    }
}
