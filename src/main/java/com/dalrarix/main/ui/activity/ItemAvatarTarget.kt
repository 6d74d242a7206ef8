package com.dalrarix.main.ui.activity

import ab.c_2
import android.graphics.drawable.Drawable
import bb.b_2
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding

class ItemAvatarTarget(private val binding: ItemTopicChatInfoBinding) : c_2<Drawable>() {
    /**
     * Shows the delivered drawable in ivIslandAvatar; l leaves the current image unchanged.
     */
    override fun c(resource: Drawable, transition: b_2<in Drawable>?) {
        binding.ivIslandAvatar.setImageDrawable(resource)
    }

    override fun l(drawable: Drawable?) {}
}
