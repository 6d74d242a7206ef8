/*
 * Posts true to the flag LiveData of the view model from questionViewModelOf whenever this suspend
 * block runs.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.CoroutineScope

class SetFlagTrueCoroutine(
    private val fragment: LearnMainFragment)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        questionViewModelOf(fragment).flagLiveData.postValue(true)
    }
}
