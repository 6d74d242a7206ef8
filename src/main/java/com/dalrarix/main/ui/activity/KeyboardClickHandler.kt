/*
 * Switches the input area from voice to text when the keyboard icon is tapped, logging a tracking
 * event first; MicClickHandler does the reverse.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.databinding.ActivityImageOptionsBinding
import com.dalrarix.network.event.EventTracker

// 键盘点击
class KeyboardClickHandler(val binding: ActivityImageOptionsBinding) : (View) -> Unit {
    fun handleKeyboardClick(it: View) {
        EventTracker.track("CameraOptions-keyboardClick")
        // Shows the text panel and hides the mic panel without opening the soft keyboard.
        binding.clTextInput.setVisible(true)
        binding.clMicInput.hide()
    }

    override fun invoke(view: View) = handleKeyboardClick(view)
}
