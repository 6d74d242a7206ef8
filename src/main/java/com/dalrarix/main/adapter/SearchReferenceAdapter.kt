/*
 * Binds a search result list in which rows whose id is "title" or "subtitle" become section
 * headings and every other row becomes a podcast card. Each podcast card shows cover, duration,
 * date and play count. It has tabs for introduction, guests and timeline, and each tab's text
 * block can be expanded or collapsed. Clicks on the card's title, play count and timeline
 * timestamps pass a URL to onLinkClick, and the script label opens ManuscriptActivity. The owner
 * sets sessionId, dataCount, manuscriptSource and onLinkClick, and these are read on each podcast
 * bind.
 */
package com.dalrarix.main.adapter

import com.dalrarix.framework.ext.dp
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.glide.loadRoundedImageWithError
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.ItemChatSourceTitleBinding
import com.dalrarix.main.databinding.ItemPodcastBinding
import com.dalrarix.main.ui.activity.ManuscriptActivity
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams.ReferenceItem
import app.res.StyleRes

class SearchReferenceAdapter : HeaderFooterAdapter<ReferenceItem, ViewBinding>() {

    /**
     * Copied into each bound item in bindPodcast, then passed to ManuscriptActivity with an
     * empty-string fallback.
     */
    var sessionId: String = ""
    /**
     * Java callers see this getter as referenceDataCount. bindPodcast compares position with
     * dataCount - 1 to decide whether to hide the divider of the last card.
     */
    @get:JvmName("referenceDataCount")
    var dataCount: Int = 0
    /**
     * Passed unchanged as the last argument of ManuscriptActivity.start.
     */
    var manuscriptSource: String = ""

    /** Set by the chat's source dialog, which lists the podcasts among its sources. */
    var compact: Boolean = false
    /**
     * Matches any two digits, a colon and two digits anywhere in the text. For example, "12:05
     * Intro" matches, and so does "123:456" through its inner "23:45".
     */
    val timestampPattern = Regex("\\d{2}:\\d{2}")
    /**
     * Receives either the plain episode URL or, from a timestamp link, the URL with a "#ts="
     * suffix holding seconds. The default does nothing until the owner replaces it.
     */
    var onLinkClick: ((String) -> Unit) = {}
    /**
     * Both heading ids map to view type 1, so they share one layout, and bindTitle tells them
     * apart again by id. Any other id gives type 0, a podcast card.
     */
    override fun getDataItemViewType(position: Int): Int {
        val item = data[position]
        return if (item.id == "title") 1 else if (item.id == "subtitle") 1 else 0
    }

    /**
     * Decides which of two timeline renderers a podcast uses, both at bind time and when the
     * timeline tab is selected.
     */
    fun matchesTimestamp(text: String): Boolean {
        return timestampPattern.containsMatchIn(text)
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            // Heading rows drop their top margin and keep a 10dp bottom margin.
            1 -> ItemChatSourceTitleBinding.inflate(layoutInflater, parent, false).apply {
                root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = 0
                    bottomMargin = 10.dp()
                }
            }
            else -> ItemPodcastBinding.inflate(layoutInflater, parent, false)
        }
    }

    /**
     * Dispatches on the concrete binding class created by createBinding rather than on the view
     * type, then casts the holder to match. A null item leaves the recycled view as it was.
     */
    override fun bindItem(
        holder: BindingViewHolder<ViewBinding>,
        item: ReferenceItem?,
        position: Int
    ) {
        if (item == null) return
        val viewBinding = holder.binding
        when (viewBinding) {
            is ItemChatSourceTitleBinding -> {
                @Suppress("UNCHECKED_CAST")
                val holderCasted = holder as BindingViewHolder<ItemChatSourceTitleBinding>
                bindTitle(holderCasted, item, position)
            }

            is ItemPodcastBinding -> {
                @Suppress("UNCHECKED_CAST")
                val holderCasted = holder as BindingViewHolder<ItemPodcastBinding>
                bindPodcast(holderCasted, item, position)
            }
        }
    }

    /**
     * Styles the row as a main title or a subtitle by its id. The count "(n)" comes from
     * item.index and is shown only for the main title, though its text is set in both cases.
     */
    private fun bindTitle(
        holder: BindingViewHolder<ItemChatSourceTitleBinding>,
        item: ReferenceItem,
        position: Int
    ): ItemChatSourceTitleBinding {
        val binding = holder.binding
        val isTitle = item.id == "title"
        binding.tvTitle.text = item.title
        binding.tvTitle.setTextAppearance(if (isTitle) StyleRes.titleAppearance else StyleRes.subtitleAppearance)
        binding.tvTitle.setTextColor(AndroidUtils.getColor2(if (isTitle) MiscIds.titleTextColor else MiscIds.subtitleTextColor))
        binding.tvCount.setVisible(isTitle)
        binding.tvCount.text = "(%d)".format(item.index)
        return binding
    }

    /**
     * All expand and collapse state lives in local variables captured by the click and tab
     * listeners created here. A rebind therefore starts every section collapsed, and the labels,
     * expand flags and tabs are reset first.
     */
    fun bindPodcast(
        holder: BindingViewHolder<ItemPodcastBinding>,
        item: ReferenceItem,
        position: Int
    ): ItemPodcastBinding {
        val binding = holder.binding
        var isIntroExpand = false
        var isTimeExpand = false
        var hasIntroExpand = false
        var hasGuestExpand = false
        var hasTimeExpand = false
        var isGuestExpand = false
        binding.markdownViewGuest.setExpand(false)
        binding.listMarkdownViewTime.setExpand(false)
        binding.introViewExpand.text = "展开"
        binding.guestViewExpand.text = "展开"
        binding.timeViewExpand.text = "展开"
        // Writes onto the item itself, so the script click below reads the session id from the
        // item.
        item.sessionId = sessionId
        binding.tvTitle.text = item.episode_name
        // Hides the divider under the card at position dataCount - 1.
        if (position == dataCount - 1) {
            binding.viewLine.hide()
        } else {
            binding.viewLine.show()
        }
        if (!item.episode_img.isNullOrEmpty()) {
            // Prefers the episode cover and falls back to the podcast cover when the episode image
            // is null or empty. Both use a 10 radius and the same placeholder on error.
            binding.ivHead.loadRoundedImageWithError(item.episode_img,10,AndroidUtils.getDrawable2(DrawableIds.podcastPlaceholder))
        }else{
            binding.ivHead.loadRoundedImageWithError(item.podcast_img,10,AndroidUtils.getDrawable2(DrawableIds.podcastPlaceholder))
        }
        val isNoTopTag = item.top.isNullOrEmpty()
        if (!isNoTopTag) {
            binding.tvTopTag.show()
            binding.tvTopTag.text = "Top ${item.top}"
        } else {
            binding.tvTopTag.hide()
        }
        // Duration is in seconds and is shown as whole minutes. For example, 3725 becomes 62,
        // followed by the short publish date.
        binding.tvTime.text = "${item.episode_duration / 60}分钟・${DateUtils.formatShortDate(item.episode_audio_publish_date)}"
        val playCount = item.episode_audio_play
        // Counts of 10000 or more are shown in units of ten thousand with one decimal. For
        // example, 12345 gives "1.2" plus the unit, while 9999 stays "9999". A count of zero hides
        // the view.
        val formatPlayNum = if (playCount >= 10000) "%.1f".format(playCount.toDouble() / 10000) + "万" else playCount.toString()
        if (item.episode_audio_play == 0) {
            binding.tvPlayNum.hide()
        } else {
            binding.tvPlayNum.show()
        }
        binding.tvPlayNum.text = formatPlayNum

        // Both the title and the play count open the episode URL through onLinkClick, after
        // tracking an event carrying the item's string form.
        binding.tvTitle.setThrottledClick {
            EventTracker.track("SearchDetail-clickPodcastName", mapOf("item" to item.toString()))
            onLinkClick(item.episode_url)
        }

        binding.tvPlayNum.setThrottledClick {
            EventTracker.track("SearchDetail-clickPodcastHeadphones", mapOf("item" to item.toString()))
            onLinkClick(item.episode_url)
        }

        val hasManuscript = item.has_script
        binding.tvManuscript.setVisible(hasManuscript)
        binding.tvManuscript.setThrottledClick {
            EventTracker.track("SearchDetail-clickPodcastScript", mapOf("item" to item.toString()))
            // A null title or session id is passed as an empty string.
            ManuscriptActivity.start(
                it.context,
                item.title ?: "",
                item.eid,
                item.episode_url,
                item.sessionId ?: "",
                manuscriptSource)
        }

        if (item.episode_desc_summary_intro.isNullOrEmpty()) {
            binding.tvIntro.text = "暂无"
        } else {
            binding.tvIntro.text = item.episode_desc_summary_intro
        }
        // Lifting the limit first lets the posted measurement see the full line count. The post
        // runs after layout, because lineCount is not known before then.
        binding.tvIntro.maxLines = 100
        binding.tvIntro.post {
            hasIntroExpand = expandIntroIfLong(binding)
        }

        // Toggles between 5 and 100 lines. The flag flips after the change, so the first click
        // expands.
        binding.introViewExpand.setThrottledClick {
            if (isIntroExpand) {
                binding.tvIntro.maxLines = 5
                binding.introViewExpand.text = "展开"
            } else {
                binding.tvIntro.maxLines = 100
                binding.introViewExpand.text = "收起"
            }
            isIntroExpand = !isIntroExpand
        }

        // Guests are rendered whenever the field is non-null. More than 5 rendered lines enables
        // the guest expand control.
        item.episode_desc_summary_guest?.let {
            val guest = br.tiagohm.markdownview.MarkdownUtils.parseMarkdownAndRender(it)
            binding.markdownViewGuest.showGuests(guest, 3)
            hasGuestExpand = binding.markdownViewGuest.getLineCount() > 5
        }

        // Plain timelines go to the markdown list and need more than 3 lines to become expandable.
        // Timelines with timestamps go to the text view with clickable spans, and
        // LinkMovementMethod is what makes those spans respond to taps.
        item.episode_desc_summary_timeline?.let { timeline ->
            // 含 \d{2}:\d{2} 时间戳的时间线按行渲染为可点击的时间点
            if (!matchesTimestamp(timeline)) {
                val text = br.tiagohm.markdownview.MarkdownUtils.parseMarkdownAndRender(timeline)
                binding.listMarkdownViewTime.showGuests(text, 3)
                hasTimeExpand = binding.listMarkdownViewTime.getLineCount() > 3
            } else {
                val source = item.episode_desc_summary_timeline ?: ""
                binding.tvMarkdownViewTime.text = buildTimestampText(source,item.episode_url)
                binding.tvMarkdownViewTime.movementMethod = LinkMovementMethod.getInstance()
                fun countNewlines(string: String): Int {
                    return string.count { it == '\n' }
                }
                // More than 4 newlines means at least 6 lines, which is then capped at 5 and
                // marked expandable. For example, 5 newlines gives 6 lines.
                if (countNewlines(source) > 4) {
                    hasTimeExpand = true
                    binding.tvMarkdownViewTime.maxLines = 5
                }
            }
        }

        // 复用的条目视图先清掉上次绑定的标签和监听
        binding.tabLayout.clearOnTabSelectedListeners()
        // Tab index i must line up with tabTitleList[i]. The introduction tab is always first, and
        // the guest and timeline tabs are added only when their text is non-empty.
        binding.tabLayout.removeAllTabs()
        val tabTitleList = mutableListOf("介绍")
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        item.episode_desc_summary_guest.takeIf { !it.isNullOrEmpty() }
            ?.let {
                tabTitleList.add("嘉宾")
                binding.tabLayout.addTab(binding.tabLayout.newTab())
            }

        item.episode_desc_summary_timeline.takeIf { !it.isNullOrEmpty() }
            ?.let {
                tabTitleList.add("时间轴")
                binding.tabLayout.addTab(binding.tabLayout.newTab())
            }
        for (i in tabTitleList.indices) {

            // Each tab gets a fresh custom view inflated with no parent, holding its label in the
            // tabTitle text view.
            val inflater = AppGlobals.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(LayoutIds.tabItem, null)
            val textView = view.findViewById<AppCompatTextView>(ViewIds.tabTitle)
            textView.text = tabTitleList[i]
            // The first tab is styled as selected here because the selection listener is attached
            // only after these lines. For the same reason, the initial visibility below is set by
            // hand instead of by the listener.
            if (i == 0) {
                textView.setTextColor(AndroidUtils.getColor2(MiscIds.tabSelectedColor))
                textView.setTypeface(null, Typeface.BOLD)
            }
            binding.tabLayout.getTabAt(i)?.customView = view
        }
        binding.tabLayout.getTabAt(0)?.customView?.performClick()

        binding.tabLayout.getTabAt(0)?.select()
        binding.tvIntro.show()
        binding.markdownViewGuest.hide()
        binding.guestViewExpand.hide()
        binding.timeViewExpand.hide()
        binding.tvMarkdownViewTime.hide()
        binding.listMarkdownViewTime.hide()
        // Tabs are told apart by the text of their custom view. Any label other than the
        // introduction or guests labels is handled as the timeline tab.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                val textView = customView?.findViewById<AppCompatTextView>(ViewIds.tabTitle)
                val tabText = textView?.text
                if (tabText == "介绍") {
                    // hasIntroExpand is set by the posted measurement, so it is only correct after
                    // that post has run.
                    if (hasIntroExpand) {
                        binding.introViewExpand.show()
                    } else {
                        binding.introViewExpand.hide()
                    }
                    binding.tvIntro.show()
                    binding.timeViewExpand.hide()
                    binding.guestViewExpand.hide()
                    binding.markdownViewGuest.hide()
                    binding.tvMarkdownViewTime.hide()
                    binding.listMarkdownViewTime.hide()
                } else if (tabText == "嘉宾") {
                    // The guest toggle handler is set again on each selection. It flips
                    // isGuestExpand, which is shared with the whole bind.
                    binding.guestViewExpand.setThrottledClick {
                        if (isGuestExpand) {
                            binding.markdownViewGuest.setExpand(false)
                            binding.guestViewExpand.text = "展开"
                        } else {
                            binding.markdownViewGuest.setExpand(true)
                            binding.guestViewExpand.text = "收起"
                        }
                        isGuestExpand = !isGuestExpand
                    }
                    binding.tvIntro.hide()
                    binding.markdownViewGuest.show()
                    binding.introViewExpand.hide()
                    binding.timeViewExpand.hide()
                    binding.tvMarkdownViewTime.hide()
                    binding.listMarkdownViewTime.hide()
                    if(hasGuestExpand){
                        binding.guestViewExpand.show()
                    }else{
                        binding.guestViewExpand.hide()
                    }

                } else {
                    // Picks the same renderer that was filled at bind time by re-running the
                    // timestamp check. The list view toggles through setExpand, and the text view
                    // toggles between 5 and 100 max lines.
                    val source = item.episode_desc_summary_timeline ?: ""
                    if (item.episode_desc_summary_timeline != null) {
                        if (!matchesTimestamp(source)) {
                            binding.tvMarkdownViewTime.hide()
                            binding.listMarkdownViewTime.show()
                            binding.timeViewExpand.setThrottledClick {
                                if (isTimeExpand) {
                                    binding.listMarkdownViewTime.setExpand(false)
                                    binding.timeViewExpand.text = "展开"
                                } else {
                                    binding.listMarkdownViewTime.setExpand(true)
                                    binding.timeViewExpand.text = "收起"
                                }
                                isTimeExpand = !isTimeExpand
                            }
                        } else {
                            binding.tvMarkdownViewTime.show()
                            binding.listMarkdownViewTime.hide()
                            binding.timeViewExpand.setThrottledClick {
                                if (isTimeExpand) {
                                    binding.tvMarkdownViewTime.maxLines = 5
                                    binding.timeViewExpand.text = "展开"
                                } else {
                                    binding.tvMarkdownViewTime.maxLines = 100
                                    binding.timeViewExpand.text = "收起"
                                }
                                isTimeExpand = !isTimeExpand


                            }
                        }
                    }
                    // Hides the sections of the other two tabs. The expand control is shown only
                    // if the bind found the timeline long enough.
                    binding.tvIntro.hide()
                    binding.markdownViewGuest.hide()
                    binding.guestViewExpand.hide()
                    binding.introViewExpand.hide()
                    if(hasTimeExpand){
                        binding.timeViewExpand.show()
                    }else{
                        binding.timeViewExpand.hide()
                    }
                }
                textView?.setTextColor(AndroidUtils.getColor2(MiscIds.tabSelectedColor))
                textView?.setTypeface(null, Typeface.BOLD)
            }

            // Restores the unselected colour and normal weight on the tab being left.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                val textView = customView?.findViewById<AppCompatTextView>(ViewIds.tabTitle)
                textView?.setTextColor(AndroidUtils.getColor2(MiscIds.tabUnselectedColor))
                textView?.setTypeface(null, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        return binding
    }

    /**
     * Must run after tvIntro has been laid out with its limit lifted. When the text has more than
     * 5 lines, this caps it at 5 and shows the toggle, and it returns whether a toggle is needed.
     */
    private fun expandIntroIfLong(binding:ItemPodcastBinding): Boolean {
        return if(binding.tvIntro.lineCount > 5){
            binding.tvIntro.maxLines = 5
            binding.introViewExpand.show()
            true
        }else{
            binding.introViewExpand.hide()
            false
        }
    }
    /**
     * Splits the source into lines and each line at spaces. The first word becomes a bold,
     * underlined link to episode_url with "#ts=" and the seconds from
     * DateUtils.parseTimeToSeconds, and the remaining words stay plain. For example, "01:23
     * Opening talk" links "01:23". Lines without a space, including empty ones, are dropped
     * together with their newline.
     */
    fun buildTimestampText(source: String, episode_url: String): SpannableStringBuilder {
        return SpannableStringBuilder().let { builder ->
            val parts = source.split("\n")
            parts.forEachIndexed { index, segment ->
                segment.split(" ")
                    .takeIf { it.size >= 2 }?.let { pair ->
                        val timestamp = pair[0].trim()
                        val description = pair.subList(1, pair.size).joinToString(" ")

                        val textSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onLinkClick("$episode_url#ts=${DateUtils.parseTimeToSeconds(timestamp)}")
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = true
                                ds.color = AndroidUtils.getColor2(MiscIds.linkColor)
                            }
                        }
                        val boldSpan = StyleSpan(Typeface.BOLD)

                        SpannableString("$timestamp $description").apply {
                            setSpan(boldSpan, 0, timestamp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(textSpan, 0, timestamp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }.let {
                            builder.append(it)
                            // A newline follows every kept line except the source's last one. If
                            // that last line is dropped, the text ends with a newline.
                            if (index < parts.size - 1) builder.append("\n")
                        }
                    }
            }
            builder
        }
    }
}
