/*
 * Glide CustomTarget tied to one ItemTopicChatInfoBinding: a finished Drawable request is written
 * straight into that item's avatar view, and the transition argument is not used, so no animation
 * runs.
 */
package com.dalrarix.main.ui.activity

import com.bumptech.glide.request.target.CustomTarget
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding

class ItemAvatarTarget(private val binding: ItemTopicChatInfoBinding) : CustomTarget<Drawable>() {
    /**
     * Shows the delivered drawable in ivIslandAvatar; onLoadCleared leaves the current image unchanged.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.ivIslandAvatar.setImageDrawable(resource)
    }

    override fun onLoadCleared(drawable: Drawable?) {}
}
