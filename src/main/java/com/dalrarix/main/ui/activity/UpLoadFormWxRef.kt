/*
 * Function object that calls the activity's openMiniProgram when invoked.
 */
package com.dalrarix.main.ui.activity

/**
 *  desc   : 从微信获取文件的 lambda 引用。
 */
internal class UpLoadFormWxRef(private val activity: BookGroupActivity) : () -> Unit {
    override fun invoke() {
        activity.openMiniProgram()
    }
}
