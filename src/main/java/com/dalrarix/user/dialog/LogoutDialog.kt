/*
 * Builds the logout confirmation dialog in the constructor. It is 80% of the screen wide and wraps
 * its height, and a tap outside closes it. The message text is plain.
 */
package com.dalrarix.user.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.user.databinding.DialogLogoutBinding
import app.lifecycle.ScreenUtils

/**
 * 退出登录弹窗
 */
class LogoutDialog(
    activity: FragmentActivity,
    private var confirmListener: (() -> Unit)?
) : BaseDialogFragment.DialogBuilder<LogoutDialog>(activity) {
    /**
     * Inflated before init calls setupViews, which uses it.
     */
    private val binding = DialogLogoutBinding.inflate(LayoutInflater.from(getContext2()))

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(android.R.style.Animation_Toast) // 使用附加动画效果
        setCanceledOnTouchOutside(true) // 默认点击外部可消失

        // 点击事件
        binding.tvApplyReturn.setThrottledClick {
            // Confirm runs the optional callback first and then dismisses; if the callback is
            // null, confirm only closes the dialog.
            confirmListener?.invoke()
            dismiss()
        }
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
