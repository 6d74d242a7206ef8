/*
 * Builds the confirmation dialog for deleting an account. Its message shows the irreversible part
 * in the primary colour and in bold. Everything is set up once in the constructor. The confirm
 * button runs the caller's callback and then dismisses the dialog, while cancel only dismisses it.
 */
package com.dalrarix.user.dialog

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.user.databinding.DialogLogoffBinding
import app.res.ColorRes
import app.lifecycle.ScreenUtils

/**
 * 注销账号二次确认弹窗
 */
class LogoffDialog(
    activity: FragmentActivity,
    private var confirmListener: (() -> Unit)?
) : BaseDialogFragment.DialogBuilder<LogoffDialog>(activity) {
    /**
     * Declared above init so it is already inflated when setupViews reads it, because Kotlin runs
     * property initializers and init blocks in source order.
     */
    private val binding = DialogLogoffBinding.inflate(LayoutInflater.from(getContext2()))

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        // Uses 80% of the screen width, truncated, so 1080 px gives 864.
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(android.R.style.Animation_Toast) // 使用附加动画效果
        setCanceledOnTouchOutside(true) // 默认点击外部可消失

        // Three pieces are appended and only the middle one carries spans, so the text around it
        // keeps the default style.
        val builder = SpannableStringBuilder()
        builder.append("当前为注销账号的最后一步，确定注销后账号将正式")
        // Create a SpannableString with "被注销且不可找回" highlighted
        val highlightedText = SpannableString("被注销且不可找回")
        // Both spans cover the whole phrase, from 0 to its length, and the exclusive flags keep
        // text inserted at either edge unstyled.
        highlightedText.setSpan(ForegroundColorSpan(AndroidUtils.getColor2(ColorRes.primary)), 0, highlightedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        highlightedText.setSpan(StyleSpan(Typeface.BOLD), 0, highlightedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Make it bold
        builder.append(highlightedText)
        builder.append("，确定要注销吗？")

        // The builder is assigned directly so that its spans are kept.
        binding.tvApplyReturnTitle.text = builder
        // 点击事件
        binding.tvApplyReturn.setThrottledClick {
            // The callback runs before dismiss, while the dialog is still showing.
            confirmListener?.invoke()
            dismiss()
        }
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
