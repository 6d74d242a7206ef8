/*
 * Stores the new group title on the activity and shows it in the title view.
 */
package com.dalrarix.main.ui.activity

/**
 *  desc   : 重命名成功应用标题回调。
 */
internal class RenameSuccessHandler(
    private val activity: BookGroupActivity
) : (String) -> Unit {
    override fun invoke(newTitle: String) {
        activity.groupTitle = newTitle
        activity.mBinding.tvTitle.text = newTitle
    }
}
