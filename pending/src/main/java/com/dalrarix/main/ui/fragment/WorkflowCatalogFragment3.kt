/*
 * Lists the h2 headings of the HTML from the shared MainViewModel's getSummaryApi as selectable
 * rows in a sheet dialog. onViewCreated parses the headings into H2Item rows and gives them to
 * CatalogAdapter. A row click writes the heading text into interviewApi and answerLive. An
 * observer on answerLive maps that text back to a row, highlights it and scrolls to it, so the
 * highlight follows whoever sets answerLive.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ScreenUtils
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.FragmentWorkflowCatalogBinding
import com.dalrarix.main.viewmodel.MainViewModel

class WorkflowCatalogFragment3 : BaseSheetDialogFragment<FragmentWorkflowCatalogBinding>() {

    /**
     * Starts at half the screen height (1920 px gives 960) and is what getHeight returns; being a
     * public var, it can be changed from outside.
     */
    var peekHeight = ScreenUtils.getScreenHeight() / 2

    private val viewModel: MainViewModel by lazy {
        // Activity-scoped, so the dialog shares this instance with the activity; lazy, so it is
        // first read in onViewCreated.
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun getHeight(): Int {
        return peekHeight
    }

    data class H2Item(
        val id: String,
        private val text: String
    ) {
        fun getText(): String = text
    }

    class CatalogAdapter(
        private val items: List<H2Item>,
        private val onItemClicked: (String) -> Unit
    ) : RecyclerView.Adapter<CatalogAdapter.ItemViewHolder>() {

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleView: TextView = view.findViewById(ViewIds.catalogItemText)

            fun bind(item: H2Item, isSelected: Boolean) {
                titleView.setText(item.getText())
                itemView.setBackgroundColor(
                    if (isSelected) AndroidUtils.getColor2(MiscIds.catalogSelectedBackground) else Color.TRANSPARENT
                )
                itemView.setOnClickListener {
                    // The callback gets the heading text, not its id, so everything downstream
                    // matches rows by text.
                    onItemClicked(item.getText())
                }
            }
        }

        /**
         * NO_POSITION means no row is highlighted until the first selection.
         */
        private var selectedPosition = RecyclerView.NO_POSITION

        fun setSelectedPosition(position: Int) {
            val oldPos = selectedPosition
            selectedPosition = position
            // Rebinding both rows clears the old highlight and draws the new one; moving from row
            // 2 to row 5 rebinds only rows 2 and 5.
            notifyItemChanged(oldPos)
            notifyItemChanged(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(LayoutIds.catalogItem, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // The highlight is decided at each bind, so recycled holders never keep an old
            // background.
            holder.bind(items[position], position == selectedPosition)
        }

        override fun getItemCount(): Int = items.size
    }

    // Collects the h2 headings; headings without an id get their index as id.
    fun parseH2Items(html: String): List<H2Item> {
        var doc = org.jsoup.Jsoup.parse(html)
        return doc.select("h2").mapIndexed { index, element ->
            var id = element.id()
            // The index counts every h2, so the third heading (index 2) without an id gets id "2".
            if (id.isEmpty()) {
                id = index.toString()
            }
            element.attr("id",id)
            val text = element.text()
            H2Item(id, text)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        
        val items = parseH2Items(viewModel.getSummaryApi())

        binding.recyclerView.let { recyclerView ->
            val mRef = CatalogAdapter(items){ item ->
                viewModel.interviewApi.setValue(item)
                // This write also fires the observer below, which highlights the clicked row.
                viewModel.answerLive.setValue(item)
            }
            recyclerView.adapter = mRef
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            viewModel.answerLive.observe(this, Observer { item ->
                val index = items.indexOfFirst { it.getText() == item }
                if (index != -1) {
                    mRef.setSelectedPosition(index)
                    recyclerView.scrollToPosition(index)
                }
            })
        }

        binding.ivClose.setThrottledClick {
            h()
        }
    }
}
