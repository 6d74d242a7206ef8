/*
 * Shows PptOutline sections as numbered markdown rendered to HTML in a WebView, with an EditText
 * that replaces the WebView while a section is being edited. editMode applies to the whole adapter
 * and decides whether edit buttons appear; item.isEdit applies to one section and chooses between
 * the rendered view and the field. Tapping edit marks the section as edited, focuses its field and
 * calls onEditRequested. Each later text change is trimmed into item.editedMarkdown and reported
 * through onOutlineEdited.
 */
package com.dalrarix.main.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import br.tiagohm.markdownview.MarkdownUtils
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemPptOutlineBinding
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.network.params.PptOutline
import shape.ShapeUtils

class PptOutlineAdapter  : HeaderFooterAdapter<PptOutline, ItemPptOutlineBinding>() {

    private var editMode = false

    var onOutlineEdited: ((PptOutline) -> Unit)? = null
    var onEditRequested: (() -> Unit)? = null

    fun setEditMode(enabled: Boolean) {
        editMode = enabled
        // Rebinds rows 0 until data.size so that applyEditState shows or hides each edit button.
        notifyItemRangeChanged(0, data.size)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun createBinding(
        layoutInflater: android.view.LayoutInflater,
        parent: android.view.ViewGroup,
        viewType: Int
    ): ItemPptOutlineBinding {
        return ItemPptOutlineBinding.inflate(layoutInflater, parent, false).apply {
            // This runs once per created view, so recycled rows keep this CSS and this client.
            wvContent.setCss(MarkdownCss(14,true))
            // Links inside the rendered outline are not followed
            wvContent.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true consumes every navigation request, so the WebView stays on
                    // the rendered outline.
                    return true
                }
            }
            // Only the bottom-left corner is rounded, by 10 dp.
            tvEdit.background = ShapeUtils.cornerShape(
                color = AndroidUtils.getColor2(MiscIds.editButtonBackground),
                bottomLeft = 10.dp()
            )
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemPptOutlineBinding>,
        item: PptOutline?,
        position: Int
    ) {
        if (item == null) return
        val binding = holder.binding
        // Numbering starts at 1: position 0 shows "1".
        binding.tvIndex.text = (position + 1).toString()
        binding.wvContent.setHtml(MarkdownUtils.parseMarkdownAndRender(item.markdown))
        // Drop the watcher of a recycled view before setting the new text
        (binding.etContent.tag as? TextWatcher)?.let {
            binding.etContent.removeTextChangedListener(it)
        }
        // The old watcher is already removed and the new one is not yet added, so showing
        // the text does not overwrite editedMarkdown. A row still being edited shows its edit.
        binding.etContent.setText(if (item.isEdit) item.editedMarkdown ?: item.markdown else item.markdown)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Trimmed text is stored, so spaces at either end are dropped from editedMarkdown;
                // a null Editable stores an empty string.
                val text = s?.trim()?.toString().orEmpty()
                item.editedMarkdown = text
                onOutlineEdited?.invoke(item)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }
        binding.etContent.addTextChangedListener(watcher)
        // The tag holds the watcher so the next bind of this view can remove it.
        binding.etContent.tag = watcher

         // This runs on every bind, so a recycled view loses the visibility left by its previous
         // item.
         applyEditState(binding, item.isEdit)

        // isEdit is set on the item itself, so the section is still shown as editing after it
        // scrolls away and is rebound.
        binding.tvEdit.setThrottledClick {
            item.isEdit = true
            applyEditState(binding, true)
            binding.etContent.requestFocusDelayed()
            onEditRequested?.invoke()
        }
    }

    /**
     * etContent shows only while editing, wvContent only while not. tvEdit shows only in edit mode
     * and only for an item not yet being edited.
     */
    private fun applyEditState(binding: ItemPptOutlineBinding, isEdit: Boolean): ItemPptOutlineBinding {
        binding.wvContent.setVisibleOrInvisible(!isEdit)
        binding.etContent.setVisible(isEdit)
        binding.tvEdit.setVisible(editMode && !isEdit)
        return binding
    }
}
