/*
 * Deletes one history entry through the view model, waits 200 ms, then has the activity reload its
 * list.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.delay

suspend fun deleteItemCoroutine(
    item: SearchParams.AnswerContentItem,
    activity: VoiceAnswerActivity
) {
    activity.mViewModel.deleteHistory(item.id)
    delay(200L)
    activity.refreshList()
}
