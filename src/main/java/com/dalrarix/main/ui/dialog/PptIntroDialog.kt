/*
 * Shows a bottom sheet describing the PPT held by the PptViewModel for PptUtils.selectedArea:
 * cover, title, page count and author, date and summary. Tapping the title bar asks that view
 * model for page highlights while a loading indicator is shown, then opens MetaPdfActivity with
 * the result. The view model is resolved lazily, so the selected area is read on first use in
 * onViewCreated.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.DialogPptIntroBinding
import com.dalrarix.main.ui.activity.MetaPdfActivity
import app.lifecycle.ScreenUtils
import shape.ShapeUtils
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import unnamed.WindowUtils

/**
 * PPT介绍Dialog
 */
class PptIntroDialog : BaseSheetDialogFragment<DialogPptIntroBinding>() {

    /**
     * Fixed sheet height, captured once when the dialog object is built; a 2000 px screen gives
     * (2000 * 0.428).toInt() = 856 px.
     */
    private val dialogHeight = (ScreenUtils.getScreenHeight() * 0.428).toInt()

    private val pptViewModel by lazy {
        // Keyed by the selected area, so this dialog reads the same PptViewModel instance as other
        // screens using that key.
        AppGlobals.activityViewModelStore.get(
            PptUtils.selectedArea,
            PptViewModel::class.java
        )
    }

    override fun getHeight(): Int = dialogHeight

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Done in onStart because the dialog window exists by then.
            WindowUtils.setup(it, requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.background = ShapeUtils.cornerShape(Color.parseColor("#15161A"), 12.dp(), 12.dp())
        binding.flTitle.background = ShapeUtils.cornerShape(Color.parseColor("#25262B"), 20.dp(), 20.dp())
        // Only the bottom corners are rounded here.
        binding.flIntro.background = ShapeUtils.cornerShape(
            Color.parseColor("#35363B"),
            bottomRight = 20.dp(),
            bottomLeft = 20.dp()
        )

        binding.clPptInfo.apply {
            Glide.with(ivCover)
                .load(pptViewModel.pptData.thumbUrl)
                .override(70.dp(), 96.dp())
                .transform(FitCenterTransform(), RoundCornerTransform(2.dp()))
                .into(ivCover)
            tvTitle.text = pptViewModel.pptData.title
            // With pageCount 12 and an empty author this shows "12页｜作者未知".
            tvAuthor.text = String.format(
                "%d页｜%s",
                pptViewModel.pptData.pageCount,
                pptViewModel.pptData.author.ifEmpty { "作者未知" },
            )
            // An empty date hides the view; its text is still set below.
            tvTime.setVisible(
                pptViewModel.pptData.date.isNotEmpty(),
            )
            tvTime.text = "${pptViewModel.pptData.date}"
        }
        binding.tvIntro.text = pptViewModel.pptData.summary

        // The first lambda shows loading, the second dismisses it, and the trailing one passes its
        // argument to MetaPdfActivity.start with the clicked view's context.
        binding.flTitle.setThrottledClick { v ->
            pptViewModel.fetchPageHighlight({
                showLoading("")
            }, {
                dismissLoading()
            }) {
                MetaPdfActivity.start(v.context, it)
            }
        }

    }

}
