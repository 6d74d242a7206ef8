package com.dalrarix.main.ui.fragment

/**
 * Hands the text to contentFlow; the call may suspend.
 */
private suspend fun BookshelfFragment.emitTextCoroutine(text: String) {
        contentFlow.emit(text)
    }
