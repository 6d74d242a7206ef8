/*
 * Shows one reference card inside a slide dialog. initView reads the shared search state and the
 * source from the arguments, logs a click event, and sets up the header, the options bar (view
 * file, view PPT, collect into a topic) and the metadata rows. Title and abstract are drawn by
 * applyTranslateCache from a TranslateCache keyed by customItem; tapping the language icon in the
 * title requests a translation and redraws both. The collect action runs selectTopicOrLogin, then
 * movePdfToTopic, then updatePlusIcon, which reads TopicHelper.fileContents to pick the icon. item
 * and customItem are assigned in initView, so every other method relies on initView having run
 * first.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.Md5Util
import com.dalrarix.common.view.IconSpan
import com.dalrarix.framework.base.BaseMvvmFragment
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.timeFormat
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.bean.TranslateCache
import com.dalrarix.main.databinding.FragmentNormalSourceBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.ui.dialog.KnowledgeListDialog
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.utils.formatReferenceDate
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.ScholarViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.bean.SourceData
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.SearchParams.ReferenceItem
import com.dalrarix.network.params.TopicSimpleResp
import config.UrlConfig
import app.session.SessionManager
import shape.ShapeUtils
import br.tiagohm.markdownview.MarkdownUtils
import kotlinx.coroutines.launch

class NormalSourceFragment : BaseMvvmFragment<FragmentNormalSourceBinding, ScholarViewModel>() {

    /**
     * Stays null until initView reads the "data" argument.
     */
    var sourceData: SourceData? = null
    /**
     * Assigned from sourceData.reference in initView. Because it is lateinit, any read before that
     * point, or after initView returned early for a missing source, throws.
     */
    lateinit var item: ReferenceItem
    /**
     * A synthetic reference built in initView from the card's own content. It serves as the key
     * both for the cached translation and for translation requests.
     */
    lateinit var customItem: ReferenceItem
    /**
     * Scoped to this fragment, not to the activity.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }
    private val enIcon by lazy {
        AndroidUtils.getDrawable2(DrawableIds.iconTitleEn)
    }
    private val cnIcon by lazy {
        AndroidUtils.getDrawable2(DrawableIds.iconTitleCn)
    }
    /**
     * Tinted once, on first access. The same Drawable instance is then reused on every redraw of
     * the collect button.
     */
    val bookmarkIcon by lazy {
        AndroidUtils.getDrawable2(DrawableIds.iconCollect).apply {
            setTint(AndroidUtils.getColor2(MiscIds.collectIconTint))
        }
    }
    /**
     * Keeps these defaults unless the "search_data" argument supplies a replacement.
     */
    var sharedData: SearchSharedData = SearchSharedData()

    /**
     * Rebuilds the title span text and the abstract HTML from one cache entry. It runs once at
     * start and again after each translation, so it must redraw everything from scratch.
     */
    private fun applyTranslateCache(data: TranslateCache) {
        binding?.apply {
            val titleStringBuilder = SpannableStringBuilder().apply {
                // The two spaces carry the icon. The icon span and the click span both cover only
                // index 0 to 1, so the first space becomes the icon and the second stays as a gap
                // before the text.
                if (data.isSrcEn) {
                    append("  ")
                    setSpan(
                        IconSpan((if (data.isEn) enIcon else cnIcon)!!),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                tvTitle.hide()
                                lmvAbstract.hide()
                                slTitle.show()
                                slAbstract.show()
                                // The title's own click listener also fires on this tap. That
                                // listener checks and clears this tag, so tapping the icon does
                                // not open the item as well.
                                widget.tag = "span"
                                // The skeletons are swapped back to text whatever the outcome. A
                                // null cache leaves the previous title and abstract in place;
                                // otherwise the whole card is redrawn with the flipped language.
                                lifecycleScope.launch {
                                    val translateCache = searchViewModel.translateSync(customItem)
                                    tvTitle.show()
                                    lmvAbstract.show()
                                    slTitle.stop()
                                    slTitle.hide()
                                    slAbstract.stop()
                                    slAbstract.hide()
                                    translateCache?.let {
                                        applyTranslateCache(it)
                                    }
                                }
                            }
                        },
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val type = item.file_type
                // The coloured type label appears only in topic chat with a non-empty file_type.
                // Example: after the two icon spaces, "[PDF]" starts at index 2, so the colour
                // spans 2 to 7.
                if (sharedData.isTopicChat && !type.isNullOrEmpty()) {
                    val (typeName, color) = TopicHelper.getTypeLabelColor(type)
                    val typeTagName = "[$typeName]"
                    append("$typeTagName ")
                    val left = indexOf(typeTagName)
                    setSpan(
                        ForegroundColorSpan(color),
                        left,
                        left + typeTagName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                append(data.title)
            }
            tvTitle.text = titleStringBuilder
            // Called on every redraw so the collect button matches the current TopicHelper state.
            updatePlusIcon()
            var abstractText = StringBuilder()
            // The summary icon is prepended only for summary items that have a non-empty abstract.
            if (item.type == "summary" && data.abstract.isNotEmpty()) {
                abstractText.append("<img src='file:///android_asset/icon/icon_source_summary.svg'></img> ")
            }

            // 将content中单换行改为双换行
            val content = abstractText.append(data.abstract).toString().replace(
                Regex("(?<!\\n)\\n(?!\\n)"),
                "\n\n"
            )

            // Single newlines are doubled so the Markdown renderer keeps them as paragraph breaks.
            // For example "a\nb" becomes "a\n\nb", while "a\n\nb" is left alone.
            lmvAbstract.setHtml(MarkdownUtils.parseMarkdownAndRender(content))
        }
    }

    /**
     * onStart runs before the request and onEnd after it on both branches. The caller uses this
     * pair to swap the icon for a progress bar and back.
     */
    private fun movePdfToTopic(topic: TopicSimpleResp, item: ReferenceItem, onStart: () -> Unit, onEnd: () -> Unit) {
        lifecycleScope.launch {
            onStart.invoke()
            val result = mViewModel.movePaperToTopic(topic, item)
            if (result.isSuc()) {
                val content = result.data
                // A successful call can still carry an upload failure. Removing the entry from
                // TopicHelper.fileContents makes updatePlusIcon, run through onEnd, show the
                // uncollected state again.
                if (!content?.uploadFailMsg.isNullOrEmpty()) {
                    TopicHelper.fileContents.remove(item.id)
                    if (content?.errCode == 4002) {
                        // 错误码4002时跳转积分或会员页
                        if (UserServiceProvider.isVip()) {
                            CommonWebViewActivity.start(
                                requireActivity(),
                                UrlConfig.memberCenterUrl() + "&tab=points",
                                ""
                            )
                        } else {
                            CommonWebViewActivity.start(
                                requireActivity(),
                                UrlConfig.memberCenterUrl() + "&tab=membership",
                                ""
                            )
                        }
                    } else {
                        // Any failure code other than 4002 is simply shown as a toast.
                        toast(content?.uploadFailMsg ?: "")
                    }
                }
                // onEnd restores the icon and hides the progress bar, after either outcome.
                onEnd.invoke()
            } else {
                // Falls back to a fixed message when the server sends an empty errMsg.
                toast(result.errMsg.ifEmpty {
                    "加入专题失败，请稍后再试"
                })
                onEnd.invoke()
            }
        }

    }

    /**
     * 选择专题并加入pdf，未登录则先登录
     */
    private fun selectTopicOrLogin(item: ReferenceItem, onStart: () -> Unit, onEnd: () -> Unit) {
        // If login succeeds, the method calls itself again, which now opens the topic list. If
        // login is declined, nothing happens and onStart is never called.
        if (LoginServiceProvider.isLogin()) {
            KnowledgeListDialog.show(
                parentFragmentManager
            ) { topic ->
                movePdfToTopic(topic.asTopicSimple(), item, onStart, onEnd)
            }
        } else {
            LoginUtil.ensureLogin(
                requireActivity(),
            ) { isLogin, _ ->
                if (isLogin) {
                    selectTopicOrLogin(item, onStart, onEnd)
                }
            }
        }
    }

    private fun openPptActivity(pptData: PptData) {
        // Does nothing once the fragment is detached from its activity.
        val activity = activity ?: return
        MetaPptActivity.start(
            activity,
            pptData,
            "sourceCard"
        )
    }

    private fun uploadUrl() {
        // Skipped when detached, because the activity is needed to reach the shared view model.
        val activity = activity ?: return
        lifecycleScope.launch {
            // uploadLinkFlow lives on the activity-scoped MainViewModel, so the link reaches observers
            // outside this fragment. A null link is sent as an empty string.
            ViewModelProvider(activity)[MainViewModel::class.java].uploadLinkFlow.emit(item.link ?: "")
        }
    }

    /**
     * PDFs open in the reader using queryId; anything else opens its link in a WebView. An empty
     * or null link does nothing.
     */
    fun openItem() {
        val context = context ?: return
        if (item.isPdf) {
            if (sharedData.isTopicChat) {
                // In topic chat the item's file_meta is marked internal before opening, and the
                // flag stays set on item afterwards.
                item.file_meta?.internalFile = true
            }
            PdfLauncher.openReferencePdf(
                context,
                sharedData.queryId,
                item,
                source = sourceData?.content.orEmpty(),
                topicName = sharedData.topicName
            )
        } else item.link?.let {
            if (it.isNotEmpty()) {
                WebViewActivity.start(
                    context,
                    it,
                    sharedData.sessionId
                )
            }
        }
    }

    /**
     * Returns the options binding, or null when there is no view. It leaves the button untouched
     * for knowledge_base engines. It always restores the icon and hides the progress bar, which is
     * why it doubles as the onEnd callback.
     */
    fun updatePlusIcon() = binding?.clOptions?.also { optionsBinding ->
        if (sharedData.engineType != "knowledge_base") {
            optionsBinding.apply {
                ivTopic.show()
                pbLoading.hide()
                // A reference counts as collected once TopicHelper.fileContents has an entry under
                // its id. The collected image gets 3dp padding on each side.
                if (TopicHelper.fileContents[item.id] == null) {
                    ivTopic.setPadding(0, 0, 0, 0)
                    ivTopic.setImageDrawable(bookmarkIcon)
                    tvTopic.text = "收藏"
                } else {
                    ivTopic.setPadding(3.dp(), 3.dp(), 3.dp(), 3.dp())
                    ivTopic.setImageResource(DrawableIds.iconCollected)
                    tvTopic.text = "已收藏"
                }
            }
        }
    }

    /**
     * With no docId the link is uploaded directly. Otherwise the chapter page is fetched, and only
     * a successful response opens the PPT page; any failure falls back to uploading the link.
     */
    fun uploadUrlOrJumpPptPage() {
        lifecycleScope.launch {
            val docId = item.docId
            if (docId.isNullOrEmpty()) {
                uploadUrl()
            } else {
                showLoading("")
                val response = SessionManager.apiService.getChapterWebpage(docId)
                dismissLoading()
                if (response.isSuc()) {
                    val pptData = PdfProtocol.wrap(item)
                        .asPptData().apply {
                            // Assumes that a successful response always carries data.
                            sourceType = response.data!!.sourceType
                        }
                    openPptActivity(pptData)
                } else {
                    uploadUrl()
                }
            }
        }
    }


    /**
     * Arguments are read in a fixed order: the shared state first, since later branches depend on
     * it, then the source. Without a source the method returns before any view is configured.
     */
    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val dataFromArgs = arguments?.getSerializable("search_data") as? SearchSharedData
        if (dataFromArgs != null) {
            sharedData = dataFromArgs
        }
        val sourceData = arguments?.getSerializable("data") as? SourceData
        this.sourceData = sourceData
        if (sourceData == null) return
        item = sourceData.reference
        hashMapOf(
            "sessionId" to sharedData.sessionId,
            "index" to sourceData.referId
        ).apply {
            // clickFrom values 0, 1 and 2 map to the paragraph, table and scholar events. Any
            // other value logs nothing.
            when (sharedData.clickFrom) {
                0 -> {
                    EventTracker.track(
                        "SearchDetail-clickParagraphReference",
                        this
                    )
                }

                1 -> {
                    EventTracker.track(
                        "SearchDetail-clickTableReference",
                        this
                    )
                }

                2 -> {
                    EventTracker.track(
                        "SearchDetail-clickScholarReference",
                        this
                    )
                }
            }
        }
        binding?.apply {
            val incHeader = clTitle
            if (sharedData.isTopicChat) incHeader.root.hide()
            else {
                // Example: a workflow or knowledge_base engine with refer_id 3 shows "参考资料[3]";
                // any other engine shows "来源[3]".
                incHeader.tvHeader.text = if (sharedData.isTopicChat) "参考资料" else String.format("%s[%d]",
                    if (sharedData.engineType == "workflow" || sharedData.engineType == "knowledge_base") "参考资料" else "来源",
                    item.display?.refer_id
                )
                incHeader.ivClose.setThrottledClick {
                    (parentFragment as? SourceSlideDialog)?.dismiss()
                }
            }
            val optionBinding = clOptions
            if (sharedData.isTopicChat) optionBinding.root.hide()
            else {
                optionBinding.root.setBackground(
                    ShapeUtils.createShape(
                        AndroidUtils.getColor2(MiscIds.optionsBackground),
                        4.dp(),
                        AndroidUtils.getColor2(MiscIds.optionsStroke),
                        0.5.dp()
                    )
                )

                // The whole bar is hidden when none of the three actions applies. Example: a PDF
                // under knowledge_base gets view and PPT with divider1, while divider2 and the
                // collect button stay hidden.
                val canViewArxiv = item.isArxiv || item.isPdf
                val canViewPpt = item.isPdf || !item.link.isNullOrEmpty()
                val canMoveToTopic = sharedData.engineType != "knowledge_base"
                if (!canViewArxiv && !canViewPpt && !canMoveToTopic) optionBinding.root.hide()
                else {
                    optionBinding.tvViewPdf.setVisible(canViewArxiv)
                    optionBinding.llViewPpt.setVisible(canViewPpt)
                    optionBinding.llTopic.setVisible(canMoveToTopic)
                    optionBinding.vDivider1.setVisible(canViewArxiv && (canViewPpt || canMoveToTopic))
                    optionBinding.vDivider2.setVisible(canViewPpt && canMoveToTopic)
                    // The label is "LIB" for knowledge_base and "PDF" for arXiv, otherwise the
                    // file type name. PPT is coloured orange, Word blue and everything else red;
                    // an empty type leaves the default text.
                    val type = if (sharedData.engineType == "knowledge_base") "LIB" else if (item.isArxiv) "PDF" else item.file_meta?.typeNameFormat
                    if (!type.isNullOrEmpty()) {
                        optionBinding.tvViewPdf.text = "查看$type"
                        optionBinding.tvViewPdf.setTextColor(
                            Color.parseColor(
                                when (type) {
                                    "PPT" -> "#FF6D00"
                                    "Word" -> "#194185"
                                    else -> "#F04438"
                                }
                            )
                        )
                    }

                    optionBinding.tvViewPdf.setThrottledClick {
                        if (item.isArxiv) {
                            // Turns an arXiv abstract URL into its PDF URL by replacing "/abs/"
                            // with "/pdf/" and opens it in the browser.
                            IntentUtils.openBrowser(it.context, item.link?.replace("/abs/", "/pdf/") ?: "")
                        } else {
                            PdfLauncher.openReferencePdf(
                                optionBinding.root.context,
                                sharedData.sessionId,
                                item,
                                source = sourceData.content,
                                topicName = sharedData.topicName
                            )
                        }
                    }
                    // A PDF goes straight to the PPT page. A plain link first goes through the
                    // docId lookup.
                    optionBinding.llViewPpt.setThrottledClick {
                        if (item.isPdf) {
                            MetaPptActivity.start(
                                requireContext(),
                                PdfProtocol.wrap(item).asPptData(),
                                "sourceCard"
                            )
                        } else if (!item.link.isNullOrEmpty()) uploadUrlOrJumpPptPage()
                    }
                    optionBinding.llTopic.setThrottledClick {
                        // The icon's visibility acts as a busy flag. onStart hides it, so taps
                        // made while a request is running are ignored until updatePlusIcon shows
                        // it again.
                        if (optionBinding.ivTopic.isVisible()) {
                            selectTopicOrLogin(
                                item,
                                {
                                    optionBinding.ivTopic.hide()
                                    optionBinding.pbLoading.show()
                                },
                                {
                                    updatePlusIcon()
                                }
                            )
                        }
                    }
                }
            }
            // Required so the ClickableSpan in the title receives taps.
            tvTitle.movementMethod = LinkMovementMethod.getInstance()

            // The tag is cleared before it is checked, so only the one tap that hit the icon span
            // is swallowed.
            tvTitle.setThrottledClick {
                val tag = it.tag
                it.tag = null
                if (tag == "span") return@setThrottledClick
                // In topic chat without file permission, a toast is shown instead of opening the
                // file.
                if (sharedData.isTopicChat && !sharedData.hasFilePermission) {
                    toast("岛主暂未开放查看文件")
                } else {
                    openItem()
                }
            }
            ivTitleClose.setVisible(sharedData.isTopicChat)
            ivTitleClose.setThrottledClick {
                (parentFragment as? SourceSlideDialog)?.dismiss()
            }
            lmvAbstract.setCss(MarkdownCss(14))
            // && binds tighter than ||, so the row shows for any video, or in topic chat when an
            // author string exists.
            clMiddle.setVisible(sharedData.isTopicChat && item.authorWrapper.isNotEmpty() || item.isVideo)
            tvAuthor.text = item.authorWrapper
            // A null duration is treated as 0, which hides the duration row.
            val duration = item.duration ?: 0L
            llDuration.setVisible(duration > 0L)
            tvDuration.text = duration.timeFormat()
            // A load is started only for a non-empty URL. The icon becomes visible only when a
            // drawable arrives, and onLoadCleared leaves the last image in place.
            item.webIconUrl.takeIf { it.isNotEmpty() }?.let {
                Glide.with(ivIcon)
                    .load(it)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            ivIcon.show()
                            ivIcon.setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            tvSource.text = item.sourceWrapper
            val date = item.formatReferenceDate()
            // Hides the date when formatting yields an empty string.
            tvDate.setVisible(date.isNotEmpty())
            tvDate.text = date
        }

        customItem = ReferenceItem().apply {
            // Example: reference id "r1" becomes "r1_card_" followed by the MD5 of the cited
            // content. The same reference cited with different text therefore gets its own cache
            // entry.
            id = item.id + "_card_" + Md5Util.md5(sourceData.content)
            title = item.title
            abstract = sourceData.content
        }
        // The first draw uses whatever translation is already cached for customItem.
        applyTranslateCache(searchViewModel.getTranslateCache(customItem))
    }
}
