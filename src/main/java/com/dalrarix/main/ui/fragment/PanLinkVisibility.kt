/*
 * Reacts to a nullable flag for the pan link section of the search info view. Only true changes
 * anything: it shows the link container and its loading view and hides the content. False and null
 * leave the views untouched.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ViewSearchInfoBinding

class PanLinkVisibility(private val binding: ViewSearchInfoBinding) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        showPanLink(it)
    }

    private fun showPanLink(it: Boolean?) {
        it.run {
            when(this) {
                true -> {
                    binding.layoutPanView.llPanLink.show()
                    binding.layoutPanView.llPanLinkLoading.show()
                    binding.layoutPanView.llPanLinkContent.hide()
                }
                else -> {
                }
            }
        }
    }
}
