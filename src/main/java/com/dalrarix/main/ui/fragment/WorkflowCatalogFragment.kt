/*
 * Shows a bottom sheet that lists the steps of the view model's HTML summary as a selectable
 * catalog. parseHtmlItems turns each details element into a bold step row (type 0) plus bullet
 * rows (type 1) taken from its headings. A fixed closing row is appended if an equal row is
 * missing. Tapping a row pushes its id, text and item into the view model. The answerLive observer
 * then marks and scrolls to the first row with that text, so the selection also follows values set
 * elsewhere. CatalogAdapter tracks one selected position and refreshes only the old and new rows.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.FragmentWorkflowCatalogBinding
import com.dalrarix.main.viewmodel.MainViewModel
import app.res.ColorRes
import org.jsoup.Jsoup
import app.lifecycle.ScreenUtils

class WorkflowCatalogFragment : BaseSheetDialogFragment<FragmentWorkflowCatalogBinding>() {
    /**
     * Half the screen height, read when the fragment is created and handed to the base sheet
     * through getHeight.
     */
    private var peekHeight: Int = ScreenUtils.getScreenHeight() / 2

    override fun getHeight(): Int {
        return peekHeight
    }

    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * type 0 is a step summary and 1 a heading row; as a data class, equality compares id, text
     * and type, which the contains check in onViewCreated relies on.
     */
    data class HtmlItem(
        val id: String,
        val text: String,
        val type: Int,
    )

    /**
     * Rows keep document order, each details element contributing its summary first and then its
     * matching headings. A missing id attribute becomes "" in Jsoup.
     */
    fun parseHtmlItems(html: String): ArrayList<HtmlItem> {
        val doc = Jsoup.parse(html)
        val items = ArrayList<HtmlItem>()

        val details = doc.select("details")
        for (detail in details) {
            val id = detail.attr("id")
            val summaryText = detail.select(".step-summary").text()

            if (summaryText.isNotEmpty()) {
                items.add(HtmlItem(id, summaryText, 0))
            }

            // Only headings whose text equals the first heading's text are listed
            val headings = detail.select("h1, h2, h3, h4, h5, h6")
            var rItemTitle: String? = null
            headings.forEach { elem ->
                val itemTitle = elem.text()

                // Headings "A", "B", "A" give rows for the first and third only. The row uses
                // ownText, which leaves out text of child elements, and a heading with empty own
                // text adds no row.
                if (rItemTitle == null) {
                    rItemTitle = itemTitle
                }

                if (itemTitle == rItemTitle) {
                    elem.ownText().takeIf { it.isNotEmpty() }?.let {
                        items.add(HtmlItem(id, it, 1))
                    }
                }
            }
        }

        return items
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = parseHtmlItems(viewModel.summaryApi())
        val lastAnswer = HtmlItem("", "最终回答", 0)
        // The closing row is added only if no row with an empty id, the same text and type 0 is
        // already present.
        if (!items.contains(lastAnswer)) {
            items.add(lastAnswer)
        }
        val recyclerView = binding.recyclerView
        val adapter =
            CatalogAdapter(items) { item ->
                viewModel.setSelectedStepId(item.id)
                // Setting answerLive also fires the observer below, which picks the first row with
                // this text; the row's click handler then sets the clicked position itself.
                viewModel.answerLive().value = item.text
                viewModel.explainSignal().value = item
            }

        // LiveData hands an active observer its latest value, so a previously chosen answer is
        // highlighted when the sheet opens. A text that matches no row gives -1 and leaves the
        // selection unchanged.
        viewModel.answerLive().observe(this) { text ->
            val position = items.indexOfFirst { it.text == text }
            if (position != -1) {
                adapter.setSelectedPosition(position)
                recyclerView.scrollToPosition(position)
            }
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.tvTitle.text = "步骤"
        binding.tvTitle.setTypeface(null, Typeface.BOLD)
        binding.ivClose.setThrottledClick {
            dismiss()
        }
    }

    class CatalogAdapter(
        private val items: ArrayList<HtmlItem>,
        private val onItemClicked: (HtmlItem) -> Unit,
    ) : RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder>() {
        /**
         * -1 means no row is selected.
         */
        private var selectedPosition = -1

        inner class CatalogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleView = view.findViewById<TextView>(ViewIds.itemTitle)!!

            fun bind(
                item: HtmlItem,
                isSelected: Boolean,
            ) {
                // Step rows are bold in the primary colour; heading rows get a bullet prefix and
                // normal secondary-colour text.
                titleView.text = if(item.type ==0) item.text else "· ${item.text}"
                if(item.type ==0){
                    titleView.setTypeface(null,Typeface.BOLD)
                    titleView.setTextColor(AndroidUtils.getColor2(ColorRes.textPrimary))
                }else{
                    titleView.setTypeface(null,Typeface.NORMAL)
                    titleView.setTextColor(AndroidUtils.getColor2(ColorRes.textSecondary))
                }
                itemView.setBackgroundColor(
                    if (isSelected) {
                        AndroidUtils.getColor2(MiscIds.catalogSelectedBackground)
                    } else {
                        android.graphics.Color.TRANSPARENT
                    },
                )
                // Set again on every bind so it captures the current item; adapterPosition is read
                // when the click happens, not when the row is bound.
                itemView.setOnClickListener {
                    onItemClicked(item)
                    this@CatalogAdapter.setSelectedPosition(adapterPosition)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): CatalogViewHolder {
            val view =
                LayoutInflater
                    .from(parent.context)
                    .inflate(LayoutIds.catalogItem, parent, false)
            return CatalogViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: CatalogViewHolder,
            position: Int,
        ) {
            holder.bind(items[position], position == selectedPosition)
        }

        override fun getItemCount() = items.size

        /**
         * Both the old and the new rows are notified so the old one loses its highlight; selecting
         * the same row again refreshes it twice.
         */
        fun setSelectedPosition(position: Int) {
            val old = selectedPosition
            selectedPosition = position
            notifyItemChanged(old)
            notifyItemChanged(position)
        }
    }
}
