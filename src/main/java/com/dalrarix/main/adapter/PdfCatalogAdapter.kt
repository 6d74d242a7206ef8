/*
 * Shows a collapsible tree of PDF catalog entries as a flat list. flattenTree walks the root nodes
 * depth first, stamps each node's treeLevel, and includes children only under expanded nodes.
 * bindItem draws each row with an arrow indented by its level; the arrow click flips isExpanded
 * and rebuilds the list from the current level-0 rows. A row click first reports the node to
 * onItemClick, then moves the single selection highlight with selectItem.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import app.res.ColorRes
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.bean.TreeNodeData
import com.dalrarix.main.databinding.ItemPdfCatalogBinding

class PdfCatalogAdapter : HeaderFooterAdapter<TreeNodeData, ItemPdfCatalogBinding>() {
    var onItemClick: ((TreeNodeData) -> Unit)? = null

    fun setItemClickListener(listener: ((TreeNodeData) -> Unit)?) {
        onItemClick = listener
    }
    /**
     * The node whose row gets the selected background; bindItem and selectItem compare it with ==.
     */
    var selectedItem: TreeNodeData? = null
    val indentPx = AndroidUtils.dpToPx(14f)


    private fun toggleExpand(data: TreeNodeData, adapter: PdfCatalogAdapter, v: View) {
        data.isExpanded = !data.isExpanded
        // Root nodes keep their subset, so reflattening them restores every expanded branch. This
        // includes deeper levels that were left expanded under a parent that was collapsed.
        adapter.replaceData(adapter.getRootNodes())
    }

    private fun handleItemClick(
        adapter: PdfCatalogAdapter,
        data: TreeNodeData,
        position: Int,
        v: View
    ) {
        adapter.onItemClick?.invoke(data)
        adapter.selectItem(position)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemPdfCatalogBinding.inflate(layoutInflater, parent, false)


    override fun bindItem(
        holder: BindingViewHolder<ItemPdfCatalogBinding>,
        data: TreeNodeData?,
        position: Int
    ) {
        if (data == null) return
        holder.binding.apply {
            val res = AndroidUtils.getColor2(ColorRes.arrowTint)
            ivArrow.setColorFilter(res)
            if (data.subset?.isNotEmpty() == true) {
                ivArrow.show()
                ivArrow.setImageResource(
                    if (data.isExpanded) DrawableIds.iconArrowExpanded else DrawableIds.iconArrowCollapsed
                )
            } else {
                ivArrow.setInvisible()
            }
            root.setBackgroundResource(if (selectedItem == data) MiscIds.bgCatalogSelected else ColorRes.bgCatalogItem)

            ivArrow.updateLayoutParams<RelativeLayout.LayoutParams> {
                // A level of 0 or below gets no indent, while level 2 gets 2 × indentPx, which is
                // twice the 14dp step.
                setMargins((data.treeLevel.takeIf { it > 0 }?: 0) * indentPx, 0, 0, 0)
            }
            tvTitle.text = data.name
            tvPagenum.text = (data.pageNum + 1).toString()
            // The shown number is pageNum + 1, so the text compared here is "0" when pageNum is
            // -1.
            if(tvPagenum.text=="0"){
                tvPagenum.hide()
            } else {
                tvPagenum.show()
            }
            ivArrow.setOnClickListener {
                toggleExpand(data, this@PdfCatalogAdapter, it)
            }
            holder.itemView.setOnClickListener {
                // position is the value captured at bind time; replaceData calls
                // notifyDataSetChanged, which rebinds every row, so the value stays current after
                // expanding or collapsing.
                handleItemClick(this@PdfCatalogAdapter, data, position, it)
            }
        }
    }

    // 选中某项
    fun selectItem(position: Int) {
        // The old index is looked up so the old row can be redrawn; if the old node is no longer
        // in the list, only the new row is refreshed.
        val pre = selectedItem
        val index = if (pre != null) data.indexOf(pre) else -1
        // Picking the row that is already selected changes nothing and triggers no redraw.
        if (pre == data[position]) return
        selectedItem = data[position]
        if (index != -1) {
            notifyItemChanged(index)
        }
        notifyItemChanged(position)
    }

    /**
     * 直接替换整个树结构
     */
    fun replaceData(newData: List<TreeNodeData>) {
        data.clear()
        data.addAll(flattenTree(newData, 0))
        notifyDataSetChanged()
    }

    /**
     * 递归平铺树结构
     */
    fun flattenTree(dataList: List<TreeNodeData>?, level: Int): List<TreeNodeData> {
        val result = mutableListOf<TreeNodeData>()
        // A null list yields an empty result. Nodes are added in pre-order, each parent directly
        // before its visible children, and treeLevel is rewritten on every pass.
        dataList?.forEach { node ->
            node.treeLevel = level
            result.add(node)
            if (node.isExpanded && node.subset != null) {
                result.addAll(flattenTree(node.subset, level + 1))
            }
        }
        return result
    }

    fun getRootNodes(): List<TreeNodeData> {
        // Relies on treeLevel having been set by the last flattenTree call.
        return data.filter { it.treeLevel == 0 }
    }
}
