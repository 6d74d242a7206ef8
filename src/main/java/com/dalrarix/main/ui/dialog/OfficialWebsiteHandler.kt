package com.dalrarix.main.ui.dialog

import com.bumptech.glide.Glide
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.LayoutSendSearchBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.network.params.SearchParams

/**
 * The official website found for the text typed in [SendSearchDialog]: shown as a card above the
 * input (icon, name, address); tapping it opens the site and closes the dialog. No site hides the
 * card.
 */
class OfficialWebsiteHandler(
    private val binding: LayoutSendSearchBinding,
    private val dialog: SendSearchDialog,
) : (SearchParams.OfficialWebsite?) -> Unit {
    override fun invoke(website: SearchParams.OfficialWebsite?) {
        if (website == null || website.url.isEmpty() || binding.editText.text.isNullOrBlank()) {
            hide(binding.llOfficial)
            return
        }
        binding.tvOfficialTitle.text = website.name ?: website.slogan
        binding.tvOfficialLink.text = website.url
        if (website.icon.isNotEmpty()) {
            Glide.with(binding.ivOfficialIcon).load(website.icon).into(binding.ivOfficialIcon)
        } else {
            Glide.with(binding.ivOfficialIcon).clear(binding.ivOfficialIcon)
        }
        show(binding.llOfficial)
        binding.llOfficial.setThrottledClick {
            WebViewActivity.start(it.context, website.url, "", title = website.name ?: "")
            dialog.dismiss()
        }
    }
}
