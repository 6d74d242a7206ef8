/*
 * Collects a topic, a level and a time in a bottom sheet, then passes all three strings to
 * callback. The level and time are chosen in separate dialog fragments. While a picker is open,
 * this sheet's dialog is hidden rather than dismissed, so the typed topic and the current labels
 * are kept. The listener shows the sheet again when the picker reports back. The chosen values are
 * stored only as the text of tvIntermediate and tvUnrestricted, and they are read back from there
 * on submit.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.ext.showDialogFragment
import com.dalrarix.main.databinding.DialogStudyPlanBinding
import shape.ShapeUtils
import toast.ToastUtils

class StudyPlanDialog(
    var callback: ((String, String, String) -> Unit)? = null
) : BaseSheetDialogFragment<DialogStudyPlanBinding>(){

    private val pptViewModel: PptViewModel by lazy {
        // The view model is looked up on first access, not at construction, from a global store
        // keyed by PptUtils.selectedArea.
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.background = ShapeUtils.cornerShape(Color.parseColor("#15161A"), 12.dp(), 12.dp())

        // Hide this sheet while the level picker is open and show it again on selection
        binding.tvIntermediate.setThrottledClick {
            dialog?.hide()
            requireActivity().showDialogFragment(StudyPlanLevelDialog::class.java, "StudyPlanLevelDialog"){
                // The sheet is shown again whether or not an option comes back. A null option
                // leaves the previous level label unchanged.
                optionListener = {
                    this@StudyPlanDialog.dialog?.show()
                    it?.apply {
                        this@StudyPlanDialog.binding.tvIntermediate.text = it.label
                    }
                }
            }
        }

        binding.tvUnrestricted.setThrottledClick {
            dialog?.hide()
            requireActivity().showDialogFragment(StudyPlanTimeDialog::class.java, "StudyPlanTimeDialog"){
                // This follows the same hide-pick-show pattern as the level picker. A null time
                // keeps the current tvUnrestricted text.
                onTimeSelected = {
                    this@StudyPlanDialog.dialog?.show()
                    if (it != null) {
                        this@StudyPlanDialog.binding.tvUnrestricted.text = it
                    }
                }
            }
        }

        binding.tvCancel.setThrottledClick {
            dismiss()
        }

        binding.tvGoPpt.setThrottledClick {
            // Only null or empty input is rejected. A topic of only spaces passes and is sent as
            // typed.
            if (binding.etTopic.text.isNullOrEmpty()) {
                ToastUtils.show("Please Input your Topic")
                return@setThrottledClick
            }
            // The arguments are passed in the order topic, level label, time label. If the user
            // never opened a picker, that label's initial layout text is sent.
            callback?.invoke(binding.etTopic.text.toString(), binding.tvIntermediate.text.toString(), binding.tvUnrestricted.text.toString())
            dismiss()
        }
    }
}
