/*
 * Click handler that ignores the clicked View and shows the captured GenerateError's msg through
 * the fragment's toast method.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.network.params.GenerateError

/**
 * 错误消息点击Lambda
 */
class ErrorMsgClickLambda(
    private val fragment: TopicChatFragment,
    private val error: GenerateError
) : (View) -> Unit {
    private fun onErrorClicked(view: View) {
        fragment.toast(error.msg)
    }

    override fun invoke(p1: View) {
        onErrorClicked(p1)
    }
}
