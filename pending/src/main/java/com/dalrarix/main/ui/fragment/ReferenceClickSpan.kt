/*
 * Clickable span that translates a reference item when tapped. It swaps the scholar card's title
 * and abstract for shimmer placeholders, then runs the view model's translateSync in the
 * fragment's lifecycle scope. When that returns, it restores the real views and stops and hides
 * both shimmers. A non-null result goes to the card through SearchInfoFragment.applyTranslation,
 * and a null result leaves the original text showing.
 */
package com.dalrarix.main.ui.fragment

import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.LayoutScholarCardBinding
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.launch

class ReferenceClickSpan(private val binding: LayoutScholarCardBinding,
                         private val fragment: SearchInfoFragment,
                         private val item: SearchParams.ReferenceItem) : ClickableSpan() {
    override fun onClick(widget: View) {
        binding.tvTitle.hide()
        binding.mvAbstract.hide()
        binding.slTitle.show()
        binding.slAbstract.show()
        widget.setTag("span")
        fragment.lifecycleScope.launch {
            val result = fragment.searchViewModel.translateSync(item)
            binding.tvTitle.show()
            binding.mvAbstract.show()
            binding.slTitle.stopShimmer()
            binding.slTitle.hide()
            binding.slAbstract.stopShimmer()
            binding.slAbstract.hide()
            result?.also {
                SearchInfoFragment.applyTranslation(fragment, item, it)
            }
        }
    }
}
