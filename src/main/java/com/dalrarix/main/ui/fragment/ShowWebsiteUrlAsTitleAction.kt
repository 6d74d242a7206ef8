/*
 * Click handler that hands the official website's url to the fragment's onTextChanged; the clicked
 * view is ignored.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.network.params.SearchParams

class ShowWebsiteUrlAsTitleAction(private val fragment: SearchInfoFragment, private val official: SearchParams.OfficialWebsite) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.onTextChanged(official.url)
    }
}
