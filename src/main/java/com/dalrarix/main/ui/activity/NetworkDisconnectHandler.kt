/*
 * Called when the voice stream loses the network. On the UI thread it toasts that recording was
 * paused, sets the error-pause flag and pauses recording.
 */
package com.dalrarix.main.ui.activity

import toast.ToastUtils

class NetworkDisconnectHandler(private val activity:VoiceAnswerActivity) : () -> Unit {
    override fun invoke() {
        onNetworkDisconnected()
    }

    private fun onNetworkDisconnected(){
        activity.runOnUiThread { showDisconnectedAndPause(activity) }}

    private fun showDisconnectedAndPause(activity:VoiceAnswerActivity) {
        ToastUtils.show("检测到网络连接已断开，已为您暂停录音")
        activity.isErrorPaused = true
        activity.pauseRecording()
    }
}
