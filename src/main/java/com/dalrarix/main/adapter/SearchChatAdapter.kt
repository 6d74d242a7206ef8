/*
 * Binds a RecyclerView of search chat messages: each item shows a question title, optional think
 * steps, a realtime card (weather, clock, dictionary, calendar or website) and an answer. A
 * markdown view renders the answer when outputTheme is null, and an interactive HTML WebView
 * renders it otherwise. createBinding wires each new view once with tabs, nested adapters, click
 * listeners and two JavaScript bridges, and bindItem and bindItemPayloads refresh that view for
 * whatever message it now shows. Listeners find their message through the adapter position stored
 * on the root tag, which getMessageAt turns into a data index by subtracting headers. Each bridge
 * sets its WebView's tag to true when the page reports it is ready, and only then does bindItem
 * push content; reported page heights go into finalHtmlHeight so a rebind restores the size. User
 * actions go out through the public callback properties, mostly onActionClick keyed by an action
 * name.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.graphics.withClip
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import br.tiagohm.markdownview.MarkdownView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.model.BaseH5Param
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.common.pop.EasyPopup
import com.dalrarix.common.utils.BitmapUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.adapter.SimpleViewHolder
import com.dalrarix.framework.ext.sixthElement
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import androidx.core.view.isGone
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.restoreText
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.urlDecode
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.TextGradientHelper
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.R
import com.dalrarix.main.databinding.ItemSearchChatBinding
import com.dalrarix.main.databinding.LayoutCalendarBinding
import com.dalrarix.main.databinding.LayoutDictionaryBinding
import com.dalrarix.main.databinding.LayoutPanViewBinding
import com.dalrarix.main.databinding.LayoutPdfDomainFilterBinding
import com.dalrarix.main.databinding.LayoutPopChooseBinding
import com.dalrarix.main.databinding.LayoutTimeBinding
import com.dalrarix.main.databinding.LayoutWeatherBinding
import com.dalrarix.main.databinding.TabResultItemBinding
import com.dalrarix.main.ui.activity.ImageLoadActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.ui.dialog.CalendarRangeDialog
import com.dalrarix.main.ui.dialog.DownloadMusicDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.StatusCodeMapper
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.execCode
import com.dalrarix.network.bean.MessageStatus
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.params.CalendarData
import com.dalrarix.network.params.DictData
import com.dalrarix.network.params.ExecCodeH5Param
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.RealtimeType
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.TimeData
import com.dalrarix.network.params.WeatherData
import com.dalrarix.network.params.WebsiteData
import com.dalrarix.view.CustomTextView
import decoration.SpaceItemDecoration
import app.lifecycle.ScreenUtils
import helper.getMarkdownFontSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.LogUtil
import org.json.JSONObject
import toast.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.dalrarix.main.R as BaseR

/** Adapter for displaying search chat messages (questions and answers). */
class SearchChatAdapter(
    private val scope: CoroutineScope,
    private val activity: FragmentActivity
) :
    HeaderFooterAdapter<SearchMessage, ItemSearchChatBinding>() {

    /**
     * Read once when the adapter is constructed. createBinding and bindItem use it to size
     * emptyView as this height minus 40 dp, so a later change in screen height does not reach this
     * value.
     */
    private var screenHeight: Int = ScreenUtils.getScreenHeight()

    /**
     * Adapter position of the item whose listen button was last clicked, or -1 before any click.
     * The listen click uses it to send a stopState or playState payload to that item, and
     * bindItemPayloads then swaps the item's icon.
     */
    private var selectedListenIndex = -1

    /** Invoked when the topic tag of a message is clicked. */
    var onTopicTagClick: ((SearchMessage, Int) -> Unit)? = null

    /** Callback for knowledge base item click event. */
    var onKnowledgeClick: ((KnowledgeBase) -> Unit)? = null

    /** Invoked with the engine name of a newly selected tab. */
    var onTabSelected: ((String) -> Unit)? = null

    /**
     * Receives the calendar card's holiday text when that text is tapped. Taps on the no-holiday
     * placeholder are filtered out before this is called.
     */
    var onTopicClick: ((String) -> Unit)? = null

    /** Callback for think step click event. */
    var onThinkStepClick: ((SearchMessage, TextItem, Int) -> Unit)? = null

    /** Callback for reference click. */
    var onReferenceClick: ((Int, Int, WebView, SearchMessage) -> Unit)? = null

    /** Callback for actions on an answer, keyed by the action name. */
    var onActionClick: ((String, Int, SearchMessage) -> Unit)? = null

    /** Callback for explain click. */
    var onExplainClick: ((JSONObject, WebView, SearchMessage) -> Unit)? = null

    /** Invoked when the cited link count is clicked. */
    var onDetailClick: ((SearchMessage) -> Unit)? = null

    /**
     * Receives every image URL parsed from a JSON title when the image strip drawn in front of
     * that title is tapped.
     */
    var onTitleImagesClick: ((List<String>) -> Unit)? = null

    var onCardAction: ((String, SearchMessage) -> Unit)? = null

    var onSearchClick: ((String) -> Unit)? = null

    /** Callback for follow question click. */
    var onFollowQuestion: ((String) -> Unit)? = null

    /** Invoked with a paper id and its title. */
    var onWebsiteClick: ((String, String) -> Unit)? = null

    /**
     * A private instance owned by this adapter. Its engine type and its text list are both
     * overwritten on each use, so every caller sets them just before reading from it, as
     * updateMarkdownContent and the copy listeners do.
     */
    private val viewModel = SearchViewModel()

    /**
     * Created on first use and then reused as the Glide error image for every website card icon.
     * It is declared nullable because getDrawable2 returns a nullable Drawable.
     */
    private val placeholderDrawable: Drawable? by lazy {
        AndroidUtils.getDrawable2(R.drawable.ic_search_serv)
    }

    /**
     * Updates the list of messages with differential changes.
     *
     * Uses DiffUtil to calculate the difference between the current list and the new list,
     * then dispatches the updates.
     *
     * @param messages The new list of messages to display.
     */
    fun updateMessages(messages: List<SearchMessage>) {
        // Current list to compare against the new one
        val oldList = data
        // calculateDiff runs synchronously on the calling thread over the old and new lists.
        // setData then swaps in the new list, and dispatching afterwards lets the RecyclerView see
        // item counts that match the data it now holds.
        val newList = messages

        // Calculate the difference between old and new data
        val diffResult = DiffUtil.calculateDiff(MessageDiffCallback(oldList, newList))

        // Update the data list with new messages
        setData(newList, true)

        // Dispatch the calculated changes to the RecyclerView
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Styles a single-choice group of text views: the selected view gets the selected background
     * and text color, and every other view gets the unselected pair. Views are matched by
     * equality, so if selectedTab is not in tabViews, every view ends up styled as unselected.
     */
    private fun applyTabSelection(selectedTab: TextView, tabViews: List<TextView>) {
        tabViews.forEach { tv ->
            tv.background =
                AndroidUtils.getDrawable2(
                    if (tv == selectedTab) R.drawable.shape_tab_selected_rect_p
                    else R.drawable.shape_tab_unselected_rect_p
                )
            tv.setTextColor(
                AndroidUtils.getColor2(
                    if (tv == selectedTab) BaseR.color.filter_text_selected else R.color.filter_text_unselected
                )
            )
        }
    }

    /**
     * Parses a time range string in the format "yyyy-M-d:yyyy-M-d".
     * @param filterValue The filter value string to parse
     * @return Array containing [startYear, startMonth, startDay, endYear, endMonth, endDay]
     */
    fun parseTimeRange(
        filterValue: String
    ): Array<Int> {
        // These are the values returned when filterValue is empty or has no colon: the fixed start
        // date below, and today's date from DateUtils as the end.
        var startYear = 1993
        var startMonth = 1
        var startDay = 1
        var endYear = DateUtils.getCurrentYear()
        var endMonth = DateUtils.getCurrentMonth()
        var endDay = DateUtils.getCurrentDay()

        // Example: "2020-3-5:2021-12-31" splits into [2020,3,5] and [2021,12,31], and the method
        // returns [2020,3,5,2021,12,31]. Only the first two colon parts are read, and each must
        // have at least three numeric dash parts; otherwise toInt throws NumberFormatException or
        // the indexing throws IndexOutOfBoundsException.
        if (filterValue.isNotEmpty() && filterValue.contains(":")) {
            val parts = filterValue.split(":")
            val startDate = parts[0]
            val endDate = parts[1]
            val startDateParts = startDate.split("-").map { it.toInt() }
            val endDateParts = endDate.split("-").map { it.toInt() }
            startYear = startDateParts[0]
            startMonth = startDateParts[1]
            startDay = startDateParts[2]
            endYear = endDateParts[0]
            endMonth = endDateParts[1]
            endDay = endDateParts[2]
        }
        // The order is start year, month, day, then end year, month, day. Callers destructure the
        // first five and read the sixth through sixthElement, because Kotlin arrays provide
        // componentN functions only up to component5.
        return arrayOf(startYear, startMonth, startDay, endYear, endMonth, endDay)
    }

    /**
     * Draws the given bitmaps as overlapping rounded icons, each one shifted to the right.
     *
     * @return the width of the result and the drawable
     */
    fun mergeBitmaps(bitmaps: List<Bitmap?>, size: Int): Pair<Int, Drawable> {
        // Each icon after the first is 4 dp smaller, 8 dp further right and 4 dp lower than the
        // one before it. Because the shrink equals the vertical offset, every icon's bottom edge
        // lands at size.
        val shrink = 4.dp()
        val radius = 4.dp().toFloat()
        val strokeWidth = 1.dp().toFloat()
        val offsetX = 8.dp().toFloat()
        val offsetY = 4.dp().toFloat()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The width leaves 8 dp of shift per extra bitmap. For an empty list it becomes size minus
        // 8 dp, and createBitmap throws when the width is not positive; bindTitle only calls this
        // with at least one URL.
        val width = offsetX.toInt() * (bitmaps.size - 1) + size
        val result = Bitmap.createBitmap(width, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // Draw from the last to the first so the first icon ends up on top
        for (i in bitmaps.size - 1 downTo 0) {
            // A null entry, such as a failed download from bindTitle, leaves an empty slot; the
            // other icons keep their positions.
            val bitmap = bitmaps[i] ?: continue
            val itemSize = size - shrink * i
            val scaled = BitmapUtils.scale(bitmap, itemSize, itemSize)
            // Worked example at a density where 1 dp is 1 px, with size 40 and three bitmaps: the
            // width is 56. Icon 0 is 40 px at (0,0), icon 1 is 36 px at (12,4), and icon 2 is 32
            // px at (24,8). Each right edge sits at 40 + 8·i, so icon 2 ends exactly at 56.
            val left = size - itemSize + offsetX * i
            val top = i * offsetY
            val rect = RectF(left, top, left + itemSize, itemSize + top)
            val path = Path()
            // Clipping to the rounded rectangle trims the corners of the scaled bitmap. The stroke
            // is drawn after the clip has been restored, so the whole border outline shows around
            // each icon.
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            canvas.withClip(path) {
                drawBitmap(scaled, left, top, null)
            }
            paint.style = Paint.Style.STROKE
            paint.color = AndroidUtils.getColor2(BaseR.color.icon_stroke)
            paint.strokeWidth = strokeWidth
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        // The drawable's intrinsic size follows the system density, so callers set bounds
        // explicitly, as bindTitle does with the returned width and the line height.
        return width to BitmapDrawable(Resources.getSystem(), result)
    }

    /**
     * Cancels the clock coroutine stored on the time card's tag so a view waiting for reuse stops
     * ticking. If content was pushed into the HTML view, shown by tag_output_theme being set, the
     * ready flag and the theme tag are cleared and the page reloads. The next bind then waits for
     * a new page-initialized message before it sends content.
     */
    override fun onViewRecycled(holder: SimpleViewHolder) {
        super.onViewRecycled(holder)
        (holder as? BindingViewHolder<*>)?.let { holder ->
            (holder.binding as? ItemSearchChatBinding)?.let { binding ->
                (binding.clTime.root.tag as? Job)?.cancel()
                // The ready flag in tag is cleared here because bindItem only pushes HTML content
                // while tag == true.
                binding.mvHtmlContent.run {
                    if (getTag(BaseR.id.tag_output_theme) != null) {
                        tag = null
                        setTag(BaseR.id.tag_output_theme, null)
                        reload()
                    }
                }
            }
        }
    }

    /**
     * Maps a message's engineType to a tab index in the order created in createBinding. Video and
     * image each accept both a short and a long name. Any other value, including the empty string
     * used for null, selects tab 0.
     */
    private fun tabIndexOf(engineType: String) =
        when (engineType) {
            "video", "VideoSearch" -> 4
            "image", "ImageSearch" -> 3
            "pdf" -> 1
            "scholar" -> 2
            "podcast" -> 5
            else -> 0
        }

    /**
     * This is the reverse mapping used when a tab is selected; tab 0 yields "". Indexes 0 to 5
     * survive a round trip, but a long name such as "VideoSearch" comes back as "video".
     */
    private fun engineNameOf(tabIndex: Int) =
        when (tabIndex) {
            1 -> "pdf"
            2 -> "scholar"
            3 -> "image"
            4 -> "video"
            5 -> "podcast"
            else -> ""
        }

    /**
     * Restyles a tab's custom view for its selected or unselected state, and returns null when the
     * tab has no custom view. The arrow icon shows only when the tab is selected and sits at
     * position 1, the tab that opens the filter popup when reselected.
     */
    private fun bindTab(tab: TabLayout.Tab, isSelect: Boolean): TabResultItemBinding? {
        return tab.customView?.let { view ->
            TabResultItemBinding.bind(view).apply {
                atvCategory.setTextColor(
                    AndroidUtils.getColor2(if (isSelect) R.color.tab_text_selected else R.color.tab_text_unselected)
                )
                atvCategory.setTypeface(null, if (isSelect) Typeface.BOLD else Typeface.NORMAL)

                ivVector.setVisible(
                    isSelect && tab.position == 1,
                )
            }
        }
    }


    /**
     * Runs once for each created view holder, so everything set up here is per-view wiring that
     * does not depend on any one message. Listeners look up the current message later, at click
     * time, because a view is rebound to other positions as the list scrolls.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int):
        ItemSearchChatBinding {
        LogUtil.debug("onBindViewHolder getViewBinding")
        val binding = ItemSearchChatBinding.inflate(inflater, parent, false)
        // emptyView is shown while an answer is unfinished or is HTML output. Its height is set
        // here and set again in bindItem if the view measures zero.
        binding.emptyView.updateLayoutParams {
            height = screenHeight - 40.dp()
        }
        binding.tvTitle.updateIcon(true)
        // Before bindItem has stored an Int position on the root tag, the cast fails and the click
        // is ignored.
        binding.tvTitle.setOnIconClickListener {
            (binding.root.tag as? Int)?.let { position ->
                getMessageAt(position)?.let { message ->
                    onTopicTagClick?.invoke(message, position)
                }
            }
        }

        val tabLayout = binding.tabLayout
        // The label order must stay in step with tabIndexOf and engineNameOf: index 0 maps to the
        // empty engine name, then pdf, scholar, image, video and podcast at indexes 1 to 5.
        val tabTexts = listOf("全网", "文库", "学术", "图片", "视频", "播客")
        repeat(tabTexts.size) { index ->
            val tab = tabLayout.newTab()
            val itemBinding =
                TabResultItemBinding.inflate(inflater, binding.tabLayout, false).apply {
                    atvCategory.text = tabTexts[index]
                    // Every arrow starts hidden; bindTab shows it only for the selected tab at
                    // position 1.
                    ivVector.hide()
                }
            tab.customView = itemBinding.root

            tabLayout.addTab(tab)
        }

        // The listener is added after the tabs, so the selection TabLayout gives the first added
        // tab does not reach onTabSelected while the view is being built.
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    bindTab(tab, true)
                    // Passes the engine name, empty for tab 0, to the host. bindItem and the
                    // selectTab payload call select() on tabs, and that also runs this callback.
                    this@SearchChatAdapter.onTabSelected?.invoke(engineNameOf(tab.position))
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    bindTab(tab, false)
                }

                // A reselection restyles the tab and then continues only for the filter tab,
                // opening a popup anchored to the tab. The arrow turns to -180° while the popup is
                // open and back to 0° on dismiss.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    bindTab(tab, true)
                    if (tab.position != 1) return
                    val tag = (binding.root.tag as? Int) ?: return
                    // The message is resolved from the root tag when the tab is reselected; if no
                    // position has been bound yet, or the position falls outside the data, nothing
                    // opens.
                    val message = getMessageAt(tag) ?: return
                    val itemBinding = tab.customView?.let { TabResultItemBinding.bind(it) } ?: return
                    itemBinding.ivVector.animate().rotation(-180f).start()
                    if (tab.position == 1) {
                        // A new layout is inflated for each popup. bindPdfFilter fills it from the
                        // message's pdf filter cache once the popup's view is ready.
                        val domainFilterBinding =
                            LayoutPdfDomainFilterBinding.inflate(inflater)
                        EasyPopup(itemBinding.root.context)
                            .setOnViewListener { _, popup ->
                                bindPdfFilter(domainFilterBinding, popup, message)
                            }
                            .contentView(domainFilterBinding.root, -1, -2)
                            .setAnimationStyle(R.style.PopupAnimation)
                            .setOnDismissListener {
                                itemBinding.ivVector.animate().rotation(0f).start()
                            }
                            .showAtAnchorView(tab.view, 0, 0)
                    } else if (tab.position == 2) {
                        val chooseScholarBinding = LayoutPopChooseBinding.inflate(inflater)
                        EasyPopup(itemBinding.root.context)
                            .setOnViewListener { _, popup ->
                                bindScholarFilter(chooseScholarBinding, popup, message)
                            }
                            .contentView(chooseScholarBinding.root, -1, -2)
                            .setAnimationStyle(R.style.PopupAnimation)
                            .setOnDismissListener {
                                itemBinding.ivVector.animate().rotation(0f).start()
                            }
                            .showAtAnchorView(tab.view, 0, 0)
                    }
                }
            }
        )

        val thinkTimeView = binding.llThinkTime
        thinkTimeView.setThrottledClick(block = {
            (binding.root.tag as? Int)?.let {
                // Tapping the think-time row sends the same topic-tag event as the title icon,
                // with the message and the position taken from the root tag.
                onTopicTagClick?.invoke(getMessageAt(it) ?: return@let, it)
            }
        })

        // bindItem reads isStepExpand each time it binds, treating null as expanded, to set the
        // arrow rotation and show or hide rvSteps.
        binding.ivStepExpand.setThrottledClick(block = StepExpandClickListener(binding, this))
        binding.rvSteps.run {
            // Each view gets its own SearchThinkAdapter; bindItem replaces its data, its streaming
            // flag and its filter callback on every bind.
            val adapter = SearchThinkAdapter()
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.rvRecommend.run {
            val adapter = ChatTopicRecommendAdapter()
            // onKnowledgeClick is read when the view is created, so it has to be assigned before
            // items are inflated; setting it later does not reach views that already exist.
            onKnowledgeClick?.let { adapter.setOnItemClick(it) }
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(4.dp(), 0))
        }

        val clWeather = binding.clWeather
        clWeather.rvHourlyForecast.run {
            // Horizontal hourly forecast with 10 dp spacing; bindWeather supplies its data.
            adapter = HourlyForecastAdapter()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(10.dp(), 0))
        }
        clWeather.rvDailyForecast.run {
            val adapter = DailyForecastAdapter()
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            // Vertical daily forecast; bindWeather gives it at most the first seven days.
            addItemDecoration(SpaceItemDecoration(7.dp()))
        }

        val clDictionary = binding.clDictionary
        // The expanded state lives in the icon's selected flag. bindDictionary sets only the
        // icon's visibility and the detail text, so this flag and the detail visibility stay with
        // the view across binds.
        clDictionary.ivExpand.setThrottledClick(block = {
            it.isSelected = !it.isSelected
            clDictionary.tvDetail.setVisible(it.isSelected)
        })

        // The card shows one day (bindCalendar sets the range to it), so today and another month
        // come from the server: the activity changes the date and syncs it (onCardAction).
        binding.clCalendar.tvToday.setThrottledClick(block = TodayClickListener(binding, this))
        binding.clCalendar.tvYearMonth.setThrottledClick(block = YearMonthClickListener(binding, this))
        // Taps on the no-holiday placeholder are ignored; any other holiday text bindCalendar
        // wrote is passed to onTopicClick.
        binding.clCalendar.tvHoliday.setThrottledClick(block = {
            val content = binding.clCalendar.tvHoliday.text.toString()
            if (content == "今日无节日") return@setThrottledClick
            onTopicClick?.invoke(content)
        })

        val clWebsite = binding.clWebsite
        // The loading row and the interactive card are hidden once here, and bindWebsite does not
        // change them.
        clWebsite.llPanLinkLoading.hide()
        clWebsite.clCardInteractive.hide()
        // Reads the link and the title back from the views bindWebsite filled; a blank link does
        // nothing.
        binding.clWebsite.root.setThrottledClick {
            (binding.root.tag as? Int)?.let {
                val info = binding.clWebsite.tvPanLink.text.toString()
                if (info.isBlank()) return@let
                onWebsiteClick?.invoke(
                    info,
                    binding.clWebsite.tvPanTitle.text.toString()
                )
            }
        }

        binding.mvContent.apply {
            // The page CSS takes its font size from the current resources. The options map sends
            // only strings, so CODE_LANGUAGES is the JSON of the configured run-code languages, or
            // "[]" when the config or any nested field is null.
            setCss(
                MarkdownCss(
                    getMarkdownFontSize(binding.root.context.resources),
                    true
                )
            )
            val config =
                AppGlobals.viewModelStore.get(AppViewModel::class.java).upgradeConfig
            setOptions(
                mapOf(
                    "CODE_LANGUAGES" to (config?.extraParam?.runCode?.let {
                        selectGson(true).toJson(it.languages)
                    } ?: "[]"),
                    "isAppendEnd" to "true",
                    "isNewSearch" to "true",
                    "isNeedListenBtn" to "false"
                )
            )
            // The handler is stored under tag_js_interface so bindItem can find it and point it at
            // the current holder. addJavascriptInterface exposes it to the page as
            // markdownHandler.
            val handler = MarkdownHandler(this)
            addJavascriptInterface(handler, "markdownHandler")
            setTag(BaseR.id.tag_js_interface, handler)
            // Every navigation the markdown page tries is cancelled and opened in WebViewActivity
            // instead.
            webViewClient = LinkWebViewClient()
            setDownloadListener { url, _, contentDisposition, _, _ ->
                var fileName = URLUtil.guessFileName(url, contentDisposition, null)
                try {
                    fileName = fileName.urlDecode
                } catch (_: Throwable) {
                }
                val path = fileName.substringAfterLast("/")
                val extension = path.substringAfterLast(".")
                val mimeTypeFromExtension =
                    MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension) ?: "*/*"
                DownloadMusicDialog(
                    activity,
                    path,
                    url,
                    extension,
                    mimeTypeFromExtension,
                ).createAndShow()
            }
        }
        // 设置完整内容JS管理对象
        binding.mvHtmlContent.run {
            setBackgroundColor(Color.TRANSPARENT) // 设置背景色
            // The interactive page needs JavaScript for its nativeHandler bridge, plus DOM
            // storage. Overview mode combined with a wide viewport scales the page to the view's
            // width.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // Exposed to the page as nativeHandler. Its page-initialized message sets this view's
            // tag to true, which bindItem checks before pushing HTML content.
            val fullContentInterface = FullContentInterface(this)
            addJavascriptInterface(fullContentInterface, "nativeHandler")
            setTag(BaseR.id.tag_js_interface, fullContentInterface)
            // The light or dark theme is read once, when the view is created, and passed in the
            // page URL.
            val isDarkMode = if (ScreenUtils.isDarkMode()) "dark" else "light"
            loadUrl("${UrlConfig.host("search.example")}/interactive-web-page-webview?appTheme=${isDarkMode}")
        }
        return binding
    }

    /**
     * Binds data to the message item view.
     *
     * @param holder ViewHolder to bind data to.
     * @param item SearchMessage object to display.
     * @param position Position of the item in the list.
     */
    override fun bindItem(holder: BindingViewHolder<ItemSearchChatBinding>, item: SearchMessage?, position: Int) {
        // A null item binds nothing, so the view keeps whatever it showed before.
        item ?: return
        LogUtil.debug(
            "onBindViewHolder onBindDefViewHolder position:$position finalHtmlHeight:${item.finalHtmlHeight}"
        )
        val binding = holder.binding
        with(binding) {
            // Only the view that will show this answer gets a height. A finalHtmlHeight of 0,
            // meaning no height has been reported yet, maps to the full screen height; for
            // example, 1200 stays 1200 px.
            if (item.outputTheme == null) {
                mvContent.layoutParams.height =
                    if (item.finalHtmlHeight == 0) ScreenUtils.getScreenHeight() else item.finalHtmlHeight
            } else {
                mvHtmlContent.layoutParams.height =
                    if (item.finalHtmlHeight == 0) ScreenUtils.getScreenHeight() else item.finalHtmlHeight
            }
            // Every listener wired in createBinding reads this tag to find the message.
            // adapterPosition counts headers, which getMessageAt subtracts again.
            root.setTag(holder.adapterPosition)
            (mvContent.getTag(BaseR.id.tag_js_interface) as? MarkdownHandler)?.holder = holder
            (mvHtmlContent.getTag(BaseR.id.tag_js_interface) as? FullContentInterface)?.holder = holder
            // bindTitle also refreshes the topic tag, and it skips parsing when the title equals
            // the string cached on tvTitle's tag.
            bindTitle(holder, item.title)
            tvAiTag.setVisible(position == 0)
            // The tabs show only when the answer has finished and the list holds exactly one
            // message.
            flTabContainer.setVisible(
                item.isAnswerEnd && data.size == 1,
            )
            if (flTabContainer.isVisible) {
                // Selecting a different tab calls onTabSelected through the tab listener. If the
                // tab is already selected, only its style is reapplied, so a reused view still
                // gets the bold text and the arrow.
                val selectedTabPosition = tabIndexOf(item.engineType ?: "")
                if (selectedTabPosition != tabLayout.selectedTabPosition) {
                    tabLayout.getTabAt(selectedTabPosition)?.select()
                } else {
                    tabLayout.getTabAt(selectedTabPosition)?.let { bindTab(it, true) }
                }
            }
            // The click listeners below pass the position captured when this bind ran, while the
            // message itself is looked up from the holder's adapterPosition when the click
            // happens.
            tvTitle.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { message ->
                    onActionClick?.invoke("title", position, message)
                }
            }

            // The citation count row hides when the total is zero or negative; tapping it sends
            // the message to onDetailClick.
            llLinkNum.setVisible(item.totalCiteNum > 0)
            tvLinkNum.text = item.totalCiteNum.toString()
            llLinkNum.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { item ->
                    onDetailClick?.invoke(item)
                }
            }

            val responseStep = item.responseStep
            val answer = item.answer
            val textAnswer = item.textAnswer
            // The listen button appears only for text answers of 50 characters or more.
            ivChatListen.setVisible(textAnswer.length >= 50)
            bindRecommend(binding, item)
            clThinkStep.setVisible(responseStep != null)
            if (responseStep != null) {
                llThinkTime.setVisible(responseStep.duration > 0)
                // The duration is in milliseconds and is shown in seconds with one decimal in the
                // default locale; for example, 2500 shows as 2.5.
                tvThinkTime.text = String.format("思考了 %.1fs", responseStep.duration / 1000f)
                (rvSteps.adapter as? SearchThinkAdapter)?.run {
                    // streaming takes isAnswerEnd unchanged.
                    streaming = item.isAnswerEnd
                    // The step index is resolved against the message's current steps when the
                    // click happens; an index out of range sends nothing.
                    onFilterClick = { index, librariesId ->
                        getMessageAt(holder.adapterPosition)?.let { message ->
                            message.responseStep?.steps?.getOrNull(index)?.let { step ->
                                onThinkStepClick?.invoke(message, step, librariesId)
                            }
                        }
                    }
                    setData(responseStep.steps)
                }
                // A null isStepExpand counts as expanded, and an expanded state shows the arrow
                // turned to -180°.
                val isExpand = item.isStepExpand != false
                ivStepExpand.rotation = if (isExpand) -180f else 0f
                rvSteps.setVisible(isExpand)
            }
            // 处理实时信息
            bindRealtime(holder, item)
            // The expand-talk prompt needs all three: fewer than 300 words, cantShowExpand false,
            // and this item being the last in the data list.
            val tokenCount = TextHelper.countWords(answer)
            LogUtil.debug("tokenCount:$tokenCount")
            tvExpandTalk.setVisible(
                tokenCount < 300 &&  // 内容偏短
                    !item.cantShowExpand &&
                    position == data.size - 1
            )
            tvExpandTalk.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { message ->
                    onActionClick?.invoke("tvExpandTalk", position, message)
                }
            }
            // At most one answer view is visible, chosen by whether outputTheme is null; both hide
            // while the answer is empty.
            mvContent.setVisible(item.outputTheme == null && answer.isNotEmpty())
            mvHtmlContent.setVisible(
                item.outputTheme != null && answer.isNotEmpty(),
            )

            // 设置美化分享
            val showMargin = item.outputHtml != true

            // The beauty-share button shows only for finished HTML answers. HTML answers also get
            // 0 side margins in place of 20 dp, so the page fills the full width.
            ivBeautyShare.setVisible(
                item.isAnswerEnd && item.outputHtml == true,
            )
            ivBeautyShare.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let {
                    onActionClick?.invoke("beautyShare", position, it)
                }
            }

            flContentContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                val margin = if (showMargin) 20.dp() else 0
                setMargins(margin, topMargin, margin, bottomMargin)
            }

            // Content is pushed here only after the bridge has flagged its page as ready (tag ==
            // true). Before that, the bridge's onPageLoaded or page-initialized handler pushes it
            // instead. A stopped message with an empty answer still gets pushed.
            if (answer.isNotEmpty() || item.isStoped) {
                when (item.outputTheme) {
                    null ->
                        if (mvContent.tag == true) {
                            // The title icon is enabled only for a finished answer with no topic
                            // name, the same rule bindTopicTag applies.
                            tvTitle.updateIcon(
                                item.isAnswerEnd &&
                                    item.topicName.isNullOrEmpty()
                            )
                            with(mvContent) {
                                updateMarkdownContent(this, item)
                            }
                        }

                    else -> if (mvHtmlContent.tag == true) with(mvHtmlContent) {
                        updateHtmlContent(this, item)
                    }
                }
            }
            // The more-actions row waits for the answer to finish; the search-more row is also
            // kept off for HTML answers.
            llChatMore.setVisible(item.isAnswerEnd)
            llSearchMore.setVisible(
                item.isAnswerEnd && item.outputHtml != true,
            )

            // Delete is offered on finished answers, but never on position 0 and never when the
            // list holds a single message.
            ivChatDelete.setVisible(
                item.isAnswerEnd && position != 0 &&
                    data.size != 1,
            )
            // The copy text is built from the bound item's answer and citations through the view
            // model's text list, which is cleared first. It is stored on the message found at
            // click time before onActionClick receives "copy".
            ivChatCopy.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { message ->
                    val text = viewModel.getAnswerText(item.answer, item.citation)
                    viewModel.getTextList().clear()
                    viewModel.getTextList().add(text)
                    message.copyContent = viewModel.getCopyText()
                    onActionClick?.invoke("copy", position, message)
                }
            }
            // A view that has not been laid out, or that has collapsed to zero, gets the
            // screen-height-minus-40-dp size set again.
            if (emptyView.height == 0) {
                emptyView.updateLayoutParams { height = screenHeight - 40.dp() }
            }
            // Shown while the answer is still streaming or when it is HTML output. The markdown
            // bridge hides it one second after onIFrameRender.
            emptyView.setVisible(
                !item.isAnswerEnd || item.outputHtml == true
            )
            ivChatRefresh.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { message ->
                    onActionClick?.invoke("refresh", position, message)
                }
            }
            ivChatChart.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { message ->
                    onActionClick?.invoke("chart", position, message)
                }
            }
            // This prepares copyContent the same way as the copy button before it sends
            // "tvChangePpt".
            tvChangePpt.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { message ->
                    val text = viewModel.getAnswerText(item.answer, item.citation)
                    viewModel.getTextList().clear()
                    viewModel.getTextList().add(text)
                    message.copyContent = viewModel.getCopyText()
                    onActionClick?.invoke("tvChangePpt", position, message)
                }
            }


            // Themed answers get a gradient label, applied in a post so it runs after the new text
            // is laid out. Other answers clear the shader so a reused view loses any earlier
            // gradient.
            if (!item.outputTheme.isNullOrEmpty()) {
                tvChangePoster.text = "分享长图"
                (tvChangePoster).post { posterRun(binding) }
            } else {
                tvChangePoster.text = "展示海报"
                tvChangePoster.paint.shader = null
            }

            tvChangePoster.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { message ->
                    onActionClick?.invoke("tvChangePoster", position, message)
                }
            }

            // An ERROR status and a user stop share one label; when both apply, the stop text is
            // shown.
            val isInError = item.status == MessageStatus.ERROR.status
            tvStoped.setVisible(
                item.isStoped || isInError,
            )
            tvStoped.text =
                if (item.isStoped) "您已主动终止" else "抱歉，出了一点问题。"
            // The loading dots show only while the answer is unfinished, still empty, and no stop
            // or error label is showing.
            dotLoadingView.setVisible(
                !item.isAnswerEnd &&
                    !answer.isNotEmpty() &&
                    tvStoped.isGone,
            )
            // The button's plain tag holds the last payload: true after playState, false after
            // stopState. isStoppedCurrent is true when this item is the current listen item and
            // was stopped. Example: with item 3 playing, a click on item 5 sends stopState to item
            // 3 and starts the spinner on item 5.
            ivChatListen.setThrottledClick {
                // The clicked item is the one being read aloud and it is currently stopped
                val isStoppedCurrent =
                    (binding.root.tag as? Int) == selectedListenIndex && binding.ivChatListen.tag == false
                if (selectedListenIndex != -1 && !isStoppedCurrent) {
                    notifyItemChanged(selectedListenIndex, "stopState")
                }
                val controller = binding.ivChatListen.getTag(R.id.listenAnimator) as? ObjectAnimator
                // A spinner that is already running means this item's listen request is in
                // progress, so a repeated click does nothing more.
                if (controller?.isRunning == true) return@setThrottledClick
                if (isStoppedCurrent) {
                    notifyItemChanged(selectedListenIndex, "playState")
                }
                // Stores the bind-time position; later stopState and playState payloads are sent
                // to it.
                selectedListenIndex = position
                binding.ivChatListen.setBackground(
                    AndroidUtils.getDrawable2(R.drawable.icon_ai_chat_listen_loading),
                )
                // Turns once per second and repeats until a payload cancels it. The animator is
                // kept under listenAnimator so the running check above and bindItemPayloads can
                // find it.
                ObjectAnimator.ofFloat(binding.ivChatListen, "rotation", 0f, 360f).apply {
                    duration = 1000
                    repeatCount = ObjectAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
                }.also {
                    binding.ivChatListen.setTag(R.id.listenAnimator, it)
                }
                getMessageAt(holder.adapterPosition)?.let { message ->
                    onActionClick?.invoke("listen", position, message)
                }
            }

            ivChatDelete.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { message ->
                    onActionClick?.invoke("delete", position, message)
                }
            }

            ivChatMore.setThrottledClick {
                getMessageAt(holder.adapterPosition)?.let { message ->
                    onActionClick?.invoke("more", position, message)
                }
            }
        }
    }

    private fun posterRun(binding: ItemSearchChatBinding) =
        TextGradientHelper.applyGradient(binding.tvChangePoster)

    /**
     * Partial rebinds are keyed by the first payload only. Any further payloads in the list are
     * ignored, an unknown key changes nothing, and a null item returns before anything is read.
     */
    override fun bindItemPayloads(
        holder: BindingViewHolder<ItemSearchChatBinding>,
        item: SearchMessage?,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        item ?: return
        val binding = holder.binding
        when (payloads[0]) {
            "playState" -> {
                // Cancels the spinner, resets its angle, and marks the button true so a later
                // click is not treated as resuming a stopped item.
                binding.ivChatListen.getTag(R.id.listenAnimator)?.let {
                    holder.binding.ivChatListen.rotation = 0f
                    (it as ObjectAnimator).cancel()
                }
                binding.ivChatListen.tag = true
                binding.ivChatListen.setBackground(
                    AndroidUtils.getDrawable2(R.drawable.icon_ai_chat_listen_play),
                )
            }

            "stopState" -> {
                // Setting the tag to false is what the listen click reads as "this item was
                // stopped".
                binding.ivChatListen.getTag(R.id.listenAnimator)?.let {
                    holder.binding.ivChatListen.rotation = 0f
                    (it as ObjectAnimator).cancel()
                }
                binding.ivChatListen.tag = false
                binding.ivChatListen.setBackground(
                    AndroidUtils.getDrawable2(R.drawable.icon_ai_chat_listen_stop),
                )
            }

            "hideTab" -> {
                // Hides the tabs and the expand-talk prompt without a full rebind.
                holder.binding.flTabContainer.hide()
                holder.binding.tvExpandTalk.hide()
            }

            "realtime" -> {
                bindRealtime(holder, item)
            }

            "selectTab" -> {
                // Same selection rule as bindItem: select() when the tab differs, otherwise only
                // restyle.
                val selectedTabPosition = tabIndexOf(item.engineType ?: "")
                if (selectedTabPosition != holder.binding.tabLayout.selectedTabPosition) {
                    holder.binding.tabLayout.getTabAt(selectedTabPosition)?.select()
                } else {
                    holder.binding.tabLayout.getTabAt(selectedTabPosition)?.let { bindTab(it, true) }
                }
            }

            "recommend" -> {
                bindRecommend(binding, item)
            }

            "topicName" -> {
                // Refreshes only the topic tag; a null topic name is passed as empty, which
                // bindTopicTag treats as no topic.
                val topicName = item.topicName ?: ""
                bindTopicTag(
                    message = item,
                    topicName = topicName,
                    tag = binding.tvTitle,
                    title = binding.tvTopicTag,
                    index = holder.adapterPosition
                )
            }

        }
    }

    /**
     * The title may be plain text or a Gson JSON array of TextItem. For an array, the first "text"
     * item becomes the title and each "image_url" item adds its URL, or "" when the URL is
     * missing. If Gson throws, as it does on plain text, the raw title is shown; a null title
     * parses to null and shows as empty.
     */
    fun bindTitle(holder: BindingViewHolder<ItemSearchChatBinding>, title: String?): ItemSearchChatBinding {
        val binding = holder.binding
        getMessageAt(holder.adapterPosition)?.let { message ->
            bindTopicTag(
                message,
                message.topicName ?: "",
                binding.tvTitle,
                binding.tvTopicTag,
                holder.adapterPosition
            )
        }
        // The title is cached on tvTitle's tag, so an unchanged title skips parsing and image
        // loading when the item is rebound during streaming.
        if ((binding.tvTitle.tag as? String) != title) {
            binding.tvTitle.tag = title
            val imageUrls = ArrayList<String>()
            var text = title
            // The title may be a JSON array of text and image items
            try {
                val items = Gson().fromJson(title, Array<TextItem>::class.java)
                if (items != null) {
                    items.filter { it.type == "image_url" }
                        .forEach { imageUrls.add(it.image_url?.url ?: "") }
                }
                text = if (items != null) {
                    items.firstOrNull { it.type == "text" }?.text ?: ""
                } else {
                    ""
                }
            } catch (_: Throwable) {
            }
            val titleText = text
            binding.imgClickView.hide()
            binding.tvTitle.text = titleText
            if (imageUrls.isNotEmpty()) {
                // Images are fetched on the IO dispatcher at the title's line height, and each
                // failure becomes null. The merged strip then goes in front of the text as an
                // ImageSpan.
                scope.launch {
                    val size = binding.tvTitle.lineHeight
                    val bitmaps = withContext(Dispatchers.IO) {
                        imageUrls.map { url ->
                            runCatching {
                                Glide.with(binding.root).asBitmap().load(url).submit(size, size).get()
                            }.getOrNull()
                        }
                    }
                    // If the view was rebound to a different title while loading, the result is
                    // dropped so it does not appear on the wrong item.
                    if ((binding.tvTitle.tag as? String) != title) return@launch
                    val (width, drawable) = mergeBitmaps(bitmaps, size)
                    drawable.setBounds(0, 0, width, size)
                    // The title becomes one space carrying the image, a separating space, and then
                    // the title text.
                    binding.tvTitle.text = SpannableStringBuilder(" ").apply {
                        setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        append(" ")
                        append(titleText.orEmpty())
                    }
                    // The transparent click view shows only once the strip is drawn, and it passes
                    // all the title's image URLs to onTitleImagesClick.
                    binding.imgClickView.show()
                    binding.imgClickView.setThrottledClick {
                        onTitleImagesClick?.invoke(imageUrls)
                    }
                }
            }
        }
        return binding
    }

    /**
     * Topics are only set into an adapter that is still empty, so a view keeps the first non-empty
     * list it received. The row shows only after at least one think step is complete, and it hides
     * when there are no topics.
     */
    private fun bindRecommend(
        binding: ItemSearchChatBinding,
        item: SearchMessage
    ): ItemSearchChatBinding {
        val recommendTopics = item.recommendTopics
        if (recommendTopics?.isNotEmpty() == true) {
            (binding.rvRecommend.adapter as? ChatTopicRecommendAdapter)?.run {
                if (itemCount == 0) {
                    setData(recommendTopics)
                }
            }
            binding.rvRecommend.setVisible(
                item.responseStep?.steps?.any { it.isComplete } ?: false
            )
        } else {
            binding.rvRecommend.hide()
        }
        return binding
    }

    /**
     * The engine type is set on the view model first because buildMarkdownContent reads it. The
     * markdown is rebuilt from the full answer and citations on every push, with isAnswerEnd as
     * the second setMarkdown argument.
     */
    private fun updateMarkdownContent(mvContent: MarkdownView, item: SearchMessage) {
        viewModel.updateEngineType(item.engineType ?: "")
        mvContent.setMarkdown(
            viewModel.buildMarkdownContent(
                item.answer,
                item.citation,
                isNewSearch = true
            ),
            item.isAnswerEnd,
            false
        )
    }

    /**
     * Sends a "refresh" request carrying asHtmlContent() to the page through window.postMessage
     * with target "*".
     */
    private fun updateHtmlContent(mvHtmlContent: WebView, item: SearchMessage) {
        val data =
            BaseH5Req(
                "refresh",
                item.asHtmlContent(),
            )
        // This tag tells onViewRecycled the page already has content and must be reloaded before
        // the view is reused.
        mvHtmlContent.setTag(BaseR.id.tag_output_theme, item.outputTheme)
        val json =
            "postMessage(${selectGson(true).toJson(data)}, '*')".apply { LogUtil.debug(this) }
        mvHtmlContent.evaluateJavascript(json, null)
    }


    /**
     * Both checks compare with SearchMessage.equals. When equals is false, DiffUtil reports a
     * removal and an insertion, never a change in place.
     */
    private class MessageDiffCallback(
        private val oldList: List<SearchMessage>,
        private val newList: List<SearchMessage>
    ) : DiffUtil.Callback() {

        /**
         * Returns the size of the old list.
         *
         * @return The size of the old list.
         */
        override fun getOldListSize(): Int = oldList.size

        /**
         * Returns the size of the new list.
         *
         * @return The size of the new list.
         */
        override fun getNewListSize(): Int = newList.size

        /**
         * Checks if the items represent the same data.
         *
         * @param oldItemPosition The position of the item in the old list.
         * @param newItemPosition The position of the item in the new list.
         * @return True if the items are the same, false otherwise.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Checks if the contents of the items are the same.
         *
         * @param oldItemPosition The position of the item in the old list.
         * @param newItemPosition The position of the item in the new list.
         * @return True if the contents of the items are the same, false otherwise.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Returning true stops the WebView from navigating itself. Every URL the page tries to open
     * goes to WebViewActivity with an empty title.
     */
    private class LinkWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            WebViewActivity.start(view.context, request.url.toString(), "")
            return true
        }
    }

    /**
     * With no topic, the tag icon is enabled once the answer has finished, and the topic label
     * hides. With a topic, the icon is disabled and the label shows it, cut to 10 characters plus
     * "..."; a 12-character name shows its first 10, while exactly 10 shows in full. requestLayout
     * re-measures the tag after its icon changes.
     */
    fun bindTopicTag(
        message: SearchMessage, topicName: String?, tag: CustomTextView,
        title: TextView, index: Int
    ) {
        when {
            topicName.isNullOrEmpty() -> {
                tag.updateIcon(
                    message.isAnswerEnd
                )
                title.hide()
            }
            else -> {
                tag.updateIcon(false)
                title.show()
                if (topicName.length > 10) {
                    val maxLength = 10
                    title.text = "${topicName.substring(0, maxLength)}..."
                } else {
                    title.text = topicName
                }
                // The listener captures the message object and the index passed in when this bind
                // ran, not values looked up at click time.
                title.setThrottledClick {
                    onTopicTagClick?.invoke(message, index)
                }
            }
        }
        tag.requestLayout()
    }


    /**
     * Gets the message at the specified adapter position.
     *
     * @param position The position in the adapter.
     * @return The SearchMessage object at the specified position, or null if not found.
     */
    fun getMessageAt(position: Int): SearchMessage? {
        // Positions here are adapter positions, headers included. With one header, position 0
        // gives -1 and returns null, and position 3 returns data[2]. Any other index outside the
        // data, negative or too large, also returns null through getOrNull.
        val index = position - getHeaderCount()
        if (index == -1) {
            return null
        }
        return data.getOrNull(index)
    }

    /**
     * parseScholarFilter fills the message's scholarFilterCache before it is read: slot 0 holds
     * the type, slot 1 the time choice and slot 2 a "start:end" custom range. Clicks write the
     * cache directly and enable confirm only while hasScholarFilterChange is true. Confirm closes
     * the popup and sends "refresh" with position -1.
     */
    private fun bindScholarFilter(chooseScholarBinding: LayoutPopChooseBinding, popup: EasyPopup, message: SearchMessage): LayoutPopChooseBinding {
        message.parseScholarFilter()
        val filterCache = message.scholarFilterCache
        fun bindTypeSelection(
            chooseScholarBinding: LayoutPopChooseBinding,
            typeReq: String,
            timeReq: String,
            filterValue: String
        ) {
            val typeList = listOf(
                chooseScholarBinding.tvTypeNone,
                chooseScholarBinding.tvTypeCn,
                chooseScholarBinding.tvTypeEn,
                chooseScholarBinding.tvTypePubmed,
            )
            val timeList = listOf(
                chooseScholarBinding.tvTimeNone,
                chooseScholarBinding.tvTimeDay,
                chooseScholarBinding.tvTimeWeek,
                chooseScholarBinding.tvTimeMonth,
                chooseScholarBinding.tvTimeYear,
                chooseScholarBinding.tvTimeCustom,
            )

            val timeRange = parseTimeRange(filterValue)
            // The first five values are destructured and the end day is read through sixthElement,
            // as parseTimeRange's return order requires.
            val (startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int) = timeRange
            val endDay: Int = timeRange.sixthElement
            //回显时间标签
            chooseScholarBinding.tvTimeCustom.text = if (filterValue.isNotEmpty() && filterValue.contains(":")) {

                "$startYear-$startMonth-${startDay}至$endYear-$endMonth-$endDay"
            } else {
                // With no custom range cached, the custom option shows the default TimeFilter
                // label.
                AndroidUtils.getString(R.string.TimeFilter)
            }
            // An unknown or empty type shows the "none" option as selected.
            val type = when (typeReq) {
                "zh" -> chooseScholarBinding.tvTypeCn
                "en" -> chooseScholarBinding.tvTypeEn
                "pubmed" -> chooseScholarBinding.tvTypePubmed
                else -> chooseScholarBinding.tvTypeNone
            }
            applyTabSelection(type, typeList)
            val time = when (timeReq) {
                "1" -> chooseScholarBinding.tvTimeDay
                "2" -> chooseScholarBinding.tvTimeWeek
                "3" -> chooseScholarBinding.tvTimeMonth
                "4" -> chooseScholarBinding.tvTimeYear
                "5" -> chooseScholarBinding.tvTimeCustom
                else -> chooseScholarBinding.tvTimeNone
            }
            applyTabSelection(time, timeList)
            val typeClick = View.OnClickListener { view ->
                val type =
                    when (view) {
                        chooseScholarBinding.tvTypeCn -> "zh"
                        chooseScholarBinding.tvTypeEn -> "en"
                        chooseScholarBinding.tvTypePubmed -> "pubmed"
                        else -> "all"
                    }
                // The "none" option stores "all" here, while the pdf filter stores an empty string
                // for its "none".
                filterCache[0] = type
                applyTabSelection(view as TextView, typeList)
                chooseScholarBinding.tvConfirm.isEnabled = message.hasScholarFilterChange
            }

            val timeClick = View.OnClickListener { view ->
                val time =
                    when (view) {
                        chooseScholarBinding.tvTimeDay -> "1"
                        chooseScholarBinding.tvTimeWeek -> "2"
                        chooseScholarBinding.tvTimeMonth -> "3"
                        chooseScholarBinding.tvTimeYear -> "4"
                        chooseScholarBinding.tvTimeCustom -> "5"
                        else -> ""
                    }
                filterCache[1] = time
                // Any choice other than custom resets the custom label and restyles at once.
                // Custom instead opens the range dialog, and only the dialog's callback highlights
                // it and stores the new range.
                if (
                    view !== chooseScholarBinding.tvTimeCustom
                ) {
                    chooseScholarBinding.tvTimeCustom.text =
                        AndroidUtils.getString(R.string.TimeFilter)
                    applyTabSelection(view as TextView, timeList)
                    chooseScholarBinding.tvConfirm.isEnabled = message.hasScholarFilterChange
                } else {
                    // The dialog is seeded with start year, month and day then end year, month and
                    // day from the cached range, or the defaults when none is cached.
                    var arrayOfInt: Array<Int> = parseTimeRange(filterCache[2])
                    CalendarRangeDialog(
                        chooseScholarBinding.root.context as FragmentActivity,
                        arrayOfInt[0],
                        arrayOfInt[1],
                        arrayOfInt[2],
                        arrayOfInt[3],
                        arrayOfInt[4],
                        arrayOfInt[5],
                        { startDate, endDate, newStartDate, newEndDate ->
                            chooseScholarBinding.tvTimeCustom.text =
                                "$startDate-$endDate"
                            // Stored as "newStartDate:newEndDate" so parseTimeRange can read it
                            // back the next time the popup opens; the label shows the startDate
                            // and endDate the dialog supplies.
                            filterCache[
                                2] = "$newStartDate:$newEndDate"
                            applyTabSelection(view as TextView, timeList)
                            chooseScholarBinding.tvConfirm.isEnabled = message.hasScholarFilterChange
                        },
                    )
                        .createAndShow()
                }
            }

            typeList.forEach { it.setOnClickListener(typeClick) }
            timeList.forEach { it.setOnClickListener(timeClick) }
        }

        // Initial highlights come from the cache: type, then time choice, then custom range.
        bindTypeSelection(
            chooseScholarBinding,
            filterCache[0],
            filterCache[1],
            filterCache[2]
        )
        chooseScholarBinding.tvConfirm.setThrottledClick {
            popup.dismiss()
            // Sends position -1 with the message in place of an adapter position.
            onActionClick?.invoke("refresh", -1, message)
        }
        return chooseScholarBinding
    }

    /**
     * Bind the pdf filter selection for the given message.
     *
     * @return the binding of the pdf filter selection.
     * @param boundMessage The message to bind the pdf filter to.
     */
    private fun bindPdfFilter(filterBinding: LayoutPdfDomainFilterBinding, popup: EasyPopup, boundMessage: SearchMessage): LayoutPdfDomainFilterBinding {
        // Follows the same flow as the scholar filter but on pdfFilterCache slots 1 to 3 (type,
        // time choice, custom range); slot 0 is never touched here. Confirm is enabled only while
        // hasPdfFilterChange is true.
        boundMessage.parsePdfFilter()
        val filterCache = boundMessage.pdfFilterCache
        fun bindTypeSelection(
            filterBinding: LayoutPdfDomainFilterBinding,
            typeReq: String,
            timeReq: String,
            filterValue: String
        ) {
            val typeList = listOf(
                filterBinding.tvTypeNone,
                filterBinding.tvTypeReport,
                filterBinding.tvTypeArticle,
                filterBinding.tvTypeBook,
                filterBinding.tvTypeGovernment,
                filterBinding.tvTypeConvention,
            )
            val timeList = listOf(
                filterBinding.tvTimeNone,
                filterBinding.tvTimeDay,
                filterBinding.tvTimeWeek,
                filterBinding.tvTimeMonth,
                filterBinding.tvTimeYear,
                filterBinding.tvTimeCustom,
            )
            val timeRange = parseTimeRange(filterValue)
            val (startYear, startMonth, startDay, endYear, endMonth) = timeRange
            val endDay = timeRange.sixthElement
            //回显时间标签
            filterBinding.tvTimeCustom.text = if (filterValue.isNotEmpty() && filterValue.contains(":")) {
                "$startYear-$startMonth-${startDay}至$endYear-$endMonth-$endDay"
            } else {
                AndroidUtils.getString(R.string.TimeFilter)
            }
            // Any type outside the five listed keys highlights the "none" option.
            val type = when (typeReq) {
                "report" -> filterBinding.tvTypeReport
                "article" -> filterBinding.tvTypeArticle
                "book" -> filterBinding.tvTypeBook
                "government" -> filterBinding.tvTypeGovernment
                "convention" -> filterBinding.tvTypeConvention
                else -> filterBinding.tvTypeNone // Default: 全部
            }
            applyTabSelection(type, typeList)

            val time = when (timeReq) {
                "1" -> filterBinding.tvTimeDay
                "2" -> filterBinding.tvTimeWeek
                "3" -> filterBinding.tvTimeMonth
                "4" -> filterBinding.tvTimeYear
                "5" -> filterBinding.tvTimeCustom
                else -> filterBinding.tvTimeNone
            }
            applyTabSelection(time, timeList)

            val typeClick = View.OnClickListener { view ->
                val typeReq = when (view) {
                    filterBinding.tvTypeReport -> "report"
                    filterBinding.tvTypeArticle -> "article"
                    filterBinding.tvTypeBook -> "book"
                    filterBinding.tvTypeGovernment -> "government"
                    filterBinding.tvTypeConvention -> "convention"
                    else -> ""
                }
                // The "none" option stores an empty string in the type slot.
                filterCache[1] = typeReq
                applyTabSelection(view as TextView, typeList)
                filterBinding.tvConfirm.isEnabled = boundMessage.hasPdfFilterChange
            }

            val timeClick = View.OnClickListener { view ->
                val typeReq = when (view) {
                    filterBinding.tvTimeDay -> "1"
                    filterBinding.tvTimeWeek -> "2"
                    filterBinding.tvTimeMonth -> "3"
                    filterBinding.tvTimeYear -> "4"
                    filterBinding.tvTimeCustom -> "5"
                    else -> ""
                }
                filterCache[2] = typeReq
                // Choosing custom opens the range dialog seeded from slot 3; highlighting and
                // storing the range wait for the dialog's callback.
                if (view == filterBinding.tvTimeCustom) {
                    var arrayOfInt = parseTimeRange(filterCache[3])
                    CalendarRangeDialog(
                        filterBinding.root.context as FragmentActivity,
                        arrayOfInt[0],
                        arrayOfInt[1],
                        arrayOfInt[2],
                        arrayOfInt[3],
                        arrayOfInt[4],
                        arrayOfInt[5],
                        { startDate, endDate, newStartDate, newEndDate ->
                            filterBinding.tvTimeCustom.text = "$startDate-$endDate"
                            // Written as "newStartDate:newEndDate" so parseTimeRange can parse it
                            // back when the popup reopens.
                            filterCache[3] = "$newStartDate:$newEndDate"
                            applyTabSelection(view as TextView, timeList)
                            filterBinding.tvConfirm.isEnabled = boundMessage.hasPdfFilterChange
                        }
                    ).createAndShow()
                } else {
                    filterBinding.tvTimeCustom.text = AndroidUtils.getString(R.string.TimeFilter)
                    applyTabSelection(view as TextView, timeList)
                    filterBinding.tvConfirm.isEnabled = boundMessage.hasPdfFilterChange
                }
            }

            typeList.forEach { it.setOnClickListener(typeClick) }
            timeList.forEach { it.setOnClickListener(timeClick) }
        }

        bindTypeSelection(
            filterBinding,
            filterCache[1],
            filterCache[2],
            filterCache[3]
        )
        // Confirm closes the popup and asks the host to refresh this message with position -1.
        filterBinding.tvConfirm.setThrottledClick {
            popup.dismiss()
            onActionClick?.invoke("refresh", -1, boundMessage)
        }
        return filterBinding
    }

    /** 实时数据 */
    private fun bindRealtime(
        holder: BindingViewHolder<ItemSearchChatBinding>,
        message: SearchMessage
    ) = with(holder.binding) {
        // The realtime frame shows only when realtime data is not null, and each card shows only
        // for its own type.
        flRealtime.setVisible(message.realtime?.data != null)
        // The clock job is cancelled whenever the card is not a time card, including when realtime
        // is null, so a reused view stops ticking.
        if (message.realtime?.type != RealtimeType.Time.type) (clTime.root.tag as? Job)?.cancel()
        message.realtime?.let { realtime ->
            clWeather.root.setVisible(realtime.type == RealtimeType.Weather.type)
            clTime.root.setVisible(realtime.type == RealtimeType.Time.type)
            clDictionary.root.setVisible(realtime.type == RealtimeType.Dict.type)
            clCalendar.root.setVisible(realtime.type == RealtimeType.Date.type)
            clWebsite.root.setVisible(realtime.type == RealtimeType.Website.type)
            // Each branch casts the data to its card's model; if the cast fails, that card is not
            // filled.
            when (realtime.type) {
                RealtimeType.Weather.type -> {
                    (realtime.data as? WeatherData)?.let {
                        bindWeather(clWeather, it)
                    }
                }
                RealtimeType.Time.type -> {
                    (realtime.data as? TimeData)?.let {
                        bindTime(clTime, it)
                    }
                }
                RealtimeType.Dict.type -> {
                    (realtime.data as? DictData)?.let {
                        bindDictionary(clDictionary, it)
                    }
                }
                RealtimeType.Date.type -> {
                    (realtime.data as? CalendarData)?.let {
                        bindCalendar(clCalendar, it)
                    }
                }
                RealtimeType.Website.type -> {
                    (realtime.data as? WebsiteData)?.let {
                        bindWebsite(clWebsite, it)
                    }
                }
                else -> Unit
            }
        }
        this
    }

    /** 天气 */
    private fun bindWeather(weatherBinding: LayoutWeatherBinding, data: WeatherData) =
        weatherBinding.apply {
            // Nothing is updated when weatherNow is null, so the card keeps whatever it showed
            // before; the daily list gets at most its first 7 entries.
            data.weatherNow?.let { weather ->
                tvArea.text = data.location
                tvDate.text = data.date
                ivCondition.setImageResource(
                    StatusCodeMapper.mapCode(weather.icon)
                )
                tvTemperature.text =
                    getFormattedString(R.string.temperature_format, weather.getTempRound())
                tvCondition.text = weather.text
                (rvHourlyForecast.adapter as? HourlyForecastAdapter)?.run {
                    setData(data.weatherHourlies)
                }
                (rvDailyForecast.adapter as? DailyForecastAdapter)?.run {
                    setData(data.weatherDailies.take(7))
                }
            }
        }

    /** 时间 */
    private fun bindTime(timeBinding: LayoutTimeBinding, data: TimeData) = timeBinding.apply {
        // Each bind cancels the ticker stored on root.tag and starts a new one in scope. The new
        // ticker rewrites HH:mm:ss every second using the device's default time zone, and runs
        // until it is cancelled here, in bindRealtime, in onViewRecycled, or when scope is
        // cancelled.
        tvLocation.text = data.locAndTimeZone
        // 开启时间更新
        val jobTag = root.tag as? Job
        jobTag?.cancel()
        root.tag =
            scope.launch {
                while (isActive) {
                    tvTime.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
                    delay(1000)
                }
            }
    }

    /** 字典 */
    private fun bindDictionary(dictionaryBinding: LayoutDictionaryBinding, dictData: DictData) =
        dictionaryBinding.apply {
            // English branch: each explanation line is posgram followed by explain. The examples
            // are written as sentence then translation, with a blank line between pairs, and the
            // expand icon shows only when examples exist.
            if (dictData.enDict == true && !dictData.word.isNullOrEmpty()) {
                tvPinyin.text = dictData.word
                tvEnglish.hide()
                val content = dictData.explain?.joinToString("\n") { it.run { "${posgram.orEmpty()}${explain.orEmpty()}" } } ?: ""
                tvSimple.text = content
                val hasDetail = !dictData.egs.isNullOrEmpty()
                ivExpand.setVisible(
                    hasDetail
                )
                tvDetail.text = dictData.egs?.joinToString("\n\n") {
                    "${it.eg.orEmpty()}\n${it.trans.orEmpty()}"
                } ?: ""
            } else {
                // Other words: the pinyin list is joined with ", ". jbjs is used when it is not
                // empty, otherwise cyjs. Its HTML is parsed, reduced to plain text without spans,
                // and stripped of trailing newlines; the detail text keeps its HTML styling.
                tvPinyin.text = getFormattedString(
                    R.string.pronunciation_label,
                    dictData.pinyin.joinToString(", ")
                )
                if (!dictData.english.isNullOrEmpty()) {
                    tvEnglish.text = getFormattedString(
                        R.string.definition_label,
                        dictData.english
                    )
                    tvEnglish.show()
                } else {
                    tvEnglish.hide()
                }
                // 使用Html.fromHtml处理HTML标签
                val content = (dictData.jbjs?.takeIf { it.isNotEmpty() } ?: dictData.cyjs) ?: ""
                val spanned = Html.fromHtml(
                    content, Html.FROM_HTML_MODE_COMPACT
                )
                val spannableStringBuilder = SpannableStringBuilder(spanned)
                spannableStringBuilder.clearSpans()
                tvSimple.text = spannableStringBuilder.toString().trimEnd('\n')
                val hasDetail = !dictData.xxjs.isNullOrEmpty()
                ivExpand.setVisible(
                    hasDetail
                )
                tvDetail.text = Html.fromHtml(
                    dictData.xxjs ?: "", Html.FROM_HTML_MODE_COMPACT
                ).trimEnd('\n')
            }
        }

    /**
     * The same text fills the lunar, festival and scheme fields. The flag becomes the scheme
     * string, with empty staying empty.
     */
    fun buildCalendarDay(year: Int, month: Int, day: Int, text: String, flag: String): com.haibin.calendarview.Calendar {
        val calendarDay = com.haibin.calendarview.Calendar()
        calendarDay.setYear(year)
        calendarDay.setMonth(month)
        calendarDay.setDay(day)
        calendarDay.setLunar(text)
        calendarDay.setFestival(text)
        calendarDay.addScheme(-3055634, text)
        calendarDay.setScheme(if (flag.isEmpty()) "" else flag)
        return calendarDay
    }

    /** 日历 */
    private fun bindCalendar(calendarBinding: LayoutCalendarBinding, data: CalendarData) =
        calendarBinding.apply {
            // Fills year, month, day and weekday into one date label.
            tvDay.text = String.format(
                "%s年%s月%s日 星期%s",
                data.curYear,
                data.curMonth,
                data.curDay,
                data.curWeek
            )
            // The holiday is the festival whose month and date match the current day; if none
            // match, the placeholder text is shown, which the tvHoliday click ignores.
            tvHoliday.text = data.festivals?.find {
                it.month == data.curMonth && it.date == data.curDay
            }?.text.orDefault { "今日无节日" }
            tvYearMonth.text = String.format("%s年%s月", data.curYear, data.curMonth)

            // Each day is keyed by its Calendar's toString() before the whole map goes to
            // setSchemeDate.
            val schemeDateDataMap = HashMap<String, com.haibin.calendarview.Calendar>()
            data.days?.let { days ->
                days.forEach {
                    // DateUtils.getNeighborMonth gives the (year, month) pair each listed day is
                    // placed in.
                    val ym = DateUtils.getNeighborMonth(days, data.curYear, data.curMonth, it)
                    val calendarDay =
                        buildCalendarDay(ym.first, ym.second, it.date, it.text, it.flag)
                    schemeDateDataMap[calendarDay.toString()] = calendarDay
                }
                // The range is set to a single day, so the calendar stays on the current date.
                // When days is null, neither the range nor the schemes are set.
                calendarView.setRange(
                    data.curYear,
                    data.curMonth,
                    data.curDay,
                    data.curYear,
                    data.curMonth,
                    data.curDay
                )
                calendarView.setSchemeDate(schemeDateDataMap)
            }
        }

    /** pan网站 */
    private fun bindWebsite(binding: LayoutPanViewBinding, data: WebsiteData) = binding.apply {
        // The icon falls back to placeholderDrawable when loading fails; the slogan and the URL
        // fill the views the card click reads back.
        Glide.with(ivPanIcon).load(data.icon).error(placeholderDrawable).into(ivPanIcon)
        tvPanTitle.text = data.slogan
        tvPanLink.text = data.url
    }

    /** JS bridge of the interactive HTML page. */
    inner class FullContentInterface(private val webView: WebView) {
        /**
         * Set on every bind. The bridge resolves its message from this holder's position when each
         * page message arrives. While it is still null, only page-initialized's tag update takes
         * effect.
         */
        var holder: BindingViewHolder<*>? = null

        /**
         * JavascriptInterface methods run on a WebView background thread, so every view change
         * below is posted or switched to the Main dispatcher.
         */
        @JavascriptInterface
        fun postMessage(msg: String) {
            LogUtil.debug("FullContentInterface $msg")
            val param = parseParam(msg) ?: return
            // The ready flag is set before the holder check, so a page that is ready before its
            // first bind is still marked and bindItem can push content.
            if (param.type == "page-initialized") {
                webView.tag = true
            }
            val currentHolder = holder ?: return
            val message = getMessageAt(currentHolder.bindingAdapterPosition) ?: return
            when (param.type) {
                "webview-resize" -> {
                    if (message.outputTheme.isNullOrEmpty()) return
                    // The page's height value is converted with dp(). A zero, negative or
                    // non-numeric value is ignored; for example, "600" becomes 600 dp in pixels.
                    val finalHeight = param.value.toFloatOrNull()?.dp() ?: 0
                    if (finalHeight <= 0) return
                    scope.launch(Dispatchers.Default) {
                        // Stored on the message so bindItem restores this height on a later bind.
                        message.finalHtmlHeight = finalHeight
                        withContext(Dispatchers.Main) {
                            webView.updateLayoutParams { height = finalHeight }
                        }
                    }
                }

                "page-initialized" -> {
                    // Posted so evaluateJavascript runs on the WebView's thread and not on the
                    // bridge thread.
                    webView.post {
                        updateHtmlContent(webView, message)
                    }
                }

                "imgClick" -> {
                    // Example: {"index":2,"urls":["a","b","c"]} opens the image viewer on the
                    // third of three thumbnails.
                    val data = JSONObject(param.value)
                    val index = data.optInt("index")
                    val urls =
                        selectGson(true).fromJson(
                            data.optJSONArray("urls")?.toString(),
                            Array<String>::class.java
                        )
                    val images =
                        urls.map {
                            SearchParams.ImageInfo(thumbnailUrl = it)
                        }
                    val imgJson = selectGson(true).toJson(images)
                    ImageLoadActivity.start(webView.context, imgJson, index, "", 1)
                }

                "referenceClick" -> {
                    val param = param.value
                    // A missing index arrives as -1.
                    val index = JSONObject(param).optInt("index", -1)
                    webView.post { onReferenceClick?.invoke(currentHolder.adapterPosition, index, webView, message) }
                }

                "followQuestion" -> {
                    val content = param.value
                    webView.post { onFollowQuestion?.invoke(content) }
                }

                "copyClick" -> {
                    // Footnote markers are removed before the text goes to the clipboard.
                    val content = TextHelper.removeFootnoteMarkers(param.value)
                    AndroidUtils.copyToClipboard(AppGlobals.appContext, content)
                    ToastUtils.show("已成功复制到剪贴板")
                }

                "explainClick" -> {
                    val data = JSONObject(param.value)
                    webView.post { onExplainClick?.invoke(data, webView, message) }
                }

                "paperClick" -> {
                    // With no outer type, the paper id and title go to onWebsiteClick. Type
                    // "webpage" opens the meta URL in WebViewActivity. Any other type builds a
                    // ReferenceItem from meta and opens it through PdfLauncher, inside a coroutine
                    // when rootId is present.
                    val data = JSONObject(param.value)
                    val meta = data.optJSONObject("meta")
                    // optString returns "" for a missing key, so the "?: \"\"" defaults below
                    // apply only when meta itself is absent.
                    val docId = meta?.optString("docId")
                    val paperId = meta?.optString("paperId")
                    val title = meta?.optString("title")
                    val href = meta?.optString("url")
                    val author = meta?.optString("authors")
                    val pdfType = data.optString("type")
                    val type = meta?.optString("type")
                    val rootId = meta?.optString("rootId")
                    // Missing internalFile flags, and a missing meta, both count as false.
                    val internalFile = meta?.optBoolean("internalFile") ?: false
                    if (pdfType.isNullOrEmpty()) {
                        webView.post { onWebsiteClick?.invoke(paperId ?: "", title ?: "") }
                        return
                    }
                    if (pdfType == "webpage") {
                        WebViewActivity.start(webView.context, href ?: "", title ?: "")
                        return
                    }
                    val reference = SearchParams.ReferenceItem().apply {
                        this.title = title ?: ""
                        this.file_meta = SearchParams.FileMeta().apply {
                            this.url = href ?: ""
                            this.author = author
                            this.type = type ?: ""
                            this._id = docId ?: ""
                            this.internalFile = internalFile
                        }
                        this.id = docId ?: ""
                    }
                    if (!rootId.isNullOrEmpty()) {
                        scope.launch {
                            PdfLauncher.openReferencePdf(webView.context, rootId, reference)
                        }
                    } else {
                        PdfLauncher.openReferencePdf(webView.context, "", reference)
                    }
                }
                "notify-reference-meta-info" -> {
                    // Ignored while the HTML view is gone. Otherwise the message's reference
                    // positions are replaced with the new list and slide data is rebuilt from
                    // them.
                    if (webView.isGone) return
                    val referencePosItemList: List<SearchParams.ReferenceIndexInfo> =
                        selectGson(true).fromJson(
                            param.value,
                            object : TypeToken<List<SearchParams.ReferenceIndexInfo>>() {}.type
                        )
                    message.referencePosList.clear()
                    message.referencePosList.addAll(referencePosItemList)
                    message.assembleSlideData()
                }
            }
        }

        /**
         * String values are kept as they are, and objects, arrays and numbers are turned into
         * their JSON text so handlers can parse them again; for example, value {"index":1} becomes
         * "{\"index\":1}". Invalid JSON prints a stack trace and returns null, and the message is
         * dropped.
         */
        private fun parseParam(msg: String): BaseH5Param? {
            return try {
                val obj = JSONObject(msg)
                BaseH5Param().apply {
                    type = obj.optString("type", "")
                    value = when {
                        obj.has("value") -> obj.get("value").let { if (it is String) it else it.toString() }
                        else -> ""
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

        }

        // restother: the page this interface serves (FinalHeightSaver, TopicChatLauncher)
        fun getContentView(): WebView = webView
    }

    /** JS bridge of the markdown content view. */
    inner class MarkdownHandler(private val webView: MarkdownView) {
        /**
         * Set on every bind. While it is still null, only the onPageLoaded tag update happens.
         */
        var holder: BindingViewHolder<*>? = null

        @JavascriptInterface
        fun postMessage(json: String) {
            LogUtil.debug("MarkdownHandler $json")
            var param: BaseH5Param? = null
            // Malformed JSON is swallowed and the message is dropped.
            try {
                param = selectGson(true).fromJson(json, BaseH5Param::class.java)
            } catch (_: Throwable) {
            }
            if (param == null) return
            // The ready flag is set before the holder check so bindItem can push content once it
            // binds.
            if (param.type == "onPageLoaded") {
                webView.tag = true
            }
            val currentHolder = holder ?: return
            val msg = getMessageAt(currentHolder.adapterPosition) ?: return
            when (param.type) {
                "onPageLoaded" -> {
                    // The flag is set again on the main thread just before the markdown is pushed.
                    webView.post {
                        webView.tag = true
                        updateMarkdownContent(webView, msg)
                    }
                }

                "onCopyClick" -> {
                    val content = TextHelper.removeFootnoteMarkers(param.value)
                    AndroidUtils.copyToClipboard(AppGlobals.appContext, content)
                    ToastUtils.show("已成功复制到剪贴板")
                }

                "onReferenceClick" -> {
                    val param = param.value
                    val index = JSONObject(param).optInt("index", -1)
                    webView.post {
                        onReferenceClick?.invoke(currentHolder.adapterPosition, index, webView, msg)
                    }
                }

                "onExplainClick" -> {
                    val data = JSONObject(param.value)
                    webView.post { onExplainClick?.invoke(data, webView, msg) }
                }

                "onIFrameRender" -> {
                    // emptyView hides one second after the page reports an iframe render.
                    webView.postDelayed({
                        (currentHolder.binding as? ItemSearchChatBinding)?.emptyView?.hide()
                    }, 1000)
                }

                "onContentRender" -> {
                    // About 100 ms after the content renders, explanations are cleared with
                    // fillExplain([]) and the view is switched to wrap its content.
                    webView.postDelayed({
                        webView.evaluateJavascript("fillExplain([])", null)
                        if (webView.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                            webView.updateLayoutParams {
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                    }, 100)
                }

                "returnExplainAndReferenceList" -> {
                    if (webView.isGone) return
                    val referencePosItemList: List<SearchParams.ReferenceIndexInfo> =
                        selectGson(true).fromJson(
                            param.value,
                            object : TypeToken<List<SearchParams.ReferenceIndexInfo>>() {}.type
                        )
                    msg.referencePosList.clear()
                    msg.referencePosList.addAll(referencePosItemList)
                    msg.assembleSlideData()
                }

                "explainElementClick" -> {
                }

                "onListenBtnClick" -> {
                }

                "svgClick" -> {
                }

                "onThinkFoldingClick" -> {
                }

                "closeSourceDialog" -> {
                }

                "onWindowSizeChange" -> {

                    // This applies only to markdown answers. A value that fails to parse becomes
                    // 0, which is stored and applied as height 0; bindItem reads a stored 0 as
                    // full screen height on the next bind.
                    if (!msg.outputTheme.isNullOrEmpty()) return
                    val finalHeight = (param.value.toFloatOrNull()?.dp() ?: 0)
                    scope.launch(Dispatchers.Default) {
                        msg.finalHtmlHeight = finalHeight
                        withContext(Dispatchers.Main) {
                            webView.updateLayoutParams { height = finalHeight }
                        }
                    }
                }

                "onCodeRunClick" -> {
                    val data =
                        selectGson(true).fromJson(param.value, ExecCodeH5Param::class.java)
                    // The request is parsed into ExecCodeH5Param and handed to the execCode
                    // extension on the adapter scope.
                    scope.launch { viewModel.execCode(data) }
                }
            }
        }

        @JavascriptInterface
        fun showImage(url: String, urlListJson: String) {
            // Images come first from the message's content stages whose image items carry extra
            // images. If there are none, the page's URL list is used instead, and invalid JSON
            // there gives an empty list.
            val currentHolder = holder ?: return
            val msg = getMessageAt(currentHolder.adapterPosition) ?: return
            val images =
                msg.content
                    ?.stages
                    ?.flatMap { it.texts }
                    ?.filter { it.type == "image" && it.extra?.image?.isNotEmpty() == true }
                    ?.flatMap { it.extra!!.image!! }
                    .orEmpty()
            val list =
                images.ifEmpty {
                    try {
                        val strings =
                            selectGson(true).fromJson(
                                urlListJson,
                                Array<String>::class.java
                            )
                        strings.map {
                            SearchParams.ImageInfo(thumbnailUrl = it)
                        }
                    } catch (e: Throwable) {
                        listOf()
                    }
                }
            // Example: with list [a, b, c] and url b, the viewer opens all three at index 1; url d
            // is not found, so the viewer shows only d at index 0.
            val foundIndex = list.indexOfFirst { url == it.thumbnailUrl }
            val index = if (foundIndex == -1) 0 else foundIndex
            // Fall back to the clicked image alone when it is not in the list
            val shownList =
                if (foundIndex == -1) listOf(SearchParams.ImageInfo(thumbnailUrl = url)) else list
            val imgJson = selectGson(true).toJson(shownList)
            ImageLoadActivity.start(webView.context, imgJson, index, "", 1)
        }

        @JavascriptInterface
        fun jumpVideoPage(url: String) {
            // Needs no bound holder; the URL opens in WebViewActivity with an empty title.
            WebViewActivity.start(webView.context, url, "")
        }

        // restother: the page this handler serves (CodeRunner, ExplainFiller post results to it)
        fun getWebView(): MarkdownView = webView
    }

    // restother: the time-range pickers' selection (PdfTimeRangeCallback, ScholarTimeRangeCallback)
    fun updateTimeSelection(selectedTab: TextView, tabViews: List<TextView>) = applyTabSelection(selectedTab, tabViews)
}
