/*
 * Builds a form with one input row per variable of the workflow item passed in arguments, and
 * keeps each row's trimmed text in the dialog view model's extras under the variable's name. Each
 * edit updates the row's character counter and re-checks whether every required row is filled,
 * which enables or disables the confirm button. On confirm, the dialog is dismissed. Depending on
 * login state, the code either asks the shared view model to log in, or records the item in a
 * recent-history list, fills the item's template with the extras and opens the search screen.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.base.LoginResultHost
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.databinding.FragmentFlowEditBinding
import com.dalrarix.main.databinding.ItemWorkflowInputBinding
import com.dalrarix.main.ui.dialog.DataFlowDialog
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams
import app.lifecycle.ScreenUtils
import log.LogUtil

class FlowEditFragment : BaseBindingFragment<FragmentFlowEditBinding>() {

    /**
     * Looked up lazily from the activity and may be null, so every extras access below is
     * null-safe and does nothing when the dialog's view model is absent.
     */
    private val dialogViewModel by lazy { DataFlowDialog.findViewModel(activity) }

    /**
     * Scoped to the activity, so this fragment shares the instance with anything else in the same
     * activity.
     */
    private val flowViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    /**
     * Registered while the fragment is being constructed because activity-result launchers must be
     * registered before the fragment is started. It is used only when the activity does not supply
     * its own launcher.
     */
    private val loginResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onLoginResult(result)
        }

    private fun dismissDialogAndGetResult() {
        DataFlowDialog.findDialog(activity)?.exitFlow()
    }

    /**
     * Returns null if the template is null or has no '#' line. Otherwise it takes the first line
     * starting with '#', removes "# ", and replaces each "[key]" with the parameter's string, or
     * with list items joined by a full-width comma. Values of other types are ignored.
     */
    private fun renderTemplate(template: String?, param: Map<String, Any>): String? {
        LogUtil.debug("template:$template param:$param")
        val placeholders = template?.let { "\\[([^\\]]*)\\]".toRegex().findAll(it).toList() }
        var value = template?.let { "#[^\n]*".toRegex().find(it)?.value }
        value = value?.replace("# ", "")
        val paramValue = mutableListOf<String>()
        if (placeholders != null) {
            // The placeholder matches only guard this block against a null template. Substitution
            // works from the parameter keys, not from the matches.
            param.forEach { (k, v) ->
                val str = when (v) {
                    is List<*> -> v.joinToString("，")
                    is String -> v
                    else -> null
                }
                if (str != null) {
                    value = value?.replace("[$k]", str)
                    paramValue.add(str)
                }
            }

            // Strip leftover text that repeats the tail of a substituted value
            paramValue.forEach { str ->
                val index = value?.indexOf(str) ?: -1
                if (index > -1) {
                    val currentIndex = index + str.length
                    repeat(str.length) {
                        if (value != null) {
                            if (value?.substring(currentIndex)
                                    ?.contains(str.substring(it)) == true
                            ) {
                                value = value!!.substring(0, currentIndex) + value!!.substring(
                                    str.length - it + currentIndex
                                )

                            }
                        }
                    }

                }
            }

        }
        return value
    }

    /**
     * Pairs the row children with the variables by index, so the rows must be added in the same
     * order as the list and there must be no more rows than variables. Optional variables always
     * count as filled.
     */
    private fun refreshConfirmButton(required: List<SearchParams.Variable>) {
        val binding = this.binding ?: return
        val confirmButton = binding.btnLogin
        val isEnabled = binding.llFlowInfo.children.withIndex().all { (index, view) ->
            if (required[index].nullable) true else {
                val bindEdit = ItemWorkflowInputBinding.bind(view)
                bindEdit.etInput.text != null && bindEdit.etInput.text!!.length > 0
            }
        }
        confirmButton.isEnabled = isEnabled
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val data = arguments?.getSerializable("sub_item") as SearchParams.SubItem?
        val binding = this.binding ?: return
        // Runs when the scroll container is laid out again, for example when its height changes.
        // For the focused row, it scrolls so that the row's bottom meets the viewport's bottom.
        // For example, a row bottom of 1500 in a 1000-pixel viewport scrolls to 500 after 100 ms.
        binding.nsvContainer.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

            binding.llFlowInfo.children.forEach {
                val childTag = it.tag
                if (childTag == true) {
                    val childBottom =
                        it.bottom - (bottom - top)
                    if (childBottom >= 0) it.postDelayed(
                        { binding.nsvContainer.smoothScrollTo(0, childBottom) },
                        100
                    )
                }
            }
        }
        data?.variable.let { vars ->
            vars?.forEach {
                val item = ItemWorkflowInputBinding.inflate(LayoutInflater.from(view.context))
                // Nullable variables get an extra suffix after their name to mark them as
                // optional.
                item.tvTitle.text =
                    String.format("%s%s：", it.name, if (it.nullable) "（选填）" else "")
                // Type 1 is a four-line field limited to 200 characters, and every other type is
                // limited to 50. The same limit drives both the length filter and the counter.
                val limit = if (it.type == 1) 200 else 50
                item.tvLimit.text = String.format("0/%d", limit)
                item.etInput.hint = it.placeholder
                item.etInput.filters = arrayOf(InputFilter.LengthFilter(limit))
                if (it.type == 1) {
                    item.etInput.setLines(4)
                }
                item.etInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Stores the trimmed text, so the counter and the required check ignore
                        // leading and trailing spaces.
                        val text = s?.trim()?.toString() ?: ""
                        dialogViewModel?.extras?.put(it.name, text)
                        item.tvLimit.text = String.format("%d/%d", text.length, limit)
                        refreshConfirmButton(data!!.variable)
                    }
                })
                // The focus flag is stored on the editor's parent so that the layout listener
                // above can find the focused row among the container's children.
                item.etInput.setOnFocusChangeListener { editor, hasFocus ->
                    (editor.parent as View).tag = hasFocus
                }
                // Type 2 accepts several values, so a hint explaining comma separation is shown.
                if (it.type == 2) {
                    item.tvDescription.text =
                        String.format("支持输入多个%s，用“，”分隔开即可", it.name)
                    item.tvDescription.show()
                }
                val value = dialogViewModel?.extras?.get(it.name) ?: ""
                // Calling setText fires the watcher, which writes the value back into extras and
                // refreshes the button while rows are still being added.
                if (value.isNotEmpty()) {
                    item.etInput.setText(value)
                }
                binding.llFlowInfo.addView(item.root)
            }
        }
        binding.tvTitle.text = data?.name
        binding.ivBack.setThrottledClick {
            // popBackStack returns false when there is no earlier destination in the back stack,
            // so closing the dialog becomes the back action.
            if (findNavController().popBackStack().not()) {
                dismissDialogAndGetResult()
            }
        }
        binding.ivClose.setThrottledClick {
            dismissDialogAndGetResult()
        }
        binding.btnLogin.setThrottledClick {
            dismissDialogAndGetResult()
            val activity = activity ?: return@setThrottledClick
            // This branch is taken only when the user is not logged in, the upgrade config's
            // examining flag is set and the device brand matches one specific value. In that case
            // login is requested instead of a search.
            if (LoginServiceProvider.isLogin().not() && appViewModel.upgradeConfig?.isExamining == true && ScreenUtils.getBrand() == "huaWei") {
                flowViewModel.login()
            } else {
                if (data != null && LoginServiceProvider.isLogin().not()) {
                    // History is kept only for logged-out users. Unreadable stored JSON is treated
                    // as an empty list.
                    val subItemsStr = MmkvStore.get("recentWorkflowHistory", "") as String
                    val subItemList =
                        runCatching {
                            selectGson(true).fromJson<MutableList<SearchParams.SubItem>>(
                                subItemsStr,
                                object : TypeToken<MutableList<SearchParams.SubItem>>() {}.type
                            )
                        }.onFailure {
                            it.printStackTrace()
                        }.getOrNull() ?: mutableListOf()
                    // Removing the item by equality first moves an existing entry to the front.
                    // Trimming after insertion keeps at most 10 entries: an eleventh drops the
                    // oldest.
                    subItemList.remove(data)
                    subItemList.add(0, data)
                    if (subItemList.size > 10) {
                        subItemList.removeAt(subItemList.size - 1)
                    }
                    val temp = Gson().toJson(subItemList)
                    MmkvStore.put("recentWorkflowHistory", temp)
                }
                val extras = dialogViewModel?.extras
                // Copies the extras, so later edits do not change the map passed to tracking and
                // rendering.
                val param = extras?.let { HashMap<String, String>(it) }
                val query =
                    if (param != null) renderTemplate(data?.template, param) else null
                // If the item is missing, a cost of 1 is used.
                SearchQuotaManager.setVersionCode(data?.cost ?: 1)
                EventTracker.track(
                    "WorkFlow-clickConfirm",
                    mapOf("id" to data?.id, "title" to query, "variable" to param)
                )
                SearchQuotaManager.setDeviceModel("WorkFlow")
                // Prefers the launcher from a hosting activity that implements LoginResultHost,
                // and falls back to this fragment's own launcher.
                val resultLauncher =
                    (activity as? LoginResultHost)?.getLoginTypeResult() ?: loginResultLauncher
                MainServiceProvider.toSearchInfo(
                    activity,
                    resultLauncher,
                    Search.Base(query.orEmpty(), mSubItem = flowViewModel.subItemsLive, searchType = "workflow"),
                    Search.Workflow(data?.id.orEmpty(), dialogViewModel?.extras?.let {
                        HashMap<String, String>(it)
                    }),
                )
            }
        }
    }

    private fun onLoginResult(result: ActivityResult?) {
        result?.data?.getStringExtra("login_type")
    }
}
