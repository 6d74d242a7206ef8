package com.dalrarix.common.dialog

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.databinding.DialogCommonTipsBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import shape.ShapeUtils

/**
 * 确认弹窗: title, message, and a cancel and a confirm button, built in a chain and shown with
 * show(). Each button runs its callback with the shown dialog; a button without a callback only
 * closes the dialog. The title line is hidden until a title or points are set.
 */
class ConfirmDialog(
    activity: FragmentActivity
) : BaseDialogFragment.DialogBuilder<ConfirmDialog>(activity) {

    val binding = DialogCommonTipsBinding.inflate(LayoutInflater.from(getContext2()))

    private var onConfirm: ((Dialog?) -> Unit)? = null
    private var onCancel: ((Dialog?) -> Unit)? = null

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
        setWindowAnimations(BaseDialog.ThemeStyles.defaultStyle)
        binding.tvTitle.hide()
        binding.tvConfirm.setThrottledClick {
            onConfirm?.invoke(getDialog()) ?: dismiss()
        }
        binding.tvCancel.setThrottledClick {
            onCancel?.invoke(getDialog()) ?: dismiss()
        }
    }

    fun setTitle(title: CharSequence?): ConfirmDialog {
        binding.tvTitle.text = title
        binding.tvTitle.show()
        return this
    }

    fun setMessage(message: CharSequence?): ConfirmDialog {
        binding.tvContent.text = message
        return this
    }

    /**
     * The points a paid action costs, shown in the title line.
     */
    fun setPoints(points: Int): ConfirmDialog = setTitle(points.toString())

    fun setIcon(icon: Drawable?): ConfirmDialog {
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null)
        binding.tvTitle.show()
        return this
    }

    fun setConfirmText(text: CharSequence?): ConfirmDialog {
        binding.tvConfirm.text = text
        return this
    }

    fun setCancelText(text: CharSequence?): ConfirmDialog {
        binding.tvCancel.text = text
        return this
    }

    fun setTitleColor(color: Int): ConfirmDialog {
        binding.tvTitle.setTextColor(color)
        return this
    }

    fun setMessageColor(color: Int): ConfirmDialog {
        binding.tvContent.setTextColor(color)
        return this
    }

    fun setConfirmColor(color: Int): ConfirmDialog {
        binding.tvConfirm.setTextColor(color)
        return this
    }

    fun setCancelColor(color: Int): ConfirmDialog {
        binding.tvCancel.setTextColor(color)
        return this
    }

    fun setBackgroundColor(color: Int): ConfirmDialog {
        binding.root.backgroundTintList = ColorStateList.valueOf(color)
        return this
    }

    fun setConfirmBackgroundColor(color: Int): ConfirmDialog {
        binding.tvConfirm.backgroundTintList = ColorStateList.valueOf(color)
        return this
    }

    fun setCancelBackgroundColor(color: Int): ConfirmDialog {
        binding.tvCancel.backgroundTintList = ColorStateList.valueOf(color)
        return this
    }

    fun setOnConfirm(block: (Dialog?) -> Unit): ConfirmDialog {
        onConfirm = block
        return this
    }

    fun setOnCancel(block: (Dialog?) -> Unit): ConfirmDialog {
        onCancel = block
        return this
    }

    fun show(): BaseDialog = createAndShow()

    // Colour-resource and icon setters the PPT chapter dialog's dark style uses.

    fun setCancelTextColorRes(colorRes: Int): ConfirmDialog =
        setCancelColor(AndroidUtils.getColor2(colorRes))

    /** The cancel button is outlined in the colour and filled with none. */
    fun setCancelBorderColorRes(colorRes: Int): ConfirmDialog {
        binding.tvCancel.background =
            ShapeUtils.createShape(Color.TRANSPARENT, 20.dp(), AndroidUtils.getColor2(colorRes), 1.dp())
        return this
    }

    fun setBackgroundColorRes(colorRes: Int): ConfirmDialog =
        setBackgroundColor(AndroidUtils.getColor2(colorRes))

    /** The cancel button closes the dialog, so it carries the close icon. */
    fun setCloseIcon(icon: Drawable?): ConfirmDialog {
        binding.tvCancel.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        return this
    }
}
