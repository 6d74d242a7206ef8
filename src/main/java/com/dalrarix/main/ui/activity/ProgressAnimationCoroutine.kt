/*
 * Sets the input indicator's progress straight to its end value, 1.0.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding

suspend fun progressAnimationCoroutine(binding: ActivityVoiceAnswerBinding) {
    val endValue = 1.0f

    binding.ivInputIng.setProgress(endValue)
}
