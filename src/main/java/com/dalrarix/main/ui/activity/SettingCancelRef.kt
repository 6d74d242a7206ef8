/*
 * Zero-argument callback that calls onSettingCancel on the activity it was created with.
 */
package com.dalrarix.main.ui.activity

internal class SettingCancelRef(receiver: MetaPptActivity) : Function0<Unit> {
    private val receiver: MetaPptActivity

    init {
        this.receiver = receiver
    }

    override fun invoke() {
        receiver.onSettingCancel()
    }
}
