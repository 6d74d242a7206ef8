/*
 * Shows a bottom sheet for picking one option in a chapter-setting category, chosen by the "type"
 * argument that onCreate reads. onViewCreated loads the option lists from the shared
 * AppViewModel's pptSettingData. It preselects the entry matching the ChapterSetting given through
 * setChapterSetting and fills one or two two-column grids. Choosing an option sends the type and
 * option to onSelect and dismisses the sheet; cancelling or tapping the content view sends "close"
 * with a null option. In landscape, a posted pass reshapes the sheet into a half-width,
 * full-height, expanded panel docked at the top end.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.lifecycle.ScreenUtils
import app.res.StringRes
import app.resource.ids.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.PptOptionAdapter
import com.dalrarix.main.databinding.DialogPptSettingInfoBinding
import com.dalrarix.network.model.Option
import com.dalrarix.network.params.ChapterSetting
import log.LogUtil
import decoration.SpacingItemDecoration
import unnamed.WindowUtils

class PptSettingInfoDialog : BaseSheetDialogFragment<DialogPptSettingInfoBinding>() {
    /**
     * Comes from an app-wide store, so the option lists are filled elsewhere. A null
     * pptSettingData gives every branch an empty list.
     */
    private val viewModel: AppViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    /**
     * Both adapters are assigned only inside the four type branches of onViewCreated, so type must
     * be one of them before rvFirst and rvSecond read these fields.
     */
    private lateinit var firstAdapter: PptOptionAdapter
    private lateinit var secondAdapter: PptOptionAdapter
    /**
     * Must be set before onViewCreated, since it is only read there to compute the preselected
     * index.
     */
    private var chapterSetting: ChapterSetting? = null
    /**
     * Filled in onCreate from the arguments, or "" when the argument is absent.
     */
    private var type: String = ""
    /**
     * Reads the current configuration on every access, so it follows rotation.
     */
    private val isPortrait: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Only the landscape background differs; every other orientation gets the portrait one. The
     * confirm button and divider are hidden in both orientations.
     */
    private fun applyOrientationStyle() {
        val orientation = resources.configuration.orientation
        val background = if (orientation == Configuration.ORIENTATION_LANDSCAPE) DrawableIds.landscapeBackground else DrawableIds.portraitBackground
        binding.viewTop.setVisible(orientation != Configuration.ORIENTATION_LANDSCAPE)
        binding.tvSure.hide()
        binding.viewLine.hide()
        binding.root.background = ContextCompat.getDrawable(requireContext(), background)
    }


    private fun postSheetAdjust() {
        // Posting to the decor view delays the resize until the sheet view exists and has been
        // laid out.
        dialog?.window?.decorView?.post {
            adjustSheetWidth(this)
        }
    }

    /**
     *  类型：scenes，ppt_language，voice，voice_language，或 close
     */
    var onSelect: ((type: String, selectItem: Option?) -> Unit)? = null
    fun setChapterSetting(chapterSetting: ChapterSetting?) {
        this.chapterSetting = chapterSetting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyOrientationStyle()
        postSheetAdjust()

        when(type) {
            "scenes" -> {
                binding.tvFirstTitle.setText(getString(StringRes.sceneTitle))
                binding.tvSecondTitle.hide()
                binding.rvSecond.hide()
                val data = viewModel.pptSettingData?.scenes ?: emptyList()
                // indexOfFirst gives -1 when no option's value equals the saved scene.
                val checkIndex = data.indexOfFirst { it.value == chapterSetting?.scene }
                firstAdapter = PptOptionAdapter(data, checkIndex).apply {
                    onOptionSelected = {
                        onSelect?.invoke(type, it)
                        dismiss()
                    }
                }
                // The second grid is hidden here, but this assignment still initializes
                // secondAdapter before rvSecond reads it below.
                secondAdapter = PptOptionAdapter(data)
                binding.rvFirst.apply {
                    layoutManager = GridLayoutManager(activity, 2)
                    adapter = firstAdapter
                }
            }
            "ppt_language" -> {
                binding.tvFirstTitle.setText(getString(StringRes.pptLanguageTitle))
                binding.tvSecondTitle.hide()
                binding.rvSecond.hide()
                val data = viewModel.pptSettingData?.pptLanguage ?: emptyList()
                val checkIndex = data.indexOfFirst { it.value == chapterSetting?.pptLanguage }
                firstAdapter = PptOptionAdapter(data, checkIndex).apply {
                    onOptionSelected = {
                        onSelect?.invoke(type, it)
                        dismiss()
                    }
                }
                secondAdapter = PptOptionAdapter(data)
            }
            "voice" -> {
                binding.tvFirstTitle.setText(getString(StringRes.femaleVoiceTitle))
                binding.tvSecondTitle.setText(getString(StringRes.maleVoiceTitle))
                val femaleData = viewModel.pptSettingData?.femaleTimbres ?: emptyList()
                // The same ttsTimbre is matched against both the female and male lists, so the
                // list that holds it gets the checked index and the other gets -1.
                val femaleCheckIndex = femaleData.indexOfFirst { it.value == chapterSetting?.ttsTimbre }
                firstAdapter = PptOptionAdapter(femaleData, femaleCheckIndex).apply {
                    onOptionSelected = {
                        onSelect?.invoke(type, it)
                        dismiss()
                    }
                }
                val maleData = viewModel.pptSettingData?.maleTimbres ?: emptyList()
                val maleCheckIndex = maleData.indexOfFirst { it.value == chapterSetting?.ttsTimbre }
                secondAdapter = PptOptionAdapter(maleData, maleCheckIndex).apply {
                    onOptionSelected = {
                        onSelect?.invoke(type, it)
                        dismiss()
                    }
                }

            }
            "voice_language" -> {
                binding.tvFirstTitle.setText(getString(StringRes.voiceLanguageTitle))
                binding.tvSecondTitle.hide()
                binding.rvSecond.hide()
                val data = viewModel.pptSettingData?.ttsLanguage ?: emptyList()
                val checkIndex = data.indexOfFirst { it.value == chapterSetting?.voiceLanguage }
                firstAdapter = PptOptionAdapter(data, checkIndex).apply {
                    onOptionSelected = {
                        onSelect?.invoke(type, it)
                        dismiss()
                    }
                }
                secondAdapter = PptOptionAdapter(data)
            }
        }
        // Reports "close" with a null option, the same signal onCancel sends.
        binding.contentView.setThrottledClick {
            onSelect?.invoke("close", null)
        }

        // Runs for every type after the branch code, giving both grids two columns and the same
        // spacing.
        binding.rvFirst.apply {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = firstAdapter
            addItemDecoration(SpacingItemDecoration(2, 16.dp(), 17.dp()))
        }

        binding.rvSecond.apply {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = secondAdapter
            addItemDecoration(SpacingItemDecoration(2, 16.dp(), 17.dp()))
        }
        binding.tvSure.setThrottledClick {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment starts, and only when a dialog window exists.
        dialog?.window?.let { WindowUtils.setup(it, requireContext()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.debug("PptPlaySettingDialog PptSettingInfoDialog onDestroyView")
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as the back key, reaches the caller as "close", just like the
        // content-view tap.
        this.onSelect?.invoke("close", null)
        LogUtil.debug("PptPlaySettingDialog PptSettingInfoDialog onCancel")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so that type is known before onViewCreated picks a branch.
        type = arguments?.getString("type") ?: ""

        if (type == "scenes") {
            // Only the scenes sheet gets a fixed height. For example, a 2000 px screen gives 2000
            // × 0.65 = 1300 px, and toInt truncates any fraction.
            setHeight((ScreenUtils.getScreenHeight() * 0.65f).toInt())
        }
    }

    // In landscape the sheet takes half the screen width, docked to the top end, fully expanded
    private fun adjustSheetWidth(dialogFragment: PptSettingInfoDialog) {
        // Returns without changes if the sheet container cannot be found in the dialog.
        val bottomSheet = dialogFragment.dialog?.findViewById<FrameLayout>(ViewIds.bottomSheet) ?: return
        val screenWidth = dialogFragment.resources.displayMetrics.widthPixels
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        if (!dialogFragment.isPortrait) {
            // Half the screen width; for example, 2400 px wide gives a 1200 px sheet.
            layoutParams.width = (screenWidth * 0.5).toInt()
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.TOP or Gravity.END
            // With dragging off, a peek height of 0 and fitToContents false, the expanded sheet
            // fills its parent and cannot be pulled into a partial state.
            behavior.setDraggable(false)
            behavior.setPeekHeight(0)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.setFitToContents(false)
            // Assigning the params back makes the new width, height and gravity take effect.
            bottomSheet.layoutParams = layoutParams
            // Sets the expanded state again after the new layout pass, since the earlier call ran
            // before the size change.
            bottomSheet.post {
                expandSheet(behavior)
            }
        }
    }

}

/**
 * Top-level helper that the posted runnable uses to expand the sheet once more.
 */
private fun expandSheet(behavior: BottomSheetBehavior<*>) {
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
}
