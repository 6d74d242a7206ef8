/*
 * Clears the search field's text; the clicked view is ignored.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.common.databinding.LayoutTopSearchBinding

private fun LayoutTopSearchBinding.clearSearchClick(view: View) {
    etSearch.setText("")
}
