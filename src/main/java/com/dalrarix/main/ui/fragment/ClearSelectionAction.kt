/*
 * Clears both the reference selection and the explain selection in the markdown web view with one
 * script; nothing runs when the binding or view is null.
 */
package com.dalrarix.main.ui.fragment

class ClearSelectionAction(private val fragment: SearchInfoFragment) : () -> Unit {
    
    override fun invoke() {
        clearSelection()
    }

    private fun clearSelection() {
        fragment.searchInfoBinding?.markdownView?.evaluateJavascript(
            "clearReferenceSelect();clearSelectExplain();",
            null
        )
    }
}
