/*
 * A zero-argument callback that programmatically clicks the change-mind container, so the
 * container's own click listener runs.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.databinding.LayoutChangeMindBinding
import kotlin.jvm.internal.Lambda

class SearchInfoChangeMindClick(
    private val binding: LayoutChangeMindBinding,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        performContainerClick()
    }
    fun performContainerClick() {
        binding.clContainer.performClick()
    }
}
