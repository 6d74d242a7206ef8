/*
 * Toggles the dictionary detail text on click, deriving the current state from the detail view's
 * visibility rather than storing it.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ViewSearchInfoBinding

class DictionaryToggleClickListener(
    private val binding: ViewSearchInfoBinding
) : (View) -> Unit {
    
    override fun invoke(view: View) {
        onDictionaryToggle(view)
    }

    private fun onDictionaryToggle(view: View) {
        // If the detail is visible now, it is hidden and the collapsed icon is set; otherwise it
        // is shown with the expanded icon. GONE and INVISIBLE both count as hidden.
        val expand = binding.clDictionary.tvDetail.visibility == View.VISIBLE
        binding.clDictionary.ivExpand.setImageResource(
            if (expand) DrawableIds.dictionaryCollapsed else DrawableIds.dictionaryExpanded
        )
        binding.clDictionary.tvDetail.setVisible(!expand)
    }
}
