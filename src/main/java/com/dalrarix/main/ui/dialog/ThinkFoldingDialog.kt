/*
 * Builds a full-width bottom dialog with three folding options, indexed 0 to 2. Construction sets
 * up the window, wires the clicks and highlights the saved option. Tapping an option saves its
 * index, highlights it, notifies the caller and closes the dialog.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.res.ColorRes
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.DialogThinkFoldingBinding

/**
 * 思考过程折叠方式选择对话框
 */
class ThinkFoldingDialog(
    act: FragmentActivity,
    private val onFoldSelected: ((Int) -> Unit)?
) : BaseDialogFragment.DialogBuilder<ThinkFoldingDialog>(act) {

    private val binding = DialogThinkFoldingBinding.inflate(LayoutInflater.from(act))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        bindClicks()
    }

    /**
     * Only the matching label gets colorLowerD and only the matching indicator stays visible; the
     * other two get colorB and are hidden.
     */
    fun updateFoldTabs(tvSelected: TextView, ivSelected: View) = binding.apply {
        listOf(tvFold, tvFoldLater, tvExpand).forEach {
            it.setTextColor(AndroidUtils.getColor2( if (it == tvSelected) ColorRes.colorLowerD else ColorRes.colorB))
        }
        listOf(ivFold, ivFoldLater, ivExpand).forEach {
            it.setVisible(it == ivSelected)
        }
    }

    /**
     * The preference is written before the index is checked, so each call stores its index; any
     * index other than 1 or 2, such as 5, highlights the first option.
     */
    fun selectFold(index: Int, onlyFlashUi: Boolean = false) = binding.apply {
        AppPreferences.setThinkFoldingType(index)
        when (index) {
            0 -> updateFoldTabs(tvFold, ivFold)
            1 -> updateFoldTabs(tvFoldLater, ivFoldLater)
            2 -> updateFoldTabs(tvExpand, ivExpand)
            else -> updateFoldTabs(tvFold, ivFold)
        }
        // Set only for the initial sync, so opening the dialog neither fires the callback nor
        // dismisses it.
        if (onlyFlashUi) {
            return@apply
        }
        onFoldSelected?.invoke(index)
        dismiss()
    }

    fun bindClicks() = binding.apply {
        clFold.setThrottledClick { selectFold(0) }
        clFoldLater.setThrottledClick { selectFold(1) }
        clExpand.setThrottledClick { selectFold(2) }

        selectFold(AppPreferences.thinkFoldingType, true)
    }
}
