/*
 * Sends finished voice input to MainViewModel by emitting (isEdit, text) on historyDoneLive.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.main.viewmodel.MainViewModel
import kotlinx.coroutines.launch

class VoiceTextHandler(private val activity: SearchResultActivity) : (Boolean, Boolean, String) -> Unit {
    override fun invoke(isCanceled: Boolean, isEdit: Boolean, text: String) {
        // A canceled input or empty text emits nothing.
        if (!isCanceled && text.isNotEmpty()) {
            activity.lifecycleScope.launch {
                // The provider is keyed on the activity, so this is the activity-scoped
                // MainViewModel.
                val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
                viewModel.historyDoneLive.emit(Pair(isEdit, text))
            }
        }
    }
}
