package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.BookshelfResp

/** Emits [item] through the learn view model's content flow (LearnMainActivity opens it). */
internal suspend fun emitItem(fragment: BookshelfFragment, item: BookshelfResp.Content) {
    // emit is a suspend call, so this must run inside a coroutine.
    fragment.learnViewModel._contentFlow.emit(item)
}
