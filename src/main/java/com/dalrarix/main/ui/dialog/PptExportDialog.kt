/*
 * A bottom sheet that lets the user pick a page range and a playback speed for the current PPT
 * chapter, then asks the server to generate a video from it. onViewCreated reads the chapter from
 * the shared PptViewModel, styles the panels, fills the range with the first and last page, and
 * caps typed page numbers at the page count. The confirm button runs generateVideo. That method
 * first gets a share URL, either cached or freshly requested, and sends it with the range and
 * speed to generatePptVideo. On success the returned string goes to onExport; error code 4002
 * opens one of two points dialogs, and other failures show a toast.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.view.SpeedSeekBar
import com.dalrarix.common.view.ZeroInputFilter
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogPptExportBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.network.params.PptGenerateVideoReq
import app.res.ColorRes
import app.res.StringRes
import app.resources.ColorResources
import app.session.SessionManager
import toast.ToastUtils
import shape.ShapeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive

/**
 * onExport receives the response data string after a successful export, just before the sheet
 * dismisses itself; it may be null, in which case success only closes the sheet.
 */
class PptExportDialog(
    private val onExport: ((String) -> Unit)? = null
) : BaseSheetDialogFragment<DialogPptExportBinding>() {

    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    /**
     * The view model is fetched from the activity store keyed by PptUtils.selectedArea, so its
     * chapter and shareUrl are whatever that key currently maps to.
     */
    private val pptViewModel by lazy {
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }

    /**
     * Lazy because requireContext only works once the fragment is attached, and the loader is
     * first needed inside generateVideo.
     */
    private val loadingUtils by lazy { LoadingUtils(requireContext()) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Resize mode shrinks the window when the keyboard opens, so the page inputs are not
        // covered while the user types.
        dialog.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a chapter there is no page count to bound the range, so the sheet toasts,
        // dismisses, and skips all view setup.
        val chapter = pptViewModel.chapterStateFlow.latestValue ?: run {
            ToastUtils.show("数据错误，请稍后再试")
            dismiss()
            return
        }
        binding.root.background = ShapeUtils.cornerShape(
            Color.parseColor("#15161A"),
            12.dp(),
            12.dp()
        )
        binding.clPageScope.run {
            root.background = ShapeUtils.createShape(
                Color.parseColor("#25262B"),
                10.dp(),
            )

            etPageStart.background = ShapeUtils.createShape(
                Color.parseColor("#35363B"),
                4.dp(),
                Color.parseColor("#1AFFFFFF"),
                1.dp()
            )
            etPageEnd.background = ShapeUtils.createShape(
                Color.parseColor("#35363B"),
                4.dp(),
                Color.parseColor("#1AFFFFFF"),
                1.dp()
            )
            // The default range is the whole chapter; for a 12-page chapter the fields start as 1
            // and 12.
            etPageStart.setText("1")
            etPageEnd.setText(chapter.pageList.size.toString())
            etPageStart.filters = arrayOf(ZeroInputFilter())
            etPageEnd.filters = arrayOf(ZeroInputFilter())
            etPageStart.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The page count is captured when the view is created and serves as the upper
                    // bound for both fields.
                    clampPageInput(s, chapter.pageList.size)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            etPageEnd.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    clampPageInput(s, chapter.pageList.size)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        binding.flSpeed.background = ShapeUtils.createShape(
            Color.parseColor("#25262B"),
            10.dp(),
        )
        // The seek bar progress is an index into SpeedSeekBar.speeds (see generateVideo), so the
        // bar starts at the position of 1x; if 1f is absent indexOf yields -1.
        val speed1x = SpeedSeekBar.speeds.indexOf(1f)
        binding.speedBar.setProgress(speed1x)
        binding.tvConfirm.setThrottledClick {
            generateVideo()
        }
    }

    private fun generateVideo() {
        // Empty or non-numeric text becomes 0, which the check below rejects together with
        // reversed ranges such as 5 to 3.
        val start = binding.clPageScope.etPageStart.text?.toString()?.toIntOrNull() ?: 0
        val end = binding.clPageScope.etPageEnd.text?.toString()?.toIntOrNull() ?: 0
        if (start == 0 || end == 0 || start > end) {
            ToastUtils.show("请输入正确的页码范围")
            return
        }
        // A progress outside the speeds list silently aborts without any message.
        val speed = SpeedSeekBar.speeds.getOrNull(binding.speedBar.progress) ?: return
        // The chapter is read again at click time rather than reusing the one captured in
        // onViewCreated.
        val flat = pptViewModel.chapterStateFlow.latestValue ?: return
        lifecycleScope.launch {
            loadingUtils.show("")
            //先申请S
            var s: String? = ""
            // A cached shareUrl is reused, so the share request only runs when none is set.
            if (!pptViewModel.shareUrl.isNullOrEmpty()) {
                s = pptViewModel.shareUrl
            } else {
                val repo = SessionManager.apiService
                var tail = ""
                // tail holds the pending chapter setting's query parameters, or stays empty when
                // there is no pending setting or it yields null.
                PptUtils.pendingChapterSetting?.let { tail = it.genQueryParams() ?: "" }
                // Any thrown error, non-success response or missing field collapses to null, which
                // the empty check below turns into a failure toast.
                s = runCatching { repo.getPptShare(
                    flat.pptId,
                    "/bookshelf?chapterId=${flat.id}&$tail"
                ) }.getOrNull()?.takeIf { it.isSuc() }?.data?.shareUrl
            }
            // The request suspends, so the coroutine is checked before touching the UI in case the
            // scope was cancelled meanwhile.
            if (!isActive) return@launch
            if (s.isNullOrEmpty()) {
                ToastUtils.show("导出失败，请稍后再试")
                loadingUtils.dismiss()
                return@launch
            }
            // Only thrown errors are handled here; a response that arrives but reports failure
            // falls through to the checks below.
            val resp = runCatching {
                SessionManager.apiService.generatePptVideo(PptGenerateVideoReq().also {
                    it.startPage = start
                    it.endPage = end
                    it.speed = speed
                    it.s = s
                    it.pptId = flat.pptId
                })
            }.getOrElse {
                ToastUtils.show("导出失败，请稍后再试")
                loadingUtils.dismiss()
                return@launch
            }
            if (!isActive) return@launch
            loadingUtils.dismiss()
            // Success needs both a success flag and non-empty data; either missing leads to the
            // error branches.
            if (resp.isSuc() && !resp.data.isNullOrEmpty()) {
                onExport?.invoke(resp.data as String)
                dismiss()
            } else if (resp.errCode == 4002) {
                // Any missing link in the config chain counts as disabled.
                val pointsActivityEnabled =
                    appViewModel.upgradeConfig?.extraParam?.pointsActivity?.enabled ?: false
                // True only if rewardFlow has replayed at least one value and the first one is
                // true.
                val ppt2PointsActivityDialogBtnHideList =
                    appViewModel.rewardFlow.replayCache.getOrNull(0) == true
                if (pointsActivityEnabled && ppt2PointsActivityDialogBtnHideList) {
                    // When both conditions hold, a themed dialog shows the configured point count,
                    // falling back to 500.
                    ConfirmDialog(requireActivity())
                        .setPoints(
                            appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number
                                ?: 500
                        )
                        .setTitleColor(AndroidUtils.getColor2(MiscIds.pointsAccent))
                        .setMessage(getString(StringRes.pointsDialogMessage))
                        .setMessageColor(AndroidUtils.getColor2(MiscIds.pointsAccent))
                        .setBackgroundColor(AndroidUtils.getColor2(ColorRes.dialogBackground))
                        .setConfirmBackgroundColor(AndroidUtils.getColor2(MiscIds.pointsAccent))
                        .setConfirmColor(ColorResources.buttonText)
                        .setConfirmText(AndroidUtils.getString(StringRes.pointsDialogConfirm))
                        .setCancelText(AndroidUtils.getString(StringRes.pointsDialogCancel))
                        .setCancelColor(ColorResources.buttonText)
                        .setCancelBackgroundColor(ColorResources.cancelButtonBackground)
                        .setIcon(AndroidUtils.getDrawable2(DrawableIds.pointsActivityImage))
                        .setOnConfirm {
                            // The title uses the same point number, also defaulting to 500, so it
                            // matches the dialog.
                            val msg =
                                String.format(
                                    AndroidUtils.getString(StringRes.pointsActivityTitleFormat),
                                    appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number
                                        ?: 500
                                )
                            CommonWebViewActivity.launch(
                                requireActivity(),
                                "${UrlConfig.host("search.example")}/ppt-share-activity-webview",
                                msg,
                            )
                            it?.dismiss()
                        }
                        .setOnCancel {
                            it?.dismiss()
                        }.show()
                } else {
                    // Otherwise a plain dialog is shown, and its confirm button copies the host to
                    // the clipboard before closing.
                    ConfirmDialog(requireActivity())
                        .setTitle("积分已用完")
                        .setMessage("您今日搜索积分已用尽，请到PC端访问 https://search.example 个人设置中升级")
                        .setBackgroundColor(AndroidUtils.getColor2(ColorRes.dialogBackground))
                        .setOnConfirm {
                            IntentUtils.copyText(UrlConfig.host("search.example"))
                            it?.dismiss()
                        }
                        .setOnCancel {
                            it?.dismiss()
                        }.show()
                }
            } else {
                // Any other failure shows the server's errMsg; the loader has already been
                // dismissed above.
                ToastUtils.show(resp.errMsg)
            }
        }
    }

    /**
     * Caps a page field at max by replacing its whole text, so with max 12, typing 15 becomes 12.
     * Empty or non-numeric text is left unchanged and is rejected later in generateVideo. The
     * replace fires afterTextChanged again, but the new value equals max, so it does not loop.
     */
    private fun clampPageInput(
        s: Editable?,
        max: Int
    ) {
        if (s == null) return
        val value = s.toString().toIntOrNull() ?: return
        if (value > max) {
            s.replace(0, s.length, max.toString())
        }
    }
}
