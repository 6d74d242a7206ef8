/*
 * Shows a full-width bottom sheet listing string options, colors the row at the starting index as
 * selected and reports a tapped row by its position. All wiring happens in the constructor, so
 * nothing else needs setting up before the dialog is shown. A row tap or a tap on the bottom text
 * runs its callback and then dismisses the sheet.
 */
package com.dalrarix.common.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import app.resources.ColorResources
import com.dalrarix.common.databinding.DialogCommonListBinding
import com.dalrarix.common.databinding.ItemCommonListBinding
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils

class OptionListDialog(
    activity: FragmentActivity,
    private val options: List<String>,
    val selectedIndex: Int = 0,
    val bottomText: String = "取消",
    val onBottomClick: (() -> Unit)? = null,
    val onItemClick: (Int) -> Unit
) : BaseDialogFragment.DialogBuilder<OptionListDialog>(activity) {

    /**
     * Declared before the init block, so the inflated views already exist when init sets them as
     * content.
     */
    val binding = DialogCommonListBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        val adapter = OptionAdapter().apply {
            // The caller's callback runs first, then the sheet closes.
            onOptionClick = {
                onItemClick(it)
                dismiss()
            }
            // Assigned before setData, so the first bind already compares each row against it; an
            // index matching no row, such as -1, leaves every row in the unselected color.
            selectedPosition = selectedIndex
        }
        binding.rvOptions.adapter = adapter
        binding.rvOptions.layoutManager = LinearLayoutManager(binding.rvOptions.context)
        adapter.setData(options)
        binding.tvBottom.text = bottomText
        binding.tvBottom.setThrottledClick {
            onBottomClick?.invoke()
            dismiss()
        }
    }

    /**
     * Binds each option string to one row, picks its text color by comparing the row position with
     * selectedPosition, and forwards taps through onOptionClick.
     */
    class OptionAdapter : HeaderFooterAdapter<String, ItemCommonListBinding>() {
        var onOptionClick: ((Int) -> Unit)? = null
        var selectedPosition: Int = 0
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemCommonListBinding {
            return ItemCommonListBinding.inflate(layoutInflater, parent, false)
        }

        override fun bindItem(
            holder: BindingViewHolder<ItemCommonListBinding>,
            item: String?,
            position: Int
        ) {
            // A null item returns early and leaves the row as it was.
            val itemStr = item ?: return
            holder.binding.run {
                tvOption.text = itemStr
                val colorRes = if (selectedPosition == position) {
                    ColorRes.colorSelected
                } else {
                    ColorResources.colorUnselected
                }
                tvOption.setTextColor(AndroidUtils.getColor2(colorRes))
                // The listener keeps the position given at bind time, and a tap does nothing while
                // onOptionClick is unset.
                root.setThrottledClick {
                    onOptionClick?.invoke(position)
                }
            }
        }
    }
}
