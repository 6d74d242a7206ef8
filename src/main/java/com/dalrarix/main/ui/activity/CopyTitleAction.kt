/*
 * Callback that, when the message is present, takes the first text out of its title and sends it
 * as a new query.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.bean.SearchMessage

// ====== 2. CopyTitleAction ======
class CopyTitleAction(
    private val item: SearchMessage?,
    private val activity: SearchChatActivity
) : () -> Unit {
    override fun invoke() {
        item?.let {
            val title = SearchQuotaManager.extractFirstText(it.title)
            activity.sendQuery(title)
        }
    }
}
