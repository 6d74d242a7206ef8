/*
 * Sends a newly selected page position into the view model's selectedPageFlow, suspending until
 * emit returns.
 */
package com.dalrarix.main.ui

suspend fun PageSelectedCoroutine(
    activity: MainNewActivity,
    position: Int
){
    activity.mViewModel.selectedPageFlow.emit(position)
}
