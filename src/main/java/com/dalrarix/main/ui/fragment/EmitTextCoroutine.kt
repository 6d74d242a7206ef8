package com.dalrarix.main.ui.fragment

/**
 * Hands the text to searchEvents (the debounced shelf search); the call may suspend.
 */
private suspend fun BookshelfFragment.emitTextCoroutine(text: String) {
        searchEvents.emit(text)
    }
