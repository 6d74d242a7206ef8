/*
 * Maps the chosen dialog index to deleteBookGroup: index 1 passes true, and any other index passes
 * false.
 */
package com.dalrarix.main.ui.activity

/**
 *  desc   : 选择对话框结果处理回调。
 */
internal class ChooseResultHandler(private val activity: BookGroupActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.deleteBookGroup(position == 1)
    }
}
