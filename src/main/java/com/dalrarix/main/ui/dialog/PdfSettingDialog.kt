/*
 * Builds a bottom-sheet action menu for an open document. The host sets the public flags and
 * callback lambdas on the instance and passes a PdfProtocol, along with shelf, topic and setting
 * values, through arguments. onViewCreated reads all of these once to fill text, icons and row
 * visibility. Most row taps dismiss the sheet and then call the matching lambda, though a few call
 * the lambda first. onStart finds the sheet container, makes a hidden or collapsed sheet dismiss
 * itself, sizes the container and forces it expanded, and onConfigurationChanged sizes it again.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.hideIf
import com.dalrarix.framework.ext.truncate
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.DpHelper
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.LayoutPdfSettingBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.model.PdfProtocol
import app.lifecycle.ScreenUtils
import app.resource.ids.ViewIds
import toast.ToastUtils
import kotlin.math.min

class PdfSettingDialog : BottomSheetDialogFragment() {
    /**
     * Read once in onViewCreated; the translation switch writes 2 back here when it is turned on
     * from 0.
     */
    var transMode = 0// 译文模式：0=不开启，1=仅中文，2=原文在前
    var isTransEnabled = false // 是否开启译文功能（总开关）
    var isTransSupported = false // 当前文档语言是否支持翻译
    var isReadOnly = false // 是否只读文档
    var canRename = false

    /**
     * Assigned in onCreateView, so any use before the view is inflated throws.
     */
    lateinit var mBinding: LayoutPdfSettingBinding
    /**
     * Stays null until onStart finds the sheet view; while it is null, sizing and expanding do
     * nothing.
     */
    private var bottomSheetContainer: FrameLayout? = null
    var isAuthorExpanded = false
    /**
     * This property shares its name with the overridden onDismiss method, which calls it after the
     * framework's own dismissal work.
     */
    var onDismiss : ()->Unit = {}
    var onDownload: ()->Unit = {}
    var onSearch: ()->Unit = {}
    var onShare: ()->Unit = {}
    var onMl: ()->Unit = {}
    /**
     * Receives the shelf state read from arguments, so true means the document should be removed
     * from the shelf.
     */
    var onMoveBookshelf: (Boolean)->Unit = {}
    var onFileInfo: ()->Unit = {}
    var onHighlightChange: (Boolean)->Unit = {}
    var onMoveTopic: ()->Unit = {}
    var onSetting: ()->Unit = {}
    /**
     * Receives 0 when translation is switched off, or the chosen mode when it is switched on.
     */
    var onTransModeChange: (Int)->Unit = {}
    var onTransSettingClick: ()->Unit = {}
    var onRename: ()->Unit = {}
    var onTeach: ()->Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutPdfSettingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onStart() {
        super.onStart()
        // If the dialog is not a BottomSheetDialog or the view is not found, the container stays
        // null and no callback is attached.
        val view = (dialog as? BottomSheetDialog)?.delegate?.findViewById<View>(ViewIds.bottomSheet)
        bottomSheetContainer = view as? FrameLayout

        bottomSheetContainer?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A collapsed state is treated like hidden, so a drag down closes the menu
                    // instead of leaving it half open.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        // The height is set before the state is forced to expanded, so the expansion uses the new
        // height.
        adjustSheetHeight()
        bottomSheetContainer?.setBackgroundResource(android.R.color.transparent)

        // 立即展开到正确高度（STATE_EXPANDED）
        bottomSheetContainer?.let { container ->
            BottomSheetBehavior.from(container).apply {
                this.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * A rotation or window resize changes the screen height and width, so the sheet is measured
     * and capped again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustSheetHeight()
    }

    /**
     * 调整BottomSheet高度：取内容高度减状态栏高度与上限（isTablet 时300dp，否则500dp）中的较小值
     */
    private fun adjustSheetHeight() {
        bottomSheetContainer?.let { container ->
            // 直接测量view
            container.measure(
                View.MeasureSpec.makeMeasureSpec(if (container.width > 0) container.width else resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
            )
            val statusBarHeight = ScreenUtils.getStatusBarHeight()
            // For example, content of 1400px with an 80px status bar gives 1320; on a phone at
            // density 3 the cap is min(1500, 2400-80) = 1500, so the height becomes 1320.
            val maxHeightPx = container.measuredHeight - statusBarHeight
            val maxDp = if (ScreenUtils.isPad()) 300 else 500
            // The cap is at most the screen below the status bar, so on a small screen the last rows stay inside it.
            val targetHeightPx = min(DpHelper.dpToPx(maxDp), ScreenUtils.getScreenHeight() - statusBarHeight)

            // If layoutParams is null, null is assigned back and the height is left unchanged.
            container.layoutParams = container.layoutParams?.apply {
                height = min(maxHeightPx, targetHeightPx)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or wrongly typed "data" argument returns early, leaving every row at its
        // layout defaults with no click handlers.
        val protocol = arguments?.getSerializable("data") as? PdfProtocol ?: return
        val isInBookshelf = arguments?.getBoolean("isInBookshelf") ?: false
        val topicName = arguments?.getString("topicName") ?: ""
        // When the argument is absent, the settings rows are allowed by default.
        val showSetting = arguments?.getBoolean("showSetting") ?: true


        // 文件类型图标
        mBinding.ivPdfType.setImageDrawable(
            TopicHelper.getFileIcon(
                protocol.type ?: "",
                false
            )
        )

        // 设置基本信息
        mBinding.tvPdfTitle.text = protocol.title
        mBinding.tvPdfSource.setVisible(protocol.source.isNotEmpty())

        // 复制原文链接
        mBinding.tvPdfTitle.setThrottledClick {
            // Internal files have no link to copy, so taps on the title are ignored.
            if (protocol.internalFile) return@setThrottledClick
            copyUrlToClipboard(protocol.url)
        }

        mBinding.tvPdfSource.setThrottledClick {
            if (protocol.internalFile) return@setThrottledClick
            copyUrlToClipboard(protocol.url)
        }

        mBinding.tvPdfSource.text = protocol.source
        mBinding.tvFileAuthor.text = protocol.author
        mBinding.tvFileTime.text = protocol.publishDate
        
        // 译文模式设置是否可见
        mBinding.clTransSwitch.setVisible(isTransSupported && showSetting && isTransEnabled)
        
        // 译文模式设置状态
        mBinding.transSwtich.isChecked = transMode != 0
        // The translation settings row only appears while the switch is on, under the same
        // conditions as the switch row.
        mBinding.clTransSetting.setVisible(isTransSupported && showSetting && isTransEnabled && mBinding.transSwtich.isChecked)
        mBinding.tvTransSettingNext.text = when (transMode) {
            1 -> "仅中文"
            2 -> "原文在前"
            else -> "中文在前"
        }

        // 译文模式开关监听
        mBinding.transSwtich.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Turning the switch on keeps a previously chosen mode 1 or 2 and only falls back
                // to 2 from 0; turning it off reports 0 without changing transMode, so turning it
                // on again restores the last mode.
                var mode = transMode
                if (mode == 0) {
                    mode = 2
                }
                transMode = mode
                onTransModeChange.invoke(mode)
            } else {
                onTransModeChange.invoke(0)
            }
            mBinding.tvTransSettingNext.text = when(transMode) {
                1 -> "仅中文"
                2 -> "原文在前"
                else -> "中文在前"
            }

            mBinding.clTransSetting.setVisible(isTransSupported && showSetting && isTransEnabled && mBinding.transSwtich.isChecked)
        }
       
        // The sheet is dismissed before the callback runs, so the host can open another screen
        // without the menu on top.
        mBinding.clTransSetting.setThrottledClick {
            dismiss()
            onTransSettingClick.invoke()
        }

        // Unlike the translation rows, this row does not depend on isTransEnabled.
        mBinding.clSetting.setVisible(isTransSupported && showSetting)
        mBinding.clSetting.setThrottledClick {
            dismiss()
            onSetting.invoke()
        }

        // 下载
        mBinding.clDownload.setThrottledClick {
            dismiss()
            onDownload.invoke()
        }

        // 设置书架按钮
        val shelfIcon = if (isInBookshelf) {
            DrawableIds.icShelfRemove
        } else {
            DrawableIds.icShelfAdd
        }
        mBinding.ivMove.setImageResource(shelfIcon)
        mBinding.tvMove.text = if(isInBookshelf) "移出书架" else "加入书架"

        // The chevron is only offered when there is an author or a date to reveal.
        val hasExtra = protocol.author.isNotEmpty() || protocol.publishDate.isNotEmpty()
        // 设置显示chevron
        mBinding.ivChevron.setVisible(hasExtra)
        // 设置chevron点击
        mBinding.ivChevron.setThrottledClick {
            isAuthorExpanded = !isAuthorExpanded
            // 向下展开显示更多
            if (isAuthorExpanded) {
                // Posted so the scroll runs after the layout pass that makes llAuthor visible and
                // gives it a real top position.
                mBinding.llAuthor.post {
                    scrollToView(mBinding.llAuthor)
                }
            }
            mBinding.ivChevron.setImageResource(if (isAuthorExpanded) DrawableIds.icChevronExpanded else DrawableIds.icChevronCollapsed)
            // 根据 protocol 的字段是否为空来控制 visibility
            mBinding.lineAuthor.setVisible(isAuthorExpanded && hasExtra)
            // Each detail row is shown only when its own field is non-empty, so an empty author
            // never shows as a blank row.
            mBinding.llAuthor.setVisible( isAuthorExpanded && protocol.author.isNotEmpty() )
            mBinding.clTime.setVisible( isAuthorExpanded && protocol.publishDate.isNotEmpty() )
        }

        // fileStatus.v3 为 true 时隐藏Move
        mBinding.clMove.setVisible(!(protocol.fileStatus?.v3 ?: false) )

        // Uses the shelf state captured when the view was created, and this tap does not update
        // the icon or label.
        mBinding.clMove.setThrottledClick {
            onMoveBookshelf.invoke(isInBookshelf)
            dismiss()
        }

        // 来自书架或专题的文档不显示关键词高亮
        val isRedirectDocument = protocol.from == "bookshelf"
                || protocol.from == "topic"
        // Read-only documents hide the ml row, as they do the search and highlight rows.
        mBinding.clMl.setVisible(!isReadOnly)
        mBinding.clMl.setThrottledClick {
            dismiss()
            onMl.invoke()
        }
        mBinding.clTs.setVisible(!protocol.internalFile)

        mBinding.clTs.setThrottledClick {
            dismiss()
            ToastUtils.show("投诉文库内文档，需要您填写或提交相关资料，请去网页端操作")
        }

        mBinding.clShare.setVisible(!protocol.internalFile)
        mBinding.clShare.setThrottledClick {
            dismiss()
            onShare.invoke()
        }

        mBinding.clFileInfo.setThrottledClick {
            dismiss()
            onFileInfo.invoke()
        }

        // 如果是只读文档，隐藏搜索操作
        mBinding.clSearch.setVisible(!isReadOnly )
        mBinding.clSearch.setThrottledClick {
            dismiss()
            onSearch.invoke()
        }

        // 关键词高亮
        mBinding.hightlightSwtich.isChecked = AppPreferences.isKeyHighlight
        // The choice is saved to AppPreferences before the host is notified, so the next opening
        // of the menu starts from the saved value.
        mBinding.hightlightSwtich.setOnCheckedChangeListener { _, isChecked ->
            AppPreferences.setIsKeyHighlight(isChecked)
            onHighlightChange.invoke(isChecked)
        }

        // Highlighting is hidden for read-only documents and for those whose from value is
        // "bookshelf" or "topic".
        mBinding.clHighlight.setVisible(!isReadOnly && !isRedirectDocument)
        mBinding.clMoveTopic.setThrottledClick {
            onMoveTopic.invoke()
            dismiss()
        }

        // A non-empty topicName alone makes this true, and it switches the label, icon and name
        // row to the change-topic form.
        val hasTopic = topicName.isNotEmpty() || (protocol.internalFile && topicName.isNotEmpty())
        // Hidden under the same fileStatus v3 condition that hides the shelf row.
        mBinding.clMoveTopic.hideIf(protocol.fileStatus?.v3 == true)
        mBinding.tvMoveTopic.text = if(hasTopic) "更换专题" else "收藏到专题"
        // The topic name is shortened with truncate and a limit of 10 before display.
        mBinding.tvTopicName.text = topicName.truncate(10)
        mBinding.tvTopicName.setVisible(hasTopic)
        mBinding.ivMoveTopic.setImageResource(if(hasTopic) DrawableIds.icTopicChange else DrawableIds.icTopicCollect)
        mBinding.clRename.setVisible(canRename)
        mBinding.clRename.setThrottledClick {
            onRename.invoke()
            dismiss()
        }

        // 学习
        mBinding.clTeach.setThrottledClick {
            onTeach.invoke()
            dismiss()
        }
    }

    /**
     * 复制URL到剪贴板
     */
    private fun copyUrlToClipboard(url: String) {
        // Uses the hosting activity as the context for the clipboard call, then confirms with a
        // toast.
        AndroidUtils.copyToClipboard(activity, url)
        ToastUtils.show("已复制原文链接到剪贴板")
    }

    /**
     * 滚动到指定视图
     */
    private fun scrollToView(menuContent: View) {
        // Scrolls so the target's top edge sits 20dp below the top of the scroll view.
        mBinding.ntdScroll.scrollTo(
            menuContent.width,
            menuContent.top - DpHelper.dpToPx(20)
        )
    }
}
