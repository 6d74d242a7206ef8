/*
 * Lists source links in two row kinds: an editable input row for items whose isEdit is true, and a
 * display row for all others. getItemViewType picks view type 0 or 1 from isEdit, createBinding
 * inflates the matching layout, and bindItem branches on the binding class. Both the add button
 * and the remove button pass the item to onRemoveClick, while a URL tap also passes the item's
 * position.
 */
package com.dalrarix.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.focusEditText
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.params.SourceLikeItem
import com.dalrarix.user.databinding.ItemSourceAddBinding
import com.dalrarix.user.databinding.ItemSourceNowBinding
import toast.ToastUtils

class SourceLinkAdapter : HeaderFooterAdapter<SourceLikeItem, androidx.viewbinding.ViewBinding>() {
    var onRemoveClick: ((SourceLikeItem)-> Unit)? = null
    var onUrlClick: ((SourceLikeItem, Int)-> Unit)? = null
    companion object {}

    override fun bindItem(holder: BindingViewHolder<androidx.viewbinding.ViewBinding>, item: SourceLikeItem?, position: Int) {
        val data = item ?: return
        val binding = holder.binding
        when (binding) {
            is ItemSourceAddBinding -> {
                // Item Source Add
                val etUrl = binding.etUrl
                val btnAdd = binding.iconAdd
                blockTextSelection(etUrl)
                // Text the user has already typed survives a rebind; only an empty field is filled
                // from the item's url.
                if (etUrl.text.isNullOrEmpty()) {
                    etUrl.setText(data.url ?: "")
                }
                etUrl.focusEditText()
                // Type 0 shows the favorite-site hint, and every other type shows the
                // unwanted-site hint.
                etUrl.hint = when (data.type) {
                    0 -> "my-favorite-site.com"
                    else -> "my-unwanted-site.com"
                }

                btnAdd.setThrottledClick {
                    // Empty input only shows a toast and leaves the item unchanged.
                    if (etUrl.text.isEmpty()) {
                        ToastUtils.show("请先输入内容！")
                    } else {
                        // The typed text is written into the item before the callback runs; the
                        // field is then cleared one second later and the keyboard hides.
                        data.url = etUrl.text.toString()
                        onRemoveClick?.invoke(data)
                        etUrl.postDelayed(ClearTextRunnable(etUrl), 1000)
                        AndroidUtils.hideKeyboard(etUrl)
                    }
                }
            }

            is ItemSourceNowBinding -> {
                // Item Source Now added as Link
                val tvUrl = binding.tvUrl
                val btnRemove = binding.iconAdd
                tvUrl.text = data.url

                tvUrl.setThrottledClick {
                    // The position is looked up at click time rather than at bind time, so it
                    // follows later list changes; indexOf compares with equals and returns -1 if
                    // the item is gone.
                    val index = this@SourceLinkAdapter.data.indexOf(data)
                    onUrlClick?.invoke(data, index)
                }
                btnRemove.setThrottledClick {
                    onRemoveClick?.invoke(data)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): androidx.viewbinding.ViewBinding {
        return when (viewType) {
            0 -> ItemSourceAddBinding.inflate(inflater, parent, false)
            1 -> ItemSourceNowBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An isEdit of null or false both map to the display row, type 1.
        return if (data[position].isEdit == true) {
            0
        } else {
            1
        }
    }

    /**
     * Selection is switched off and then back on in a posted runnable, so it is unavailable only
     * until the view's message queue runs that runnable.
     */
    fun blockTextSelection(editText: EditText) {
        editText.setTextIsSelectable(false)

        editText.post {
            editText.setTextIsSelectable(true)
        }
    }

    // Delay task for clearing text
    class ClearTextRunnable(private val editText: EditText) : Runnable {
        /**
         * Runs on the view's handler after the delay and holds the EditText until then.
         */
        override fun run() {
            editText.setText("")
        }
    }
}
