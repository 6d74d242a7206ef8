/*
 * Shows a dialog 80% of the screen wide that offers an upgrade button and a cancel button. Each
 * button logs its own tracking event, runs its optional callback and dismisses. Building the
 * dialog logs a "show" event.
 */
package com.dalrarix.main.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogUpdateAccountBinding
import com.dalrarix.network.event.EventTracker
import app.lifecycle.ScreenUtils

class UpgradeAccountDialog(
    activity: FragmentActivity,
    private var showPointsHint: Boolean = false,
    private var onUpgrade: (() -> Unit)? = null,
    private var onCancel: (() -> Unit)? = null,
) : BaseDialogFragment.DialogBuilder<UpgradeAccountDialog>(activity) {

    private val binding = DialogUpdateAccountBinding.inflate(LayoutInflater.from(context))

    init {
        initViews()
    }

    private fun initViews() {

        // Logged when the builder is constructed, which happens before any show call.
        EventTracker.track("UpgradeAccountDialog", mapOf("item" to "show"))

        setContentView(binding.root)
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(android.R.style.Animation_Toast)
        setCanceledOnTouchOutside(true)

        // 需要积分提示时修改按钮文案
        if (showPointsHint) {
            // The text changes, but the click still runs onUpgrade.
            binding.tvApplyReturn.text = "购买搜索积分"
        }

        binding.tvApplyReturn.setThrottledClick {
            EventTracker.track("UpgradeAccountDialog", mapOf("item" to "upgrade"))
            onUpgrade?.invoke()
            dismiss()
        }
        // Only this button runs onCancel; a touch outside closes the dialog without tracking or
        // onCancel.
        binding.tvCancel.setThrottledClick {
            EventTracker.track("UpgradeAccountDialog", mapOf("item" to "cancel"))
            onCancel?.invoke()
            dismiss()
        }
    }
}
