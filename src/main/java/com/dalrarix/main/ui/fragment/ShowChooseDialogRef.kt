/*
 * Action that shows the fragment's add menu when invoked.
 */
package com.dalrarix.main.ui.fragment

internal class ShowChooseDialogRef(private val fragment: BookshelfFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.showAddMenu()
    }
}
