/*
 * Shows one search source: its title, its content as justified markdown, and, when the reference
 * names a root topic, that topic's cover, counts, creation date and owner. initView reads the
 * serialized arguments, renders the source right away and then fetches the topic in a coroutine.
 * bindTopic fills the topic views once the fetch returns a result. If the "data" argument is
 * missing, nothing is bound and no fetch starts.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import br.tiagohm.markdownview.MarkdownUtils
import com.bumptech.glide.Glide
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.databinding.FragmentTopicSourceBinding
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.bean.SourceData
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.SubjectData
import image.AvatarGlideKey
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class TopicSourceFragment : BaseBindingFragment<FragmentTopicSourceBinding>() {

    private var sourceData: SourceData? = null
    /**
     * Set only after sourceData is known to be non-null; initView's early return leaves it unset.
     */
    private lateinit var reference: SearchParams.ReferenceItem
    /**
     * Stays a default instance unless the "search_data" argument holds a SearchSharedData.
     */
    private var searchData = SearchSharedData()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        (arguments?.getSerializable("search_data") as? SearchSharedData)?.let {
            searchData = it
        }

        sourceData = arguments?.getSerializable("data") as? SourceData
        // Returning here also skips the topic lookup, so bindTopic is never reached without a
        // source.
        if (sourceData == null) return

        reference = sourceData!!.reference

        binding?.apply {
            tvTitle.text = reference.title

            lmvAbstract.setCss(MarkdownCss(fontSize = 14, justified = true))

            // Turn single line breaks into paragraph breaks before rendering
            val processedContent = sourceData!!.content.replace(Regex("""(?<!\n)\n(?!\n)"""), "\n\n")
            // A newline is doubled only when it stands alone, e.g. "a\nb\n\nc" becomes
            // "a\n\nb\n\nc"; existing blank lines are left as they are.
            lmvAbstract.setHtml(MarkdownUtils.parseMarkdownAndRender(processedContent))
        }

        reference.root_id?.let {
            // A null or empty root id means there is no topic to fetch.
            if (it.isNotEmpty()) {
                lifecycleScope.launch {
                    // A null result leaves the topic views unfilled.
                    TopicHelper.getKnowledgeById(it)?.let {
                        bindTopic(it)
                    }
                }
            }
        }
    }

    fun bindTopic(topic: SubjectData) = binding?.apply {
        // Cover source order is: direct URL first, then an avatar key when a cover id exists, then
        // a default icon.
        if(!topic.coverUrl.isNullOrEmpty()) {
            Glide.with(ivCover).load(topic.coverUrl)
        } else if (!topic.coverId.isNullOrEmpty()) {
            Glide.with(ivCover).load(AvatarGlideKey(topic.id, topic.thumbnailUrl))
        } else {
            // referId is shifted to a zero-based index, e.g. referId 1 picks icon 0.
            Glide.with(ivCover).load(TopicHelper.getDefaultIconRes(sourceData!!.referId-1))
        }.transform(
            CenterCrop(),
            RoundedCorners(10.dp())
        ).into(ivCover)

        ivCover.setThrottledClick {
            // The source is passed along so the chat screen can receive it as slideData.
            TopicChatActivity.launch(it.context, topic.id, slideData = sourceData)
        }

        tvTopicName.text = topic.name
        // A null subscription count is shown as 0.
        tvTopicInfo.text = String.format("知识  %d  |  成员  %d", topic.knowledgeNum, topic.subscriptionCount ?: 0)
        // The creation time is parsed and then shown as a year-month-day date.
        tvDate.text = DateUtils.formatDate(DateUtils.parseDate(topic.createTime), "yyyy-MM-dd")

        // Without an owner panel the icon is not shown and the source text is left as it was.
        topic.ownerPanel?.let {
            // 填充岛主
            ivIcon.show()
            Glide.with(ivIcon).load(it.avatarUrl).transform(CircleCrop()).into(ivIcon)
            tvSource.text = it.name
        }
    }

}
