/*
 * Forwards each call unchanged to the fragment's triggerRefresh.
 */
package com.dalrarix.main.ui.fragment

class PendingFragmentAction(private val fragment: SearchInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.triggerRefresh()
    }
}
