/*
 * A no-argument callback bound to one reference item; calling it passes that item to
 * fragment.openReference.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.SearchParams

class ReferenceItemAction(
    private val fragment: SearchInfoFragment,
    private val item: SearchParams.ReferenceItem
) : () -> Unit {

    override fun invoke() {
        onItemAction()
    }

    fun onItemAction() {
        fragment.openReference(item)
    }
}
