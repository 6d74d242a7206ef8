package com.dalrarix.main.ui.activity

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.dalrarix.common.utils.AppPreferences

class RemoveAnimator : DefaultItemAnimator() {
    /**
     * When autoQa is 2, fades to transparent and shrinks to 80% over 200 ms, then calls dispatchRemoveFinished. Other
     * values use the superclass behaviour.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        if (AppPreferences.autoQa == 2) {
            holder.itemView.animate()
                .alpha(0f)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setDuration(200)
                .withEndAction {
                    holder.itemView.alpha = 1f
                    holder.itemView.scaleX = 1f
                    holder.itemView.scaleY = 1f
                    dispatchRemoveFinished(holder)
                }
                .start()
            return false
        }
        return super.animateRemove(holder)
    }
}
