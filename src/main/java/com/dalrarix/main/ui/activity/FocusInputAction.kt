package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ActivityTopicChatBinding

class FocusInputAction(
    private val binding: ActivityTopicChatBinding
) : () -> Unit {
    override fun invoke() {
        // The field is shown (the closed keyboard hid it), focused, then the keyboard is shown.
        binding.etText.show()
        binding.etText.requestFocusDelayed()
        AndroidUtils.focusAndShowKeyboard(binding.etText)
    }
}
