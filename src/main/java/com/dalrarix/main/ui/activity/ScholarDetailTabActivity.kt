/*
 * Shows one scholar reference's detail as a page with a title bar, a share action and up to two
 * tabbed lists. start() packs the reference item, session id, starting tab index, two list counts
 * and share text into intent extras, and initView reads them back under the same keys. If the item
 * is missing, initView shows a toast and finishes early. One tab is built for each non-zero count,
 * its title set through TabLayoutMediator, and swiping is turned off so pages change only by
 * tapping tabs.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.res.StringRes
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.adapter.TabPagerAdapter
import com.dalrarix.main.databinding.ActivityScholarDetailTabBinding
import com.dalrarix.main.viewmodel.ScholarViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams

class ScholarDetailTabActivity : BaseMvvmActivity<ActivityScholarDetailTabBinding, ScholarViewModel>() {
    /**
     * Assigned only in initView; if the extra is missing the activity finishes before anything
     * reads this field.
     */
    private lateinit var reference: SearchParams.ReferenceItem
    private var sessionId = ""
    private var index = 0
    /**
     * citedTotal comes from the "listCount1" extra and referenceTotal from "listCount2", so these
     * keys must stay in step with start().
     */
    private var citedTotal = 0
    private var referenceTotal = 0
    private var shareUrl = ""
    private var shareTitle = ""
    private var shareContent = ""

    companion object {
        const val EVENT_TAG = "ScholarDetailTabPage"

        fun start(
            context: Context,
            item: SearchParams.ReferenceItem,
            sessionId: String,
            index: Int,
            citedTotal: Int,
            referenceTotal: Int,
            shareUrl: String,
            shareTitle: String,
            shareContent: String
        ) {
            context.startActivity(Intent(context, ScholarDetailTabActivity::class.java).apply {
                // initView reads this back with getSerializableExtra, so the item is expected to
                // travel as a Serializable.
                putExtra("data", item)
                putExtra("sessionId", sessionId)
                putExtra("index", index)
                putExtra("listCount1", citedTotal)
                putExtra("listCount2", referenceTotal)
                putExtra("shareUrl", shareUrl)
                putExtra("shareTitle", shareTitle)
                putExtra("shareContent", shareContent)
            })
        }
    }

    /**
     * Positions come from TabLayoutMediator, so titles needs one entry for each page the adapter
     * reports, or titles[i] throws.
     */
    private fun setTabTitle(titles: MutableList<String>, tab: TabLayout.Tab, i: Int) {
        tab.text = titles[i]
    }

    private fun share() {
        ShareUtils.showShareDialog(this, shareUrl, shareTitle, shareContent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The return inside run leaves initView, so none of the setup below runs for a missing
        // item.
        reference = intent.getSerializableExtra("data") as? SearchParams.ReferenceItem ?: run {
            showToast(AndroidUtils.getString(StringRes.dataMissing))
            finish()
            return
        }
        sessionId = intent.getStringExtra("sessionId")?: ""
        index = intent.getIntExtra("index", 0)
        citedTotal = intent.getIntExtra("listCount1", 0)
        referenceTotal = intent.getIntExtra("listCount2", 0)
        shareUrl = intent.getStringExtra("shareUrl") ?: ""
        shareTitle = intent.getStringExtra("shareTitle") ?: ""
        shareContent = intent.getStringExtra("shareContent") ?: ""

        // The whole reference is serialized to JSON with Gson for the entry event.
        EventTracker.track(EVENT_TAG, mapOf("item" to "enter", "sessionId" to sessionId, "data" to Gson().toJson(reference)))

        mBinding.apply {
            ivBack.setThrottledClick {
                EventTracker.track(EVENT_TAG, mapOf("item" to "clickBack"))
                finish()
            }
            ivShare.setThrottledClick {
                EventTracker.track(EVENT_TAG, mapOf("item" to "clickShare"))
                share()
            }

            tvPageTitle.text = reference.title
            val tabTitles = mutableListOf<String>()
            // Titles are added only for non-empty lists, so positions shift: with citedTotal = 0,
            // position 0 carries the second list's title.
            if (citedTotal != 0) {
                tabTitles.add(AndroidUtils.getString(StringRes.firstTabTitle, citedTotal))
            }
            if (referenceTotal != 0) {
                tabTitles.add(AndroidUtils.getString(StringRes.secondTabTitle, referenceTotal))
            }
            // Tabs are only shown when both lists have entries
            tabLayout.setVisible(tabTitles.size == 2)

            // When hostActivity is null the pager gets no adapter and shows no pages.
            viewPager.adapter = hostActivity?.let {
                TabPagerAdapter(
                    it,
                    reference.id,
                    tabTitles,
                    sessionId
                )
            }
            viewPager.isUserInputEnabled = false
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                setTabTitle(tabTitles, tab, position)
            }.attach()
            // Runs after attach() so the tabs exist. An index past the last tab gives null and
            // selects nothing: index 1 with citedTotal = 0 leaves only one tab, so getTabAt(1) is
            // null.
            tabLayout.getTabAt(index)?.select()
        }
    }
}
