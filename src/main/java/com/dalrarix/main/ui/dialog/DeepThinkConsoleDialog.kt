/*
 * Shows a transparent WebView console for one search index inside the shared dialog container and
 * feeds it console messages from the matching search screen's SearchViewModel. The page reports
 * that it is ready by calling the bridge with type "page-loaded", which emits true into
 * refreshFlow. Message lists that arrive before that wait on refreshFlow and are sent once the
 * page is ready. Showing and hiding use show/hide transactions instead of removal, so the same
 * instance and WebView can be reused for the same index.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ScreenUtils
import app.res.AttrRes
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.DialogDeepThinkConsoleBinding
import com.dalrarix.main.ui.fragment.SearchInfoFragment
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.params.ConsoleMessage
import com.dalrarix.network.params.H5ConsoleMessage
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import log.LogUtil
import org.json.JSONObject

class DeepThinkConsoleDialog : BaseBindingFragment<DialogDeepThinkConsoleBinding>() {

    companion object {
        private const val TAG = "DeepThinkConsoleDialog"

        fun show(fm: FragmentManager, index: Int) {
            val existFragment = fm.findFragmentByTag(TAG)
            // An instance that is already added for this index is reused; one added for another
            // search index is replaced, so the console follows that search's messages.
            if (existFragment is DeepThinkConsoleDialog && existFragment.isAdded && existFragment.arguments?.getInt("index") == index) {
                fm.beginTransaction().setCustomAnimations(AttrRes.enterAnim, 0)
                    .show(existFragment)
                    .commitAllowingStateLoss()
            } else {
                val dialog = DeepThinkConsoleDialog()
                dialog.arguments = Bundle().apply {
                    putInt("index", index)
                }
                fm.beginTransaction().setCustomAnimations(AttrRes.enterAnim, 0)
                    .replace(ViewIds.dialogContainer, dialog, TAG)
                    .commitAllowingStateLoss()
            }

        }

        /**
         * Hides without the exit animation and, unlike dismissDialog, leaves the MainViewModel
         * loading state as it is.
         */
        fun dismiss(fm: FragmentManager) {
            val existFragment = fm.findFragmentByTag(TAG)
            if (existFragment is DeepThinkConsoleDialog && existFragment.isAdded) {
                fm.beginTransaction().hide(existFragment).commitAllowingStateLoss()
            }
        }
    }

    //所在搜索的index
    private var index: Int = 0
    /**
     * Holds the single job waiting for page load; it is replaced each time a new list arrives
     * before the page is ready.
     */
    private var updateJob: Job? = null
    /**
     * A replay of one keeps the last emission, so a collector started after the page loaded still
     * receives true at once.
     */
    private val refreshFlow = MutableSharedFlow<Boolean>(replay = 1)


    /**
     * Each call hides the console and clears the loading state before returning true.
     */
    override fun isPageEnabled(): Boolean {
        dismissDialog()
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With no arguments the index stays 0.
        arguments?.let {
            index = it.getInt("index")
        }
        mBinding?.apply {
            //消费点击事件
            root.setThrottledClick {

            }
            ivClose.setThrottledClick {
                dismissDialog()
            }
            wvContent.apply {
                //透明背景
                setBackgroundColor(Color.TRANSPARENT)
                //启用JavaScript
                settings.javaScriptEnabled = true
                // 启用DOM存储API
                settings.domStorageEnabled = true
                // The page must call nativeHandler.postMessage with this exact object name.
                addJavascriptInterface(ConsoleInterface(), "nativeHandler")
                // The theme is read once at load; a later dark-mode change does not reload the
                // page.
                loadUrl("${UrlConfig.host("app.example")}/webview/console?appTheme=${if (ScreenUtils.isDarkMode()) "dark" else "light"}")
            }
        }


        // If no sibling SearchInfoFragment has the same index, nothing is collected and the page
        // stays empty.
        val currentFragment =
            parentFragmentManager.fragments.firstOrNull {
                it is SearchInfoFragment && it.arguments?.getInt("index") == index
            }
        currentFragment?.let {
            // Scoping the provider to that fragment returns the same SearchViewModel instance the
            // search screen uses.
            val searchViewModel = ViewModelProvider(it).get(SearchViewModel::class.java)
            lifecycleScope.launch {
                searchViewModel.consoleMessageFlow.collect { consoleMessageList ->
                    //页面已加载时直接刷新，否则等待页面加载后刷新
                    if (refreshFlow.latestValue() == true) {
                        // The view model's first-load flag doubles as the animation flag.
                        updateConsoleMessage(
                            consoleMessageList,
                            searchViewModel.isFirstLoad()
                        )
                    } else {
                        //取消旧任务，等待页面加载后刷新
                        updateJob?.cancel()
                        updateJob = lifecycleScope.launch {
                            // The collector does not end after the first value, so a later
                            // page-loaded emission sends this same list again.
                            refreshFlow.collect {
                                updateConsoleMessage(consoleMessageList, false)
                            }
                        }
                    }
                }
            }
        }
    }


    inner class ConsoleInterface {

        @JavascriptInterface
        fun postMessage(msg: String): Any? {
            return try {
                // Bridge calls arrive on a WebView background thread; malformed JSON throws and is
                // only logged.
                if (JSONObject(msg).optString("type") == "page-loaded") {
                    lifecycleScope.launch {
                        refreshFlow.emit(true)
                    }
                }
                Unit
            } catch (e: Throwable) {
                LogUtil.error("ConsoleInterface error", e)
            }
        }
    }

    /**
     * Hides with the exit animation and clears the activity-wide loading state; the fragment stays
     * added, so show can reuse it.
     */
    private fun dismissDialog() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(0, AttrRes.exitAnim)
            .hide(this)
            .commitAllowingStateLoss()

        requireActivity().apply {
            ViewModelProvider(this).get(MainViewModel::class.java)
                .setLoadingState(false)
        }
    }

    /**
     * Wraps the list in a "deep_think_console_refresh" request, serialises it with Gson and runs
     * the page's postMessage with target '*'; nothing is sent once the binding is gone.
     */
    private fun updateConsoleMessage(consoleMessageList: MutableList<ConsoleMessage>, animation: Boolean) =
        lifecycleScope.launch {
            val req = BaseH5Req(
                "deep_think_console_refresh", H5ConsoleMessage(
                    consoleMessageList,
                    animation
                )
            )
            mBinding?.wvContent?.let { webView ->
                val script = "postMessage(${selectGson(true).toJson(req)}, '*')"
                LogUtil.debug(script)
                webView.evaluateJavascript(script, null)
            }
        }

}
