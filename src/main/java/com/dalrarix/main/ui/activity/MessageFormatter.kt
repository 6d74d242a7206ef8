/*
 * Turns a chat message into display text. "system" messages get the interviewer prefix, "user"
 * messages get the self prefix, and any other role shows its text unchanged.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.AnswerQaVoiceStreamReq

class MessageFormatter : (AnswerQaVoiceStreamReq.Message) -> CharSequence {
    override fun invoke(message: AnswerQaVoiceStreamReq.Message): CharSequence {
        return when (message.role) {
            "system" -> "面试官：${message.text}"
            "user" -> "我：${message.text}"
            else -> message.text
        }
    }

    companion object {
        val instance: MessageFormatter = MessageFormatter()
    }
}
