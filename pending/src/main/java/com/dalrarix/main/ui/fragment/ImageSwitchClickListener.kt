/*
 * Handles clicks on the answer-status image switch by re-running the search info update for the
 * current query with question "image", then flipping the switch.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.main.databinding.ViewSearchInfoBinding

class ImageSwitchClickListener(
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment
) : (View) -> Unit {
    
    override fun invoke(view: View) {
        onImageSwitchClick(view)
    }

    private fun onImageSwitchClick(view: View) {
        // The state is read before the flip: checked sends isTakePhoto true and unchecks the
        // switch, unchecked sends false and checks it, so consecutive clicks alternate.
        if (binding.layoutAnswerStatus.imageSwtich.isChecked) {
            fragment.updateSearchInfo(
                fragment.searchViewModel.currentQuery,
                question = "image",
                isTakePhoto = true
            )
            binding.layoutAnswerStatus.imageSwtich.isChecked = false
        } else {
            fragment.updateSearchInfo(
                fragment.searchViewModel.currentQuery,
                question = "image",
                isTakePhoto = false
            )
            binding.layoutAnswerStatus.imageSwtich.isChecked = true
        }
    }
}
