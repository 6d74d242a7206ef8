/*
 * Shows a PDF's table of contents as a collapsible tree list and reports the page of a tapped
 * entry. initView reads the node tree and starting page from the arguments built by newInstance,
 * collapses the top-level nodes, and hands the tree to PdfCatalogAdapter. selectPage then finds
 * the entry whose pageNum is closest to a page, expands that entry's ancestors, refreshes the
 * adapter, and scrolls to and highlights the entry. A bottom spacing decoration is added in
 * landscape and removed otherwise, both at setup and on configuration changes.
 */
package com.dalrarix.main.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.adapter.PdfCatalogAdapter
import com.dalrarix.main.bean.TreeNodeData
import com.dalrarix.main.databinding.LayoutRvItemBinding
import com.dalrarix.main.ui.fragment.PdfGridFragment.BottomSpaceDecoration

class CatalogueFragment : BaseBindingFragment<LayoutRvItemBinding>() {

    /**
     * Assigned only inside initView's binding?.let, so calling selectPage before that, or when
     * binding was null, throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PdfCatalogAdapter
    private var nodes: MutableList<TreeNodeData> = mutableListOf()

    /**
     * Receives the pageNum of a tapped entry that has a page; while this is null, taps have no
     * effect.
     */
    var onPageSelected: ((Int) -> Unit)? = null

    /**
     * Starting page taken from the "index" argument and selected once the list is built.
     */
    var currentIndex: Int = 0
    private var isLandscape: Boolean = false

    override fun onViewReady() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        currentIndex = arguments?.getInt("index") ?: 0
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The !! throws when "data" is missing or is not an ArrayList, so the fragment must be
        // created through newInstance.
        nodes = (arguments?.getSerializable("data") as? ArrayList<TreeNodeData>)!!
        // 禁用默认展开所有节点
        nodes.forEach { it.isExpanded = false }
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val decoration = BottomSpaceDecoration(AndroidUtils.dpToPx(80f))
        binding?.let {
            it.recyclerView.run {
                // Spacing is added only when the list has no decoration and is in landscape;
                // whenever a decoration already exists, the one at index 0 is removed, whatever
                // the orientation.
                if (itemDecorationCount <= 0 && isLandscape) {
                    addItemDecoration(decoration)
                } else if (itemDecorationCount > 0) {
                    removeItemDecorationAt(0)
                }
            }
            it.recyclerView.layoutManager = linearLayoutManager
            adapter = PdfCatalogAdapter().apply {
                setItemClickListener { node ->
                    if (node.pageNum >= 0) {
                        onPageSelected?.invoke(node.pageNum)
                    }
                }
            }

            it.recyclerView.adapter = adapter

            adapter.run {
                replaceData(nodes)
                setData(nodes)
            }

            // Runs after the adapter is set, so the entry nearest the starting page is already
            // expanded and highlighted on first display.
            selectPage(currentIndex)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                isLandscape = true
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                isLandscape = false
            }
        }
        // Applies the same add/remove rule as initView, but with 100dp of spacing instead of 80dp.
        val decoration = BottomSpaceDecoration(AndroidUtils.dpToPx(100f))
        if (binding?.recyclerView?.run { itemDecorationCount <= 0 && isLandscape } == true) {
            binding?.recyclerView?.addItemDecoration(decoration)
        } else if (binding?.recyclerView?.run { itemDecorationCount > 0 } == true) {
            binding?.recyclerView?.removeItemDecorationAt(0)
        }
    }

    fun selectPage(pageIndex: Int) {
        findNearestNode(nodes, pageIndex)?.let { node ->
            expandAncestors(node)
            // The tree is supplied again after the expanded flags change, and the node's position
            // is then looked up in adapter.data; -1 means the node is not there, and nothing is
            // scrolled or selected.
            adapter.replaceData(nodes)
            val index = adapter.data.indexOf(node)
            if (index != -1) {
                binding?.recyclerView?.scrollToPosition(index)
                adapter.selectItem(index)
            }
        }
    }

    /**
     * Climbs from the node with findParent, and each step searches the whole tree. Ancestors are
     * collected root-first, the contains check skips repeats, and the node itself is left
     * unchanged.
     */
    fun expandAncestors(node: TreeNodeData) {
        val ancestors = mutableListOf<TreeNodeData>()
        var currentNode: TreeNodeData? = node

        while (currentNode != null) {
            val parent = findParent(currentNode)
            if (parent != null && !ancestors.contains(parent)) {
                ancestors.add(0, parent)
            }
            currentNode = parent
        }

        ancestors.forEach { it.isExpanded = true }
    }

    /**
     * 找到距离 pageIndex 最近的页码节点
     */
    fun findNearestNode(nodes: List<TreeNodeData>, pageIndex: Int): TreeNodeData? {
        // Depth-first search where the strict < keeps the first match on ties, so a parent wins
        // over an equally near child. Example: for pageIndex 5 with siblings on pages 3 and 7,
        // page 3 is kept; a child of page 3 on page 5 has distance 0 and replaces it. An empty
        // list returns null.
        var nearestNode: TreeNodeData? = null
        var minDistance = Int.MAX_VALUE

        for (node in nodes) {
            val distance = Math.abs(node.pageNum - pageIndex)
            if (distance < minDistance) {
                minDistance = distance
                nearestNode = node
            }

            if (!node.subset.isNullOrEmpty()) {
                val childNearestNode = findNearestNode(node.subset.orEmpty(), pageIndex)
                // A subtree that yields no node counts as Int.MAX_VALUE and never replaces the
                // current best.
                val childDistance = childNearestNode?.let { Math.abs(it.pageNum - pageIndex) } ?: Int.MAX_VALUE
                if (childDistance < minDistance) {
                    minDistance = childDistance
                    nearestNode = childNearestNode
                }
            }
        }

        return nearestNode
    }

    fun findParent(childNode: TreeNodeData): TreeNodeData? {
        return findParentIn(nodes, childNode)
    }

    /**
     * Matches children with List.contains, which compares with equals, and returns the first
     * parent found in depth-first order; top-level nodes and nodes not in the tree give null.
     */
    fun findParentIn(nodes: List<TreeNodeData>, childNode: TreeNodeData): TreeNodeData? {
        for (node in nodes) {
            if (node.subset?.contains(childNode) == true) {
                return node
            }
            // 递归查找父节点
            val parent = findParentIn(node.subset ?: emptyList(), childNode)
            if (parent != null) return parent
        }
        return null
    }

    companion object {
        /**
         * The "data" and "index" keys must match the ones initView reads back.
         */
        fun newInstance(catelogues: ArrayList<TreeNodeData>, currentIndex: Int) =
            CatalogueFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", catelogues);
                    putInt("index", currentIndex)
                }
            }
    }

}
