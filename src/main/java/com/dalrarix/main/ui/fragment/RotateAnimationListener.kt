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
        // The rotation turns 180 degrees, with the direction set by isTabArrowTurned. A null view
        // makes !! throw.
        if (fragment.isTabArrowTurned()) {
            view?.rotation = view!!.rotation + 180.0f
        } else {
            view?.rotation = view!!.rotation - 180.0f
        }
        // The turned state is set to the opposite of isTabArrowTurned.
        fragment.setTabArrowTurned(!fragment.isTabArrowTurned())
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
