/*
 * Emits the edit flag and text as one pair to historyDoneLive, suspending until emit returns.
 */
package com.dalrarix.main.ui

suspend fun VoiceTextSubmitCoroutine(activity: MainNewActivity, isEdit: Boolean, text: String){
    activity.mViewModel.historyDoneLive.emit(Pair(isEdit, text))

}
