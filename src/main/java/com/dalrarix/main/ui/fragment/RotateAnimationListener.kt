package com.dalrarix.main.ui.fragment

import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

class RotateAnimationListener(
    private val fragment: SearchInfoFragment,
    private val view: AppCompatImageView?
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // The rotation turns 180 degrees, with the direction set by isAutoScroll. A null view
        // makes !! throw.
        if (fragment.isAutoScroll()) {
            view?.rotation = view!!.rotation + 180.0f
        } else {
            view?.rotation = view!!.rotation - 180.0f
        }
        // Page visibility is set to the opposite of isAutoScroll.
        fragment.setPageVisible(!fragment.isAutoScroll())
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
