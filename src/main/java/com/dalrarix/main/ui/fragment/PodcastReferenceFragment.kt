/*
 * Shows the detail panel for one podcast reference passed in the fragment arguments: a header, an
 * expandable title area, play and manuscript links, and a tab strip with intro, guest and timeline
 * content. initView reads the arguments and records a tracking event, then wires every view. Tabs
 * are added only for the content the item has. The same tabTitles list drives both the tab
 * captions and renderTab, which picks the content by caption. Timeline text that contains times is
 * turned into clickable spans that open the episode at that time; other text goes to the markdown
 * view.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import br.tiagohm.markdownview.MarkdownUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.glide.loadImage
import com.dalrarix.main.Drawables
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.databinding.FragmentPodcastBinding
import com.dalrarix.main.ui.activity.ManuscriptActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.bean.SourceData
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams
import app.res.ColorRes
import app.res.StyleRes

class PodcastReferenceFragment : BaseBindingFragment<FragmentPodcastBinding>() {

    /**
     * Assigned in initView only after the arguments hold a SourceData; every handler and renderTab
     * read it, so none of them may run before that assignment.
     */
    private lateinit var referenceItem: SearchParams.ReferenceItem
    /**
     * Toggled by the expand button; false means the collapsed header with a one-line title.
     */
    private var expanded = false
    private var searchData = SearchSharedData()

    private var sourceData: SourceData? = null

    /**
     * Matches two digits, a colon and two digits anywhere in the text, so "05:30 Intro" counts as
     * a timeline while plain prose does not.
     */
    val timeRegex by lazy { Regex("\\d{2}:\\d{2}") }

    // Each line is "<time> <text>"; the time links to the episode at that position.
    private fun buildTimelineText(timeline: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val lines = timeline.split("\n")
        lines.forEachIndexed { index, line ->
            val parts = line.split(" ".toRegex(), limit = 2)
            if (parts.size == 2) {
                val time = parts[0].trim()
                val text = parts[1].trim()
                val spannable = SpannableString("$time $text")
                // Only the time prefix, characters 0 to time.length, is bold and clickable; the
                // text after it stays plain.
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, time.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The episode URL gets a "#ts=" fragment holding the value
                            // parseTimeToSeconds returns for the clicked time.
                            val url = referenceItem.episode_url + "#ts=" + DateUtils.parseTimeToSeconds(time)
                            openWebPage(url)
                        }
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = true
                            ds.color = AndroidUtils.getColor2(ColorRes.accent)
                        }
                    },
                    0,
                    time.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(spannable)
                if (index < lines.size - 1) builder.append("\n")
            }
        }
        return builder
    }

    private fun openWebPage(url: String) {
        val url = if (url.startsWith("http")) url else "https://$url"
        // Nothing opens when the fragment is no longer attached to an activity.
        WebViewActivity.start(activity ?: return, url, searchData.sessionId)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        (arguments?.getSerializable("search_data") as? SearchSharedData)?.also {
            searchData = it
        }
        sourceData = arguments?.getSerializable("data") as? SourceData
        // Without a SourceData argument the fragment stops here, so no views are wired and
        // referenceItem stays unset.
        val data = sourceData ?: return
        referenceItem = data.reference

        val map = hashMapOf("sessionId" to searchData.sessionId, "index" to data.referId)
        // A clickFrom of 0 logs the paragraph-reference event; any other value logs the
        // table-reference event, both with the session id and reference id.
        if (searchData.clickFrom == 0) {
            EventTracker.track("SearchDetail-clickParagraphPodcastReference", map)
        } else {
            EventTracker.track("SearchDetail-clickTableReference", map)
        }

        binding?.apply {
            clHeader.apply {
                tvHeader.text = "相关播客"
                flAddTopic.hide()
                ivClose.setThrottledClick {
                    (parentFragment as? SourceSlideDialog)?.dismiss()
                }
            }
            tvTitle.text = referenceItem.title
            tvTitle.setThrottledClick { openWebPage(referenceItem.episode_url) }

            // The episode image is preferred; when it is null or empty the podcast image is used,
            // and an empty string when both are missing.
            val thumbnail = if (referenceItem.episode_img?.isNotEmpty() == true) {
                referenceItem.episode_img
            } else {
                referenceItem.podcast_img.takeIf { it.isNotEmpty() }.orEmpty()
            }

            ivHead.loadImage(thumbnail)
            // Expanding shows the head group and the Top tag, which needs a non-empty top value,
            // and allows two title lines; the small icon shows only while collapsed and only when
            // a thumbnail exists.
            ivExpand.setThrottledClick {
                expanded = !expanded
                groupHead.setVisible(expanded)
                ivIcon.setVisible(!thumbnail.isNullOrEmpty() && !expanded)
                tvTopTag.setVisible(expanded && !referenceItem.top.isNullOrEmpty())
                tvTitle.maxLines = if (expanded) 2 else 1
                ivExpand.setImageResource(if (expanded) Drawables.iconCollapse else Drawables.iconExpand)
            }
            tvTopTag.text = "Top ${referenceItem.top}"

            // The intro tab is always present. The guest and timeline tabs are added only when
            // their summaries are non-empty, so the list index matches the tab position.
            val tabTitles = mutableListOf("介绍")
            tlTab.addTab(tlTab.newTab())
            if (!referenceItem.episode_desc_summary_guest.isNullOrEmpty()) {
                tabTitles.add("嘉宾")
                tlTab.addTab(tlTab.newTab())
            }
            if (!referenceItem.episode_desc_summary_timeline.isNullOrEmpty()) {
                tabTitles.add("时间轴")
                tlTab.addTab(tlTab.newTab())
            }

            // Each tab gets a TextView as its custom view so styleTab can restyle the caption;
            // index 0 starts styled as selected.
            repeat(tabTitles.size) { index ->
                tlTab.getTabAt(index)?.let { tab ->
                    val textView = TextView(root.context).apply {
                        text = tabTitles[index]
                    }
                    tab.customView = textView
                }
                styleTab(tlTab.getTabAt(index), index == 0)
            }
            tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    styleTab(tab, true)
                    // The content is looked up by the selected position in tabTitles, not by the
                    // tab object.
                    renderTab(tabTitles[tlTab.selectedTabPosition])
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    styleTab(tab, false)
                }
            })

            // Integer division by 60, so 1830 gives "30" followed by the minute suffix.
            tvDuration.text = "%d分钟".format(referenceItem.episode_duration / 60)
            // Counts of 10000 or more are shown in units of ten thousand with one decimal, so
            // 12345 becomes 1.2345 and is shown as "1.2" with the unit suffix.
            tvPlayNum.text = if (referenceItem.episode_audio_play >= 10000) {
                "%.1f万".format(referenceItem.episode_audio_play / 10000f)
            } else {
                "${referenceItem.episode_audio_play}"
            }
            llPlayNum.setVisible(referenceItem.episode_audio_play > 0)
            llPlayNum.setThrottledClick {
                openWebPage(referenceItem.episode_url)
            }
            llManuscript.setVisible(referenceItem.has_script)
            llManuscript.setThrottledClick {
                ManuscriptActivity.Companion.start(
                    activity ?: return@setThrottledClick,
                    referenceItem.title.orEmpty(),
                    referenceItem.eid,
                    referenceItem.episode_url,
                    searchData.sessionId,
                )
            }

            // LinkMovementMethod is needed for the timeline's ClickableSpans to receive taps.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            glvContent.setTextSize(16f)

            // The listener was added after the tabs, so the first selection never reached
            // onTabSelected; this renders it directly.
            renderTab(tabTitles[tlTab.selectedTabPosition])

            // The icon is filled through PodcastIconTarget, which makes ivIcon visible only once
            // the image has loaded.
            if (!thumbnail.isNullOrEmpty()) {
                Glide.with(ivIcon)
                    .load(thumbnail)
                    .into(PodcastIconTarget(this))
            }

            tvSource.text = referenceItem.podcast_name
            tvDate.text = referenceItem.episode_audio_publish_date
        }
    }

    /**
     * The caption is found only when the tab has a TextView custom view; for other tabs the call
     * does nothing.
     */
    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        (tab?.customView as? TextView)?.apply {
            setTextAppearance(
                if (selected) StyleRes.tabSelected else StyleRes.tabNormal
            )
            setTextColor(
                AndroidUtils.getColor2(if (selected) ColorRes.accent else ColorRes.textSecondary)
            )
        }
    }

    /**
     * The title must equal one of the captions built in initView; any other title hides both
     * content views.
     */
    private fun renderTab(title: String): FragmentPodcastBinding? = binding?.apply {
        when (title) {
            "介绍" -> {
                tvContent.show()
                glvContent.hide()
                // An empty or null intro is shown as the placeholder text instead.
                tvContent.text = referenceItem.episode_desc_summary_intro?.takeIf { it.isNotEmpty() } ?: "暂无"
            }
            "嘉宾" -> {
                tvContent.hide()
                glvContent.show()
                referenceItem.episode_desc_summary_guest?.let {
                    glvContent.showGuests(MarkdownUtils.parseMarkdownAndRender(it))
                }
            }
            "时间轴" -> {
                referenceItem.episode_desc_summary_timeline?.let {
                    // Timeline text with an mm:ss-style match is shown as clickable lines in
                    // tvContent; otherwise it is rendered as markdown in glvContent.
                    val timelineVisible = timeRegex.containsMatchIn(it)
                    tvContent.setVisible(timelineVisible)
                    glvContent.setVisible(!timelineVisible)
                    if (timelineVisible) {
                        tvContent.text = buildTimelineText(it)
                    } else {
                        glvContent.showGuests(MarkdownUtils.parseMarkdownAndRender(it))
                    }
                }
            }
            else -> {
                tvContent.hide()
                glvContent.hide()
            }
        }
    }

    /**
     * Holds the binding so that a finished load can reveal and fill ivIcon; onLoadCleared leaves
     * the icon as it is.
     */
    private class PodcastIconTarget(private val binding: FragmentPodcastBinding): CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.ivIcon.show()
            binding.ivIcon.setImageDrawable(resource)
        }
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

}
