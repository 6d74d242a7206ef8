/*
 * Click callback that ignores the clicked view and has the chat binding's etText field clear its
 * focus through clearFocusDelayed.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.main.databinding.ActivityTopicChatBinding

class HideKeyboardClickListener(
    private val binding: ActivityTopicChatBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.etText.clearFocusDelayed()
    }
}
