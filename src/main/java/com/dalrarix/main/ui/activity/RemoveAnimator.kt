package com.dalrarix.main.ui.activity

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.f_2
import com.dalrarix.common.utils.AppPreferences

class RemoveAnimator : f_2() {
    /**
     * When autoQa is 2, fades to transparent and shrinks to 80% over 200 ms, then calls H. Other
     * values use the superclass behaviour.
     */
    override fun A(holder: RecyclerView.e0_2): Boolean {
        if (AppPreferences.autoQa == 2) {
            holder.a.animate()
                .alpha(0f)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setDuration(200)
                .withEndAction { H(holder) }
                .start()
            return false
        }
        return super.A(holder)
    }
}
