/*
 * Click handler that ignores the clicked view and always shows the keyboard for the binding's
 * etText field.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityTopicChatBinding

class FocusEditTextAction(private val binding: ActivityTopicChatBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        AndroidUtils.showKeyboard(binding.etText)
    }
}
