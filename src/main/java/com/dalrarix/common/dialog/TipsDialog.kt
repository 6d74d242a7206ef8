/*
 * Shows a centered, content-sized prompt with a title, body and two buttons, using the default
 * window animation rather than the bottom-sheet style.
 */
package com.dalrarix.common.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.databinding.DialogCommonTipsBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick

/**
 * 提示信息弹窗
 */
class TipsDialog(
    activity: FragmentActivity,
    private val title: String,
    private val content: String,
    private val cancelText: String = "取消",
    private val confirmText: String = "好的",
    val onConfirm: (() -> Unit)? = null
) : BaseDialogFragment.DialogBuilder<TipsDialog>(activity) {

    val binding = DialogCommonTipsBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Wrap-content width makes the dialog as wide as its layout rather than the screen.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
        setWindowAnimations(BaseDialog.ThemeStyles.defaultStyle)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvCancel.text = cancelText
        // Cancel has no callback here and only dismisses.
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
        binding.tvConfirm.text = confirmText
        // Confirm dismisses first and then runs onConfirm when one was given, so leaving it null
        // makes both buttons just close the dialog.
        binding.tvConfirm.setThrottledClick {
            dismiss()
            onConfirm?.invoke()
        }
    }

}
