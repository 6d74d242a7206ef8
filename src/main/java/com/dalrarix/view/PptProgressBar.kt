/*
 * Page slider whose thumb is the tvProgress label, which reads "current/total" and moves along a
 * track. Dragging the thumb and tapping the backward or forward controls all go through setPage.
 * setPage updates the label, reports the zero-based page through onPageChange and animates the
 * thumb's start margin to its slot. pageCount must be set by the owner, and slot widths are worked
 * out again from the measured widths on each move and animation.
 */
package com.dalrarix.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ViewPptProgressBarBinding
import kotlin.math.roundToInt

class PptProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var currentPage: Int = 0
    /**
     * Setting this does not refresh the label; call updateLabel or setPage afterwards.
     */
    var pageCount: Int = 0

    /**
     * Touch-down x in the thumb's own coordinates, used as the anchor for the drag.
     */
    private var downX: Float = 0f

    /**
     * Cancelled before each new animation so only the latest one keeps writing the margin.
     */
    private var animator: ValueAnimator? = null

    var onPageChange: ((Int) -> Unit)? = null

    /**
     * Declared above init, so it is inflated before initViews runs, because Kotlin runs
     * initializers in declaration order.
     */
    private val binding = ViewPptProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The page is not clamped here; pass isCallBack false to move the bar without notifying
     * onPageChange.
     */
    fun setPage(page: Int, isCallBack: Boolean = true): ViewPptProgressBarBinding {
        this.currentPage = page
        updateLabel()
        if (isCallBack) {
            onPageChange?.invoke(currentPage)
        }
        // Posted so the animation reads widths after the pending layout pass.
        binding.tvProgress.post {
            animateThumb(binding, this@PptProgressBar)
        }
        return binding
    }


    fun updateLabel() {
        // Shown one-based: page 0 of 5 reads 1/5.
        binding.tvProgress.text = "${currentPage + 1}/$pageCount"
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initViews(): ViewPptProgressBarBinding {
        binding.vTrack
            .background = GradientDrawable().apply {
            cornerRadius = 24.dp().toFloat()
            setColor(Color.parseColor("#33D9D9D9"))
        }
        binding.vTrackActive
            .background = GradientDrawable().apply {
            cornerRadius = 24.dp().toFloat()
            setColor(Color.parseColor("#959595"))
        }

        binding.tvProgress.setOnTouchListener { v, event ->
            onTrackTouch(this@PptProgressBar, v, event)
        }

        binding.llBackward.setThrottledClick {
            if (pageCount <= 1 || currentPage <= 0) return@setThrottledClick
            setPage(currentPage - 1)
        }
        binding.llForward.setThrottledClick {
            if (pageCount <= 1 || currentPage >= pageCount - 1) return@setThrottledClick
            setPage(currentPage + 1)
        }

        updateLabel()
        return binding
    }

    init {
        initViews()
    }

    companion object {

        private fun onTrackTouch(
            pptProgressBar: PptProgressBar, view: View, event: MotionEvent
        ): Boolean {
            // Travel range for the thumb's start margin: a 300 px bar with a 60 px thumb gives
            // 240.
            val totalWidth = (pptProgressBar.binding.root.width - view.width).toFloat()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pptProgressBar.downX = event.x
                }

                MotionEvent.ACTION_MOVE -> {
                    // Guards the division by pageCount - 1 below.
                    if (pptProgressBar.pageCount <= 1) return true
                    val currentMargin = when (val layoutParams = view.layoutParams) {
                        is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginStart(layoutParams)
                        else -> 0
                    }
                    // event.x is relative to the thumb, which moves as its margin changes, so the
                    // offset from the anchor is added to the current margin.
                    val target =
                        (currentMargin + event.x - pptProgressBar.downX)
                            .coerceIn(0f, totalWidth)
                    // Nearest slot: with 240 px and 5 pages each slot is 60 px, so a target of 100
                    // rounds 1.67 up to page 2.
                    val index =
                        (target / (totalWidth / (pptProgressBar.pageCount - 1))).roundToInt()
                    if (pptProgressBar.currentPage != index) {
                        pptProgressBar.setPage(index)
                    }
                }
            }
            // Every event is consumed, including the down, so the thumb goes on receiving the
            // moves that follow.
            return true
        }

        private fun animateThumb(
            binding: ViewPptProgressBarBinding, pptProgressBar: PptProgressBar
        ) {
            val widthMax = (binding.root.width - binding.tvProgress.width)
            // Float division: with one page at page 0 the step is infinite or NaN, the product is
            // NaN and toInt gives 0, so the thumb sits at the start; any negative target is
            // clamped to 0.
            val step = widthMax / (pptProgressBar.pageCount - 1).toFloat()
            // Page 3 of 5 on a 240 px range lands at 180.
            val target = (pptProgressBar.currentPage * step).toInt()
            pptProgressBar.animator?.cancel()
            pptProgressBar.animator =
                ValueAnimator.ofInt(
                    (binding.tvProgress.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                        ?: 0, target.coerceIn(0, widthMax)
                ).apply {
                    duration = 150
                    addUpdateListener { valueAnimator ->
                        updateThumbMargin(binding, valueAnimator)
                    }
                    start()
                }
        }

        private fun updateThumbMargin(
            binding: ViewPptProgressBarBinding, animation: ValueAnimator
        ) {
            val binding = binding.tvProgress
            // Assigning the params back requests a new layout so the margin takes effect; the cast
            // requires the thumb to sit in a ConstraintLayout.
            val params = binding.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = animation.animatedValue as Int
            binding.layoutParams = params
        }
    }
}
