/*
 * Sends the current h5Requests value into h5RequestsFlow from a coroutine.
 */
package com.dalrarix.main.viewmodel

suspend fun SearchViewModel.emitH5Requests() {
    h5RequestsFlow.emit(h5Requests)
}
