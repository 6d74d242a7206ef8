/*
 * Shows a sheet of fixed study-duration labels in a two-column grid. Tapping a label passes it to
 * onTimeSelected and dismisses; cancelling passes null instead. onViewCreated first sets the
 * background and top view for the current orientation and queues the sheet resizing, then runs the
 * base setup and attaches the options adapter. In landscape, after the decor view posts, the sheet
 * is resized to half the screen width and full height, pinned top-right and forced expanded.
 * onStart hands the window to WindowUtils.setup.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.StudyTimeOptionAdapter
import com.dalrarix.main.databinding.DialogStudyPlanTimeBinding
import com.dalrarix.network.params.StudyTimeOption
import app.resource.ids.ViewIds
import unnamed.WindowUtils

class StudyPlanTimeDialog : BaseSheetDialogFragment<DialogStudyPlanTimeBinding>() {

    private val viewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }
    private var selectedTime: String = ""
    /**
     * Set by the caller; it gets the chosen label, or null when the sheet is cancelled.
     */
    var onTimeSelected: ((String?) -> Unit)? = null
    private lateinit var adapter: StudyTimeOptionAdapter

    /**
     * The first entry is the only one built with true as its second argument.
     */
    private val timeOptions = listOf(
        StudyTimeOption("Unrestricted", true),
        StudyTimeOption("1 day"),
        StudyTimeOption("3 days"),
        StudyTimeOption("1 week"),
        StudyTimeOption("1 month"),
        StudyTimeOption("3 months"),
        StudyTimeOption("6 months"),
        StudyTimeOption("1 year")
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyOrientationLayout()
        setupBottomSheet()
        super.onViewCreated(view, savedInstanceState)
        setupTimeOptions()
    }

    private fun applyOrientationLayout() {
        // Any orientation other than landscape takes the portrait branch, which shows viewTop and
        // the portrait background.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (!isLandscape) {
            binding.viewTop.setVisible(true)
            binding.root.background = ContextCompat.getDrawable(
                requireContext(),
                DrawableIds.bgSheetPortrait
            )
        } else {
            binding.viewTop.setVisible(false)
            binding.root.background = ContextCompat.getDrawable(
                requireContext(),
                DrawableIds.bgSheetLandscape
            )
        }

    }

    private fun isPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun setupBottomSheet() {
        // Posted so it runs once the decor view is attached, when the sheet container can be
        // found; if the dialog or the container is missing, nothing changes.
        dialog?.window?.decorView?.post {
            val bottomSheet = dialog?.findViewById<FrameLayout>(ViewIds.bottomSheet)
            bottomSheet?.let {
                // 获取屏幕宽度
                val screenWidth = resources.displayMetrics.widthPixels
                // 设置 BottomSheet 宽度为屏幕宽度的50%
                val behavior = BottomSheetBehavior.from(it)
                // The cast requires the sheet's parent to be a CoordinatorLayout; any other parent
                // throws ClassCastException.
                val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams

                if (!isPortrait()){
                    // 横屏模式设置
                    val width = (screenWidth * 0.5).toInt()
                    layoutParams.width = width
                    layoutParams.height = CoordinatorLayout.LayoutParams.MATCH_PARENT
                    layoutParams.gravity = Gravity.TOP or Gravity.END  // 靠右上对齐

                    // 设置行为
                    behavior.isHideable = false
                    behavior.peekHeight = 0
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With fit-to-contents off and peek height 0, the expanded state fills the
                    // parent's height instead of wrapping the content.
                    behavior.isFitToContents = false

                    // 应用布局参数
                    it.layoutParams = layoutParams
                    // 强制更新 BottomSheetBehavior
                    it.post {
                        // Set again after the new layout params are applied, so the expanded state
                        // uses the resized sheet.
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    private fun setupTimeOptions() {
        adapter = StudyTimeOptionAdapter(timeOptions) { item: String ->
            onTimeSelected?.invoke(item)
            dismiss()
        }
        binding.rvTimeOptions.apply {
            // Two options per row, so the eight labels fill four rows.
            layoutManager = GridLayoutManager(this@StudyPlanTimeDialog.context, 2)
            this.adapter = this@StudyPlanTimeDialog.adapter
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only on cancel, such as back or touching outside. The dismiss after a selection
        // does not reach here, so the callback never gets both a label and null.
        onTimeSelected?.invoke(null)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            WindowUtils.setup(it, requireContext())
        }
    }
}
