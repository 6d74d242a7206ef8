/*
 * Function object that starts file picking on the held activity.
 */
package com.dalrarix.main.ui.activity

/**
 *  desc   : 选择文件的 lambda 引用。
 */
internal class SelectFileRef(private val activity: BookGroupActivity) : () -> Unit {
    override fun invoke() {
        activity.pickFile()
    }
}
