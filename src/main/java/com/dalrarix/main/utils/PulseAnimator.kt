/*
 * Runs an endless scale pulse on one view at a time, keeping the running AnimatorSet in a single
 * shared field. startPulse always stops the previous set first, so starting a pulse on a second
 * view ends the first view's pulse. stopPulse cancels the set and sets the scale of every animated
 * view back to 1.
 */
package com.dalrarix.main.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * 上下波动动画工具类
 */
object PulseAnimator {
    
    /**
     * Shared by every caller of this object; null when no pulse is running.
     */
    private var currentAnimatorSet: AnimatorSet? = null
    
    /**
     * 开始上下波动动画
     * @param view 要播放动画的视图
     * @param scale 缩放比例，默认1.3f
     * @param duration 单次动画时长，默认1000ms
     */
    fun startPulse(view: View, scale: Float = 1.3f, duration: Long = 1000L) {
        stopPulse()
        
        // Four animators drive scaleX and scaleY together, each for duration per pass, repeating
        // forever and reversing direction after every pass; playTogether starts all four at the
        // same moment.
        val scaleXUp = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale)
        val scaleYUp = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale)
        val scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f)
        val scaleYDown = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f)
        
        scaleXUp.duration = duration
        scaleYUp.duration = duration
        scaleXDown.duration = duration
        scaleYDown.duration = duration
        
        scaleXUp.repeatCount = ObjectAnimator.INFINITE
        scaleYUp.repeatCount = ObjectAnimator.INFINITE
        scaleXDown.repeatCount = ObjectAnimator.INFINITE
        scaleYDown.repeatCount = ObjectAnimator.INFINITE
        
        scaleXUp.repeatMode = ValueAnimator.REVERSE
        scaleYUp.repeatMode = ValueAnimator.REVERSE
        scaleXDown.repeatMode = ValueAnimator.REVERSE
        scaleYDown.repeatMode = ValueAnimator.REVERSE
        
        currentAnimatorSet = AnimatorSet()
        currentAnimatorSet?.playTogether(
            scaleXUp, scaleYUp, scaleXDown, scaleYDown
        )
        currentAnimatorSet?.start()
    }
    
    /**
     * 停止动画
     */
    fun stopPulse() {
        currentAnimatorSet?.let {
            if (it.isRunning) {
                // cancel leaves the view at whatever scale it had reached, so it is reset to 1 below.
                it.cancel()
            }
            // The views are read back from the child animators' targets, so the reset needs no
            // separate reference to the view.
            it.childAnimations.forEach { anim ->
                ((anim as? ObjectAnimator)?.target as? View)?.apply { scaleX = 1f; scaleY = 1f }
            }
        }
        currentAnimatorSet = null
    }
}
