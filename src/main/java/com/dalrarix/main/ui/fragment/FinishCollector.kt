/*
 * Ignores the emitted value itself. Each emission cancels the fragment's search job and shows a
 * final deep-think card whose text depends on whether the search was terminated.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class FinishCollector<T>(val fragment: SearchInfoFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.searchJob?.cancel()
        if (fragment.searchViewModel.isTerminated()){
            fragment.bindDeepThinkCard("已终止，可编辑后重新发起",true)
        }else{
            fragment.bindDeepThinkCard("Deep research done！",true)
        }
    }

}
