/*
 * Binds search reference items into paper rows inside a header/footer adapter, reading each title
 * and abstract from the view model's translation cache. When the cached source is English, the
 * title starts with a language icon that is also a clickable span. Tapping it hides the text,
 * shows the sl views, runs translateSync in the lifecycle scope, and then rebinds the row. The
 * host registers title, PDF and icon callbacks through the setters before binding; any callback
 * left unset turns its tap into a no-op. The metadata row shows each divider only when a visible
 * field sits on both sides of it.
 */
package com.dalrarix.main.adapter

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import br.tiagohm.markdownview.MarkdownView
import com.dalrarix.common.view.IconSpan
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemPaperBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.utils.formatReferenceDate
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.params.SearchParams.ReferenceItem
import com.dalrarix.view.CustomTextView
import kotlinx.coroutines.launch

class PaperAdapter(
    private val scope: LifecycleCoroutineScope,
    private val viewModel: SearchViewModel,
) : HeaderFooterAdapter<ReferenceItem, ItemPaperBinding>() {

    /**
     * Loaded on first use and then shared by every row, so each bind does not fetch the drawable
     * again.
     */
    private val zhDrawable: Drawable by lazy { AndroidUtils.getDrawable2(DrawableIds.langZh) }
    private val enDrawable: Drawable by lazy { AndroidUtils.getDrawable2(DrawableIds.langEn) }
    private var titleClickListener: ((ReferenceItem) -> Unit)? = null
    private var pdfClickListener: ((ReferenceItem) -> Unit)? = null
    /**
     * The icon callback receives two lambdas: the first starts the title spinner, and the second
     * re-runs bindTitle.
     */
    private var iconClickListener: ((ReferenceItem, startSpinner: () -> Unit, stopSpinner: () -> Unit) -> Unit)? = null

    fun setTitleClickListener(listener: (ReferenceItem) -> Unit) {
        titleClickListener = listener
    }

    fun setPdfClickListener(listener: (ReferenceItem) -> Unit) {
        pdfClickListener = listener
    }

    fun setIconClickListener(listener: (ReferenceItem, startSpinner: () -> Unit, stopSpinner: () -> Unit) -> Unit) {
        iconClickListener = listener
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemPaperBinding {
        val binding = ItemPaperBinding.inflate(layoutInflater, parent, false)
        // Without LinkMovementMethod, the ClickableSpan put at the start of the title would never
        // receive taps.
        binding.tvTitle.movementMethod = LinkMovementMethod.getInstance()
        // Added once per inflated binding, so every later loadMarkdown on this view has the
        // MathJax script.
        binding.mvAbstract.addJavascript(MarkdownView.MATHJAX)
        return binding
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemPaperBinding>,
        item: ReferenceItem?,
        position: Int,
    ) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed before.
        if (item == null) return
        val cache = viewModel.getTranslateCache(item)

        val binding = holder.binding
        binding.tvTitle.resetHeightToWrap()
        binding.tvTitle.text = with(SpannableStringBuilder()) {
            if (cache.isSrcEn) {
                // Both spans cover only the first of the two spaces; the second space stays as a
                // gap before the title text. The English drawable is chosen when cache.isEn is
                // set.
                append("  ")
                setSpan(
                    IconSpan(if (cache.isEn) enDrawable else zhDrawable),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Until translateSync returns, the title and abstract are hidden and the sl views
                // take their place.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        binding.tvTitle.hide()
                        binding.mvAbstract.hide()
                        binding.slTitle.show()
                        binding.slAbstract.show()

                        // Marks the click so the title's own click handler ignores it
                        widget.tag = "span"

                        // The views are restored whatever translateSync returns, but the row is
                        // rebound only for a non-null result. This inner cache shadows the one
                        // read at the start of bindItem.
                        scope.launch {
                            val cache = viewModel.translateSync(item)

                            binding.tvTitle.show()
                            binding.mvAbstract.show()
                            binding.slTitle.stop()
                            binding.slTitle.hide()
                            binding.slAbstract.stop()
                            binding.slAbstract.hide()

                            if (cache != null) {
                                // Shifts the list index by the header count, so with 1 header and
                                // position 3 the adapter item 4 is refreshed.
                                notifyItemChanged(getHeaderChildCount() + position)
                            }
                        }
                    }
                }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            append(cache.title)
        }
        // Reading and then clearing the tag lets a span tap suppress only the single title click
        // that follows it.
        binding.tvTitle.setThrottledClick {
            val tag = it.tag
            it.tag = null
            if (tag == "span") {
                return@setThrottledClick
            }

            titleClickListener?.invoke(item)
        }

        // When the item id has no entry in TopicHelper.fileContents, bindTitle uses the default 24
        // dp icon; otherwise it uses the fileAdded drawable at 14 and 17 dp.
        bindTitle(binding, item)

        binding.tvTitle.setOnIconClickListener {
            iconClickListener?.invoke(item, {
                binding.tvTitle.startSpinner()
            }, {
                // The stop callback has no stop call of its own; it re-applies the icon from the
                // current fileContents entry.
                bindTitle(binding, item)
            })
        }

        val authorWrapper = item.authorWrapper
        with(binding.tvAuthor) {
            setVisible(authorWrapper.isNotEmpty())
            text = authorWrapper
        }

        // An empty abstract hides the whole frame and skips loadMarkdown, so that view keeps its
        // old content.
        binding.flAbstract.setVisible(cache.abstract.isNotEmpty())
        if (cache.abstract.isNotEmpty()) {
            binding.mvAbstract.loadMarkdown(viewModel.normalizeMathDelimiters(cache.wrapAbstract))
        }

        binding.tvViewPdf.setVisible(item.isPdf)
        binding.tvViewPdf.setThrottledClick {
            pdfClickListener?.invoke(item)
        }
        // A null quote counts as 0, which hides the count; the text is still set to "0".
        val quote = item.quote ?: 0
        // Each divider checks the visibility set by the statements above it, so these steps must
        // stay in this order. For example, with no PDF, a quote of 5, no date and a source:
        // divider 1 hidden, divider 2 hidden, divider 3 shown.
        binding.vDivider1.setVisible(quote > 0 && binding.tvViewPdf.isVisible())
        binding.tvQuote.setVisible(quote > 0)
        binding.tvQuote.text = quote.toString()
        val date = item.formatReferenceDate(true)
        binding.vDivider2.setVisible(date.isNotEmpty() && (binding.tvViewPdf.isVisible() || binding.tvQuote.isVisible()))
        binding.tvDate.setVisible(date.isNotEmpty())
        binding.tvDate.text = date
        val sourceWrapper = item.sourceWrapper
        binding.vDivider3.setVisible(
            sourceWrapper.isNotEmpty() && (binding.tvViewPdf.isVisible() || binding.tvQuote.isVisible() || binding.tvDate.isVisible())
        )
        binding.tvSource.setVisible(sourceWrapper.isNotEmpty())
        binding.tvSource.text = sourceWrapper
    }

    /**
     * Only the icon is updated here; the title text is set in bindItem.
     */
    private fun bindTitle(binding: ItemPaperBinding, item: ReferenceItem): CustomTextView {
        val titleContent = TopicHelper.fileContents[item.id]
        if (titleContent == null) {
            binding.tvTitle.updateIcon(true,24.dp(), 24.dp() )
        } else {
            binding.tvTitle.updateIcon(
                true,
                14.dp(),
                17.dp(),
                AndroidUtils.getDrawable2(DrawableIds.fileAdded)
            )
        }
        return binding.tvTitle
    }
}
