/*
 * Builds a full-width, bottom-anchored dialog that lists models from the shared AppViewModel's
 * upgrade config, or DEFAULT_DEEP_MODELS when that config has none, and marks the entry whose
 * value matches the passed string. Tapping a row saves the value through AppPreferences, passes it
 * to onModelSelected and dismisses. All wiring runs in init via setupViews, so the dialog is ready
 * as soon as it is constructed.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.ModelListAdapter
import com.dalrarix.main.databinding.LayoutDeepSearchModeSettingBinding
import com.dalrarix.network.model.DEFAULT_DEEP_MODELS
import com.dalrarix.network.model.Model
import app.lifecycle.ScreenUtils

class DeepResearchModeDialog(
    activity: FragmentActivity,
    deepResearchModel: String,
    private val onModelSelected: ((String) -> Unit)?
) : BaseDialogFragment.DialogBuilder<DeepResearchModeDialog>(activity) {

    private val viewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }
    private val binding = LayoutDeepSearchModeSettingBinding.inflate(LayoutInflater.from(context))
    /**
     * Starts as the constructor value and is replaced by the tapped model's value, or "fast" when
     * that value is null.
     */
    private var selectedModel: String = deepResearchModel

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        // 设置底部弹出动画
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
        setOnKeyListener { di: DialogInterface, keyCode: Int, event: KeyEvent ->  handleKeyEvent(di, keyCode, event)}

        // 从API配置获取模型列表，如果没有则使用默认值
        val models = viewModel.upgradeConfig?.extraParam?.deepModels ?: DEFAULT_DEEP_MODELS

        // 创建适配器
        val adapter = ModelListAdapter(models) { model: Model ->
            selectedModel = model.value ?: "fast"
            // 保存到 SP
            AppPreferences.setDeepSearchMode(selectedModel)
            // The value is saved to preferences before the callback runs, so the callback can read
            // it back from preferences.
            onModelSelected?.invoke(selectedModel)
            dismiss()
        }

        // 设置默认选中项
        val defaultPosition = models.indexOfFirst { it.value == selectedModel }.takeIf { it != -1 } ?: 0
        // indexOfFirst gives -1 when no value matches, and that is mapped to 0, so an unknown
        // value such as one missing from the config highlights the first row.
        adapter.setSelectedPosition(defaultPosition)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    /**
     * Only the release of the back key is consumed and dismisses the dialog; the press and every
     * other key return false and get default handling.
     */
    private fun handleKeyEvent(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                dismiss()
                return true
            }
        }
        return false
    }
}
