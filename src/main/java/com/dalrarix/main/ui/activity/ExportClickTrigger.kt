/*
 * Replays a tap on the export icon, but only when that view exists in this layout.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityMetaPptBinding

class ExportClickTrigger(val binding: ActivityMetaPptBinding) : () -> Unit {
    override fun invoke() {
        binding.ivExport?.performClick()
    }
}
