/*
 * Function object that forwards each invocation to the activity's onSettingCancel.
 */
package com.dalrarix.main.ui.activity

class SettingCancelAction(private val receiver: MetaPptActivity) : () -> Unit {

    override fun invoke() {
        callSettingCancel()
    }

    private fun callSettingCancel() {
        receiver.onSettingCancel()
    }
}
