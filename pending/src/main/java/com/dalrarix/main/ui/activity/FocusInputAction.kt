package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.focusAndShowKeyboard
import com.dalrarix.framework.ext.requestEditFocus
import com.dalrarix.main.databinding.ActivityTopicChatBinding

class FocusInputAction(
    private val binding: ActivityTopicChatBinding
) : () -> Unit {
    override fun invoke() {
        // Focus is requested first, then the keyboard is shown.
        binding.etText.requestEditFocus()
        binding.etText.focusAndShowKeyboard()
    }
}
