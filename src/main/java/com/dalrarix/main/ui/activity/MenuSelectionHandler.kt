/*
 * Dispatches a group menu choice: 0 opens the rename dialog for the current group, 1 opens the
 * delete dialog, and any other id does nothing.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.DeleteGroupDialog

/**
 *  desc   : 菜单选择结果回调。
 */
internal class MenuSelectionHandler(
    private val activity: BookGroupActivity,
) : (Int) -> Unit {
    override fun invoke(choiceMenuId: Int) {
        when (choiceMenuId) {
            0 -> {
                // On success, RenameSuccessHandler applies the new title to the activity.
                activity.showRenameDialog(
                    activity.groupId,
                    activity.groupTitle,
                    true,
                    RenameSuccessHandler(activity)
                )
            }

            1 -> {
                DeleteGroupDialog(activity, ChooseResultHandler(activity)).createAndShow()
            }
        }
    }
}
