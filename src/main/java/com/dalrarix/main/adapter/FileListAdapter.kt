/*
 * Displays a file listing as selectable rows plus an optional trailing footer row, keeps a set of
 * chosen files and reports every change to that set to a listener as a copied list. Each file row
 * shows one of three states: processing with a percentage, finished with relative time and size,
 * or uploading with a stop button. The upload state is applied last and overrides the first two.
 * The footer is added by raising the item count by one and giving the last position its own view
 * type, which createBinding then inflates as the footer layout.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.FilelistFooterBinding
import com.dalrarix.main.databinding.ItemFileListBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.FileContent
import com.dalrarix.framework.utils.FileSizeUtils
class FileListAdapter : HeaderFooterAdapter<FileContent, ViewBinding>() {

    private var onItemClick: ((FileContent) -> Unit)? = null
    private var onStopClick: ((FileContent) -> Unit)? = null
    private var onSelectionChanged: ((List<FileContent>) -> Unit)? = null

    /** How many files the whole listing holds; the adapter may show only the first pages. */
    private var totalCount: Int = 0

    fun setOnItemClick(listener: (FileContent) -> Unit) {
        onItemClick = listener
    }

    fun setOnStopClick(listener: (FileContent) -> Unit) {
        onStopClick = listener
    }

    fun setOnSelectionChanged(listener: (List<FileContent>) -> Unit) {
        onSelectionChanged = listener
    }

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    /** Drops the whole selection and redraws the checkboxes. */
    fun clearSelection() {
        selectedItems.clear()
        onSelectionChanged?.invoke(emptyList())
        // A full redraw is needed because any visible checkbox may have been ticked.
        notifyDataSetChanged()
    }
    
    var selectable: Boolean = true
    var displayMode: Int = 0
    private var normalViewType: Int = 0
    private val footerViewType = 1

    /**
     * Membership follows FileContent's equals and hashCode, and because this is a set, selecting a
     * file that is already selected changes nothing.
     */
    val selectedItems = mutableSetOf<FileContent>()
    private var showFooter = false

    /**
     * Selecting adds only the items currently held in data. The listener then gets a copy of the
     * set, and every row is redrawn so the checkboxes match.
     */
    fun selectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            selectedItems.addAll(data)
        } else {
            selectedItems.clear()
        }
        onSelectionChanged?.invoke(selectedItems.toList())
        notifyDataSetChanged()
    }

    fun setShowFooter(show: Boolean) {
        // Redraws only when the flag actually changes, since toggling the footer shifts the item
        // count by one.
        if (showFooter != show) {
            showFooter = show
            notifyDataSetChanged()
        }
    }

    /**
     * Called from a row's checkbox. It passes a toList copy, so the listener does not see later
     * changes to the set.
     */
    private fun handleCheckChange(content: FileContent, buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            selectedItems.add(content)
        } else {
            selectedItems.remove(content)
        }
        onSelectionChanged?.invoke(selectedItems.toList())
    }

    override fun bindItem(holder: BindingViewHolder<ViewBinding>, content: FileContent?, position: Int) {
        // Null content binds nothing and leaves the recycled view as it was.
        content ?: return

        when (val binding = holder.binding) {
            is ItemFileListBinding -> {
                val iconResId = TopicHelper.getFileIcon(content.contentType, content.folder)
                // Example: a file at 40% shows "40%" with the processing drawable. At 100%, or for
                // any folder, the bar is hidden and time and size show instead.
                if (content.progress != 100 && !content.folder) {
                    binding.tvTime.text = "处理中"
                    binding.tvSize.text = "${content.progress}%"
                    binding.progressBar.progressDrawable = AndroidUtils.getDrawable2(DrawableIds.progressProcessing)
                    binding.progressBar.show()
                    binding.progressBar.progress = content.progress
                } else {
                    binding.progressBar.hide()
                    binding.tvTime.text = DateUtils.formatRelativeTime(content.updateTime ?: "")
                    // A zero size shows the placeholder instead of a formatted value.
                    if (content.size == 0L) {
                        binding.tvSize.text = "--"
                    } else {
                        binding.tvSize.text = FileSizeUtils.format(content.size)
                    }
                }

                // 上传中
                if (content.isUploading) {
                    // This runs after the state above, so an uploading file's text, drawable and
                    // progress replace whatever was set there, even when progress is 100.
                    binding.tvStop.show()
                    binding.tvTime.text = "上传中"
                    binding.tvSize.text = "${content.progress}%"
                    binding.progressBar.progressDrawable = AndroidUtils.getDrawable2(DrawableIds.progressUploading)
                    binding.progressBar.show()
                    binding.progressBar.progress = content.progress
                } else {
                    binding.tvStop.hide()
                }

                // A null user name is treated as empty and hides the label.
                if ((content.userName ?: "").isNotEmpty()) {
                    binding.tvUser.show()
                    binding.tvUser.text = content.userName
                } else {
                    binding.tvUser.hide()
                }

                binding.tvStop.setThrottledClick {
                    onStopClick?.invoke(content)
                }

                binding.rbSelect.show()
                // The listener is removed before setting isChecked because a recycled row still
                // carries the previous item's listener. Setting the state would otherwise add or
                // remove that other item from the selection.
                binding.rbSelect.setOnCheckedChangeListener(null)
                binding.rbSelect.isChecked = selectedItems.contains(content)
                binding.rbSelect.setOnCheckedChangeListener { buttonView, isChecked ->
                    handleCheckChange(content, buttonView, isChecked)
                }
                binding.ivType.background = iconResId

                binding.tvTitle.text = if (content.fileName.isEmpty()) "无标题" else content.fileName

                binding.root.setThrottledClick {
                    onItemClick?.invoke(content)
                }
            }
            
            is FilelistFooterBinding -> {
                // Footer View Binding
            }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        // Any view type other than the footer type gets a file row.
        return if (viewType == footerViewType) {
            FilelistFooterBinding.inflate(layoutInflater, parent, false)
        } else {
            ItemFileListBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun getItemCount(): Int {
        // footerSize
        return super.getItemCount() + if (showFooter) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Example: if super reports 5 rows and the footer is shown, itemCount is 6 and position 5
        // is the footer. With the footer hidden, no position gets footerViewType.
        return if (showFooter && position == itemCount - 1) {
            footerViewType
        } else {
            normalViewType
        }
    }
}
