package com.dalrarix.main.utils

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Moves an upload's progress bar toward a target and writes the value as "n%" into its label.
 * The bar is tagged with the upload's uuid; once a recycled row shows another upload, the old
 * animation stops writing into it.
 */
object ProgressAnimator {

    private const val DEFAULT_DURATION = 300L

    /** From the bar's current value to [progress] in a short fixed time. */
    fun animateProgress(progressBar: ProgressBar, progress: Int, tvProgress: TextView, uuid: String): ValueAnimator {
        return start(progressBar, progressBar.progress, progress, DEFAULT_DURATION, tvProgress, uuid)
    }

    /** From [from] to [to], spread over [preTimeSeconds], the server's estimate for the step. */
    fun animateWithDynamicPreTime(
        progressBar: ProgressBar,
        from: Int,
        to: Int,
        preTimeSeconds: Int,
        tvProgress: TextView,
        uuid: String
    ): ValueAnimator {
        return start(progressBar, from, to, preTimeSeconds * 1000L, tvProgress, uuid)
    }

    private fun start(
        progressBar: ProgressBar,
        from: Int,
        to: Int,
        durationMs: Long,
        tvProgress: TextView,
        uuid: String
    ): ValueAnimator {
        progressBar.tag = uuid
        return ValueAnimator.ofInt(from, to).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
            addUpdateListener {
                if (progressBar.tag != uuid) return@addUpdateListener
                val value = it.animatedValue as Int
                progressBar.progress = value
                tvProgress.text = "$value%"
            }
            start()
        }
    }
}
