/*
 * Shows a bottom sheet grid of language styles and reports the chosen Model through
 * onModelSelected. The style list comes from AppViewModel's upgrade config when one is present. A
 * tap in the adapter, the back button and the hardware back key each end by calling onDismiss with
 * 1 and closing the dialog, while a cancel on the built fragment yields 2. selectedModel holds the
 * current choice, so the back button can report it unchanged.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.LanguageStyleAdapter
import com.dalrarix.main.databinding.DialogLanguageStyleBinding
import com.dalrarix.network.model.DEFAULT_LANGUE_STYLES_MODELS
import com.dalrarix.network.model.Model
import decoration.SpacingItemDecoration
import app.lifecycle.ScreenUtils

// onDismiss 的参数：1 为返回键、返回按钮或选择后关闭，2 为取消
class LanguageStyleDialog(
    activity: FragmentActivity,
    private var selectedModel: Model?,
    private val onModelSelected: ((Model?) -> Unit)?,
    private val onDismiss: ((reason: Int) -> Unit)?
) : BaseDialogFragment.DialogBuilder<LanguageStyleDialog>(activity) {

    private val binding: DialogLanguageStyleBinding = DialogLanguageStyleBinding.inflate(LayoutInflater.from(activity))
    /**
     * The upgrade config read below, which may supply the style list, comes from this view model.
     */
    private val viewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    init {
        setContentView(binding.root)
        setWidth(-1)
        // Half the screen height, truncated: a 2400-pixel-tall screen gives 1200.
        setHeight((ScreenUtils.getScreenHeight() * 0.5).toInt())
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                // Only the key-down of back is handled; returning true marks it consumed, while
                // the key-up and every other key return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    onDismiss?.invoke(1)
                    dialog.dismiss()
                    return true
                }
                return false
            }
        })

        binding.tvTitle.text = "语言风格"
        binding.ivBack.setThrottledClick {
            // Reports the current selection again, which may be the constructor value or null,
            // before closing with reason 1.
            onModelSelected?.invoke(selectedModel)
            onDismiss?.invoke(1)
            dismiss()
        }

        // 优先使用配置中的 languageStyles 列表；没有配置时使用内置默认列表
        val dynamicList = viewModel.upgradeConfig?.extraParam?.languageStyles
        val allStyles = dynamicList ?: DEFAULT_LANGUE_STYLES_MODELS

        val adapter = LanguageStyleAdapter(allStyles, false) {
            // A tap both selects and closes: the model is stored and reported, then reason 1 is
            // sent, then the dialog is dismissed.
            selectedModel = it
            onModelSelected?.invoke(it)
            onDismiss?.invoke(1)
            dismiss()
        }

        val rv = binding.rvTopic
        rv.layoutManager = GridLayoutManager(activity, 2)
        rv.addItemDecoration(SpacingItemDecoration(2, 10.dp(), 10.dp()))
        rv.adapter = adapter

        // 初始选中
        selectedModel?.let { current ->
            val idx = allStyles.indexOf(current)
            // indexOf compares by Model equality; a model not found in the list gives -1 and
            // leaves no item preselected.
            if (idx != -1) adapter.setSelectedIndex(idx)
        }

    }

    override fun createFragment(): BaseDialogFragment {
        return super.createFragment().apply {
            // Set on the built fragment so that a cancel reaches onDismiss with 2, distinct from
            // the 1 sent on the explicit close paths.
            setOnCancelListener { onDismiss?.invoke(2) }
        }
    }
}
