/*
 * Only the code is inspected: 4002 goes to showUpgradePrompt, and every other error shows its own
 * msg as a toast.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.GenerateError
import kotlinx.coroutines.flow.FlowCollector

/** 重新生成失败：4002 提示升级，其余错误提示信息；页面保持打开 */
class RegenErrorCollector(private val activity: GeneratePptActivity) :
    FlowCollector<GenerateError> {
    override suspend fun emit(value: GenerateError) {
        if (value.code == 4002) {
            activity.showUpgradePrompt()
        } else {
            activity.showToast(value.msg)
        }
    }
}
