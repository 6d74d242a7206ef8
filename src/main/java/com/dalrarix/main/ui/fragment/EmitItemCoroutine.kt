package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.BookshelfResp

/** Emits [item] through the search view model flow. */
internal suspend fun emitItem(fragment: BookshelfFragment, item: BookshelfResp.Content) {
    // emit is a suspend call, so this must run inside a coroutine.
    fragment.searchViewModel.getPptIdFlow().emit(item)
}
