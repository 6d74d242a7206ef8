/*
 * Click handler, written as a function type, that stores hasClickAi as false in MmkvStore and then
 * hides transView and dclLearn on the main screen.
 */
package com.dalrarix.main.ui

import com.dalrarix.framework.ext.hide

/**
 * 点击后记录 hasClickAi=false，并隐藏 transView 与 dclLearn
 */
internal class AiClickHandler(
    private val binding: com.dalrarix.main.databinding.ActivityMainNewBinding,
) : ((android.view.View) -> Unit) {
    override fun invoke(view: android.view.View) {
        com.dalrarix.framework.utils.MmkvStore.put("hasClickAi", false)
        binding.transView.hide()
        binding.dclLearn.hide()
    }
}
