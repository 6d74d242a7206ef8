/*
 * Emits one Unit into the activity's pageChangeFlow on each invoke.
 */
package com.dalrarix.main.ui.activity

/**
 * 通知页码变化，触发保存阅读位置
 */
class DisplayFromUriCoroutine(private val activity: MetaPdfActivity) {
    suspend operator fun invoke() {
        activity.pageChangeFlow.emit(Unit)
    }


}
