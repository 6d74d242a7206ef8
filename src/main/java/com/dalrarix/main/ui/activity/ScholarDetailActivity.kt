/*
 * Shows the detail page for one scholarly reference passed in through the launching Intent: a
 * title with an optional translation toggle, the authors, a Markdown abstract, a source line, a
 * bottom bar of counts, and short previews of citing and referenced papers. initView reads the
 * Intent into item and builds both adapters, and initData relies on both, so it depends on
 * initView having run first. initData starts collectors on ScholarViewModel's cited and reference
 * flows and then requests the first four entries of each. mViewModel handles paging and topic
 * moves, while a lazily created SearchViewModel handles translation, math formatting and the
 * adapters. Taps lead to the web page, the PDF launcher, a login-gated topic picker, or
 * ScholarDetailTabActivity carrying the totals and share data gathered here.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.view.IconSpan
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.removeCitation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.simplifyLinks
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.R
import com.dalrarix.main.adapter.PaperAdapter
import com.dalrarix.main.bean.TranslateCache
import com.dalrarix.main.databinding.ActivityScholarDetailBinding
import com.dalrarix.main.ui.dialog.KnowledgeListDialog
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.utils.formatReferenceDate
import com.dalrarix.main.viewmodel.ScholarViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.SearchParams.ReferenceItem
import com.dalrarix.network.params.TopicSimpleResp
import com.dalrarix.view.CustomTextView
import config.UrlConfig
import kotlinx.coroutines.launch
import com.dalrarix.main.R as ResR

class ScholarDetailActivity : BaseMvvmActivity<ActivityScholarDetailBinding, ScholarViewModel>() {

    /**
     * Set from the "data" extra in initView; any access before that, or after initView finished
     * early on bad data, throws.
     */
    private lateinit var item: ReferenceItem
    /**
     * Chooses the section to scroll to: 1 is the cited list, 2 the reference list, and any other
     * value stays at the top.
     */
    private var index: Int = 0
    /**
     * Holds the total of the last successful non-empty cited page and stays 0 until one arrives;
     * it is forwarded unchanged to the tab page.
     */
    private var citedTotal: Int = 0
    private var referenceTotal: Int = 0
    private lateinit var citedAdapter: PaperAdapter
    private lateinit var referenceAdapter: PaperAdapter
    /**
     * Attached to most tracking events and passed on to the web, PDF and tab pages.
     */
    private var sessionId: String = ""
    private var shareUrl: String = ""
    private var shareTitle: String = ""
    private var shareContent: String = ""
    private val pageTag = "ScholarDetailPage"

    private fun share() {
        ShareUtils.showShareDialog(this, shareUrl, shareTitle, shareContent)
    }

    /**
     * The tap is logged even when the item has no link; with a null or empty link nothing opens.
     */
    fun jumpSourceWebPage(item: ReferenceItem) {
        EventTracker.track(pageTag, mapOf("item" to "jumpSourceWebPage", "sessionId" to sessionId, "data" to Gson().toJson(item)))
        if (item.link.isNullOrEmpty()) return
        WebViewActivity.start(this, item.link ?: "", sessionId)
    }

    companion object {
        /**
         * The extra keys must match the ones initView reads back, and initView reads "data" with
         * getSerializableExtra.
         */
        fun start(context: Context, item: ReferenceItem, sessionId: String, shareUrl: String, shareTitle: String, shareContent: String, index: Int = 0,) {
            val intent = Intent(context, ScholarDetailActivity::class.java)
            intent.putExtra("data", item)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("index", index)
            intent.putExtra("shareUrl", shareUrl)
            intent.putExtra("shareTitle", shareTitle)
            intent.putExtra("shareContent", shareContent)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // A failed, null or empty result is dropped, so the cited section stays hidden until a
            // page with content arrives; only then are the divider and group shown and the totals
            // filled in.
            mViewModel.citedFlow.collect { result ->
                val data = result.data
                if (!result.isSuc() || data == null || data.content.isNullOrEmpty()) return@collect
                citedTotal = data.totalElements
                mBinding.vDivider.show()
                mBinding.groupCited.show()
                mBinding.tvTotalCited.text = AndroidUtils.getString(ResR.string.total_cited_format, citedTotal)
                mBinding.tvCitedMore.text = AndroidUtils.getString(ResR.string.view_all_cited_format, citedTotal)
                citedAdapter.setData(data.content)
            }
        }
        lifecycleScope.launch {
            mViewModel.referenceFlow.collect { result ->
                val data = result.data
                if (!result.isSuc() || data == null || data.content.isNullOrEmpty()) return@collect
                referenceTotal = data.totalElements
                mBinding.vDivider.show()
                mBinding.groupReference.show()
                mBinding.tvTotalReference.text = AndroidUtils.getString(ResR.string.total_reference_format, referenceTotal)
                mBinding.tvReferenceMore.text = AndroidUtils.getString(ResR.string.view_all_reference_format, referenceTotal)
                referenceAdapter.setData(data.content)
            }
        }
        // Both requests fetch only page 0 with four items as a preview; the full lists live on the
        // tab page.
        mViewModel.queryPagerCited(item.id, 0, pageSize = 4)
        mViewModel.queryPagerReference(item.id, 0, pageSize = 4)
    }

    override fun initView(bundle: Bundle?) {
        // A missing extra, or one that is not a ReferenceItem, shows a toast and closes the page,
        // returning before any listener or adapter is set.
        item = intent.getSerializableExtra("data") as? ReferenceItem ?: run {
            showToast(AndroidUtils.getString(ResR.string.data_error))
            finish()
            return
        }
        sessionId = intent.getStringExtra("sessionId") ?: ""
        index = intent.getIntExtra("index", 0)
        shareUrl = intent.getStringExtra("shareUrl") ?: ""
        shareTitle = intent.getStringExtra("shareTitle") ?: ""
        // The share text is stored with citations removed and links simplified, and this cleaned
        // form is also what the tab page receives.
        shareContent = intent.getStringExtra("shareContent")?.removeCitation()?.simplifyLinks() ?: ""

        val binding = mBinding
        EventTracker.track(pageTag, mapOf("item" to "enter", "sessionId" to sessionId, "data" to Gson().toJson(item)))
        binding.ivBack.setThrottledClick {
            EventTracker.track(pageTag, mapOf("item" to "clickBack"))
            finish()
        }
        // The share button appears only when a share URL was passed in.
        binding.ivShare.setVisible(shareUrl.isNotEmpty())
        binding.tvPageTitle.text = item.title
        // LinkMovementMethod is what lets the ClickableSpan that bindTranslation puts on the title
        // receive taps.
        binding.tvTitle.movementMethod = LinkMovementMethod.getInstance()
        binding.mvAbstract.setCss(MarkdownCss(14))
        // The row forwards to tvCitedMore, so both paths log clickMoreCited and open tab 0; the
        // reference row repeats its handler instead.
        binding.llCited.setThrottledClick {
            binding.tvCitedMore.performClick()
        }
        binding.llReference.setThrottledClick {
            EventTracker.track(pageTag, mapOf("item" to "clickMoreReference"))
            openScholarTab(1)
        }
        binding.tvCitedMore.setThrottledClick {
            EventTracker.track(pageTag, mapOf("item" to "clickMoreCited"))
            openScholarTab(0)
        }
        binding.ivShare.setThrottledClick {
            EventTracker.track(pageTag, mapOf("item" to "clickShare"))
            share()
        }
        binding.tvReferenceMore.setThrottledClick {
            EventTracker.track(pageTag, mapOf("item" to "clickMoreReference"))
            openScholarTab(1)
        }

        // Both adapters are wired the same way, so PDF, title and icon taps in either list go
        // through this activity's handlers.
        citedAdapter = PaperAdapter(lifecycleScope, viewModel).apply {
            setPdfClickListener {
                jumpPdfViewPage(it)
            }
            setTitleClickListener {
                jumpSourceWebPage(it)
            }
            setIconClickListener { item, onStart, onEnd ->
                showTopicFileDialog(item, onStart, onEnd)
            }
        }
        binding.rvCited.adapter = citedAdapter
        binding.rvCited.layoutManager = LinearLayoutManager(binding.rvCited.context)

        referenceAdapter = PaperAdapter(lifecycleScope, viewModel).apply {
            setPdfClickListener {
                jumpPdfViewPage(it)
            }
            setTitleClickListener {
                jumpSourceWebPage(it)
            }
            setIconClickListener { item, onStart, onEnd ->
                showTopicFileDialog(item, onStart, onEnd)
            }
        }

        binding.rvReference.adapter = referenceAdapter
        binding.rvReference.layoutManager = LinearLayoutManager(binding.rvReference.context)

        // The first bind uses whatever translation state SearchViewModel has cached for this item.
        bindTranslation(viewModel.getTranslateCache(item))
        // With index 0 no scroll happens; otherwise the sections' positions are read 2000 ms after
        // setup, once the runnable fires.
        if (index > 0) {
            binding.root.postDelayed({ scrollToSection() }, 2000)
        }
    }

    /** 根据 index 滚动到被引或参考文献区域 */
    private fun scrollToSection() {
        val binding = mBinding
        // The section's y position is used directly as the scroll offset, so index 2 brings the
        // top of llReference to the top of the scroll view.
        val scrollY = when (index) {
            1 -> binding.llCited.y.toInt()
            2 -> binding.llReference.y.toInt()
            else -> 0
        }
        binding.nscContainer.scrollTo(0, scrollY)
    }

    /**
     * Scoped to this activity and created on first use, which happens during initView.
     */
    val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }
    /**
     * Rebuilds the title, listeners, authors, abstract, source line and bottom bar from a
     * TranslateCache; the icon's translate action calls it again with the result, so everything is
     * reset on each call.
     */
    fun bindTranslation(cache: TranslateCache) {
        val binding = mBinding
        val title = SpannableStringBuilder()
        if (cache.isSrcEn) {
            // The first of the two spaces carries both the language icon and the click span over
            // range 0..1, and the second keeps the icon apart from the title text.
            title.append("  ")
            title.setSpan(IconSpan(if (cache.isEn) enIcon else cnIcon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            title.setSpan(
                object : ClickableSpan() {
                    // The title and abstract are swapped for the sl views while translateSync
                    // runs; afterwards they are restored, and a null result leaves the earlier
                    // text in place.
                    override fun onClick(widget: View) {
                        binding.tvTitle.hide()
                        binding.mvAbstract.hide()
                        binding.slTitle.show()
                        binding.slAbstract.show()
                        // 标记本次点击来自图标，避免标题点击再跳转
                        widget.tag = "span"
                        lifecycleScope.launch {
                            val translation = viewModel.translateSync(item)
                            binding.tvTitle.show()
                            binding.mvAbstract.show()
                            binding.slTitle.stop()
                            binding.slTitle.hide()
                            binding.slAbstract.stop()
                            binding.slAbstract.hide()
                            translation?.let { res -> bindTranslation(res) }
                        }
                    }
                },
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        title.append(cache.title)
        binding.tvTitle.text = title
        // Each tap clears the tag, so an icon-span tap suppresses the web jump once, and the next
        // plain tap on the title opens the source page.
        binding.tvTitle.setThrottledClick {
            val spanName = it.tag
            it.tag = null
            if (spanName == "span") return@setThrottledClick
            jumpSourceWebPage(item)
        }
        // The spinner runs from the moment the move starts, and onEnd replaces it with the plus or
        // added icon by calling updatePlusIcon.
        binding.tvTitle.setOnIconClickListener {
            showTopicFileDialog(
                item,
                onStart = { binding.tvTitle.startSpinner() },
                onEnd = { updatePlusIcon() },
            )
        }
        updatePlusIcon()
        val authorWrapper = item.authorWrapper
        binding.tvAuthor.setVisible(authorWrapper.isNotEmpty())
        binding.tvAuthor.text = authorWrapper
        // Visibility follows cache.abstract, while the rendered text is wrapAbstract after
        // math-delimiter normalization.
        binding.groupAbstract.setVisible(cache.abstract.isNotEmpty())
        binding.mvAbstract.setMarkdown(viewModel.normalizeMathDelimiters(cache.wrapAbstract))
        val sourceStr = item.formatReferenceDate()
        // Null or empty parts are skipped before joining, so a date and a source with no data give
        // "date | source" with no trailing separator.
        binding.tvSource.text = arrayOf(sourceStr, item.sourceWrapper, item.data).filter { !it.isNullOrEmpty() }.joinToString(" | ")

        binding.clBottom.apply {
            tvViewPdf.setVisible(item.isPdf)
            tvViewPdf.setThrottledClick { jumpPdfViewPage(item) }
            // A null count is treated as 0, which hides that block.
            val quoteNum = item.quote ?: 0
            clQuote.setVisible(quoteNum > 0)
            // Each divider shows only when something sits before it: with no PDF, quote 3 and
            // reference 0, the quote block shows without a divider, the reference block hides, and
            // the bar stays visible.
            vQuoteDivider.setVisible(tvViewPdf.isVisible())
            tvQuote.text = "$quoteNum"
            val referenceNum = item.reference_count ?: 0
            clReference.setVisible(referenceNum > 0)
            vReferenceDivider.setVisible(tvViewPdf.isVisible() || clQuote.isVisible())
            tvReference.text = "$referenceNum"
            root.setVisible(tvViewPdf.isVisible() || clQuote.isVisible() || clReference.isVisible())
        }
    }

    fun jumpPdfViewPage(item: ReferenceItem) {
        EventTracker.track(pageTag, mapOf("item" to "jumpPdfViewPage", "sessionId" to sessionId, "data" to Gson().toJson(item)))
        PdfLauncher.openReferencePdf(this, sessionId, item)
    }

    /**
     * Both icons are loaded once, on first use by bindTranslation.
     */
    val enIcon: Drawable by lazy { AndroidUtils.getDrawable2(R.drawable.icon_translate_en) }
    val cnIcon: Drawable by lazy { AndroidUtils.getDrawable2(R.drawable.icon_translate_cn) }
    
    /** 把文献移到选中的 Topic，失败时提示或跳转到会员中心 */
    fun movePdfToTopic(
        resp: TopicSimpleResp,
        item: ReferenceItem,
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ) {
        // onStart runs before the request, and onEnd runs on every path once a response comes
        // back.
        lifecycleScope.launch {
            onStart()
            val response = mViewModel.movePaperToTopic(resp, item)
            if (response.isSuc().not()) {
                showToast(response.errMsg.ifEmpty { AndroidUtils.getString(ResR.string.request_failed) })
                onEnd()
            } else {
                val data: FileContent? = response.data
                // A successful call can still carry an upload failure; the item's entry is then
                // removed from TopicHelper.fileContents, so the following onEnd shows the plus
                // icon again.
                if (!data?.uploadFailMsg.isNullOrEmpty()) {
                    TopicHelper.fileContents.remove(item.id)
                    // With errCode 4002 the member center opens on the points tab for VIP users
                    // and on the membership tab for everyone else; any other code only shows the
                    // message.
                    if (data?.errCode == 4002) {
                        if (UserServiceProvider.isVip()) {
                            CommonWebViewActivity.start(this@ScholarDetailActivity, UrlConfig.memberCenterUrl() + "&tab=points", "")
                        } else {
                            CommonWebViewActivity.start(this@ScholarDetailActivity, UrlConfig.memberCenterUrl() + "&tab=membership", "")
                        }
                    } else {
                        val uploadFailMsg = data?.uploadFailMsg ?: ""
                        showToast(uploadFailMsg)
                    }
                }
                onEnd()
            }
        }
    }

    /**
     * 弹出 Topic 选择 Dialog，未登录时先登录
     */
    fun showTopicFileDialog(
        item: ReferenceItem,
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ) {
        EventTracker.track(pageTag, mapOf("item" to "clickAddOrMoveTopic", "sessionId" to sessionId, "data" to Gson().toJson(item)))
        // A logged-out user is sent to login, and on success this method runs again to open the
        // dialog; on failure neither onStart nor onEnd is called.
        if (LoginServiceProvider.isLogin().not()) {
            LoginUtil.ensureLogin(this) { success, user ->
                if (success) showTopicFileDialog(item, onStart, onEnd)
            }
        } else {
            // The chosen knowledge base is converted with asTopicSimple and passed to
            // movePdfToTopic together with the caller's callbacks.
            KnowledgeListDialog.show(
                fm = supportFragmentManager,
            ) { topic: KnowledgeBase ->
                movePdfToTopic(
                    resp = topic.asTopicSimple(),
                    item = item,
                    onStart = onStart,
                    onEnd = onEnd,
                )
            }
        }
    }

    /** 更新标题尾部的加号图标 */
    fun updatePlusIcon(): CustomTextView {
        val viewDetail = mBinding.tvTitle
        // An item with no entry in TopicHelper.fileContents gets the 24×24 dp default plus icon;
        // one already added gets the 14×17 dp added icon.
        val havePlus = TopicHelper.fileContents[item.id] == null
        if (havePlus) {
            viewDetail.updateIcon(true, 24.dp(), 24.dp())
        } else {
            viewDetail.updateIcon(true, 14.dp(), 17.dp(), AndroidUtils.getDrawable2(R.drawable.icon_topic_added))
        }
        return viewDetail
    }

    /**
     * Here index is the tab to open, 0 for cited and 1 for references, and it shadows the field of
     * the same name; totals still at 0 are passed on as they are.
     */
    fun openScholarTab(index: Int) {
        EventTracker.track(pageTag, mapOf("item" to "jumpScholarDetailTabPage", "sessionId" to sessionId, "data" to Gson().toJson(item)))
        ScholarDetailTabActivity.start(
            this,
            item,
            sessionId,
            index = index,
            citedTotal = citedTotal,
            referenceTotal = referenceTotal,
            shareUrl = shareUrl,
            shareTitle = shareTitle,
            shareContent = shareContent,
        )
    }
}
