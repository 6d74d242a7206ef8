/*
 * Finishes the host activity when called, unless a podcast is still loading.
 */
package com.dalrarix.main.ui.fragment

class FinishActivityAction(private val fragment: SearchInfoFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.isPodcastLoading()) {
            fragment.activity?.finish()
        }
    }
}
