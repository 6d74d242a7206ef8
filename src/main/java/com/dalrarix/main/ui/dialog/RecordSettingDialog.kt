/*
 * Builds a full-width dialog, anchored to the bottom of the screen, for choosing one of three
 * recording modes (0, 1 or 2), starting from the value stored in AppPreferences.recordMic. Tapping
 * a row only changes the pending recordMode and restyles the rows through updateSelection, which
 * calls highlightSelected. The dialog never writes the preference itself. Save passes the pending
 * mode to onSelectListener only when it differs from the stored value, then dismisses. Both copy
 * views put the same voice link on the clipboard.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils.copyToClipboard
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.main.databinding.DialogRecordSettingBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import app.res.ColorRes
import app.lifecycle.ScreenUtils
import shape.ShapeUtils
import toast.ToastUtils

/**
 * All setup runs from init, so properties that setupViews reads must be declared above the init
 * block, because Kotlin runs initializers in textual order.
 */
class RecordSettingDialog(
    activity: FragmentActivity,
    var onSelectListener: ((Int) -> Unit)?

    ) : BaseDialogFragment.DialogBuilder<RecordSettingDialog>(activity) {
    /**
     * The binding is inflated from the builder's context and is already set when init calls
     * setupViews.
     */
    private val binding: DialogRecordSettingBinding =
        DialogRecordSettingBinding.inflate(LayoutInflater.from(context))
    private val hostActivity get() = activity

    /**
     * This holds only the pending choice; it reaches the caller only through the Save callback.
     */
    private var recordMode: Int = 0 // 0-麦克风,1-系统声音,2-麦克风+系统声音

    init {
        // 初始化代码
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
        // Returning true consumes the back key, so the dialog closes through dismiss. Every other
        // key returns false and keeps its default handling.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // The pending mode is seeded from the stored preference before updateSelection, so the
        // dialog opens with the saved mode highlighted.
        recordMode = AppPreferences.recordMic

        updateSelection()

        binding.viewCopy.setThrottledClick {
            copyToClipboard(hostActivity, "${UrlConfig.host("home.example")}/voice")
            ToastUtils.show("已成功复制到剪贴板")
        }
        binding.viewCopy2.setThrottledClick {
            copyToClipboard(hostActivity, "${UrlConfig.host("home.example")}/voice")
            ToastUtils.show("已成功复制到剪贴板")
        }
        // 点击事件
        binding.clMic.setThrottledClick {
            recordMode = 0
            updateSelection()
        }
        binding.clSystem.setThrottledClick {
            recordMode = 1
            updateSelection()
        }
        binding.clAll.setThrottledClick {
            recordMode = 2
            updateSelection()
        }
        binding.tvLearn.setThrottledClick {
            CommonWebViewActivity.start(
                hostActivity,
                "${UrlConfig.host("docs.example")}/recording-tutorial",
                "有关「APP 应用」范围",
                isShare = false,
            )
        }

        // Cancel is rounded on the left with a border and Save on the right with a fill, so
        // together the two read as one split button.
        binding.tvCancel.apply {
            val radius = 10.dp()
            val borderColor = getColor2(ColorRes.border)
            background = ShapeUtils.cornerShape(
                color = Color.TRANSPARENT, // 背景色改为透明
                topLeft = radius,
                bottomLeft = radius,
                strokeWidth = 1.dp(), // 设置边框宽度
                strokeColor = borderColor // 设置边框颜色
            )
        }.setThrottledClick{
            dismiss()
        }
        binding.tvSave.apply {
            val radius = 10.dp()
            val solidColor = getColor2(ColorRes.primary)
            background = ShapeUtils.cornerShape(
                color = solidColor,
                bottomRight = radius,
                topRight = radius,
            )
        }.setThrottledClick {

            // This local shadows the field, so this.recordMode is the pending choice. For example,
            // with 0 stored, tapping System and then Save reports 1. Tapping System and then Mic
            // again reports nothing, because 0 equals 0.
            val recordMode = AppPreferences.recordMic
            if (recordMode != this.recordMode) {
                onSelectListener?.invoke(this.recordMode)
            }

            dismiss()
        }

    }

    private fun updateSelection() {
        when (recordMode) {
            0 -> {
                highlightSelected(binding.tvMic, binding.tvMicContent, binding.tvMicCheck)
            }

            1 -> {
                highlightSelected(binding.tvSystem, binding.tvSystemContent, binding.tvSystemCheck)
            }

            2 -> {
                highlightSelected(binding.tvAll, binding.tvAllContent, binding.tvAllCheck)
            }
            else -> {
                highlightSelected(binding.tvAll, binding.tvAllContent, binding.tvAllCheck)
            }
        }
    }

    /**
     * Views are matched by reference, so the selected group is shown in the primary or selected
     * colours and the others in the normal colours. Checks are hidden with setVisibleOrInvisible,
     * so every row keeps its layout space.
     */
    fun highlightSelected(
        selectedTitle: TextView,
        selectedContent: TextView,
        selectedCheck: View
    ) {
        // 重置所有标题样式
        listOf(binding.tvAll, binding.tvSystem, binding.tvMic).forEach {
            it.setTextColor(getColor2(
                if (it == selectedTitle) ColorRes.primary else ColorRes.titleNormal
            ))
        }

        // 重置所有内容样式
        listOf(binding.tvAllContent, binding.tvSystemContent, binding.tvMicContent).forEach {
            it.setTextColor(getColor2(
                if (it == selectedContent) ColorRes.contentSelected else ColorRes.contentNormal
            ))
        }

        // 重置所有选择框
        listOf(binding.tvAllCheck, binding.tvSystemCheck, binding.tvMicCheck).forEach { check ->
            check.setVisibleOrInvisible(check == selectedCheck)

            // The first tip panel shows only for system sound and the second only for the combined
            // mode.
            binding.clTips.setVisible(binding.tvSystemCheck == selectedCheck)
            binding.clTips2.setVisible(binding.tvAllCheck == selectedCheck)
        }
    }

}
