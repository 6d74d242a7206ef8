/*
 * Wraps a lambda as an animator listener that runs it on each animation end callback.
 */
package com.dalrarix.main.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndCallback(val action: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        action()
    }
}
