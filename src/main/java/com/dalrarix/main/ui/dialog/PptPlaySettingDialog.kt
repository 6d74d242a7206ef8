/*
 * Shows a bottom sheet of playback settings for a PPT explanation, lets the user change level,
 * style, voice, languages and scene through child dialogs, and returns the edited setting through
 * a callback. Each child dialog writes into workingSetting and updates its row label.
 * refreshSureButton then shows this sheet again and restyles the OK button by comparing
 * workingSetting with originalSetting. OK passes workingSetting to settingCallback only when the
 * two differ. In landscape the sheet becomes a panel on the right, half the screen wide, and a
 * delete row, shown only in some states, removes the PPT and closes the activity.
 */
package com.dalrarix.main.ui.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.DialogPptPlaySettingBinding
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.model.labelOf
import com.dalrarix.network.params.ChapterSetting
import app.res.ColorRes
import app.resource.ids.ViewIds
import app.session.SessionManager
import kotlinx.coroutines.launch
import log.LogUtil
import toast.ToastUtils
import unnamed.WindowUtils
class PptPlaySettingDialog : BaseSheetDialogFragment<DialogPptPlaySettingBinding>() {

    private val appViewModel: AppViewModel by lazy {
        AppGlobals.viewModelStore[AppViewModel::class.java]
    }
    /**
     * Keyed by PptUtils.selectedArea as it stands at first access; a later change to that value
     * does not rebind this dialog.
     */
    private val pptViewModel: PptViewModel by lazy {
        AppGlobals.activityViewModelStore[PptUtils.selectedArea, PptViewModel::class.java]
    }

    // 原始
    var originalSetting: ChapterSetting = PptUtils.chapterSetting
        private set

    // 待保存
    private var workingSetting: ChapterSetting = PptUtils.chapterSetting

    /**
     * Invoked only from the OK button, and only when workingSetting differs from originalSetting.
     */
    var settingCallback: ((ChapterSetting) -> Unit)? = null

    /**
     * Fired on every toggle of the subtitles switch, straight away rather than on OK.
     */
    var subtitlesCallback: ((Boolean) -> Unit)? = null

    private var pendingType: String = ""

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.debug("PptPlaySettingDialog onDestroyView")
    }

    override fun onStart() {
        super.onStart()
        // 调整弹窗窗口样式
        dialog?.window?.let {
            WindowUtils.setup(it, requireContext())
        }
        // Opens expanded, so OK is on the window even when the sheet is taller than its peek.
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Any orientation that is not portrait, including undefined, takes the landscape path in
     * configureBottomSheet, while applyOrientationLayout treats only an explicit landscape as
     * landscape.
     */
    private fun isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置背景
        applyOrientationLayout()
        setupBottomSheet()

        // Only the first chapter is checked; a missing flow value, an empty list or a null flag
        // all count as not horizontal.
        val isHorizontalDoc = (pptViewModel.chapterFlow.latestValue()?.data?.chapters?.getOrNull(0)?.horizontalDocument==true)

        // With isWaitingAudio false and a horizontal document, the language row is hidden; the
        // style row is also hidden when pptData.isQuestionV2() is true.
        binding.clPptLanguage.setVisible(pptViewModel.isWaitingAudio || (!isHorizontalDoc))
        binding.clPptStyle.setVisible(pptViewModel.isWaitingAudio || ((!isHorizontalDoc) && (!pptViewModel.pptData.isQuestionV2())))

        val pptSettingData = appViewModel.pptSettingData
        binding.tvLevel.text = pptSettingData?.userLevel.labelOf(originalSetting.level.toString())
        // In exam mode the form row is hidden and its drawables are cleared.
        if (pptViewModel.isExamMode) {
            binding.tvForm.text = "讲题"
            binding.tvForm.setCompoundDrawables(null, null, null, null)
        } else {
            binding.tvForm.text = pptSettingData?.scenes.labelOf(originalSetting.scene)
        }
        binding.clForm.setVisible(!pptViewModel.isExamMode)
        // A null or empty working style shows the fixed web label; otherwise the label is looked
        // up by originalSetting.imgStyle, and orDefault supplies the fixed custom label when that
        // lookup gives nothing usable.
        binding.tvPptStyle.text = workingSetting.imgStyle.takeIf { !it.isNullOrEmpty() }
            ?.let {
                pptSettingData?.imgStyle.labelOf(originalSetting.imgStyle)
                    .orDefault { "自定义" }
            } ?: "网页"

        binding.tvForm.text = pptSettingData?.scenes.labelOf(originalSetting.scene)
        // The timbre is looked up in the female list first, and in the male list only when that
        // lookup returns null.
        binding.tvVoice.text = pptSettingData?.femaleTimbres.labelOf(originalSetting.ttsTimbre)
            ?: pptSettingData?.maleTimbres.labelOf(originalSetting.ttsTimbre)

        binding.tvPptLanguage.text = pptSettingData?.pptLanguage.labelOf(originalSetting.pptLanguage)
        binding.tvVoiceLanguage.text = pptSettingData?.ttsLanguage.labelOf(originalSetting.voiceLanguage)

        // 保存修改
        binding.tvSure.setThrottledClick {
            // Because equalsTo compares the two settings, changing a value and then picking the
            // old one again sends no callback; the sheet is dismissed either way.
            if (!originalSetting.equalsTo(workingSetting)) {
                settingCallback?.invoke(workingSetting)
            }
            dismiss()
        }

        // True only when ownerBook is not true (null counts as not owned) and
        // AddQueryParamUtil.ssi is non-empty; in that case the delete row stays hidden.
        val isShowDel = pptViewModel.documentInfoFlow.latestValue()?.ownerBook != true
                && !AddQueryParamUtil.ssi.isEmpty()
        // Example: logged in, first message "[DONE]" and ownerBook true give isShowDel false, so
        // the row shows; ownerBook false with a non-empty ssi hides it.
        binding.clDelete.setVisible(UserServiceProvider.isLogin() && pptViewModel.messagesSharedFlow.latestValue()?.firstOrNull()?.message == "[DONE]" && !isShowDel)

        binding.clDelete.setThrottledClick {
            ConfirmDialog(requireActivity())
                .setTitle("温馨提醒")
                .setMessage(
                    if (pptViewModel.documentInfoFlow.latestValue()?.ownerBook == true) {
                        "删除后，该讲解的相关分享链接会一并失效"
                    } else {
                        "删除后，该讲解将被移出书架"
                    }
                )
                .setConfirmColor(AndroidUtils.getColor2(ColorRes.colorLowerO))
                .setOnConfirm {
                    lifecycleScope.launch {
                        showLoading("")
                        // A null pptId sends an empty string. The two requests run one after the
                        // other, and the clear request is made even when the delete fails.
                        val deleteResp = SessionManager.apiService.deletePPt(pptViewModel.chapterStateFlow.latestValue()?.pptId ?: "")
                        val clearLastReadResp = SessionManager.apiService.clearPptLastRead()
                        dismissLoading()
                        // Only when both calls succeed is the player service stopped before the
                        // activity finishes, so playback does not outlive the closed screen.
                        if (deleteResp.isCodeSuc() && clearLastReadResp.isCodeSuc()) {
                            activity?.let {
                                PptPlayerService.stop(it)
                            }
                            activity?.finish()
                        } else {
                            // The toast shows deleteResp's message even when only clearLastReadResp failed, and falls
                            // back to the fixed text when that message is empty.
                            ToastUtils.show(deleteResp.errMsg.ifEmpty { "删除失败，请稍后再试" })
                        }
                    }
                    // Runs right after the coroutine is launched, so the confirm dialog closes
                    // without waiting for the requests.
                    it?.dismiss()
                }
                .setOnCancel {
                    it?.dismiss()
                }.show()

        }

        // 等级
        binding.clLevel.setThrottledClick {
            // The sheet is hidden, not dismissed, while the level dialog is open;
            // refreshSureButton shows it again after a pick.
            dialog?.hide()
            AndroidUtils.showDialogFragment(requireActivity(),
                PptLevelSettingDialog::class.java,
                "PptLevelSettingDialog", {
                    // The child dialog receives the same workingSetting object, not a copy.
                    it.chapterSetting = workingSetting
                    it.onLevelSelected = {
                        if (it == null) {
                            dismiss()
                        } else {
                            binding.tvLevel.text = it.label
                            // A value that is not an integer updates the label but leaves
                            // workingSetting.level unchanged; the OK button is still refreshed.
                            it.value.toIntOrNull()?.let { level ->
                                workingSetting.level = level
                            }
                            refreshSureButton()
                        }
                    }
                })
        }
        // PPT风格
        binding.clPptStyle.setThrottledClick {
            // The sheet stays visible under the style dialog, so no hide is needed here.
            PptStyleDialog(workingSetting.imgStyle ?: "") { style ->
                binding.tvPptStyle.text = if (style.value.isEmpty()) "网页" else style.label
                // An empty value is stored as null, matching the null-or-empty check that picks
                // the web label in onViewCreated.
                workingSetting.imgStyle = style.value.ifEmpty { null }
                refreshSureButton()
            }.show(requireActivity().supportFragmentManager)
        }
        // 音色
        binding.clVoice.setThrottledClick {
            // Each of these rows hides the sheet and opens the same info dialog, passing a type
            // string that the onSelect handler in openSettingDialog switches on.
            dialog?.hide()
            openSettingDialog("voice")
        }
        // PPT语言
        binding.clPptLanguage.setThrottledClick {
            dialog?.hide()
            openSettingDialog("ppt_language")
        }
        // 音色语言
        binding.clVoiceLanguage.setThrottledClick {
            dialog?.hide()
            openSettingDialog("voice_language")
        }
        // 应用场景
        binding.clForm.setThrottledClick {
            dialog?.hide()
            openSettingDialog("scenes")
        }

        // Only a true showCaptions checks the switch; null counts as off.
        binding.scSubtitles.isChecked = originalSetting.showCaptions==true
        binding.scSubtitles.setOnCheckedChangeListener { _, isChecked ->
            subtitlesCallback?.invoke(isChecked)
        }
    }

    private fun applyOrientationLayout() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val bg = if (isLandscape) {
            DrawableIds.drawableLowerB
        } else {
            DrawableIds.drawableLowerU
        }

        // 横屏时隐藏顶部、字幕和分割线
        binding.viewTop.setVisible(!isLandscape)
        binding.clSubtitles.setVisible(!isLandscape)
        binding.viewLine.setVisible(!isLandscape)

        // 统一设置高度：横屏 0.8 屏，竖屏 450dp
        val lp = binding.llItems.layoutParams
        // Example: a landscape screen 2000 px tall gives 1600 px; portrait always gets 450 dp,
        // whatever the screen size.
        lp.height = if (isLandscape) (resources.displayMetrics.heightPixels * 0.8).toInt() else 450.dp()
        binding.llItems.layoutParams = lp

        // 设置背景
        binding.root.background = ContextCompat.getDrawable(requireContext(), bg)
    }

    private fun setupBottomSheet() {
        // 等待窗口完成布局后再配置底部弹窗
        val decor = dialog?.window?.decorView ?: return
        // Posting defers configureBottomSheet until the decor view has been laid out and the sheet
        // container can be found; with no window, nothing is configured.
        decor.post{
            configureBottomSheet()
        }
    }

    private fun configureBottomSheet() {
        // If no container with ViewIds.viewLowF is found, the sheet keeps its default bottom
        // layout.
        val bottomSheet = dialog?.findViewById<FrameLayout>(ViewIds.viewLowF) ?: return

        val screenWidth = resources.displayMetrics.widthPixels
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams

        // Portrait needs nothing here because onStart already expands the sheet.
        if (!isPortrait()) {
            // 横屏模式：设置为屏幕宽度的一半
            layoutParams.apply {
                // Example: a screen 2400 px wide gives a 1200 px panel at full height, pinned to
                // the top and end edges.
                width = (screenWidth * 0.5).toInt()
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.END or Gravity.TOP
            }

            behavior.apply {
                // Disabling dragging and setting a zero peek height stop the panel from being
                // dragged or collapsed to a peek; turning fitToContents off lets it use the full
                // height set above.
                setDraggable(false)
                setPeekHeight(0)
                state = BottomSheetBehavior.STATE_EXPANDED
                setFitToContents(false)
            }

            bottomSheet.layoutParams = layoutParams

            // 使用 post 延迟执行展开操作
            bottomSheet.post {
                expandBottomSheet(behavior)
            }
        }
    }

    private fun expandBottomSheet(behavior: BottomSheetBehavior<*>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Both fields start as the same PptUtils.chapterSetting object; this call gives workingSetting
     * its own clone, so edits from child dialogs change only the working copy and the OK check can
     * tell the two apart.
     */
    fun updateSetting(setting: ChapterSetting) {
        workingSetting = setting.clone()
        originalSetting = setting
    }

    /**
     * Also shows the sheet again after a row click handler hid it, which is why every accepted
     * selection ends here.
     */
    private fun refreshSureButton() {
        dialog?.show()
        // dirty picks between two fixed colour pairs for the OK button's background and text.
        val dirty = !originalSetting.equalsTo(workingSetting)
        binding.tvSure.apply {
            setBackgroundColor(if (dirty) android.graphics.Color.parseColor("#25262B") else android.graphics.Color.parseColor("#15161A"))
            setTextColor(if (dirty) android.graphics.Color.WHITE else android.graphics.Color.parseColor("#80FFFFFF"))
        }
    }

    /**
     * The type goes out as the "type" argument and comes back as t in onSelect, where the when
     * block maps it to one label view and one workingSetting field.
     */
    private fun openSettingDialog(type: String) {
        AndroidUtils.showDialogFragment(requireActivity(),
            PptSettingInfoDialog::class.java,
            "PptSettingInfoDialog",
            Bundle().apply { putString("type", type) }, {
                it.setChapterSetting(workingSetting)
                // A null option writes null into the field and sets the label text to null.
                it.onSelect = { t, option ->
                    when (t) {
                        "voice" -> {
                            binding.tvVoice.text = option?.label
                            workingSetting.ttsTimbre = option?.value
                        }

                        "ppt_language" -> {
                            binding.tvPptLanguage.text = option?.label
                            workingSetting.pptLanguage = option?.value
                        }

                        "voice_language" -> {
                            binding.tvVoiceLanguage.text = option?.label
                            workingSetting.voiceLanguage = option?.value
                        }

                        "scenes" -> {
                            binding.tvForm.text = option?.label
                            workingSetting.scene = option?.value
                        }

                        "close" -> {
                            // "close" dismisses the whole sheet without a refresh; an unknown type
                            // changes nothing but still shows the sheet again through
                            // refreshSureButton.
                            dismiss()
                        }

                        else -> {

                        }
                    }
                    if (t != "close") refreshSureButton()
                }
            })
    }
}
