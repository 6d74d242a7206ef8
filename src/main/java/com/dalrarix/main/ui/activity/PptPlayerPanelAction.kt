/*
 * Launches a coroutine that reloads the sentence of the selected area's PPT view model when it is
 * displaying, then clicks the playlist after 100 ms.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.ViewPptPlayerPanelBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PptPlayerPanelAction(private val activity: SearchResultActivity, private val binding: ViewPptPlayerPanelBinding) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            val pptUtils = PptUtils
            // An empty selectedArea skips the lookup, since the area string is the key into the
            // view-model store.
            if (pptUtils.selectedArea.length > 0) {
                val pptViewModel = AppGlobals.activityViewModelStore.get(pptUtils.selectedArea, PptViewModel::class.java)
                if (pptViewModel.isDisplaying()) {
                    pptViewModel.loadSentence()
                }
            }
            // The delay and click run even when no area is selected or nothing is displaying.
            delay(100L)
            binding.flPlaylist.performClick()
        }
    }
}
