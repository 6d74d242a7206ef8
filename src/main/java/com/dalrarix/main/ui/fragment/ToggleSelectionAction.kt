/*
 * Toggles bookshelf selection: it hides the selection if the adapter is in select mode, and
 * otherwise calls the fragment's selectAll.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.adapter.BookshelfAdapter

internal class ToggleSelectionAction(
    private val adapter: BookshelfAdapter,
    private val fragment: BookshelfFragment
) : Function0<Unit> {
    override fun invoke() {
        if (adapter.selectMode) {
            fragment.hideSelection()
        } else {
            fragment.selectAll()
        }
    }
}
