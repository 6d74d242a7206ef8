/*
 * Builds a full-width share sheet anchored to the bottom of the screen. Every piece of setup runs
 * once from init, so the constructor arguments decide the theme, the title and which options are
 * shown. Each option click works the same way: it may record a tracking event, then passes an
 * integer code to onAction, then dismisses. The codes are 0 for tvWx, 1 for tvPyq, 2 for tvCopy, 3
 * for tvExport and 4 for tvCreateLongImg. The cancel view only records an event and dismisses, and
 * onAction is never called for it.
 */
package com.dalrarix.common.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ScreenUtils
import app.resources.ColorResources
import app.resources.Icons
import com.dalrarix.common.databinding.LayoutShareDialogBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.event.EventTracker

/**
 * 分享弹框
 */
class ShareDialog(
    activity: FragmentActivity,
    private var title: String,
    private var url: String,
    private var content: String,
    private var showExport: Boolean?,
    private val showCopy: Boolean,
    private var showLongImg: Boolean?,
    private var darkTheme: Boolean?,
    private var titleText: String?,
    // 0: 微信，1: 朋友圈，2: 复制链接，3: 导出，4: 长图
    private var onAction: ((Int) -> Unit)?
) : BaseDialogFragment.DialogBuilder<ShareDialog>(activity) {

    /**
     * Kotlin runs property initializers and init blocks in the order they appear in the class.
     * This declaration must therefore stay above the init block, or initViews would read binding
     * before it has been assigned.
     */
    private val binding = LayoutShareDialogBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
        // The page-in event fires each time a ShareDialog is constructed, which is before it is
        // shown.
        EventTracker.track("SharePage", mapOf("action" to "pageIn", "title" to title, "url" to url, "content" to content))
        // Only an explicit true switches to the dark look. Both null and false keep whatever
        // colours and icons the layout already has.
        if (darkTheme == true) {
            binding.contentView.background = AndroidUtils.getDrawable2(Icons.shareBackgroundDark)
            binding.tvWx.setTextColor(AndroidUtils.getColor2(ColorResources.darkText))
            binding.tvPyq.setTextColor(AndroidUtils.getColor2(ColorResources.darkText))
            binding.tvCopy.setTextColor(AndroidUtils.getColor2(ColorResources.darkText))
            binding.tvCancel.setTextColor(AndroidUtils.getColor2(ColorResources.darkText))
            binding.tvCreateLongImg.setTextColor(AndroidUtils.getColor2(ColorResources.darkText))
            binding.tvTitle.setTextColor(AndroidUtils.getColor2(ColorResources.darkTitle))

            // The dark icon goes into the second of the four drawable slots, and the other three
            // are passed as null.
            binding.tvWx.drawables(
                null, AndroidUtils.getDrawable2(Icons.shareWechatDark), null, null
            )

            binding.tvPyq.drawables(
                null, AndroidUtils.getDrawable2(Icons.shareMomentsDark), null, null
            )

            binding.tvCopy.drawables(
                null, AndroidUtils.getDrawable2(Icons.shareCopyDark), null, null
            )

            binding.tvCreateLongImg.drawables(
                null, AndroidUtils.getDrawable2(Icons.shareLongImageDark), null, null
            )
            // In the dark theme the cancel row is hidden. The sheet can then be closed by touching
            // outside it or by picking an option.
            binding.tvCancel.hide()
            binding.viewLine.hide()
            binding.viewLineTop.show()
        }
        // When titleText is null or empty, tvTitle keeps the text set in the layout.
        if (titleText.isNullOrEmpty().not()) {
            binding.tvTitle.text = titleText
        }
        // The export view is shown and given a click handler only when showExport is true.
        // Otherwise it is left exactly as the layout defines it.
        if (showExport == true) {
            binding.tvExport.show()
            binding.tvExport.setThrottledClick {
                onAction?.invoke(3)
                dismiss()
            }
        }
        // Visibility is set in both directions here, because null counts as false. The click
        // handler below is attached even when the view is hidden.
        binding.tvCreateLongImg.setVisible(showLongImg == true)
        binding.tvCreateLongImg.setThrottledClick {
            EventTracker.track("click_create_long_img", mapOf("action" to "pageIn", "title" to title, "url" to url, "content" to content))
            onAction?.invoke(4)
            dismiss()
        }

        // onAction runs before dismiss, so the callback fires while the sheet is still showing.
        binding.tvWx.setThrottledClick {
            EventTracker.track("click_wechat", mapOf("action" to "pageIn", "title" to title, "url" to url, "content" to content))
            onAction?.invoke(0)
            dismiss()
        }
        binding.tvPyq.setThrottledClick {
            EventTracker.track("click_moment", mapOf("action" to "pageIn", "title" to title, "url" to url, "content" to content))
            onAction?.invoke(1)
            dismiss()
        }
        binding.tvCopy.setVisible(showCopy)
        binding.tvCopy.setThrottledClick {
            EventTracker.track("click_copylink", mapOf("action" to "pageIn", "title" to title, "url" to url, "content" to content))
            onAction?.invoke(2)
            dismiss()
        }
        binding.tvCancel.setThrottledClick {
            EventTracker.track("pageOut", mapOf("action" to "pageIn", "title" to title, "url" to url, "content" to content))
            dismiss()
        }
    }

}
