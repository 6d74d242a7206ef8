/*
 * Shows a bottom sheet with one text field and a send icon. A TextWatcher dims and disables the
 * icon whenever the trimmed input is empty. The send click trims the text again and, only if
 * something is left, passes it to onConfirm and dismisses. onConfirm is a public var, so it can be
 * set after construction.
 */
package com.dalrarix.common.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.databinding.DialogSimpleInputBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.requestFocusDelayed

class SimpleInputDialog(
    activity: FragmentActivity,
    initialText: String? = null,
    var onConfirm: ((String) -> Unit)? = null
) : BaseDialogFragment.DialogBuilder<SimpleInputDialog>(activity) {

    private val binding = DialogSimpleInputBinding.inflate(LayoutInflater.from(activity))

    init {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)

        setContentView(binding.root)

        // 设置初始文本
        if (!initialText.isNullOrEmpty()) {
            // The initial text is set before the TextWatcher is added, so the watcher does not run
            // for it. The send icon keeps its state from the layout until the first edit.
            binding.etText.setText(initialText)
            binding.etText.setSelection(initialText.length) // 光标移到末尾
        }

        // 监听输入变化
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only whitespace is trimmed away. For example "  hi " gives "hi" and enables
                // sending, while "   " gives "" and leaves the icon at 0.5 alpha and disabled.
                val text = s?.trim()?.toString().orEmpty()
                if (text.isNotEmpty()) {
                    binding.ivSend.alpha = 1f
                    binding.ivSend.isEnabled = true
                    binding.ivSend.isClickable = true
                } else {
                    binding.ivSend.alpha = 0.5f
                    binding.ivSend.isEnabled = false
                    binding.ivSend.isClickable = false
                }

            }
        })

        // Focus is requested after a 300 ms delay rather than straight away.
        binding.etText.requestFocusDelayed(300)

        binding.ivSend.setThrottledClick {
            // The text is checked again here instead of relying on the icon's enabled state. If
            // the trimmed text is empty, nothing happens and the dialog stays open.
            val text = binding.etText.text.toString().trim()
            if (text.isNotEmpty()) {
                onConfirm?.invoke(text)
                dismiss()
            }
        }
    }
}
