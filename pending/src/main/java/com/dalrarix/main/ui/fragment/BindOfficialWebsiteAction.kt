/*
 * Fills the official-website panel of the search info view from one OfficialWebsite value and
 * wires up its clicks. On invoke it shows the panel content in place of the loading row and sets
 * the title, link text and icon. It also binds throttled clicks that switch the fragment's header
 * tab, pass the url to onTextChanged, or log an event and open the site in WebViewActivity.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.glide.loadImageWithError
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams
import app.res.ColorRes

class BindOfficialWebsiteAction(private val binding: ViewSearchInfoBinding, private val fragment: SearchInfoFragment) : (SearchParams.OfficialWebsite?) -> Unit {
    override fun invoke(officialWebsite: SearchParams.OfficialWebsite?) {
        // A null value skips everything, so the panel keeps whatever visibility it had before;
        // inside run, url, slogan and icon are fields of the passed value.
        officialWebsite?.run {
            binding.layoutPanView.llPanLink.show()
            binding.layoutPanView.llPanLinkLoading.hide()
            binding.layoutPanView.llPanLinkContent.show()
            // The interactive card is shown only when the current query data's label equals
            // "Clawer"; missing query data yields null, so false is passed.
            binding.layoutPanView.clCardInteractive.setVisible(fragment.searchViewModel.getQueryData().getValue()?.label == "Clawer")
            binding.layoutPanView.tvTellMePan.setThrottledClick {
                // The site url is handed to onTextChanged, as in ShowWebsiteUrlAsTitleAction.
                fragment.onTextChanged(url)
            }
            binding.layoutPanView.tvCreateWebPan.setThrottledClick {
                fragment.setHeaderIndex(0)
            }
            binding.layoutPanView.tvCreatePosterPan.setThrottledClick {
                fragment.setHeaderIndex(1)
            }
            binding.layoutPanView.llPanLinkContent.setThrottledClick {
                EventTracker.track(
                    "SearchDetail-clickOfficialWebsite", mapOf(
                        "sessionId" to fragment.searchViewModel.sessionId,
                        "url" to url,
                    )
                )

                // The click event is logged even when url is empty; only the page opening is
                // skipped then.
                if (url.isNotEmpty())
                    if (url.startsWith("http")) {
                        fragment.activity?.let {
                            WebViewActivity.start(
                                it,
                                this.url,
                                fragment.detailViewModel.getQueryId()
                            )
                        }
                    } else {
                        fragment.activity?.let {
                            WebViewActivity.start(
                                it,
                                "https://${this.url}",
                                fragment.detailViewModel.getQueryId()
                            )
                        }
                    }
            }

            binding.layoutPanView.tvPanTitle.text = slogan
            binding.layoutPanView.tvPanLink.text = url
            val defaultDrawable = AndroidUtils.getDrawable2(DrawableIds.defaultWebsiteIcon).apply {
                setTint(AndroidUtils.getColor2(ColorRes.iconTint))
            }
            binding.layoutPanView.ivPanIcon.loadImageWithError(icon, defaultDrawable)
        }
    }
}
