/*
 * Reacts to changes on the search result tab bar, and identifies each tab by the text of its
 * custom title view, not by its position. Selecting a tab dismisses the dialog and clears stored
 * text, then sets the fragment's source. It then either redisplays data the view model already
 * holds for that tab, or searches with the tab's remembered type, which defaults to "all".
 * Reselecting the scholar or library tab rotates the arrow icon and opens a filter popup anchored
 * to the tab. Unselecting a tab stores its index and resets the title style.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Typeface
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.pop.EasyPopup
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.R
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.event.EventTracker

/**
 * Tab选择处理器
 * 负责处理Tab选择事件，包括弹出自定义Popup和图标动画
 */
class TabSelectionHandler(
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment
) : TabLayout.OnTabSelectedListener {

    // 再次点击已选中的学术/文库Tab时弹出筛选Popup
    override fun onTabReselected(tab: TabLayout.Tab?) {
        // The same animation instance runs when the popup opens and again from the dismiss
        // listener.
        val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.rotate_arrow)
        val customView = tab?.customView
        val ivPopup = customView?.findViewById<AppCompatImageView?>(R.id.iv_tab_arrow)
        val tabTextView = customView?.findViewById<AppCompatTextView>(R.id.tv_tab_title)
        animation.setAnimationListener(RotateAnimationListener(fragment, ivPopup))
        
        // Tabs are matched by their displayed label, so changing a label's text means no branch
        // matches and no popup opens.
        if (tabTextView?.text == "学术") {
            EventTracker.track(
                "SearchDetail-clickEngineSelectorScholarTab",
                mutableMapOf("sessionId" to fragment.searchViewModel.sessionId)
            )
            ivPopup?.startAnimation(animation)
            val contentView = fragment.layoutInflater.inflate(R.layout.popup_search_type, null)
            // A null tab cannot reach this point, because its title view would also be null and
            // fail the label check, so tab!! holds here. The values -1 and -2 are the MATCH_PARENT
            // width and WRAP_CONTENT height, and the fragment fills the content view.
            EasyPopup(this.fragment.activity)
                .setOnViewListener { contentView, popup -> fragment.onShowTypePopup(contentView, popup) }
                .setContentView(contentView, -1, -2)
                .setAnimationStyle(R.style.PopupAnimation)
                .setOnDismissListener { startScholarIconAnimation(ivPopup, animation) }
                .showAtAnchorView(tab!!.view, 0, 0)
        } else if (tabTextView?.text == "文库") {
            EventTracker.track(
                "SearchDetail-clickEngineSelectorPdfTab",
                mutableMapOf("sessionId" to fragment.searchViewModel.sessionId)
            )
            val sourceAdapter = fragment.sourceAdapter
            val tabSelections = sourceAdapter.data
            // Returns before animating when there are fewer than 10 sources and both filters are
            // empty. For example, 9 sources with no filters opens nothing, while 10 sources, or
            // any non-empty filter, opens the popup.
            if (tabSelections.size < 10 && fragment.searchViewModel.scopeFilter == "" && fragment.searchViewModel.sourceFilter == ""){
                return
            }
            ivPopup?.startAnimation(animation)
            val contentView = fragment.layoutInflater.inflate(R.layout.popup_search_time, null)
            EasyPopup(this.fragment.activity)
                .setOnViewListener { contentView, popup -> fragment.onShowTimePopup(contentView, popup) }
                .setContentView(contentView, -1, -2)
                .setAnimationStyle(R.style.PopupAnimation)
                .setOnDismissListener { startPdfIconAnimation(ivPopup, animation) }
                .showAtAnchorView(tab!!.view, 0, 0)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tag is a one-shot flag that is read and cleared on every selection. When it is
        // "only_select", the handler returns before any search, tracking or restyling, and the
        // next selection behaves normally.
        val tag = (binding.layoutAnswerStatus.tabLayout.tag as? String)
        binding.layoutAnswerStatus.tabLayout.tag = null
        if (tag == "only_select") return

        // Clears the input text saved from the previous tab's dialog before switching.
        fragment.dismissDialog()
        fragment.detailViewModel.lastText = ""
        fragment.detailViewModel.reTextVal = ""
        val customView = tab?.customView
        val tabTextView = customView?.findViewById<AppCompatTextView>(R.id.tv_tab_title)
        val ivPopup = customView?.findViewById<AppCompatImageView?>(R.id.iv_tab_arrow)
        SearchQuotaManager.setDeviceModel("searchDetailEngineSelector")
        // The arrow is hidden first; only the library and scholar branches can make it visible
        // again.
        ivPopup.setInvisible()
        if (tabTextView?.text == "全网") {
            fragment.source = ""
            // Cached results are redisplayed without a new request. Only when nothing is cached
            // does it search, using the type stored under this tab's source key ("" for the
            // full-web tab) or "all".
            if(fragment.searchViewModel.webData !=null){
                fragment.dispatchSearchData(fragment.searchViewModel.webData)
            }else{
                fragment.searchByType(
                    fragment.searchViewModel.typeSelections.get("") ?: "all",
                    fragment.searchModel
                )
            }
        }else  if (tabTextView?.text == "文库") {
            val sourceAdapter = fragment.sourceAdapter
            val tabSelections = sourceAdapter.data
            // The library arrow shows only with at least 10 sources, which matches the reselect
            // check that skips the popup below 10 when no filter is set.
            ivPopup.setVisible(tabSelections.size >= 10)
            fragment.source = "pdf"
            if(fragment.searchViewModel.pdfData !=null){
                fragment.dispatchSearchData(fragment.searchViewModel.pdfData)
            }else{
                fragment.searchByType(
                    fragment.searchViewModel.typeSelections.get("pdf") ?: "all",
                    fragment.searchModel
                )
            }
        } else if (tabTextView?.text == "学术") {
            ivPopup?.show()
            fragment.source = "scholar"
            if(fragment.searchViewModel.scholarData !=null){
                fragment.dispatchSearchData(fragment.searchViewModel.scholarData)
            }else{
                fragment.searchByType(
                    fragment.searchViewModel.typeSelections.get("scholar") ?: "all",
                    fragment.searchModel
                )
            }
        } else if (tabTextView?.text == "播客") {
            fragment.source = "podcast"
            if(fragment.searchViewModel.podcastData !=null){
                fragment.dispatchSearchData(fragment.searchViewModel.podcastData)
            }else{
                fragment.searchByType(
                    fragment.searchViewModel.typeSelections.get("podcast") ?: "all",
                    fragment.searchModel
                )
            }
        } else if (tabTextView?.text == "图片") {
            // Only the image tab reveals the image switch.
            binding.layoutAnswerStatus?.imageSwtich?.show()
            fragment.source = "image"
            if(fragment.searchViewModel.imageData !=null){
                fragment.dispatchSearchData(fragment.searchViewModel.imageData)
            }else{
                fragment.searchByType(
                    fragment.searchViewModel.typeSelections.get("image") ?: "all",
                    fragment.searchModel
                )
            }
        } else if (tabTextView?.text == "视频") {
            fragment.source = "video"
            if(fragment.searchViewModel.videoData !=null){
                fragment.dispatchSearchData(fragment.searchViewModel.videoData)
            }else{
                fragment.searchByType(
                    fragment.searchViewModel.typeSelections.get("video") ?: "all",
                    fragment.searchModel
                )
            }
        }

        // Tracked for every selection that passes the only_select check, including labels that
        // match no branch; the engine reported is the fragment's current searchModel.
        EventTracker.track(
            "SearchDetail-clickEngineSelectorTab",
            mutableMapOf("sessionId" to fragment.searchViewModel.sessionId, "engine" to fragment.searchModel)
        )
        // Selected styling is applied after the branch, and onTabUnselected reverts both the
        // colour and the weight.
        tabTextView?.setTextColor(AndroidUtils.getColor2(R.color.tab_text_selected))
        tabTextView?.setTypeface(null, Typeface.BOLD)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // When the tab is null, the fragment's position is stored as the tab index instead.
        fragment.tabIndex = tab?.position ?: fragment.position
        val customView = tab?.customView
        val tabTextView = customView?.findViewById<AppCompatTextView>(R.id.tv_tab_title)
        val ivPopup = customView?.findViewById<AppCompatImageView?>(R.id.iv_tab_arrow)
        ivPopup?.setInvisible()
        tabTextView?.setTextColor(AndroidUtils.getColor2(R.color.tab_text_normal))
        tabTextView?.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Both helpers restart the given animation on the arrow and are called from the popup dismiss
     * listeners.
     */
    companion object {
        /**
         * 开始学术图标动画
         */
        private fun startScholarIconAnimation(
            ivPopup: AppCompatImageView?,
            animation: Animation
        ) {
            ivPopup?.startAnimation(animation)
        }

        /**
         * 开始PDF图标动画
         */
        private fun startPdfIconAnimation(
            ivPopup: AppCompatImageView?,
            animation: Animation
        ) {
            ivPopup?.startAnimation(animation)
        }
    }
}
