/*
 * Presents a bottom-sheet choice between two generation types on a rounded dark background,
 * passing the chosen code to onTypeSelected before dismissing; cancel dismisses without a
 * callback.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.DialogPptGenerateTypeBinding
import shape.ShapeUtils

class PptGenerateTypeDialog(
    private val onTypeSelected: ((type: Int) -> Unit)? = null
) : BaseSheetDialogFragment<DialogPptGenerateTypeBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.root.setBackground(
            ShapeUtils.cornerShape(
                Color.parseColor("#15161A"), 
                10.dp(), 
                10.dp()
            )
        )

        // The llPoster row reports type 1 and the llGame row type 2; with no callback given, the
        // rows only close the sheet.
        binding.llPoster.setThrottledClick {
            onTypeSelected?.invoke(1)
            dismiss()
        }

        binding.llGame.setThrottledClick {
            onTypeSelected?.invoke(2)
            dismiss()
        }

        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
