/*
 * Switches the input area from text to voice when the mic icon is tapped, logging a tracking event
 * first; KeyboardClickHandler does the reverse.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityImageOptionsBinding
import com.dalrarix.network.event.EventTracker

// 麦克风点击
class MicClickHandler(val binding: ActivityImageOptionsBinding) : (View) -> Unit {
    fun handleMicClick(it: View) {
        EventTracker.track("CameraOptions-micClick")
        // The soft keyboard is dismissed explicitly, since hiding the text panel's views does not
        // by itself close the input method.
        AndroidUtils.hideKeyboard(binding.etInput)
        binding.clTextInput.hide()
        binding.clMicInput.setVisible(true)
    }

    override fun invoke(view: View): Unit = handleMicClick(view)
}
