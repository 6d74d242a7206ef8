/*
 * Shows a sheet of up to three level radio buttons filled from the shared AppViewModel's
 * pptSettingData, and checks the one matching chapterSetting's level. The chosen Option goes to
 * onLevelSelected. Tapping a level, pressing OK or cancelling closes the sheet, and a cancel
 * reports null. chapterSetting is read once in onViewCreated, so it must be set before the view is
 * created. In landscape the sheet swaps its background, hides viewTop and, once posted, is pinned
 * expanded at the top end.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.resource.ids.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.DialogPptLevelSettingBinding
import com.dalrarix.network.model.Option
import com.dalrarix.network.params.ChapterSetting
import unnamed.WindowUtils

class PptLevelSettingDialog : BaseSheetDialogFragment<DialogPptLevelSettingBinding>() {
    /**
     * Compared as a string against each Option's value, so a null level leaves no button checked.
     */
    var chapterSetting: ChapterSetting? = null;
    var onLevelSelected: ((level: Option?) -> Unit)? = null
    private var selectedValue = "";

    /**
     * Resolved on first use from the app-wide viewModelStore, so the levels come from state that
     * outlives this dialog.
     */
    private val appViewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    /**
     * A back press or outside tap reports null so the caller learns no level was chosen; dismiss()
     * from the buttons does not pass through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onLevelSelected?.invoke(null)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            WindowUtils.setup(window, requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Layout is adjusted before super.onViewCreated; the sheet resize is posted to the decor
        // view so it runs on a later main-loop pass, once the container exists.
        updateBackground()
        scheduleBottomSheetAdjust()
        super.onViewCreated(view, savedInstanceState)
        val pptSetting = appViewModel.pptSettingData
        pptSetting?.userLevel?.let { levels ->
            levels.forEachIndexed { index, level ->
                if (index > 2) return@forEachIndexed;

                var radioLevel: RadioButton? = null
                when (index) {
                    0 -> radioLevel = binding.rbLevel1;
                    1 -> radioLevel = binding.rbLevel2;
                    2 -> radioLevel = binding.rbLevel3
                }
                radioLevel?.text = level.label;
                // Example: a chapterSetting level of 2 becomes "2", so the Option whose value is
                // "2" is checked.
                radioLevel?.isChecked = (level.value == chapterSetting?.level?.toString())
            }
        }

        // Each level button reads the list again at tap time and reports the Option at its own
        // index; if that index is missing nothing is reported, but the sheet still closes.
        binding.rbLevel1.setThrottledClick {
            appViewModel.pptSettingData?.userLevel?.let { levels ->
                levels.getOrNull(0)?.let {
                    onLevelSelected?.invoke(it)
                }
            }
            dismiss()
        }

        binding.rbLevel2.setThrottledClick {
            appViewModel.pptSettingData?.userLevel?.let { levels ->
                levels.getOrNull(1)?.let {
                    onLevelSelected?.invoke(it)
                }
            }
            dismiss()
        }

        binding.rbLevel3.setThrottledClick {
            appViewModel.pptSettingData?.userLevel?.let { levels ->
                levels.getOrNull(2)?.let {
                    onLevelSelected?.invoke(it)
                }
            }
            dismiss()
        }

        // OK reports the checked level, as a tap on it does; with none checked, null, as a cancel does.
        binding.tvSure?.setThrottledClick {
            // indexOfFirst yields -1 when no button is checked, and getOrNull(-1) turns that into
            // null.
            val index = listOf(binding.rbLevel1, binding.rbLevel2, binding.rbLevel3).indexOfFirst { it.isChecked }
            onLevelSelected?.invoke(appViewModel.pptSettingData?.userLevel?.getOrNull(index))
            dismiss()
        }
    }

    fun isPortrait() =
        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Any orientation other than landscape gets the portrait background and shows viewTop.
     */
    fun updateBackground() {
        val isInLandscape = resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
        val backgroundRes =
            if (isInLandscape) {
                DrawableIds.dialogBgLandscape
            } else {
                DrawableIds.dialogBgPortrait
            }

        binding.viewTop.setVisible(!isInLandscape)
        binding.root.background = ContextCompat.getDrawable(requireContext(), backgroundRes)
    }

    fun scheduleBottomSheetAdjust() {
        dialog?.window?.decorView?.post { adjustBottomSheet() }
    }

    // In landscape the sheet is shown expanded at the top end, half the screen wide.
    private fun adjustBottomSheet() {
        // Returns without change if the container is absent, leaving the default sheet layout.
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(ViewIds.bottomSheetContainer) ?: return
        val screenWidth = resources.displayMetrics.widthPixels
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        if (!isPortrait()) {
            // Example: on a 2400-pixel-wide screen the sheet becomes 1200 pixels wide and full
            // height.
            layoutParams.width = (screenWidth * 0.5).toInt()
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.TOP or Gravity.END
            // No hiding, zero peek and no dragging keep the sheet fixed open; the expanded state
            // is set again after the new layout params are posted.
            behavior.isHideable = false
            behavior.peekHeight = 0
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            bottomSheet.layoutParams = layoutParams
            bottomSheet.post { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        }
    }
}
