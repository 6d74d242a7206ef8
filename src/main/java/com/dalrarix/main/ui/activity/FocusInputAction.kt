package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.main.databinding.ActivityTopicChatBinding

class FocusInputAction(
    private val binding: ActivityTopicChatBinding
) : () -> Unit {
    override fun invoke() {
        // Focus is requested first, then the keyboard is shown.
        binding.etText.requestFocusDelayed()
        AndroidUtils.focusAndShowKeyboard(binding.etText)
    }
}
