/*
 * Editor-action callback that ignores the action id and key event and always clicks the send
 * button.
 */
package com.dalrarix.main.ui.activity

import android.view.KeyEvent
import android.widget.TextView
import com.dalrarix.main.databinding.ActivityTopicChatBinding

/** 输入框软键盘动作触发发送 */
class SendOnEnterListener(
    private val binding: ActivityTopicChatBinding
) : (TextView?, Int, KeyEvent?) -> Boolean {
    override fun invoke(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        binding.ivSend.performClick()
        // True marks the action as consumed.
        return true
    }
}
