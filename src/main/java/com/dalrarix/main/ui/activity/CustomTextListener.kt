/*
 * Used as the input dialog's onInputCallback; every text change overwrites the view model's
 * lastText, keeping only the latest string.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.CustomDataItem

internal class CustomTextListener(private val activity: SearchResultActivity) : (String, CustomDataItem?) -> Unit {

    override fun invoke(it: String, sceneInfo: CustomDataItem?) {
        onCustomTextChanged(it, sceneInfo)
    }

    private fun onCustomTextChanged(it: String, sceneInfo: CustomDataItem?) {
        activity.mViewModel.lastText = it
    }

}
