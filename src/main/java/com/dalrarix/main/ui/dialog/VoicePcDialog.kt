/*
 * Bottom-sheet dialog that offers a copyable voice page link, built from the host that UrlConfig
 * returns plus the /voice path. Construction runs initViews, which logs a show event, sets up the
 * window and wires the buttons. Copy leaves the dialog open and shows a toast, while close, cancel
 * and save each just dismiss it.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.DialogVoicePcBinding
import com.dalrarix.network.event.EventTracker
import shape.ShapeUtils
import theme.ThemeColors
import toast.ToastUtils

class VoicePcDialog(activity: FragmentActivity) : BaseDialogFragment.DialogBuilder<VoicePcDialog>(activity) {

    private val binding = DialogVoicePcBinding.inflate(LayoutInflater.from(context))

    init {
        initViews()
    }

    private fun initViews() {
        // Logged each time the dialog is constructed, before it is shown.
        EventTracker.track("UpgradeAccountDialog", mapOf("item" to "show"))
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        // Tapping outside the sheet also dismisses it.
        setCanceledOnTouchOutside(true)

        binding.ivClose.setThrottledClick { dismiss() }
        binding.viewCopy.setThrottledClick {
            AndroidUtils.copyToClipboard(activity, "${UrlConfig.host("assistant.example")}/voice")
            ToastUtils.show("已成功复制到剪贴板")
        }
        // The left button gets a bordered shape with rounded left corners and the right one a
        // primary fill with rounded right corners, so the two read as one split bar.
        binding.tvCancel.background = ShapeUtils.cornerShape(
            color = 0,
            strokeWidth = 1.dp(),
            topLeft = 10.dp(),
            bottomLeft = 10.dp(),
            strokeColor = AndroidUtils.getColor2(ThemeColors.colorBorder)
        )
        binding.tvCancel.setThrottledClick { dismiss() }
        binding.tvSave.background = ShapeUtils.cornerShape(
            color = AndroidUtils.getColor2(ThemeColors.colorPrimary),
            bottomRight = 10.dp(),
            topRight = 10.dp()
        )
        binding.tvSave.setThrottledClick { dismiss() }
    }
}
