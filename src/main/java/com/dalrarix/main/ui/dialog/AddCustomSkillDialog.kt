/*
 * Bottom dialog for creating or editing a custom item whose description marks variables with 【…】
 * brackets. An item passed in has its template rendered for editing by replacing each 【key】 with
 * 【placeholder】. Two text watchers copy the title and description fields into properties and
 * enable the confirm button only when both are non-empty. On confirm, the description is parsed
 * back into a template with fresh keys and sent as a create or an update. onConfirm runs and the
 * dialog closes only when the response is not failed.
 */
package com.dalrarix.main.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.res.ColorRes
import app.res.StringRes
import app.session.SessionManager
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.framework.utils.AndroidUtils.getString
import com.dalrarix.main.databinding.DialogAddCustomSkillBinding
import com.dalrarix.network.model.CustomDataItem
import com.dalrarix.network.model.Variable
import kotlinx.coroutines.launch
import toast.ToastUtils

class AddCustomSkillDialog(
    activity: FragmentActivity,
    var item: CustomDataItem? = null,
    var editable: Boolean = false,
    private val onConfirm: ((String, String) -> Unit)?=null
) : BaseDialogFragment.DialogBuilder<AddCustomSkillDialog>(activity) {

    private val binding: DialogAddCustomSkillBinding = DialogAddCustomSkillBinding.inflate(
        LayoutInflater.from(context)
    )

    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    var title: String = ""
    var description: String = ""
    private var descriptionEditSuppressed = false

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        binding.ivBack.setThrottledClick {
            dismiss()
        }

        // The text watchers are attached further down, so these setText calls do not fire them.
        // That is why title and description are assigned directly here and the button state is
        // refreshed by hand. Unlike the watcher values, the loaded name is not trimmed.
        item?.let { editItem ->
            title = editItem.name.orEmpty()
            binding.etTitle.setText(title)

            val template = editItem.template.orEmpty()
            val variables = editItem.variables.orEmpty()
            // Example: template "Find 【item0】 in 【item1】" with item0→"city" and item1→"year"
            // becomes "Find 【city】 in 【year】".
            description = renderTemplate(template, variables)
            binding.etDescription.setText(description)
            updateConfirmButton()
        }
        binding.tvEdit.setVisible(editable)
        binding.tvEdit.setThrottledClick {
            // The dialog is hidden, not dismissed, so it can come back. A callback value of 1
            // re-shows it and refocuses the title. Any other value dismisses it.
            hide()
            CustomSkillSettingDialog(activity){
                //0 关闭自定义选项弹窗，1返回弹窗
                if(it == 1){
                    showAgain()
                    binding.etTitle.requestFocusDelayed(200)
                }
                else dismiss()
            }.createAndShow()
        }
        binding.etTitle.requestFocusDelayed(200)


        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The value is trimmed, so a whitespace-only title counts as empty and keeps
                // confirm disabled.
                title = s?.trim()?.toString().orEmpty()
                updateConfirmButton()
            }
        })

        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // While the flag is true, edits to the description field are not copied into
                // description and do not change the button state.
                if (descriptionEditSuppressed) return
                description = s?.trim()?.toString().orEmpty()
                updateConfirmButton()
            }
        })

        binding.tvConfirm.setThrottledClick {
            if (title.isEmpty() || description.isEmpty()) return@setThrottledClick
            val variables = mutableListOf<Variable>()
            var index = 0
            // Each 【…】 span, including an empty one, becomes 【itemN】, with N counting from 0 in
            // match order. Keys are renumbered on every save, so an edited item's old keys are not
            // kept. Example: "Find 【city】 in 【】" gives "Find 【item0】 in 【item1】", with
            // placeholders "city" and the default string.
            val template = description.replace(Regex("【([^】]*)】")) {
                val key = "item${index++}"
                val value = it.groupValues.getOrNull(1).orEmpty()
                val placeholder = value.ifEmpty { getString(StringRes.variablePlaceholderDefault) }
                variables.add(
                    Variable(
                        key = key,
                        label = key,
                        placeholder = placeholder,
                        type = "text",
                        required = true
                    )
                )
                "【$key】"
            }

            // The id is left empty; for an update, the existing id goes to the service as a
            // separate argument.
            val addItem = CustomDataItem(
                id = "",
                type = "custom",
                name = title,
                icon = "text",
                template = template,
                variables = variables,
            )
            activity.lifecycleScope.launch {
                // A null or empty id on the original item means create; otherwise the item is
                // updated.
                val resp = if (item?.id.isNullOrEmpty()) {
                    SessionManager.apiService.createSearchTemplate(addItem)
                } else {
                    SessionManager.apiService.updateSearchTemplate(addItem, item?.id.orEmpty())
                }
                if (!resp.isFailed()) {
                    // The callback receives the readable description with placeholders, not the
                    // keyed template.
                    onConfirm?.invoke(title,description)
                    dismiss()
                } else {
                    // On failure the dialog stays open with its input intact.
                    ToastUtils.show(resp.errMsg)
                }
            }
        }
    }

    private fun updateConfirmButton() {
        if (title.length > 0 && description.length > 0) {
            binding.tvConfirm.isEnabled = true
            binding.tvConfirm.setTextColor(getColor2(ColorRes.textEnabled))
        } else {
            binding.tvConfirm.isEnabled = false
            binding.tvConfirm.setTextColor(getColor2(ColorRes.textDisabled))
        }
    }

    /**
     * Replacements run in list order on the whole string. A variable whose key does not appear
     * leaves the text unchanged.
     */
    private fun renderTemplate(template: String, variables: List<Variable>): String {
        var result = template
        variables.forEach { variable ->
            result = result.replace("【${variable.key}】", "【${variable.placeholder}】")
        }
        return result
    }



}
