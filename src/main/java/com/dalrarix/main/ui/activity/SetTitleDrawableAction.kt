/*
 * Title callback that puts the titleEndIcon drawable on tvDpTitle, then has the owner update the
 * model title.
 */
package com.dalrarix.main.ui.activity

import android.graphics.drawable.Drawable
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ActivityTopicInfoBinding

internal class SetTitleDrawableAction(
    private val binding: ActivityTopicInfoBinding,
    private val owner: TopicInfoActivity
) : Function1<String, Unit> {
    override fun invoke(title: String) {
        // Set drawables on the title TextView

        val drawable: Drawable? = AndroidUtils.getDrawable2(DrawableIds.titleEndIcon)

        val tvDpTitle = binding.tvDpTitle
        // The icon goes in the third of four slots, and the other three are cleared with null.
        tvDpTitle.drawables(
            null,
            null,
            drawable,
            null
        )

        owner.updateModelTitle()
    }
}
