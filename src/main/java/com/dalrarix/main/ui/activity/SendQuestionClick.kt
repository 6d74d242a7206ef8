/*
 * Sends the input field's text as a query, or shows a toast when it is blank.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import toast.ToastUtils

// ====== 3. SendQuestionClick ======
class SendQuestionClick(
    private val binding: ActivitySearchChatBinding,
    private val activity: SearchChatActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val question = binding.etText.text.toString()
        // Blankness is judged on the trimmed text, but the untrimmed text is what gets sent.
        if (question.trim().isEmpty()) {
            ToastUtils.show("请先输入想要问的问题")
            return
        }
        activity.sendQuery(question)
    }
}
