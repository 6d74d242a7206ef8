/*
 * Shows a bottom sheet listing strings read from the shared MainViewModel, with one row
 * highlighted. The nested adapter builds the rows and keeps the highlighted index. A tap first
 * hands the index to the fragment's callback, which writes it into the view model's demoDataLive,
 * and then moves the highlight. The sheet height is fixed at half the screen.
 */
package com.dalrarix.main.ui.fragment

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
import app.lifecycle.ScreenUtils

class WorkflowCatalogFragment2(private val initialIndex: Int = 0) :
    BaseSheetDialogFragment<FragmentWorkflowCatalogBinding>() {
    // 1. 注入ViewModel实例

    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Integer half of the screen height, e.g. a 2340 px screen gives 1170; getHeight hands this
     * value to the base sheet.
     */
    private var maxHeight = ScreenUtils.getScreenHeight() / 2
    override fun getHeight() = maxHeight

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once each time the view is created; the adapter keeps this list and is not told of
        // later changes.
        val dataList = viewModel.historyLive()
        // 3. 设置RecyclerView
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = CatalogAdapter(dataList) { index ->
                // 4. 更新公共变量（这里重新赋值以实现通知）
                viewModel.demoDataLive().setValue(index)
            }.apply {
                // Highlights the row passed to the constructor; the value is not range-checked,
                // and since no bound row equals an index outside the list, none is highlighted
                // then.
                setSelectedPosition(initialIndex)
            }
            binding.tvTitle.text = "类别"
            binding.ivClose.setThrottledClick {
                // The label names the fragment as receiver because this code sits inside the
                // RecyclerView's apply block.
                this@WorkflowCatalogFragment2.dismiss()
            }
        }

    }

    // 5. RecyclerView适配器实现
    private class CatalogAdapter(
        private val items: List<String>,
        private val onItemClicked: (Int) -> Unit
    ) : RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder>() {

        // 6. 保存选中状态
        private var selectedPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_workflow_catalog, parent, false)
            return CatalogViewHolder(view)
        }

        override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
            // The starting value -1 equals no position, so every row is drawn transparent until
            // setSelectedPosition runs.
            holder.bind(items[position], position == selectedPosition)
        }

        override fun getItemCount() = items.size

        // 8. 设置选中项
        fun setSelectedPosition(position: Int) {
            // Rebinding both the old and new rows is what moves the background: selecting 3 after
            // 1 redraws row 1 transparent and row 3 highlighted, while passing the same index
            // redraws that one row twice.
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }

        inner class CatalogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Looked up once per holder, so rebinding only changes the text and background.
             */
            private val titleView: TextView = itemView.findViewById(ViewIds.title)

            fun bind(item: String, isSelected: Boolean) {
                titleView.text = item

                // 9. 设置选中状态的背景
                itemView.setBackgroundColor(
                    if (isSelected) AndroidUtils.getColor2(MiscIds.catalogSelectedBackground) else android.graphics.Color.TRANSPARENT
                )

                // 10. 设置点击事件
                itemView.setOnClickListener {
                    onItemClicked(k())
                    setSelectedPosition(k())
                }
            }
        }
    }
}
