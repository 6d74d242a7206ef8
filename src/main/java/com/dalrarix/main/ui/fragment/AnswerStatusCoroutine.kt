/*
 * Shows the answer-status panel with an interim message, waits 500 ms, then sets the final label.
 * The label is the writing one when the search mode is "workflow" and the answering one otherwise.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.answerStatusCoroutine(
    binding: ViewSearchInfoBinding,
    fragment: SearchInfoFragment
) {
    binding.layoutAnswerStatus.root.show()
    binding.layoutAnswerStatus.tvStatus.text = "整理答案..."
    delay(500)

    // 检查协程是否仍然活跃
    if (!isActive) {
        return
    }
    binding.layoutAnswerStatus.tvStatus.text =
        if (fragment.searchViewModel.searchMode == "workflow") "撰写中..." else "回答中..."
}
