/*
 * Click callback for a chat info item that calls openTopicPersonal on the activity, but only while
 * the item's island-info group is visible.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding

class IslandInfoClickListener(
    private val binding: ItemTopicChatInfoBinding,
    private val activity: TopicChatActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Clicks while the group is hidden do nothing.
        if (binding.groupIslandInfo.isVisible()) {
            activity.openTopicPersonal()
        }
    }
}
