/*
 * Shows the page labels and indicator at full opacity, then fades them out after two seconds
 * unless the scope is cancelled.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityMetaPptBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 2秒后渐隐页码文本 */
suspend fun CoroutineScope.pageTextFadeCoroutine(binding: ActivityMetaPptBinding) {
    // Views absent from this layout are skipped by the safe calls.
    binding.tvPage?.alpha = 1f
    binding.flIndicator?.alpha = 1f
    binding.tvPageLand2?.alpha = 1f
    delay(2000)
    if (isActive) {
        binding.tvPage?.animate()?.alpha(0f)
        binding.flIndicator?.animate()?.alpha(0f)
        binding.tvPageLand2?.animate()?.alpha(0f)
    }
}
