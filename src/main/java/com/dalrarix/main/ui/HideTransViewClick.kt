/*
 * A click handler that stores hasClickAi as false in MmkvStore, then hides transView and dclLearn.
 */
package com.dalrarix.main.ui

import android.view.View
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.databinding.ActivityLearnMainBinding

class HideTransViewClick(
    private val binding: ActivityLearnMainBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        MmkvStore.put("hasClickAi", false)
        binding.transView.hide()
        binding.dclLearn.hide()
    }
}
