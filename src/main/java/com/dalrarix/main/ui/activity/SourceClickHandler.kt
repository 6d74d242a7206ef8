/*
 * Callback that receives a message and asks the activity to load its citations.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage

// ====== 4. SourceClickHandler ======
class SourceClickHandler(
    private val activity: SearchChatActivity
) : (SearchMessage) -> Unit {
    override fun invoke(item: SearchMessage) {
        activity.loadMessageCitations(item)
    }
}
