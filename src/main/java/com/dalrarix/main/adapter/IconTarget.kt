/*
 * Glide target that fills one chat source row's icon view when a drawable loads, and puts the
 * placeholder back when the request is cleared.
 */
package com.dalrarix.main.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ItemChatSourceBinding

class IconTarget(private val binding: ItemChatSourceBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // Shown first because bindChatSource hides this view before each load.
        binding.ivIcon.show()
        binding.ivIcon.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        binding.ivIcon.setImageDrawable(placeholder)

    }

}
