/*
 * Shows one search reference as a card inside a slide dialog: a title with an optional translate
 * flag, authors, date and source, a markdown abstract, and rows of action buttons. initView reads
 * the "data" and "search_data" arguments, sets item, wires every button, and builds customItem,
 * whose cached translation is passed to bindTranslation. bindTranslation fills the title and
 * abstract and calls refreshFavoriteButton, so item must be set before either runs. Favoriting
 * goes through openTopicSelector, which ensures login, and then movePdfToTopic, whose onStart and
 * onEnd callbacks swap the star for a spinner and back. The PPT action either opens
 * MetaPptActivity directly or, for web links, asks the server first and falls back to posting the
 * link on the activity's shared MainViewModel flow.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import br.tiagohm.markdownview.MarkdownUtils
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.Md5Util
import com.dalrarix.common.view.IconSpan
import com.dalrarix.framework.base.BaseMvvmFragment
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.bean.TranslateCache
import com.dalrarix.main.databinding.FragmentScholarBinding
import com.dalrarix.main.databinding.ViewSourceCardOptionsBinding
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.ui.activity.ScholarDetailActivity
import com.dalrarix.main.ui.dialog.KnowledgeListDialog
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.formatReferenceDate
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.ScholarViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.bean.SourceData
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.SearchParams.ReferenceItem
import com.dalrarix.network.params.TopicSimpleResp
import com.dalrarix.network.event.EventTracker
import com.dalrarix.main.utils.PdfLauncher as PL
import com.dalrarix.main.ui.activity.CommonWebViewActivity as CWV
import app.session.SessionManager
import config.UrlConfig
import shape.ShapeUtils
import kotlinx.coroutines.launch

/**
 * Expects a SourceData under "data" and, optionally, a SearchSharedData under "search_data". The
 * close button treats parentFragment as the SourceSlideDialog to dismiss.
 */
class ScholarFragment : BaseMvvmFragment<FragmentScholarBinding, ScholarViewModel>() {

    /**
     * JvmName renames the generated getter, which would otherwise be getSearchViewModel() and
     * clash on the JVM with the private function of that name below. The model is scoped to this
     * fragment, not to the activity.
     */
    @get:JvmName("searchViewModelByLazy")
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }

    /**
     * The reference being shown. It is set in initView from SourceData.reference and read by every
     * click handler and by bindTranslation.
     */
    internal lateinit var item: ReferenceItem
    /**
     * A copy of item whose id appends "_card_" and an MD5 of the card content, and whose abstract
     * is that content. Translations are therefore cached per card text rather than per paper.
     */
    private lateinit var customItem: ReferenceItem
    /**
     * Stays an empty SearchSharedData when "search_data" is missing or holds another type.
     */
    private var sharedData: SearchSharedData = SearchSharedData()
    private var sourceData: SourceData? = null

    /**
     * Tinted once on first use and reused each time the item shows as not favorited.
     */
    private val starIcon by lazy {
        AndroidUtils.getDrawable2(DrawableIds.drawableUpperY4).apply {
            setTint(AndroidUtils.getColor2(MiscIds.miscUpperJ))
        }
    }

    /**
     * An entry under item.id in TopicHelper.fileContents means favorited, shown as the padded
     * checked icon; no entry shows the star. For the "knowledge_base" engine nothing changes. It
     * also undoes onStart by showing the icon and hiding the spinner, which is why it serves as
     * onEnd. Returns the options binding, or null once the view is gone.
     */
    private fun refreshFavoriteButton(): ViewSourceCardOptionsBinding? {
        return binding?.clOptions?.apply {
            if (sharedData.engineType != "knowledge_base") {
                ivTopic.show()
                pbLoading.hide()
                if(TopicHelper.fileContents[item.id] == null){
                    ivTopic.setPadding(0, 0, 0, 0)
                    ivTopic.setImageDrawable(starIcon)
                    tvTopic.text = "收藏"
                }else{
                    ivTopic.setPadding(3.dp(), 3.dp(), 3.dp(), 3.dp())
                    ivTopic.setImageResource(DrawableIds.drawableLowerQ0)
                    tvTopic.text = "已收藏"
                }
            }
        }
    }

    /** 移动PDF到专题 */
    private fun movePdfToTopic(
        resp: TopicSimpleResp,
        item: ReferenceItem,
        onStart: () -> Unit,
        onEnd: () -> Unit
    ) {
        // Runs on the fragment's lifecycle scope, so the request is cancelled with the fragment.
        // onStart runs before the suspend call.
        lifecycleScope.launch {
            onStart()
            // 移动文件到专题
            viewModel.movePaperToTopic(resp, item).let {
                // 判断接口是否调用成功
                if (!it.isSuc()) {
                    // 加入专题失败提示
                    toast(it.errMsg.ifEmpty { "加入专题失败，请稍后再试" })
                    // return@let only leaves the let block, but that block is the last statement
                    // in the coroutine, so nothing else runs after the failure toast.
                    onEnd()
                    return@let
                }

                // 数据有值，表示有上传失败的文件
                if (!it.data?.uploadFailMsg.isNullOrEmpty()) {
                    // 将上传失败文件置空
                    TopicHelper.fileContents.remove(item.id)

                    // errCode=4002，会员可以增加积分，非会员开通会员状态时
                    if (it.data?.errCode != null && it.data?.errCode == 4002) {

                        if (UserServiceProvider.isVip()) {
                            // 打开积分页面
                            CWV.start(
                                requireActivity(),
                                UrlConfig.memberCenterUrl() + "&tab=points",
                                ""
                            )
                        } else {
                            // 打开开通会员页面
                            CWV.start(
                                requireActivity(),
                                UrlConfig.memberCenterUrl() + "&tab=membership",
                                ""
                            )
                        }
                    } else {
                        // With any other or a null errCode, only the server message is shown. The
                        // removal above still makes refreshFavoriteButton show the star again.
                        toast(it.data?.uploadFailMsg ?: "")
                    }
                }
                // Reached on success and on partial failure alike, so the spinner is cleared once
                // the request returns.
                onEnd()
            }
        }
    }

    /** 收藏论文（单篇论文收藏）流程 */
    private fun openTopicSelector(
        item: ReferenceItem,
        onStart: () -> Unit,
        onEnd: () -> Unit
    ) {
        // When the user is not logged in, a successful login calls this method again, so the
        // dialog opens afterwards. A cancelled login ends the flow without calling onStart or
        // onEnd.
        if (LoginServiceProvider.isLogin()) {
            KnowledgeListDialog.show(
                parentFragmentManager,
                onConfirm = { base ->
                    // 移动PDF至知识专题
                    movePdfToTopic(
                        base.asTopicSimple(),
                        item,
                        onStart,
                        onEnd
                    )
                }
            )
        } else {
            // 登录
            LoginUtil.ensureLogin(requireActivity()) { success, _ ->
                if (success) {
                    // 登录成功后，重新调用收藏
                    openTopicSelector(
                        item,
                        onStart,
                        onEnd
                    )
                }
            }
        }
    }

    /**
     * Without a SourceData under "data", the method returns before item and customItem are set,
     * and no view is bound.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        (arguments?.getSerializable("search_data") as? SearchSharedData)?.let { sharedData = it }
        sourceData = arguments?.getSerializable("data") as? SourceData
        val slideData = sourceData ?: return
        item = slideData.reference
        val eventMap = hashMapOf("sessionId" to sharedData.sessionId, "index" to slideData.referId)
        // Only clickFrom values 0, 1 and 2 send an event; any other value sends none.
        when (sharedData.clickFrom) {
            0 -> EventTracker.track("SearchDetail-clickParagraphReference", eventMap)
            1 -> EventTracker.track("SearchDetail-clickTableReference", eventMap)
            2 -> EventTracker.track("SearchDetail-clickScholarReference", eventMap)
        }
        binding?.apply {
            clTitle.tvHeader.text = "参考文献[${item.display?.refer_id}]"
            clOptions.apply {
                root.background = ShapeUtils.createShape(
                    AndroidUtils.getColor2(MiscIds.miscUpperY),
                    4.dp(),
                    AndroidUtils.getColor2(MiscIds.miscUpperZ),
                    0.5.dp()
                )
                // Each action has its own flag, and the options row is hidden only when all three
                // are false. One example is a knowledge-base card whose item is neither arXiv nor
                // PDF.
                val hasArxiv = item.isArxiv || item.isPdf
                val hasPpt = if (sharedData.engineType != "knowledge_base") {
                    item.isPdf || !item.link.isNullOrEmpty()
                } else false
                val hasTopic = sharedData.engineType != "knowledge_base"
                if (hasArxiv || hasPpt || hasTopic) {
                    tvViewPdf.setVisible(hasArxiv)
                    llViewPpt.setVisible(hasPpt)
                    llTopic.setVisible(hasTopic)
                    // Dividers appear only between two visible actions. With only the document and
                    // topic actions visible, vDivider1 shows and vDivider2 stays hidden.
                    vDivider1.setVisible(hasArxiv && (hasPpt || hasTopic))
                    vDivider2.setVisible(hasPpt && hasTopic)

                    // Label priority: the knowledge_base engine gives LIB, then arXiv gives PDF,
                    // and otherwise the file type name is used. When that is null or empty, the
                    // label and color from the layout stay.
                    var fileType = if (sharedData.engineType == "knowledge_base") "LIB"
                    else if (item.isArxiv) "PDF"
                    else item.file_meta?.typeNameFormat
                    if (!fileType.isNullOrEmpty()) {
                        tvViewPdf.text = "查看$fileType"
                        tvViewPdf.setTextColor(
                            Color.parseColor(
                                when (fileType) {
                                    "Word" -> "#194185"
                                    "PPT" -> "#FF6D00"
                                    else -> "#F04438"
                                }
                            )
                        )
                    }

                    tvViewPdf.setThrottledClick {
                        if (item.isArxiv) {
                            // arXiv 摘要页链接转为 PDF 链接
                            IntentUtils.openBrowser(it.context, item.link?.replace("/abs/", "/pdf/") ?: "")
                        } else {
                            // Every non-arXiv item, PDF or not, opens through PL with the session
                            // id and topic name.
                            PL.openReferencePdf(
                                root.context,
                                queryId = sharedData.sessionId,
                                item = item,
                                source = slideData.content,
                                topicName = sharedData.topicName
                            )
                        }
                    }
                    // PDF items go straight to MetaPptActivity. Items with only a link go through
                    // uploadOrJumpPpt, which may call the network first.
                    llViewPpt.setThrottledClick {
                        if (item.isPdf) {
                            MetaPptActivity.start(
                                requireContext(),
                                PdfProtocol.wrap(item).asPptData(),
                                "sourceCard"
                            )
                        } else if (!item.link.isNullOrEmpty()) {
                            uploadOrJumpPpt()
                        }
                    }
                    llTopic.setThrottledClick {
                        // The icon is hidden by onStart while a request is in flight, so this
                        // check ignores repeat taps until onEnd restores it.
                        if(!clOptions.ivTopic.isVisible()) return@setThrottledClick
                        openTopicSelector(item, onStart = {
                            // 显示loading
                            ivTopic.hide()
                            pbLoading.show()
                        }, onEnd = {
                            refreshFavoriteButton()
                        })
                    }
                } else {
                    root.hide()
                }
            }

            clTitle.ivClose.setThrottledClick {
                (parentFragment as? SourceSlideDialog)?.dismiss()
            }
            tvTitle.movementMethod = LinkMovementMethod.getInstance()
            // The translate ClickableSpan tags the title with "span". Reading and clearing the tag
            // here makes the title's own click handler skip exactly that one tap.
            tvTitle.setThrottledClick {
                // 点击翻译图标时不处理标题点击
                val flag = it.tag
                it.tag = null
                if(flag == "span") return@setThrottledClick
                // Scholar results open the detail screen with index 0. Other engines open the
                // document, using queryId here rather than the sessionId used by the option
                // buttons.
                if (sharedData.engineType == "scholar") {
                    openDetail(0)
                } else {
                    PL.openReferencePdf(it.context, queryId = sharedData.queryId, item = item, source = slideData.content)
                }
            }
            lmvAbstract.setCss(MarkdownCss(14))

            val author = item.authorWrapper
            binding!!.tvAuthor.text = author
            binding!!.tvAuthor.setVisible(author.isNotEmpty())
            // Null or empty parts are dropped before joining. A date "2021", no source and data
            // "Vol 3" give "2021 | Vol 3".
            binding!!.tvOtherInfo.text = arrayOf(
                item.formatReferenceDate(),
                item.sourceWrapper,
                item.data
            ).filterNot { it.isNullOrEmpty() }.joinToString(" | ")

            clBottom.apply {
                val pdfType = if (sharedData.engineType != "knowledge_base") item.file_meta?.typeNameFormat else "LIB"
                tvViewPdf.hide()
                if (!pdfType.isNullOrEmpty()) {
                    tvViewPdf.text = "查看$pdfType"
                    tvViewPdf.setTextColor(
                        Color.parseColor(
                            when (pdfType) {
                                "Word" -> "#194185"
                                "PPT" -> "#FF6D00"
                                else -> "#F04438"
                            }
                        )
                    )
                }
                tvViewPdf.setThrottledClick {
                    PL.openReferencePdf(root.context, queryId = sharedData.sessionId, item = item, source = slideData.content)
                }

                // A missing count is treated as zero, which hides that section.
                val quote = item.quote ?: 0
                clQuote.setVisible(quote > 0)
                clQuote.setThrottledClick {
                    openDetail(1)
                }
                // Each divider shows only if something before it is visible. The bottom bar hides
                // when none of its three parts is visible.
                vQuoteDivider.setVisible(tvViewPdf.isVisible())
                tvQuote.text = quote.toString()

                val referenceCount = item.reference_count ?: 0
                clReference.setVisible(referenceCount > 0)
                clReference.setThrottledClick {
                    openDetail(2)
                }
                vReferenceDivider.setVisible(tvViewPdf.isVisible() || clQuote.isVisible())
                tvReference.text = referenceCount.toString()

                root.setVisible(tvViewPdf.isVisible() || clQuote.isVisible() || clReference.isVisible())
            }
        }

        customItem = ReferenceItem().apply {
            id = item.id + "_card_" + Md5Util.md5(slideData.content)
            title = item.title
            abstract = slideData.content
        }
        // Only what the cache returns is bound here. In this class, translateSync is called only
        // from the flag's click handler.
        bindTranslation(getSearchViewModel().getTranslateCache(customItem))
    }

    private fun getSearchViewModel(): SearchViewModel {
        return searchViewModel
    }

    private val enFlag by lazy {
        AndroidUtils.getDrawable2(DrawableIds.drawableUpperO4)
    }

    private val cnFlag by lazy {
        AndroidUtils.getDrawable2(DrawableIds.drawableUpperM4)
    }

    /**
     * Rebuilds the title and abstract from a TranslateCache. For English sources, two spaces are
     * prepended and the first is covered by both an icon span and a click span. The flag shows
     * enFlag or cnFlag according to isEn, and tapping it starts a translation.
     */
    private fun bindTranslation(translation: TranslateCache) {
        val b = binding ?: return
        SpannableStringBuilder().run {
            if (translation.isSrcEn) {
                append("  ")
                val txt = if (translation.isEn) enFlag else cnFlag
                setSpan(
                    IconSpan(txt!!),
                    0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(tv: View) {
                            b.tvTitle.hide()
                            b.lmvAbstract.hide()
                            b.slTitle.show()
                            b.slAbstract.show()
                            tv.tag = "span"
                            // The placeholders stay shown until translateSync returns. A null
                            // result restores the old text without rebinding; otherwise this
                            // method runs again with the new cache.
                            lifecycleScope.launch {
                                val newTd = getSearchViewModel().translateSync(customItem)
                                b.tvTitle.show()
                                b.lmvAbstract.show()
                                b.slTitle.stop()
                                b.slTitle.hide()
                                b.slAbstract.stop()
                                b.slAbstract.hide()
                                newTd?.let { bindTranslation(it) }
                            }
                        }
                    }, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            append(translation.title)
            b.tvTitle.text = this
            refreshFavoriteButton()

            val abstractHtml = buildString {
                // The summary icon is prepended only for "summary" items with a non-empty
                // abstract.
                if (item.type == "summary" && translation.abstract.isNotEmpty()) {
                    append("<img src='file:///android_asset/icon/icon_source_summary.svg'></img> ")
                }
                append(translation.abstract)
            }.replace("(?<!\\n)\\n(?!\\n)".toRegex(), "\n\n")

            b.lmvAbstract.setHtml(MarkdownUtils.parseMarkdownAndRender(abstractHtml))
        }
    }

    /**
     * index picks where ScholarDetailActivity starts: 0 from the title, 1 from the quote count, 2
     * from the reference count. Does nothing once the fragment has no context.
     */
    fun openDetail(index: Int) {
        context?.let {
            ScholarDetailActivity.start(
                it,
                item,
                sharedData.sessionId,
                sharedData.shareUrl,
                sharedData.shareTitle,
                sharedData.shareContent,
                index
            )
        }
    }

    private fun launchPptActivity(data: PptData) {
        val ctx = activity ?: return
        MetaPptActivity.start(ctx, data, "sourceCard")
    }

    /**
     * Posts the link to the MainViewModel scoped to the host activity, so collectors outside this
     * fragment receive it. A null link is sent as an empty string.
     */
    private fun emitLinkToFlow() {
        val ctx = activity ?: return
        lifecycleScope.launch {
            val flow = ViewModelProvider(ctx)[MainViewModel::class.java].uploadLinkFlow
            flow.emit(item.link.orEmpty())
        }
    }

    /**
     * Items without a docId skip the network and post the link. Otherwise a successful
     * getChapterWebpage response supplies the sourceType for the PPT data, and a failed one falls
     * back to posting the link.
     */
    private fun uploadOrJumpPpt() {
        lifecycleScope.launch {
            val docId = item.docId
            if (docId.isNullOrEmpty()) {
                emitLinkToFlow()
                return@launch
            }

            showLoadingDialog("")
            val resp = SessionManager.apiService.getChapterWebpage(docId)
            // Loading is dismissed before the result is checked, so it closes on both branches.
            dismissLoading()

            if (resp.isSuc()) {
                val pptData = PdfProtocol.wrap(item).asPptData().apply {
                    this.sourceType = resp.data!!.sourceType
                }
                launchPptActivity(pptData)
            } else {
                emitLinkToFlow()
            }
        }
    }
}
