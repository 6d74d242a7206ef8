/*
 * Click handler that switches the fragment's header to index 0.
 */
package com.dalrarix.main.ui.fragment

import android.view.View

class OpenWebPanTabAction(private val fragment: SearchInfoFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.setHeaderIndex(0)
    }
}
