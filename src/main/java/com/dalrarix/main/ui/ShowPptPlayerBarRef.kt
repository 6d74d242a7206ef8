/*
 * Function wrapper that calls refreshPptPanel on the held activity each time it is invoked.
 */
package com.dalrarix.main.ui

/**
 * MainNewActivity.showPptPlayerBarIfNeeded 的方法引用
 */
internal class ShowPptPlayerBarRef(
    private val receiver: com.dalrarix.main.ui.MainNewActivity,
) : (() -> Unit) {
    override fun invoke() { receiver.refreshPptPanel() }
}
