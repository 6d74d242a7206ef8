/*
 * Signals loading by emitting true on the view model's booleanFlow.
 */
package com.dalrarix.main.viewmodel

suspend fun SearchViewModel.setLoading() {
    booleanFlow.emit(true)
}
