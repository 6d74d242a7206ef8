/*
 * Fills the pan link card when a link list arrives. It hides the loading row, shows the content,
 * adds a throttled click that opens the first link, and shows the first link's title, type icon
 * and extraction-code text. A null list leaves the card untouched, and an empty list hides the
 * card.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.network.params.SearchParams

internal class PanLinkListConsumer(
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment,
) : (List<SearchParams.PanLink>?) -> Unit {
    override fun invoke(panLinks: List<SearchParams.PanLink>?) {
        panLinks?.let { links ->
            binding.layoutPanView.llPanLink.show()
            binding.layoutPanView.llPanLinkLoading.hide()
            binding.layoutPanView.llPanLinkContent.show()
            binding.layoutPanView.llPanLinkContent.setThrottledClick {
                PanLinkClickHandler(links, fragment).invoke(it)
            }
            if (links.isNotEmpty()) {
                binding.layoutPanView.tvPanTitle.text = links[0].title
                val type = links[0].type
                val code = links[0].extract_code ?: ""
                val drawable = fragment.searchViewModel.getPanIcon(type)
                binding.layoutPanView.ivPanIcon.setImageDrawable(drawable)
                binding.layoutPanView.tvPanLink.text = "无需提取码"
                // A null extract code counts as empty, so the "no extraction code needed" text
                // stays; otherwise the code follows the extraction-code label.
                if (code.isEmpty()) {
                    binding.layoutPanView.tvPanLink.text = "无需提取码"
                } else {
                    binding.layoutPanView.tvPanLink.text = "提取码：${links[0].extract_code}"
                }
            } else {
                binding.layoutPanView.llPanLink.hide()
            }
        }
    }
}
