package com.dalrarix.main.ui.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dalrarix.main.databinding.LayoutSendSearchBinding

/**
 * Enter-to-send in [SendSearchDialog]: the send or search action of the keyboard, or the Enter key,
 * sends as the send button does.
 */
class EditorActionHandler(private val binding: LayoutSendSearchBinding) : (TextView, Int, KeyEvent?) -> Boolean {
    override fun invoke(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isEnter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || isEnter) {
            binding.ivSend.performClick()
            return true
        }
        return false
    }
}
