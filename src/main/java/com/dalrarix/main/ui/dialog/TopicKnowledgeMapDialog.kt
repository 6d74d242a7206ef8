/*
 * Shows a web page of a knowledge map as a fragment inside R.id.knowledge_map_container. The
 * fragment is kept by tag and hidden rather than removed, so later calls to show reuse it. The
 * page is loaded with the directory id as rootId and talks back through a JavaScript bridge, where
 * a clickKnowledgeNode message starts a new chat on TopicViewModel and closes the map. A downward
 * drag past 10% of the height closes it, a shorter drag springs back, and a reopened map is reset
 * to y = 0.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentManager
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.R
import com.dalrarix.main.databinding.DialogTopicKnowledgeMapBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.utils.WebViewUpgradeHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import log.LogUtil
import org.json.JSONObject
import res.AnimRes

/**
 * 主题知识图谱弹窗
 */
class TopicKnowledgeMapDialog : BaseBindingFragment<DialogTopicKnowledgeMapBinding>() {

    private var viewModel: TopicViewModel? = null

    companion object {
        private const val TAG = "TopicKnowledgeMapDialog"
        fun show(fm: FragmentManager, dirId: String) {
            val ft = fm.findFragmentByTag(TAG)
            // An instance that is already added is only shown again, and dirId is not applied to
            // it, so its page keeps the rootId it was first loaded with.
            if (ft is TopicKnowledgeMapDialog && ft.isAdded) {
                fm.beginTransaction().setCustomAnimations(AnimRes.enterAnim, 0).show(ft).commitAllowingStateLoss()
            } else {
                fm.beginTransaction().setCustomAnimations(AnimRes.enterAnim, 0).add(R.id.knowledge_map_container, TopicKnowledgeMapDialog().apply {
                    arguments = Bundle().apply {
                        putString("id", dirId)
                    }
                }, TAG).commitAllowingStateLoss()
            }
        }
        fun dismissIfShowing(fm: FragmentManager) {
            val ft = fm.findFragmentByTag(TAG)
            if (ft is TopicKnowledgeMapDialog && ft.isAdded) {
                // Unlike dismiss, this hides the fragment without the exit animation and without
                // updating the view model's knowledge map button.
                fm.beginTransaction().hide(ft).commitAllowingStateLoss()
            }
        }
        fun isShowing(fm: FragmentManager): Boolean {
            val ft = fm.findFragmentByTag(TAG)
            // A hidden fragment is still added but is not visible, so this returns false after any
            // dismiss.
            return (ft is TopicKnowledgeMapDialog && ft.isAdded && ft.isVisible)
        }
    }

    override fun isPageEnabled(): Boolean {
        // Each call hides the map as a side effect and then returns true.
        dismiss(); return true
    }

    override fun onViewReady() {
        // With an empty TopicHelper.source the view model stays null, so bridge messages are
        // ignored and dismiss skips the button update.
        if (TopicHelper.source.isNotEmpty()) {
            val store = AppGlobals.fragmentViewModelStore.get(TopicHelper.source, TopicViewModel::class.java)
            viewModel = store
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun initView(view: View, s: Bundle?) {
        val id = arguments?.getString("id")
        // Without an id there is no page to load, so the fragment hides itself at once.
        if (id.isNullOrEmpty()) {
            dismiss()
            return
        }
        binding?.apply {
            activity?.apply {
                WebViewUpgradeHelper.showUpgradeDialog(this)
            }

            // 添加拖拽功能
            root.setOnTouchListener(MapDragListener(this, this@TopicKnowledgeMapDialog))

            // 关闭按钮
            ivClose.setThrottledClick {
                dismiss()
            }

            // 设置WebView
            wvMap.apply {
                setBackgroundColor(0) // 设置背景透明
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true // ✅ 必须启用
                addJavascriptInterface(KnowledgeMapInterface(), "nativeHandler")
                loadUrl("${UrlConfig.host("knowledge.example")}/knowledge-map-webview?rootId=${id}")
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Dragging moves root.y, and resetting it on show stops a reopened map from appearing
            // where the last drag left it.
            binding?.root?.y = 0f
        }
    }

    fun dismiss(needTopic: Boolean = false) {
        // 移除弹窗
        parentFragmentManager.beginTransaction().setCustomAnimations(0, AnimRes.exitAnim).hide(this).commitAllowingStateLoss()
        // needTopic is true only when a knowledge node was clicked in the page.
        viewModel?.updateKnowledgeMapButton(needTopic)
    }

    private class MapDragListener(
        private val binding: DialogTopicKnowledgeMapBinding,
        private val dialog: TopicKnowledgeMapDialog
    ) : View.OnTouchListener {

        private var touchStartRawY = 0f
        private var viewStartY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // rawY gives screen coordinates, which stay steady while the touched view
                    // itself moves with the finger.
                    touchStartRawY = event.rawY
                    viewStartY = binding.root.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - touchStartRawY
                    val newY = viewStartY + dy
                    // 只允许向下拖动
                    binding.root.y = newY.coerceAtLeast(0f)
                }

                MotionEvent.ACTION_UP -> {
                    // 下拉距离不足高度的 10% 时复位，否则关闭
                    if (binding.root.y / binding.root.height < 0.1) {
                        // 松开时300毫秒动画时间自动恢复
                        binding.root.animate().y(0f).setDuration(300).start()
                    } else {
                        dialog.dismiss()
                    }
                }
            }
            // Returning true consumes every event, so the listener keeps receiving MOVE and UP.
            return true
        }
    }

    inner class KnowledgeMapInterface {
        @JavascriptInterface
        fun postMessage(message: String) {
            // runCatching swallows JSON parse errors, and because it is inline, the return below
            // leaves postMessage itself.
            runCatching {
                if (viewModel == null) {
                    return
                }
                LogUtil.debug("KnowledgeMapInterface message=${message}")
                val jsonObject = JSONObject(message)
                // The expected form is {"type":"clickKnowledgeNode","value":...}. optString yields
                // an empty string for a missing key, so such messages are skipped.
                if (jsonObject.optString("type") == "clickKnowledgeNode") {
                    val msgValue = jsonObject.optString("value")
                    if (msgValue.isNotEmpty()) {
                        viewModel?.onNewChat(msgValue)
                        dismiss(true)
                    }
                }
            }
        }
    }
}
