package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.delay

private suspend fun BookshelfFragment.delayedRefreshCoroutine() {
            // Cancellation during the 300 ms wait skips refreshList entirely.
            delay(300L)
            refreshList()
        }
