/*
 * Binds each recorded chapter into a row showing its title, rounded cover thumbnail, quiz score
 * and learning progress, and routes taps to two callbacks set by the caller. HeaderFooterAdapter
 * calls createBinding to inflate a row and bindItem to fill it. The callbacks are read when a tap
 * happens, so assigning them after binding still takes effect.
 */
package com.dalrarix.user.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.glide.loadRoundedImage
import com.dalrarix.network.params.RecordChapterData
import com.dalrarix.user.databinding.ItemPptRecordBinding

class RecordChapterAdapter : HeaderFooterAdapter<RecordChapterData, ItemPptRecordBinding>() {
    var onPlayClick: ((RecordChapterData) -> Unit)? = null
    var onQuestionClick: ((RecordChapterData) -> Unit)? = null

    override fun bindItem(
        holder: BindingViewHolder<ItemPptRecordBinding>,
        item: RecordChapterData?,
        position: Int
    ) {
        // A null item leaves the row as it was last bound, including its old click listeners.
        val data = item ?: return
        with(holder.binding) {
            // Number and name are joined with a bar, e.g. chapter 3 named "Intro" shows "3|Intro".
            tvTitle.text = "${data.chapterNo}|${data.chapterName}"
            ivCover.loadRoundedImage("${UrlConfig.host("app.example")}/api/document/${data.docId}/cover/thumbnail", 2)
            // The score counter is hidden when there are no answers, so "0/0" never shows.
            tvQuestionNum.setVisible(data.answerTotalCount != 0)
            tvQuestionNum.text = "${data.correctCount}/${data.answerTotalCount}"
            // A progress of exactly 100 counts as finished, which hides the bar and play icon and
            // shows the finish badge; any other value does the reverse.
            pbPlay.progress = data.learnProgress
            pbPlay.setVisible(data.learnProgress != 100)
            ivLearnFinish.setVisible(data.learnProgress == 100)
            ivPlay.setVisible(data.learnProgress != 100)
            // Answering needs canAnswer, and is never offered when sourceType is 2.
            llQuestion.setVisible(data.canAnswer && data.sourceType != 2)
            clProgress.setThrottledClick {
                onPlayClick?.invoke(data)
            }
            root.setThrottledClick { onPlayClick?.invoke(data) }
            llQuestion.setThrottledClick { onQuestionClick?.invoke(data) }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPptRecordBinding {
        return ItemPptRecordBinding.inflate(inflater, parent, false)
    }
}
