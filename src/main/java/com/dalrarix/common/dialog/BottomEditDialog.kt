/*
 * Builds a full-width dialog anchored to the bottom of the screen, with a title, one text input,
 * and cancel and save buttons, on top of the chained DialogBuilder setters. The init block
 * attaches a text watcher that enables save only while the trimmed input is non-blank. Each setter
 * returns the builder so calls can be chained. setTitle must run before create, because create
 * hides the title view when its text is empty at that moment. The cancel and save lambdas receive
 * the built Dialog, so they rely on the dialog already existing when a button is clicked.
 */
package com.dalrarix.common.dialog

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.res.ColorRes
import com.dalrarix.common.databinding.DialogCommonBottomEditBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialog.ThemeStyles
import com.dalrarix.framework.base.BaseDialogFragment.DialogBuilder
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import shape.ShapeUtils

class BottomEditDialog(activity: FragmentActivity, editType: DialogType) : DialogBuilder<BottomEditDialog>(activity) {

    private val binding =
        DialogCommonBottomEditBinding.inflate(
            LayoutInflater.from(
                activity
            )
        )

    private var initialized = true

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setWindowAnimations(ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        // Runs on every edit, including programmatic ones, and only trimmed content counts: input
        // of three spaces trims to "" and leaves save at half alpha and disabled.
        binding.etDialogMessageMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val s = editable?.trim()?.toString() ?: ""
                if (s.isNotEmpty()) {
                    binding.tvSave.alpha = 1f
                    binding.tvSave.isEnabled = true
                    binding.tvSave.isClickable = true
                } else {
                    binding.tvSave.alpha = 0.5f
                    binding.tvSave.isEnabled = false
                    binding.tvSave.isClickable = false
                }
            }
        })

        // Requests focus on the input through requestFocusDelayed with a delay argument of 300.
        binding.etDialogMessageMessage.requestFocusDelayed(300)
    }

    fun setHint(id: CharSequence?): BottomEditDialog {
        binding.etDialogMessageMessage.setHint(id)
        return this
    }

    fun setTitle(id: CharSequence?): BottomEditDialog {
        binding.tvDialogMessageTitle.text = id
        return this
    }

    fun setOnCancel(onCancel: (d: Dialog) -> Unit): BottomEditDialog {
        // Installing the cancel handler also replaces the cancel button background with a
        // ShapeUtils.cornerShape built from dp sizes and colorLowerM.
        binding.tvCancel.setBackground(
            ShapeUtils.cornerShape(
                0,
                10.dp(),
                0,
                0,
                10.dp(),
                1.dp(),
                AndroidUtils.getColor2(ColorRes.colorLowerM),
            )
        )

        binding.tvCancel.setThrottledClick {
            // The !! throws NullPointerException if the builder has not produced a dialog yet when
            // cancel is clicked.
            onCancel(getDialog()!!)
        }

        return this
    }

    fun setOnConfirm(onConfirm: (d: Dialog, selectValue: String) -> Unit): BottomEditDialog {
        binding.tvSave.setBackground(
            ShapeUtils.cornerShape(
                AndroidUtils.getColor2(ColorRes.colorD),
                0,
                10.dp(),
                10.dp(),
                0,
                0,
                0,
            )
        )
        binding.tvSave.setThrottledClick {
            // Passes the raw input, not the trimmed form the watcher checks, so " a " reaches the
            // caller with its spaces.
            onConfirm(getDialog()!!, binding.etDialogMessageMessage.text.toString())
        }

        return this
    }

    override fun create(): BaseDialog {
        if (binding.tvDialogMessageTitle.text.isNullOrEmpty()) {
            binding.tvDialogMessageTitle.visibility = View.GONE
        }

        return super.create()
    }
}
