/*
 * Send-button callback. Blank or whitespace-only input only shows a toast. Any other input goes to
 * startChat untrimmed, so "  hi " is sent as "  hi ".
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import toast.ToastUtils

class SendClickHandler(private val binding: ActivityTopicChatBinding,
                       private val activity: TopicChatActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val text = binding.etText.text.toString()
        if (text.trim().isEmpty()) {
            ToastUtils.show("请先输入想要问的问题")
        } else {
            activity.startChat(text)
        }
    }
}
