/*
 * Click handler that switches the fragment's header to index 1, as tvCreatePosterPan does.
 */
package com.dalrarix.main.ui.fragment

import android.view.View

class OpenPosterPanTabAction(private val fragment: SearchInfoFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.setHeaderIndex(1)
    }
}
