/*
 * Builds a bottom dialog with two horizontal pickers, one for a color and one for a size label,
 * plus a cancel button. The current choices are matched to positions in the fixed option lists and
 * set on the adapters before the options are appended. Selections go through the adapters straight
 * to the caller's callbacks.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.adapter.ColorPickerAdapter
import com.dalrarix.main.adapter.PdfSizeAdapter
import com.dalrarix.main.databinding.DialogPdfReaderSettingBinding
import decoration.SpaceItemDecoration
class PdfReaderSettingDialog(
    activity: FragmentActivity,
    curColor: String,
    curSize: String,
    onColorSelect: (String, Boolean) -> Unit,
    onSizeSelect: (String) -> Unit,
) : BaseDialogFragment.DialogBuilder<PdfReaderSettingDialog>(activity) {

    private val binding: DialogPdfReaderSettingBinding =
        DialogPdfReaderSettingBinding.inflate(LayoutInflater.from(activity))

    private val colorAdapter = ColorPickerAdapter().apply {
        onColorSelected = onColorSelect
    }
    private val sizeAdapter = PdfSizeAdapter().apply {
        onSizeSelected = onSizeSelect
    }
    /**
     * Each color string is paired with a Boolean, which matches the (String, Boolean) shape of
     * onColorSelect.
     */
    private val colorOptions = listOf(
        "#FFFFFF" to true,
        "#E7E7E7" to true,
        "#E8E3CE" to true,
        "#E4F0D8" to true,
        "#D8E4F0" to true,
        "#696865" to false
    )
    private val sizeOptions = listOf("小", "中", "大")

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        binding.rvColor.apply {
            adapter = colorAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // post defers adding the color row's spacing decoration to a later main-thread pass
            // instead of adding it during init.
            post { addEndSpacing(this) }
        }
        binding.rvSize.apply {
            adapter = sizeAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Size items get 30 dp spacing added right away, while the color row uses 36 dp with
            // includeEnd set.
            addItemDecoration(SpaceItemDecoration(30.dp(), 0))
        }
        binding.tvCancel.setThrottledClick {
            dismiss()
        }

        // Matching uses exact string equality, so "#ffffff" finds nothing, and either lookup
        // yields -1 when the current value is absent. For example, "中" gives sizeIndex 1.
        val colorIndex = colorOptions.indexOfFirst { it.first == curColor }
        colorAdapter.selectedPosition = colorIndex
        val sizeIndex = sizeOptions.indexOf(curSize)
        sizeAdapter.selectedPosition = sizeIndex

        colorAdapter.appendData(colorOptions)
        sizeAdapter.appendData(sizeOptions)
    }

    companion object {
        private fun addEndSpacing(recyclerView: RecyclerView) {
            recyclerView.addItemDecoration(
                SpaceItemDecoration(36.dp(), 0, includeEnd = true)
            )
        }
    }
}
