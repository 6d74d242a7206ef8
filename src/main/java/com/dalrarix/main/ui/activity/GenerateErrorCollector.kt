/*
 * Collects generation errors from a flow and turns each one into calls on the activity, keeping no
 * state of its own.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.GenerateError
import kotlinx.coroutines.flow.FlowCollector

/** 生成错误：4002 单独处理，其余错误提示后关闭页面 */
class GenerateErrorCollector(private val activity: GeneratePptActivity) :
    FlowCollector<GenerateError> {
    override suspend fun emit(value: GenerateError) {
        if (value.code == 4002) {
            activity.showUpgradePrompt()
        } else {
            activity.showToast(value.msg)
            // The toast is shown before finish, so the error message still appears as the screen
            // closes.
            activity.finish()
        }
    }
}
