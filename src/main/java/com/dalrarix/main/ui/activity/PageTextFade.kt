/*
 * Shows the page number label at full opacity, then animates it to transparent after two seconds
 * if the coroutine is still active.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityGeneratePptBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 页码 TextView 淡出 */
suspend fun CoroutineScope.fadePageText(binding: ActivityGeneratePptBinding) {
    binding.tvPage.alpha = 1f
    delay(2000)
    if (isActive) {
        binding.tvPage.animate().alpha(0f)
    }
}
