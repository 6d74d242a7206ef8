/*
 * Shows a generated study plan in a non-cancelable bottom sheet while a simulated progress bar
 * runs. On view creation it starts the progress coroutine, reads the topic and level arguments,
 * asks the activity-scoped SearchViewModel for the plan, and sets up the markdown WebView. Text
 * arrives as a list of chunks in titleListLiveData. The observer joins and renders them and sets
 * isFinished, and the progress coroutine polls that flag to swap the loading view for the content.
 * Both run on the main thread, so the flag needs no synchronization.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.FragmentStudyPlanResultBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.viewmodel.SearchViewModel
import app.lifecycle.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 学习计划结果页
 * - 关闭与返回按钮
 * - 等待数据返回时显示模拟进度条
 * - 使用 MarkdownView 渲染返回的 Markdown
 */
class StudyPlanResultFragment : BaseSheetDialogFragment<FragmentStudyPlanResultBinding>() {

    /**
     * Returns defaultStyle, which stays at -1 because nothing in this class reassigns it.
     */
    override fun getHeight() = defaultStyle
    private var fakeProgressJob: Job? = null
    /**
     * Set only by the titleListLiveData observer and read by the progress coroutine. Nothing in
     * this class sets it back to false.
     */
    private var isFinished = false // 标记是否已收到数据

    private var defaultStyle = -1
    private val viewModel by lazy {
        // Scoped to the activity, so request state and results are shared with other screens of
        // that activity. A LiveData observer attached here receives any value already set.
        ViewModelProvider(requireActivity())[SearchViewModel::class.java]
    }
    companion object {
        /**
         * The argument keys must match the ones read in onViewCreated.
         */
        fun newInstance(topic: String, level: String, time: String): StudyPlanResultFragment {
            val fragment = StudyPlanResultFragment()
            val args = Bundle()
            args.putString("topic", topic)
            args.putString("level", level)
            args.putString("time", time)
            fragment.arguments = args
            return fragment
        }
    }

    private var topic = ""
    private var level = ""
    private var time = ""


    private val gson = selectGson(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss the sheet, so only ivClose and ivBack
        // can close it.
        this.isCancelable = false
    }

    /** 屏幕宽度（px），用作内容宽度 */
    private fun getContentWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 启动虚拟进度动画
        startFakeProgress()

        // 获取参数
        topic = arguments?.getString("topic") ?: ""
        level = arguments?.getString("level") ?: ""
        time = arguments?.getString("time") ?: ""

        // Must run after the fields above are filled, because requestStudyPlan reads topic and
        // level.
        requestStudyPlan()

        val params = mutableMapOf<String, String>()
        (viewModel.visibleLiveData.value ?: false).let {
            // Gson encodes the Boolean as the JSON text "true" or "false". A missing value counts
            // as false.
            params["isAppendEnd"] = gson.toJson(it)
        }
        binding.markdownView.setCss(MarkdownCss(getContentWidth(), true))
        binding.markdownView.setOptions(params)

        binding.markdownView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        // 等待 WebView 页面加载完成后推送 Markdown
        binding.markdownView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                return null // 返回空表示走正常网络请求
            }

            // Renders whatever chunks already exist once the page is ready, so text that arrived
            // before the page loaded is not lost. For example, ["# Plan", "\n- Day 1"] becomes "#
            // Plan\n- Day 1".
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                renderMarkdown(viewModel.titleListLiveData.value?.joinToString("") ?: "")
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // A link opens in WebViewActivity only when slideDataList is non-empty and the URL
                // starts with "http".
                request?.let {
                    val url = it.url.toString()
                    if (viewModel.slideDataList.isNotEmpty() && (url.startsWith("http") || url
                        .startsWith("https"))
                    ) {
                        activity?.let { act -> WebViewActivity.start(act, url, viewModel.lastQuery) }
                    }
                }
                // 始终拦截跳转
                return true
            }
        }

        // 关闭
        binding.ivClose.setThrottledClick {
            // Close also cancels the view model's pending request, whereas back below only
            // dismisses.
            stopAndDismiss()
        }
        // 返回
        binding.ivBack.setThrottledClick {
            dismiss()
        }

        // 数据请求成功后渲染 Markdown & 结束进度动画
        viewModel.titleListLiveData.observe(viewLifecycleOwner) {
            // An empty list leaves isFinished false, so the progress bar keeps running.
            if (it.isNotEmpty()) {
                isFinished = true

                renderMarkdown(viewModel.titleListLiveData.value?.joinToString("") ?: "")
            }
        }

        viewModel.visibleLiveData.observe(viewLifecycleOwner){
            // tvPin is shown when the value is true and is not hidden again when it becomes false.
            if(it) binding.tvPin.show()
        }
    }

    private fun renderMarkdown(markdown: String) {
        binding.markdownView.setMarkdown(
            markdown,
            viewModel.visibleLiveData.value ?: false,
            false
        )
    }


    /**
     * Replaces the loading layout with the content and stops the progress job. The progress
     * coroutine calls this once isFinished is seen.
     */
    fun resetLoading() {
        binding.llContent.show()
        binding.clLoading.hide()
        fakeProgressJob?.cancel()
        viewModel.titleListLiveData
        fakeProgressJob = null
    }

    fun stopAndDismiss() {
        fakeProgressJob?.cancel()
        viewModel.pendingRequest?.cancel()
        dismiss()
    }

    /**
     * The job is cancelled before the view is destroyed, so the coroutine does not touch the
     * binding afterwards.
     */
    override fun onDestroyView() {
        fakeProgressJob?.cancel()
        fakeProgressJob = null
        super.onDestroyView()
    }

    fun requestStudyPlan() {
        viewModel.requestStudyPlan(topic, level, 1, "English")
    }

    /**
     * 模拟进度动画（90秒假装异步等待）
     * 当 isFinished = true 时直接跳到 100%
     */
    fun startFakeProgress() {
        val totalSteps = 100 // 进度分成 100 步
        // 90000 / 100 gives 900 ms per step, so the bar takes about 90 seconds to reach 99.
        val intervalMs = 90000L / totalSteps // 90秒 → 每步 900ms

        // This scope is not tied to the view lifecycle; in this class resetLoading,
        // stopAndDismiss and onDestroyView cancel the job.
        fakeProgressJob = CoroutineScope(Dispatchers.Main).launch {
            for (i in 0 until totalSteps) {
                // 100 / totalSteps is integer division and equals 1 here. So i=0 gives 1, i=98
                // gives 99, and i=99 gives 100, which is capped to 99. With more than 100 steps
                // the factor would be 0 and the bar would stay at 0.
                val progress = ((i + 1) * (100 / totalSteps)).coerceAtMost(99) // 最大到 99
                binding.progressBar.progress = progress

                // The flag is checked only once per step, so finishing is noticed up to 900 ms
                // late.
                if (isFinished) {
                    // 数据已返回，直接跳到 100%
                    binding.progressBar.progress = 100
                    resetLoading()
                    return@launch
                }
                // 模拟“假装异步等待”
                delay(intervalMs)
            }
            // 如果数据还没回来，继续 delay 直到 isFinished
            while (!isFinished) {
                // After the 90-second run, the flag is checked every 100 ms until the data arrives
                // or the job is cancelled.
                delay(100) // 轮询等待标志
            }

            binding.progressBar.progress = 100
            resetLoading()
        }
    }
}
