/*
 * Opens the website of a realtime website card: the clicked message is found through the row
 * root's tag, and its realtime data's url is sent to the adapter's onWebsiteClick callback.
 */
package com.dalrarix.main.adapter

import android.view.View
import com.dalrarix.main.databinding.ItemSearchChatBinding
import com.dalrarix.network.params.WebsiteData

/**
 * 网站点击监听器
 */
class WebsiteClickListener(
    private val binding: ItemSearchChatBinding,
    private val adapter: SearchChatAdapter,
) : (View) -> Unit {
    /**
     * 网站点击
     */
    fun onWebsiteClick(view: View) {
        val position = binding.root.tag as? Int
        if (position != null) {
            val item = adapter.getMessageAt(position)
            if (item != null) {
                // Nothing happens unless the realtime data exists, is WebsiteData and has a
                // non-null url.
                val url = (item.realtime?.data as? WebsiteData)?.url
                if (url != null) {
                    // The listener gets the url with no title, not the message.
                    adapter.onWebsiteClick?.invoke(url, "")
                }
            }
        }
    }

    override fun invoke(view: View) {
        onWebsiteClick(view)
    }
}
