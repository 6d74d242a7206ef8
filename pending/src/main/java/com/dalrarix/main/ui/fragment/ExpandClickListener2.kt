/*
 * Click handler that expands the deep-think panel. It records that the card should no longer
 * appear and swaps the card for the full panel. It then launches DelayedExpandCollector in the
 * fragment's lifecycle scope, which marks the current page as expanded after 300 ms.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import kotlinx.coroutines.launch

internal class ExpandClickListener2(
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        onExpandClick(p1)
    }

    fun onExpandClick(view: View) {
        AppPreferences.setDeepThinkCard(false)
        binding.clDeepThinkCard.root.hide()
        binding.clDeepThink.show()
        if (fragment.isLoadingMoreFlag) {
            fragment.isLoadingMoreFlag = false
            // The flag is cleared first, so the focusLastNode message is sent once per pending
            // load-more. Posting to the view defers that message until after this click handler
            // returns.
            view.post { postFocusLastNode(fragment) }
        }
        fragment.lifecycleScope.launch {
            DelayedExpandCollector(fragment).run()
        }
    }

    companion object {
        internal fun postFocusLastNode(fragment: SearchInfoFragment) {
            fragment.onThinkMessage(BaseH5Req("focusLastNode"))
        }
    }
}
