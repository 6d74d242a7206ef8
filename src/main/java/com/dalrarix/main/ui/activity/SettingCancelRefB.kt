/*
 * Wraps the activity's onSettingCancel as a no-argument function, so invoking it calls that
 * method.
 */
package com.dalrarix.main.ui.activity

class SettingCancelRefB(
    private val activity: MetaPptActivity
) : Function0<Unit> {
    private fun callSettingCancel() {
        activity.onSettingCancel()
    }

    override fun invoke() {
        callSettingCancel()
    }
}
