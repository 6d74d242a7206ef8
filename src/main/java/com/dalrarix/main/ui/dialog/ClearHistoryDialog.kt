/*
 * Builds a confirm/cancel dialog from a DialogClearHistoryBinding layout and wires all of it in
 * the constructor. Each button runs its optional callback first and dismisses afterwards, so the
 * callback runs while the dialog is still open.
 */
package com.dalrarix.main.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogClearHistoryBinding
import app.lifecycle.ScreenUtils

class ClearHistoryDialog(
    activity: FragmentActivity,
    private var onConfirm: (() -> Unit)?,
    private var onCancel: (() -> Unit)?,
) : BaseDialogFragment.DialogBuilder<ClearHistoryDialog>(activity) {

    private val binding = DialogClearHistoryBinding.inflate(LayoutInflater.from(context))

    init {
        setupButtons()
    }

    private fun setupButtons() = binding.run {
        setContentView(root)
        // The width is 80% of the screen width, truncated to an int; for example, a 1080 px wide
        // screen gives 864 px.
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        // 动画
        setWindowAnimations(android.R.style.Animation_Toast)
        setCanceledOnTouchOutside(true)

        // 清空并返回
        tvApplyReturn.setThrottledClick {
            onConfirm?.invoke()
            dismiss()
        }

        // 取消
        tvCancel.setThrottledClick {
            onCancel?.invoke()
            dismiss()
        }
    }
}
