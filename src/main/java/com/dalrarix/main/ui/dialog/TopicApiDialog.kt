/*
 * Shows a bottom-sheet dialog with a code snippet for calling a topic's API, built from the topic
 * id and a key/value pair. Users can pick a language variant, copy the snippet and switch a
 * generated key on or off. The init block wires the views and picks the first selected TopicApi
 * from the app config. Switch changes set activeState and ask the view model to create or delete
 * the key. createFragment collects createResponse and, on success, rebuilds currentParams and
 * re-renders, so the shown and copied text always come from the same shared state.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dalrarix.main.viewmodel.createApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.TopicApiAdapter
import com.dalrarix.main.databinding.DialogTopicApiBinding
import com.dalrarix.main.ui.activity.TopicInfoActivity
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.model.TopicApi
import com.dalrarix.network.params.CreateApiResp
import kotlinx.coroutines.launch
import decoration.SpaceItemDecoration
import toast.ToastUtils

class TopicApiDialog(act: FragmentActivity, private val viewModel: TopicViewModel) :
    BaseDialogFragment.DialogBuilder<TopicApiDialog>(act) {
    private val binding = DialogTopicApiBinding.inflate(LayoutInflater.from(context))
    private val adapter = TopicApiAdapter()
    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    /**
     * Fallback pair, computed once at construction; its second value is the draft text, or a
     * default prompt when the draft is empty.
     */
    private val apiKeyPair = "api-key" to viewModel.draftText.ifEmpty { "please summarize" }
    private var selectedApi: TopicApi = TopicApi()
    private var currentParams = apiKeyPair
    /**
     * Stays empty until the switch or a cached create response sets it; only "create" lets a
     * response replace the key.
     */
    private var activeState: String = ""

    private fun applyCreateResponse(resp: CreateApiResp?) {
        // A response with data swaps only the key, so a delete response still reverts to
        // apiKeyPair.
        currentParams = if (activeState == "create" && resp != null) {
            resp.sensitiveId to apiKeyPair.second
        } else {
            apiKeyPair
        }
        renderCode(false)
        "API Key（${if (resp == null) "关闭" else "开启"}）".also { binding.tvActive.text = it }
    }

    /**
     * refreshIcon resets the icon to the copy image, clearing a "copied" icon when the language
     * changes.
     */
    private fun renderCode(refreshIcon: Boolean = true) = binding.apply {
        val content = selectedApi.fill(viewModel.topicId, currentParams.first, currentParams.second)
        // Trailing blank lines keep the code block from being cut off at the bottom
        mvCode.loadMarkdown("```\n${content}" + "\n".repeat(5) + "```", mapOf("showCodeCopy" to "false"))
        if (refreshIcon) ivCopy.setImageResource(DrawableIds.icCopy)
    }

    /**
     * Off means clicks are ignored and the icon is drawn at half opacity.
     */
    private fun updateCopyState(enabled: Boolean) = binding.ivCopy.apply {
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
    }

    private fun onActiveChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activeState = if (isChecked) "create" else "delete"
        // Enabling sends a timestamped key name, while disabling calls createApi with "delete" in
        // the view model's scope.
        if (isChecked) {
            viewModel.updateTopicField(activeState, "临时api-key-${System.currentTimeMillis()}")
        } else {
            viewModel.viewModelScope.launch { viewModel.createApi(activeState, "") }
        }
        // The copy button follows the switch at once, before any response arrives.
        updateCopyState(isChecked)
    }

    init {
        adapter.onItemSelected = {
            selectedApi = it
            renderCode()
        }
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)

        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        // replayCache reads the latest emission without suspending and yields null when nothing
        // was emitted yet.
        val active =
            viewModel.createResponse.replayCache.getOrNull(0)?.data
        if (active != null) activeState = "create"
        binding.apply {
            ivClose.setThrottledClick { dismiss() }

            // The checked state is set before the listener is attached, so restoring it does not
            // fire a create or delete.
            scActive.isChecked = active != null
            updateCopyState(active != null)
            scActive.setOnCheckedChangeListener(::onActiveChanged)
            rvLanguage.apply {
                adapter = this@TopicApiDialog.adapter
                layoutManager =
                    LinearLayoutManager(rvLanguage.context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpaceItemDecoration(35.dp(), 0))
            }
            val apiTopic = appViewModel.upgradeConfig?.extraParam?.apiTopic
            val auths = appViewModel.upgradeConfig?.extraParam?.apiTopicShareKey
            tvHelpDoc
                .setVisible(apiTopic != null && !auths.isNullOrEmpty())
            tvHelpDoc.setThrottledClick {
                if (apiTopic != null)
                    TopicInfoActivity.start(it.context, apiTopic, auths)
            }
            // Copies text built from the same state as renderCode, and shows the copied icon until
            // the next full render.
            ivCopy.setThrottledClick {
                AndroidUtils.copyToClipboard(
                    activity,
                    selectedApi.fill(viewModel.topicId, currentParams.first, currentParams.second)
                )
                ToastUtils.show("已成功复制到剪贴板")
                binding.ivCopy.setImageResource(DrawableIds.icCopied)
            }
            appViewModel.upgradeConfig?.extraParam?.topicApis?.let { list ->
                if (list.isNotEmpty()) {
                    // If no item is marked, the first is marked in the config list itself; with
                    // [a, b] both unmarked, a becomes selected. An empty list leaves the default
                    // TopicApi.
                    val index = list.indexOfFirst {
                        it.select
                    }
                    if (index >= 0) {
                        selectedApi = list[index]
                    } else {
                        list[0].select = true
                        selectedApi = list[0]
                    }
                }

                adapter.setData(list)
            }
            renderCode(false)
        }
    }

    /**
     * Collection is tied to the fragment's lifecycle scope, and failed responses are ignored.
     */
    override fun createFragment() = super.createFragment().apply {
        lifecycleScope.launch {
            viewModel.createResponse.collect {
                if (it.isCodeSuc()) {
                    applyCreateResponse(it.data)
                }
            }
        }
    }
}
