/*
 * Returns the first update's sourceTime; an empty list or a null time yields an empty string.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.TopicRecentUpdate

class SourceTimeProvider(
    private val list: List<TopicRecentUpdate>
) : () -> String {
    override fun invoke(): String {
        return list.firstOrNull()?.sourceTime.orEmpty()
    }
}
