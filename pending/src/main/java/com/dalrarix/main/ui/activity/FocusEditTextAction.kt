package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.framework.ext.showKeyboard
import com.dalrarix.main.databinding.ActivityTopicChatBinding

class FocusEditTextAction(private val binding: ActivityTopicChatBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        // Ignores the clicked view and always opens the keyboard on etText.
        binding.etText.showKeyboard()
    }
}
