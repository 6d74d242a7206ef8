package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that observes the current ID of the PDF document and updates the PDF panel visibility.
 * 
 *
 * @property activity The `MetaPdfActivity` instance that this collector is associated with.
 */
class CurrentIdCollector(
    private val activity: MetaPdfActivity
) : FlowCollector<String> {
    /**
     * Handles emissions of the current PDF ID from the flow.
     *
     * @param value The current PDF protocol ID emitted by the flow. 
     *
     * @see handleCurrentId For the detailed handling logic.
     */
    override suspend fun emit(value: String) {
        handleCurrentId(value)
    }

    /**
     * Handles the collection of current PDF ID updates and configures the UI accordingly.
     *
     * If the emitted ID is the ID of the PDF shown here, the speak icon is turned off.
     * Then the PPT panel is hidden and the scroll handle margin is refreshed.
     *
     * @param value The current PDF protocol ID emitted by the flow.
     *
     * @see MetaPdfActivity.updateSpeakIcon To update the visibility of the speak icon.
     * @see MetaPdfActivity.updateScrollHandleMargin To refresh the scroll handle layout.
     */
    private suspend fun handleCurrentId(value: String) {
        val viewPdf = activity.pdfProtocol
        // The speak icon is switched off only when the emitted ID matches this PDF. Other IDs
        // leave it unchanged.
        if (value == viewPdf.id) {
            activity.updateSpeakIcon(false)
        }
        // The PPT panel is tagged false and hidden on every emission, whether or not the ID
        // matched.
        activity.mBinding.clPptPanel.apply {
            root.tag = false
            root.hide()
        }
        // Runs after the panel is hidden so that the margin reflects the panel being gone.
        activity.updateScrollHandleMargin()
    }
}
