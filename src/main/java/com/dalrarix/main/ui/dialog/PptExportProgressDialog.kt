/*
 * Runs one export job held in AppViewModel and shows its progress and result in a full-screen
 * dialog. exportType picks the job: 0, 1 and 2 each have their own branch, and any other value
 * takes the generated pdf/slide branch, which type == "pdf" splits between two task fields.
 * onViewCreated gets the task from a create...Task call, then two lifecycleScope coroutines
 * collect it: progressFlow drives the progress bar and downloadFlow drives the final state. A
 * failure nulls the matching AppViewModel field and dismisses the dialog, while a DownloadSuccess
 * sets exported, which the confirm button checks before it releases the task. The share functions
 * call the same create method again, read its file, and open a system chooser with a FileProvider
 * Uri.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.res.StringRes
import app.resources.ColorResources
import com.bumptech.glide.Glide
import com.lib.picture_editor.ColorIds
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogPptExportProgressBinding
import com.dalrarix.network.download.DownloadState
import com.dalrarix.network.params.PptVideoProgress
import com.dalrarix.network.response.BaseResponse
import com.dalrarix.view.TagDrawable
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransform
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import shape.ShapeUtils
import toast.ToastUtils

/**
 * pptId, key, thumbUrl and chapterName are passed unchanged to the create...Task calls. thumbUrl
 * also decides which preview is shown, type matters only when compared with "pdf", and onConfirm
 * runs only when invokeCallback is true and the download has succeeded.
 */
class PptExportProgressDialog(
    private val pptId: String = "",
    private val key: String = "",
    private val thumbUrl: String = "",//第一页ppt的url
    private val chapterName: String = "", // 章节标题
    private val invokeCallback: Boolean = false, // 是否调用回调
    private val exportType: Int = 0, // 0:视频,1:ppt,2:静态搜索页,3:导图页面转静态pdf/ppt
    private val type: String = "",
    private val onConfirm: (() -> Unit)? = null // 确认回调
) : DialogFragment() {

    /**
     * Starts false and is set to true only in the DownloadSuccess handlers. It is read only by the
     * tvConfirm click, so confirming before a download finishes closes the dialog but keeps the
     * task field in place.
     */
    private var exported = false
    /**
     * The task fields read and nulled below live on this object rather than on the dialog, so a
     * task created here can still be reached after dismissal unless one of the null assignments
     * runs.
     */
    private val appViewModel: AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    /**
     * Lazy, so PptUtils.selectedArea is read on first access. Only the exportType 0 and 1 branches
     * of onViewCreated touch it, so other export types never build it.
     */
    private val pptViewModel by lazy {
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }

    /**
     * Set in onCreateView. The click handlers and the flow collectors all write to it afterwards.
     */
    private lateinit var binding: DialogPptExportProgressBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // ColorDrawable(0) is fully transparent, so only the layout's own backgrounds are
            // drawn inside the window.
            window?.setBackgroundDrawable(ColorDrawable(0))
            // FLAG_DIM_BEHIND must be on for the setDimAmount value below to darken the screen
            // behind the dialog. 0.9 leaves almost nothing visible behind it.
            window?.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            //变灰系数：
            window?.setDimAmount(0.9f)
            //设置为纯底色
            window?.navigationBarColor = Color.BLACK
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog that has not been created yet, so it belongs in onCreate.
        // This no-action-bar theme works together with the MATCH_PARENT layout set in onStart to
        // fill the screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
        // pptId and key are passed to every create...Task call. When either is empty, dismiss() is
        // called here, before any view is built.
        if(pptId.isEmpty() || key.isEmpty()){
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment adds the returned root view itself.
        binding = DialogPptExportProgressBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * For exportType 2 and 3, a task is dropped only when its last value reports 100. An
     * unfinished task stays in AppViewModel when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (exportType == 2) {
            // 清理已完成的静态PPT导出任务
            val currentValue = appViewModel.searchPptExportTask?.progressFlow?.latestValue()
            // The search export reports its percentage in data.progress, while the generated-file
            // tasks below emit the Int percentage directly as data.
            if (currentValue?.data?.progress == 100) {
                appViewModel.searchPptExportTask = null
            }
        }
        if (exportType == 3) {
            // 清理已完成的导图转静态pdf/页面转ppt任务
            if (type == "pdf") {
                val currentValue = appViewModel.generatePptExportTask?.progressFlow?.latestValue()
                if (currentValue?.data == 100) {
                    appViewModel.generatePptExportTask = null
                    // Returns only after the pdf task was cleared. With type "pdf" and that task
                    // at 50, control falls through to the Alt field check below.
                    return
                }
            }
            val currentValue = appViewModel.generatePptExportTaskAlt?.progressFlow?.latestValue()
            if (currentValue?.data == 100) {
                appViewModel.generatePptExportTaskAlt = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            // -1 is MATCH_PARENT for both width and height, which makes the dialog window full
            // screen.
            it.setLayout(-1,-1)
            it.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置vPptBg背景，圆角矩形，边框5dp，颜色为#FFFFFF,背景透明
        binding.vPptBg.background = ShapeUtils.createShape(
            color = Color.TRANSPARENT,
            radius = 5.dp(),
            strokeWidth = 5.dp(),
            strokeColor = Color.WHITE
        )
        // The share panel gets a dark rounded background, the cancel button an outline only, and
        // the confirm button a filled pill with the same 27dp radius.
        binding.clShare.background = ShapeUtils.cornerShape(Color.parseColor("#25262B"),8.dp(),8.dp())
        binding.tvCancel.background = ShapeUtils.createShape(color = Color.TRANSPARENT,strokeWidth = 2.dp(),strokeColor = Color.parseColor("#35363B"),radius = 27.dp())
        binding.tvConfirm.background = ShapeUtils.createShape(color = Color.parseColor("#35363B"),radius = 27.dp())

        // While the share panel is open, close only hides the panel, and dismiss() is not called.
        binding.ivClose.setThrottledClick {
            //处于分享中，返回到导出中
            if (binding.clShare.isVisible()) {
                binding.clShare.hide()
            } else {
                dismiss()
            }
        }
        // Only video exports show the cancel button, although its handler below still branches on
        // every export type.
        binding.tvCancel.setVisible(exportType == 0)
        // The empty handler consumes taps on the panel. Without it, after a success those taps
        // would fall through to the root click handler, which hides this panel.
        binding.clShare.setThrottledClick {
            // 消费点击事件
        }
        // The chat entry and the moments entry below both only launch the app through openWeChat.
        // Neither passes the exported file along.
        binding.llShareWx.setThrottledClick {
            //打开微信
            openWeChat(it.context)
        }
        binding.llSharePyq.setThrottledClick {
            //朋友圈
            openWeChat(it.context)
        }
        // exportType 2 and 3 each have their own share function, and every other value, including
        // 0 and 1, uses sharePptFile.
        binding.tvShare.setThrottledClick {
            if (exportType == 2) {
                shareSearchPptFile()
            } else {
                if (exportType == 3) {
                    //生成静态pdf,ppt
                    shareGeneratedFile()
                } else {
                    sharePptFile()
                }
            }
        }
        binding.tvCancel.setThrottledClick {
            // ConfirmDialog needs the host activity. When the fragment is detached, the tap does
            // nothing.
            val activity = activity ?: return@setThrottledClick
            //需要给个提醒，要放弃导出，然后再放弃
            ConfirmDialog(activity)
                .setTitle(AndroidUtils.getString(StringRes.cancelExportTitle))
                .setTitleColor(AndroidUtils.getColor2(MiscIds.dialogTextColor))
                .setMessage(AndroidUtils.getString(StringRes.cancelExportContent))
                .setConfirmText(AndroidUtils.getString(StringRes.cancelExportConfirm))
                .setMessageColor(AndroidUtils.getColor2(MiscIds.dialogTextColor))
                .setConfirmColor(AndroidUtils.getColor2(ColorIds.confirmColor))
                .setCancelColor(AndroidUtils.getColor2(MiscIds.dialogTextColor))
                .setCancelColor(ColorResources.colorTextPrimary)
                .setConfirmColor(ColorResources.colorTextPrimary)
                .setMessageColor(ColorResources.colorTextSecondary)
                .setIcon(
                    AndroidUtils.getDrawable2(DrawableIds.cancelExportIcon)
                )
                .setOnConfirm {
                    // The first dismiss closes only the confirmation dialog. The branch then nulls
                    // the task field for this exportType, using the same mapping as tvConfirm, and
                    // only afterwards closes this export dialog.
                    it?.dismiss()
                    // 清理导出相关资源
                    if (exportType == 0) {
                        appViewModel.pptVideoExportTask = null
                    } else if (exportType == 1) {
                        appViewModel.pptExportTask = null
                    } else if (exportType == 2) {
                        appViewModel.searchPptExportTask = null
                    } else {
                        //生成静态pdf,ppt
                        if (type == "pdf") {
                            // Same pdf/alt split as the create call in onViewCreated, so the field
                            // cleared is the one the task was stored in.
                            appViewModel.generatePptExportTask = null
                        } else {
                            appViewModel.generatePptExportTaskAlt = null
                        }
                    }
                    // Runs after the task field is nulled, whatever the export type.
                    dismiss()
                }
                .setOnCancel {
                    it?.dismiss()
                }
                .show()
         }
        binding.tvConfirm.setThrottledClick {
            // Tasks are released here only after a successful download. Before that, confirm just
            // calls dismiss() and leaves the task running. onConfirm also needs invokeCallback to be
            // true.
            if (exported) {
                // 清理导出相关资源
                if (exportType == 0) {
                    appViewModel.pptVideoExportTask = null
                } else if (exportType == 1) {
                    appViewModel.pptExportTask = null
                } else if (exportType == 2) {
                    appViewModel.searchPptExportTask = null
                } else {
                    //生成静态pdf,ppt
                    if (type == "pdf") {
                        appViewModel.generatePptExportTask = null
                    } else {
                        appViewModel.generatePptExportTaskAlt = null
                    }
                }
                
                // 如果设置了调用回调，则调用回调后退出对话框
                if (invokeCallback) {
                    onConfirm?.invoke()
                }
            }
            // Runs whether or not the export finished, so confirm always closes the dialog.
            dismiss()
        }

        // With a thumbnail, the framed preview shows the first page loaded by Glide. Without one,
        // the default image is shown instead, which for generated files is the TagDrawable set
        // further down.
        if (thumbUrl.isNotEmpty()) {
            binding.vPptBg.show()
            binding.ivPptDefault.hide()
            // Glide.with(view) ties the request to this view, and FitCenter scales the page to fit
            // inside the frame without cropping.
            Glide.with(binding.ivPpt).load(thumbUrl).transform(FitCenterTransform()).into(binding.ivPpt)
        } else {
            binding.vPptBg.setInvisible()
            binding.ivPptDefault.show()
        }

        // Video export. Like the slide export below, it flags pptId in pptViewModel.sentenceStates
        // before the task is created.
        if (exportType == 0) {
            //记录开启生成视频的状态
            pptViewModel.sentenceStates[pptId] = true

            // 视频导出
            val task = appViewModel.createPptVideoExportTask(pptId, key, thumbUrl)

            // 收集导出进度
            lifecycleScope.launch {
                // Progress values from 0 to 100 move the bar only when the response reports
                // success. For example, 42 sets the bar to 42, while 150, null, or a failed
                // response with 42 is ignored.
                task.progressFlow.collect(object : FlowCollector<BaseResponse<PptVideoProgress>> {
                    override suspend fun emit(value: BaseResponse<PptVideoProgress>) {
                        // 这里处理导出进度
                        val progress = value.data?.progress
                        when {
                            value.isSuc() && !(progress == null) && progress in 0..100 -> {
                                binding.pbExport.setProgress(progress, true)
                            }
                            // Any negative progress ends the export, whether or not isSuc() is
                            // true. The task is cleared, then nulled, a fixed failure toast is
                            // shown and the dialog closes.
                            !(progress == null) && progress < 0 -> {
                                appViewModel.pptVideoExportTask?.clear()
                                appViewModel.pptVideoExportTask = null
                                ToastUtils.show("导出失败，请稍后再试")
                                dismiss()
                            }
                        }
                    }
                })
            }

            //收集导出完状态
            lifecycleScope.launch {
                // Every download state first sets the downloading text and fills the bar. Only
                // DownloadSuccess and DownloadError change anything further, and other states
                // leave the downloading text in place.
                task.downloadFlow.collect(object : FlowCollector<DownloadState> {
                    override suspend fun emit(value: DownloadState) {
                        // 这里处理导出进度
                        binding.tvExport.text = "正在下载..."
                        binding.pbExport.setProgress(100, true)
                        when (value) {
                            is DownloadState.DownloadSuccess -> {
                                // After success, a tap anywhere on the root hides the share panel
                                // and reveals the confirm button. The panel's own empty click
                                // handler keeps taps inside it from doing this.
                                exported = true
                                binding.root.setThrottledClick {
                                    //显示分享,切换绑定事件
                                    binding.clShare.hide()
                                    binding.tvConfirm.show()
                                }
                                // Hiding the bar and the cancel button prevents the finished
                                // export from being abandoned. The share panel offers the WeChat
                                // entries for the video saved to the album.
                                binding.pbExport.setInvisible()
                                binding.tvCancel.hide()
                                binding.tvExport.text = "导出成功!"
                                binding.tvHint.text = "已保存至相册"
                                binding.clShare.show()
                            }
                            is DownloadState.DownloadError -> {
                                // Download failure clears the task the same way a negative
                                // progress does.
                                appViewModel.pptVideoExportTask?.clear()
                                appViewModel.pptVideoExportTask = null
                                ToastUtils.show("导出失败，请稍后再试")
                                dismiss()
                            }
                            else -> {}
                        }
                    }
                })
            }
        } else if (exportType == 1) {
                //记录开启生成ppt的状态
                pptViewModel.sentenceStates[pptId] = true

                // ppt导出
                val task = appViewModel.createPptExportTask(pptId, key, thumbUrl, chapterName)

                // 收集导出进度
                lifecycleScope.launch {
                    // Slide export progress. The rules are the same as for video, but they act on
                    // pptExportTask.
                    task.progressFlow.collect(object : FlowCollector<BaseResponse<PptVideoProgress>> {
                        override suspend fun emit(value: BaseResponse<PptVideoProgress>) {
                            // 这里处理导出进度
                            val progress = value.data?.progress
                            when {
                                value.isSuc() && !(progress == null) && progress in 0..100 -> {
                                    binding.pbExport.setProgress(progress, true)
                                }
                                !(progress == null) && progress < 0 -> {
                                    appViewModel.pptExportTask?.clear()
                                    appViewModel.pptExportTask = null
                                    ToastUtils.show("导出失败，请稍后再试")
                                    dismiss()
                                }
                            }
                        }
                    })
                }

                //收集导出完状态
                lifecycleScope.launch {
                    // The same download handling as for video, except the hint becomes a clickable
                    // path and the plain share button is shown instead of the share panel.
                    task.downloadFlow.collect(object : FlowCollector<DownloadState> {
                        override suspend fun emit(value: DownloadState) {
                            // 这里处理导出进度
                            binding.tvExport.text = "正在下载..."
                            binding.pbExport.setProgress(100, true)
                            when (value) {
                                is DownloadState.DownloadSuccess -> {
                                    exported = true
                                    binding.root.setThrottledClick {
                                        //显示分享,切换绑定事件
                                        binding.clShare.hide()
                                        binding.tvConfirm.show()
                                    }
                                    binding.pbExport.setInvisible()
                                    binding.tvCancel.hide()
                                    binding.tvExport.text = "导出成功!"
                                    // exportType is 1 in this branch, so the else part always
                                    // runs. When task.file is null, let yields null and the hint
                                    // is set to null.
                                    binding.tvHint.text = if (exportType == 0) "已保存至相册" else {
                                        task.file?.let { file ->
                                            val fullPath  = file.absolutePath
                                            // For /storage/emulated/0/Download/a.pptx, shortPath
                                            // is /sdcard/Download/a.pptx with 23 characters. After
                                            // the 7-character prefix, startIndex is 7 and endIndex
                                            // is 30, so the span covers exactly the path.
                                            val shortPath = shortenPath(fullPath)
                                            val textContent = "${if(type == "pdf") "PDF" else "幻灯片"}已保存到$shortPath"
                                            val text = SpannableString(textContent)
                                            val startIndex = textContent.indexOf(shortPath)
                                            val endIndex = startIndex + shortPath.length
                                            //路径可点击分享
                                            text.setSpan(object : ClickableSpan() {
                                                override fun onClick(widget: View) {
                                                    // A tap on the path shares the file the same way the
                                                    // tvShare button does for this export type.
                                                    sharePptFile()
                                                }

                                                override fun updateDrawState(ds: TextPaint) {
                                                    super.updateDrawState(ds)
                                                    // Applies the link color and underline only to the
                                                    // spanned path, while the prefix keeps the
                                                    // TextView's normal style.
                                                    ds.color = AndroidUtils.getColor2(MiscIds.linkColor)
                                                    ds.isUnderlineText = true
                                                }
                                            }, startIndex, endIndex, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                            text
                                        }
                                    }
                                    // A ClickableSpan receives taps only when the TextView has
                                    // LinkMovementMethod. highlightColor sets the tint shown while
                                    // the link is pressed.
                                    binding.tvHint.movementMethod = LinkMovementMethod.getInstance()
                                    binding.tvHint.highlightColor = AndroidUtils.getColor2(ColorResources.colorHighlight)
                                    // exportType is 1 here, so the tvShare button is shown rather
                                    // than the share panel.
                                    if (exportType == 0) binding.clShare.show() else binding.tvShare.show()
                                }
                                is DownloadState.DownloadError -> {
                                    appViewModel.pptExportTask?.clear()
                                    appViewModel.pptExportTask = null
                                    // Unlike the progress failure path, this toast shows the
                                    // throwable's own message instead of fixed text.
                                    ToastUtils.show(value.throwable.message)
                                    dismiss()
                                }
                                else -> {}
                            }
                        }
                    })
            }
        } else if (exportType == 2) {
            // 静态PPT导出
            val task = appViewModel.createSearchPptExportTask(pptId, key, thumbUrl, chapterName)

            // 收集导出进度
            lifecycleScope.launch {
                // Search-page export. It does not touch pptViewModel, and its progress handling
                // acts on searchPptExportTask.
                task.progressFlow.collect(object : FlowCollector<BaseResponse<PptVideoProgress>> {
                    override suspend fun emit(value: BaseResponse<PptVideoProgress>) {
                        // 这里处理导出进度
                        val progress = value.data?.progress
                        when {
                            value.isSuc() && !(progress == null) && progress in 0..100 -> {
                                binding.pbExport.setProgress(progress, true)
                            }
                            !(progress == null) && progress < 0 -> {
                                appViewModel.searchPptExportTask?.clear()
                                appViewModel.searchPptExportTask = null
                                ToastUtils.show("导出失败，请稍后再试")
                                dismiss()
                            }
                        }
                    }
                })
            }

            //收集导出完状态
            lifecycleScope.launch {
                task.downloadFlow.collect(object : FlowCollector<DownloadState> {
                    override suspend fun emit(value: DownloadState) {
                        // 这里处理导出进度
                        binding.tvExport.text = "正在下载..."
                        binding.pbExport.setProgress(100, true)
                        when (value) {
                            is DownloadState.DownloadSuccess -> {
                                exported = true
                                binding.root.setThrottledClick {
                                    //显示分享,切换绑定事件
                                    binding.clShare.hide()
                                    binding.tvConfirm.show()
                                }
                                binding.pbExport.setInvisible()
                                binding.tvCancel.hide()
                                binding.tvExport.text = "导出成功!"
                                // Builds the same path hint as the slide branch, but the label
                                // comes from StringRes.pptLabel and a tap on the path calls
                                // shareSearchPptFile.
                                binding.tvHint.text = if (exportType == 0) "已保存至相册" else {
                                    task.file?.let { file ->
                                        val fullPath  = file.absolutePath
                                        val shortPath = shortenPath(fullPath)
                                        val textContent = "${if(type == "pdf") "PDF" else AndroidUtils.getString(StringRes.pptLabel)}已保存到$shortPath"
                                        val text = SpannableString(textContent)
                                        val startIndex = textContent.indexOf(shortPath)
                                        val endIndex = startIndex + shortPath.length
                                        //路径可点击分享
                                        text.setSpan(object : ClickableSpan() {
                                            override fun onClick(widget: View) {
                                                // Calls the same share function as tvShare uses for
                                                // exportType 2.
                                                shareSearchPptFile()
                                            }

                                            override fun updateDrawState(ds: TextPaint) {
                                                super.updateDrawState(ds)
                                                ds.color = AndroidUtils.getColor2(MiscIds.linkColor)
                                                ds.isUnderlineText = true
                                            }
                                        }, startIndex, endIndex, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        text
                                    }
                                }
                                binding.tvHint.movementMethod = LinkMovementMethod.getInstance()
                                binding.tvHint.highlightColor = AndroidUtils.getColor2(ColorResources.colorHighlight)
                                if (exportType == 0) binding.clShare.show() else binding.tvShare.show()
                            }
                            is DownloadState.DownloadError -> {
                                // Clears the search task, then shows the error's message.
                                appViewModel.searchPptExportTask?.clear()
                                appViewModel.searchPptExportTask = null
                                ToastUtils.show(value.throwable.message)
                                dismiss()
                            }
                            else -> {}
                        }
                    }
                })
            }
        } else {
            //图片ppt
            //先添加默认图
            val s = if(type == "pdf") "PDF" else AndroidUtils.getString(StringRes.pptLabel)
            // Labels the default image "PDF" or the slide label. It is visible only when thumbUrl
            // was empty.
            binding.ivPptDefault.setImageDrawable(TagDrawable(s, AndroidUtils.getColor2(MiscIds.tagColor)))

            // 图片ppt导出
            val task = if(type == "pdf") appViewModel.createGeneratePptTask(pptId, key, thumbUrl, chapterName, type) else appViewModel.createGeneratePptTaskAlt(pptId, key, thumbUrl, chapterName, type)
            // Both failure paths must null the same field the task came from, picked by type the same
            // way the create call above does. Otherwise a failed task would stay in the view model.
            fun clearTask() {
                if(type == "pdf") {
                    appViewModel.generatePptExportTask?.clear()
                    appViewModel.generatePptExportTask = null
                } else {
                    appViewModel.generatePptExportTaskAlt?.clear()
                    appViewModel.generatePptExportTaskAlt = null
                }
            }

            // 收集导出进度
            lifecycleScope.launch {
                // The generated-file task emits a plain Int percentage in data instead of a
                // PptVideoProgress.
                task.progressFlow.collect(object : FlowCollector<BaseResponse<Int>> {
                    override suspend fun emit(value: BaseResponse<Int>) {
                        // 这里处理导出进度
                        val progress = value.data
                        when {
                            // The range rule matches the other branches: 0 through 100 moves the
                            // bar, and values above 100 or null are ignored.
                            value.isSuc() && progress != null && progress in 0..100 -> {
                                binding.pbExport.setProgress(progress, true)
                            }
                            !(progress == null) && progress < 0 -> {
                                // Goes through clearTask, which nulls the same field the task was
                                // created into.
                                clearTask()
                                ToastUtils.show("导出失败，请稍后再试")
                                dismiss()
                            }
                        }
                    }
                })
            }

            //收集导出完状态
            lifecycleScope.launch {
                // Same download handling as the search branch, but a tap on the path calls
                // shareGeneratedFile.
                task.downloadFlow.collect(object : FlowCollector<DownloadState> {
                    override suspend fun emit(value: DownloadState) {
                        // 这里处理导出进度
                        binding.tvExport.text = "正在下载..."
                        binding.pbExport.setProgress(100, true)
                        when (value) {
                            is DownloadState.DownloadSuccess -> {
                                exported = true
                                binding.root.setThrottledClick {
                                    //显示分享,切换绑定事件
                                    binding.clShare.hide()
                                    binding.tvConfirm.show()
                                }
                                binding.pbExport.setInvisible()
                                binding.tvCancel.hide()
                                binding.tvExport.text = "导出成功!"
                                binding.tvHint.text = if (exportType == 0) "已保存至相册" else {
                                    task.file?.let { file ->
                                        val fullPath  = file.absolutePath
                                        val shortPath = shortenPath(fullPath)
                                        val textContent = "${if(type == "pdf") "PDF" else AndroidUtils.getString(StringRes.pptLabel)}已保存到$shortPath"
                                        val text = SpannableString(textContent)
                                        val startIndex = textContent.indexOf(shortPath)
                                        val endIndex = startIndex + shortPath.length
                                        //路径可点击分享
                                        text.setSpan(object : ClickableSpan() {
                                            override fun onClick(widget: View) {
                                                // Calls the same share function as tvShare uses for
                                                // exportType 3.
                                                shareGeneratedFile()
                                            }

                                            override fun updateDrawState(ds: TextPaint) {
                                                super.updateDrawState(ds)
                                                ds.color = AndroidUtils.getColor2(MiscIds.linkColor)
                                                ds.isUnderlineText = true
                                            }
                                        }, startIndex, endIndex, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        text
                                    }
                                }
                                binding.tvHint.movementMethod = LinkMovementMethod.getInstance()
                                binding.tvHint.highlightColor = AndroidUtils.getColor2(ColorResources.colorHighlight)
                                if (exportType == 0) binding.clShare.show() else binding.tvShare.show()
                            }
                            is DownloadState.DownloadError -> {
                                // Goes through clearTask, like the progress failure path.
                                clearTask()
                                ToastUtils.show(value.throwable.message)
                                dismiss()
                            }
                            else -> {}
                        }
                    }
                })
            }

        }
    }

    // 缩短路径显示，将/storage/emulated/0/简化为/sdcard/
    fun shortenPath(originalPath: String): String {
        // replace swaps every occurrence of the full prefix, trailing slash included.
        // /storage/emulated/0/Download/x.pdf becomes /sdcard/Download/x.pdf, and a path without
        // that prefix comes back unchanged.
        return originalPath.replace("/storage/emulated/0/", "/sdcard/")
    }

    //获取分享uri
    private fun getShareUri(context: Context,file: File?): Uri? {
        //获取ppt或者视频uri
        return if (file != null && file.exists()) {
            // The result is null when file is null, the file does not exist, or FileProvider
            // throws. FileProvider throws, for example, when the file lies outside the paths
            // configured for the provider. The authority string must match the provider's declared
            // authority.
            val contentUri = try{
                FileProvider.getUriForFile(
                    context,
                    "${requireActivity().packageName}.fileProvider",
                    file
                )
            } catch (e: Exception) {
                // This return leaves getShareUri itself, not just the try expression, so no read
                // permission is granted on failure.
                return null
            }
            // Grants the WeChat package read access to this content Uri before it is returned.
            context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            contentUri
        } else {
            null
        }
    }

    //打开微信
    fun openWeChat(context: Context) {
        //打开微信
        val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        if (intent != null) {
            context.startActivity(intent)
        } else {
            // This runs only when no launch intent exists. The API object is used only to choose
            // between the not-installed toast and the cannot-start toast.
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            if (!api.isWXAppInstalled) {
                ToastUtils.show("微信未安装")
            } else {
                ToastUtils.show("无法启动微信")
            }
        }
    }

    //分享生成的静态pdf,ppt
    fun shareGeneratedFile() {
        //获取静态ppt
        val file = (if(type == "pdf") {
            // Gets the task through the same pdf/alt create call used in onViewCreated and reads
            // its file. A null file gives the still-downloading toast.
            appViewModel.createGeneratePptTask(pptId, key, thumbUrl, chapterName, type)
        } else {
            appViewModel.createGeneratePptTaskAlt(pptId, key, thumbUrl, chapterName, type)
        }).file
        if(file != null) {
            // A detached fragment or a failed getShareUri both lead to the file-open-failed toast.
            val contentUr = activity?.let { getShareUri(it, file) }
            if (contentUr != null) {
                //分享文件
                val chooserIntent = ShareCompat.IntentBuilder(requireActivity())
                    .setStream(contentUr)
                    .setType("*/*")
                    .createChooserIntent()
                // startActivity can throw when nothing handles the chooser. The throw is caught
                // and turned into a toast, so the dialog stays open.
                try {
                    startActivity(chooserIntent)
                } catch (e: Exception) {
                    ToastUtils.show("没有软件可以打开您的文件")
                }
            } else {
                ToastUtils.show("文件打开失败")
            }
        } else {
            ToastUtils.show("还未下载完成，请稍等")
        }
    }

    //分享ppt
    private fun sharePptFile() {
        //获取ppt或者视频uri
        val file = appViewModel.createPptExportTask(pptId, key, thumbUrl, chapterName).file
        // Same flow as shareGeneratedFile, with the file taken from the task returned by
        // createPptExportTask.
        if(file != null) {
            val contentUr = activity?.let { getShareUri(it, file) }
            if (contentUr != null) {
                //分享文件
                val chooserIntent = ShareCompat.IntentBuilder(requireActivity())
                    .setStream(contentUr)
                    .setType("*/*")
                    .createChooserIntent()
                try {
                    startActivity(chooserIntent)
                } catch (e: Exception) {
                    ToastUtils.show("没有软件可以打开您的文件")
                }
            } else {
                ToastUtils.show("文件打开失败")
            }
        } else {
            ToastUtils.show("还未下载完成，请稍等")
        }
    }

    //分享ppt
    fun shareSearchPptFile() {
        //获取ppt或者视频uri
        val file = appViewModel.createSearchPptExportTask(pptId, key, thumbUrl, chapterName).file
        // Same flow again, with the file taken from the task returned by
        // createSearchPptExportTask.
        if(file != null) {
            val contentUr = activity?.let { getShareUri(it, file) }
            if (contentUr != null) {
                //分享文件
                val chooserIntent = ShareCompat.IntentBuilder(requireActivity())
                    .setStream(contentUr)
                    .setType("*/*")
                    .createChooserIntent()
                try {
                    startActivity(chooserIntent)
                } catch (e: Exception) {
                    ToastUtils.show("没有软件可以打开您的文件")
                }
            } else {
                ToastUtils.show("文件打开失败")
            }
        } else {
            ToastUtils.show("还未下载完成，请稍等")
        }
    }
}
