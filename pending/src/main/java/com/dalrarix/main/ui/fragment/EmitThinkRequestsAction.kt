/*
 * Pushes the search view model's current think requests into its think-requests flow, so
 * collectors receive them again.
 */
package com.dalrarix.main.ui.fragment

internal class EmitThinkRequestsAction(private val fragment: SearchInfoFragment) {
    suspend fun run() {
        fragment.searchViewModel.getThinkRequestsFlow().emit(
            fragment.searchViewModel.getThinkRequests()
        )
    }
}
