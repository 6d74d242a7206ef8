/*
 * Refreshes the manage options while the adapter is in select mode, and hides them once it leaves
 * select mode.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.adapter.BookshelfAdapter

/**
 *  desc   : 切换选择状态的修改态。
 */
internal class SelectionToggleAction(
    private val adapter: BookshelfAdapter,
    private val activity: BookGroupActivity
) : () -> Unit {
    override fun invoke() {
        if (adapter.selectMode) activity.updateManageOptions()
        else activity.hideManageOptions()
    }
}
