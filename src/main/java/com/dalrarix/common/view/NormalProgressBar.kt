/*
 * Wraps the inflated progress layout so callers set and read the bar's progress through one
 * property. Setting progress also hides the completion image if it is showing.
 */
package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrarix.common.databinding.ViewNormalProgressBarBinding
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible

class NormalProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewNormalProgressBarBinding.inflate(LayoutInflater.from(context), this)

    var progress: Int
        get() = binding.pbLoading.progress
        set(value) {
            if (binding.ivComplete.isVisible()) {
                binding.ivComplete.hide()
            }
            // The getter reads back from the bar, so any clamping the ProgressBar applies is what
            // callers see.
            binding.pbLoading.progress = value
            lastProgress = value
        }

    private var lastProgress = 0

}
