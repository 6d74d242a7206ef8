/*
 * Shows the sources behind a chat answer in a bottom sheet, built from the cited and uncited
 * reference lists in a CitationData. The init block picks an adapter by engine type and flattens
 * both lists into one list of ReferenceItem rows, adding marker rows with the ids "title",
 * "subtitle" and "divider" where groups meet. The podcast engine gets a flat list: cited items,
 * then a subtitle, then uncited ones. Every other engine gets scholar items first and all other
 * items after them. Tapping a row opens a topic page, a PDF or a web page, and copying text goes
 * through a confirm dialog first.
 */
package com.dalrarix.main.ui.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.ColorResources
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.startWithHttp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.main.adapter.ReferenceAdapter
import com.dalrarix.main.adapter.SearchReferenceAdapter
import com.dalrarix.main.databinding.DialogChatSourceBinding
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.bean.SourceData
import com.dalrarix.network.params.CitationData
import com.dalrarix.network.params.SearchParams.ReferenceItem
import kotlinx.coroutines.launch
import app.lifecycle.ScreenUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import app.res.StringRes
import toast.ToastUtils

/**
 * engineType picks both the adapter and the list layout, and shareUrl is passed only to the
 * podcast adapter.
 */
class ChatSourceDialog(
    activity: FragmentActivity,
    private val citationData: CitationData,
    val engineType: String,
    private val isCompact: Boolean,
    private val shareUrl: String,
) : BaseDialogFragment.DialogBuilder<ChatSourceDialog>(activity) {

    private val binding = DialogChatSourceBinding.inflate(LayoutInflater.from(context))
    private val loadingUtils = LoadingUtils(activity)

    private val podcastAdapter = SearchReferenceAdapter().apply {
        compact = true
        onLinkClick = { url ->
            WebViewActivity.start(activity, url, "")
        }
    }
    /**
     * Clicks are checked in order: a knowledge_base engine wins over a PDF, and a plain link opens
     * only if it starts with http. Any other item does nothing.
     */
    private val sourceAdapter = ReferenceAdapter(engineType).apply {
        setItemClickListener { item ->
            if (item.engine == "knowledge_base") {
                toTopicPage(item)
            } else if (item.isPdf) {
                SearchQuotaManager.setSource("source")
                PdfLauncher.openReferencePdf(activity, "", item)
            } else if (item.link != null && item.link.startWithHttp()) {
                WebViewActivity.start(activity, item.link!!, "")
            }
        }
        setTextCopyListener {
            showCopyDialog(it)
        }
    }

    init {
        setContentView(binding.root)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        // The height is three quarters of the screen, cut to an int, so a 2400 px screen gives
        // 1800 px.
        setHeight((ScreenUtils.getScreenHeight() * 0.75).toInt())
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        binding.ivClose.setThrottledClick {
            dismiss()
        }
        // The count adds both lists and treats a null list as 0, so 3 cited and 2 uncited show
        // "(5)". Marker rows added below are not counted.
        binding.tvCount.text = String.format(
            "(%d)",
            (citationData.citations?.size ?: 0) + (citationData.notCitations?.size ?: 0)
        )
        binding.rvSource.apply {
            adapter = if (engineType == "podcast") {
                podcastAdapter
            } else {
                sourceAdapter
            }
            layoutManager = LinearLayoutManager(context)
        }
        val source = mutableListOf<ReferenceItem>()
        // A subtitle row is added only when the uncited list is non-empty, and a null uncited list
        // adds nothing at all.
        if (engineType == "podcast") {
            citationData.citations?.let { source.addAll(it) }
            citationData.notCitations?.let {
                if (it.isNotEmpty()) {
                    val referenceItem = ReferenceItem().apply {
                        id = "subtitle"
                        title = "以下来源未被直接引用"
                    }
                    source.add(referenceItem)
                }
                source.addAll(it)
            }
            podcastAdapter.manuscriptSource = shareUrl
            podcastAdapter.prependData(source)
        } else {
            // Scholar sources are grouped first, every other source after them
            val citations = mutableListOf<ReferenceItem>()
            val otherCitations = mutableListOf<ReferenceItem>()

            // The engine is matched exactly against "scholar", so an item with a null or different
            // engine goes to the other group.
            val citationScholar =
                citationData.citations?.filter { it.engine.equals("scholar") }?.toMutableList()
            val notCitationScholar =
                citationData.notCitations?.filter { it.engine.equals("scholar") }?.toMutableList()

            val citationOther =
                citationData.citations?.filter { !it.engine.equals("scholar") }?.toMutableList()
            val notCitationOther =
                citationData.notCitations?.filter { !it.engine.equals("scholar") }?.toMutableList()

            citationScholar?.let {
                if (it.isNotEmpty()) citations.addAll(it)
            }
            notCitationScholar?.let {
                if (it.isNotEmpty()) {
                    // A divider goes between cited and uncited scholar items only when cited ones
                    // were already added. With no cited items, the subtitle comes first.
                    if (citations.isNotEmpty() && citations.firstOrNull()?.id != "title") {
                        citations.add(ReferenceItem().apply { id = "divider" })
                    }
                    citations.add(ReferenceItem().apply {
                        id = "subtitle"
                        title = "以下来源未被直接引用"
                    })
                }
                citations.addAll(it)
            }
            citationOther?.let {
                if (it.isNotEmpty()) otherCitations.addAll(it)
            }
            notCitationOther?.let {
                if (it.isNotEmpty()) {
                    if (otherCitations.isNotEmpty() && citations.firstOrNull()?.id != "title") {
                        otherCitations.add(ReferenceItem().apply { id = "divider" })
                    }
                    otherCitations.add(ReferenceItem().apply {
                        id = "subtitle"
                        title = "以下来源未被直接引用"
                    })
                }
                otherCitations.addAll(it)
            }
            // Section title rows appear only when both groups have items. Each index holds its
            // group's cited plus uncited size without marker rows, so 2 cited and 1 uncited
            // scholar items give 3.
            if (citations.isNotEmpty() && otherCitations.isNotEmpty()) {
                source.add(ReferenceItem().apply {
                    id = "title"
                    title = "文献来源"
                    index =
                        (citationScholar?.size ?: 0) + (notCitationScholar?.size ?: 0)
                })
            }
            source.addAll(citations)
            if (citations.isNotEmpty() && otherCitations.isNotEmpty()) {
                source.add(ReferenceItem().apply {
                    id = "title"
                    title = "其他来源"
                    index =
                        (citationOther?.size ?: 0) + (notCitationOther?.size ?: 0)
                })
            }
            source.addAll(otherCitations)
            // The header reads "来源" whenever non-scholar sources exist, and "文献来源" when only
            // scholar sources are listed.
            binding.tvTitle.text = if (otherCitations.isNotEmpty()) "来源" else "文献来源"
            sourceAdapter.prependData(source)
        }
    }

    /**
     * Nothing is copied until the user confirms. Confirming copies the text, shows a toast and
     * closes the confirm dialog, and cancelling only closes it.
     */
    private fun showCopyDialog(content: String) {
        ConfirmDialog(activity)
            .setMessage(AndroidUtils.getString(StringRes.copyConfirm))
            .setMessageColor(AndroidUtils.getColor2(ColorResources.contentText))
            .setOnConfirm {
                AndroidUtils.copyToClipboard(activity, content)
                ToastUtils.show(AndroidUtils.getString(StringRes.copySuccess))
                it?.dismiss()
            }
            .setOnCancel { it?.dismiss() }
            .create()
            .show()
    }

    /**
     * Runs in the activity's lifecycleScope, not in one tied to this dialog, so the lookup can
     * finish after the dialog is dismissed. The click listener ignores the returned Job.
     */
    private fun toTopicPage(item: ReferenceItem): Job =
        activity.lifecycleScope.launch {
            val rootId = item.root_id
            // A null or empty root_id does nothing: there is no spinner, lookup or navigation.
            if (!rootId.isNullOrEmpty()) {
                loadingUtils.show("")
                // The finally block closes the spinner even when the lookup throws. The exception
                // then still ends the coroutine and no page opens.
                val data = try {
                    TopicHelper.getKnowledgeById(rootId)
                } finally {
                    loadingUtils.dismiss()
                }
                // The lookup suspends, so the scope may be cancelled by the time it returns. In
                // that case the spinner is still dismissed but no page is opened. A null result
                // also dismisses the spinner but navigates nowhere.
                if (isActive) {
                    data?.let {
                        // The snippet becomes the page content, with an empty string when it is
                        // null, and the whole item is passed along as fileContent.
                        TopicChatActivity.launch(
                            context,
                            data.id,
                            content = item.snippet.orEmpty(),
                            fileContent = item
                        )
                    }
                }
            }
        }
}
