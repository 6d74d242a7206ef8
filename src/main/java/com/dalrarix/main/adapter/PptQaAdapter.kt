/*
 * Renders question-and-answer rows whose answer sits in a markdown view, and hands each PptQa weak
 * references to its views so other code holding the PptQa can update them after binding. A shimmer
 * placeholder appears one second after binding if the question has ended and no answer has arrived
 * yet.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.LayoutPptQaBinding
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.network.params.PptQa
import java.lang.ref.WeakReference

class PptQaAdapter: HeaderFooterAdapter<PptQa, LayoutPptQaBinding>() {
    companion object {
        /**
         * The shimmer shows only when isQuestionEnd is true and answerHtml is empty; a null
         * isQuestionEnd counts as not ended.
         */
        private fun showPendingShimmer(qa: PptQa, binding: LayoutPptQaBinding) {
            if (qa.isQuestionEnd == true && qa.answerHtml.isEmpty()) {
                binding.shimmerLayout.show()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): LayoutPptQaBinding {
        return LayoutPptQaBinding.inflate(inflater, parent, false).apply {
            markdownView.setCss(MarkdownCss(18, false, "#ffffff", true))
            markdownView.setOptions(LinkedHashMap<String, String?>().apply {
                this["shouldAddExtraOptions"] = "false"
            })
        }
    }

    override fun bindItem(holder: BindingViewHolder<LayoutPptQaBinding>, item: PptQa?, position: Int) {
        item?.let { qa ->
            holder.binding.apply {
                tvTitle.text = qa.question
                llQuestion.setVisible(qa.question.isNotEmpty())
                llAnswer.setVisible(qa.answerHtml.isNotEmpty())
                // Weak references let the views be collected once the row is gone, without the
                // data object keeping them alive.
                qa.webView = WeakReference(markdownView)
                qa.emptyView = WeakReference(emptyView)
                qa.shimmerLayout = WeakReference(shimmerLayout)
                shimmerLayout.setVisible(false)
                // The tag records which item this holder last bound; the delayed check compares it
                // by identity, so a holder rebound to another item within the second skips the
                // stale callback.
                shimmerLayout.tag = qa
                shimmerLayout.postDelayed({
                    if (shimmerLayout.tag === qa) {
                        showPendingShimmer(qa, this)
                    }
                }, 1000)
            }
        }
    }
}
