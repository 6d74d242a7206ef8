/*
 * Builds a full-width bottom action sheet for a topic item, with optional share, delete and cancel
 * buttons. The share button is shown and wired only when onShareClick is supplied. The delete
 * button is visible only for a non-empty deleteText, which also becomes its label. Every button
 * closes the sheet before running its callback.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogTopicItemMoreBinding

class TopicItemMoreDialog(
    activity: FragmentActivity,
    deleteText: String,
    onShareClick: (() -> Unit)? = null,
    onClickDelete: () -> Unit
) : BaseDialogFragment.DialogBuilder<TopicItemMoreDialog>(activity) {

    val binding = DialogTopicItemMoreBinding
        .inflate(LayoutInflater.from(context));

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        // 分享按钮
        if (onShareClick != null) {
            // When onShareClick is null, nothing here touches tvShare, so it keeps the visibility
            // its layout gives it.
            binding.tvShare.show()
            binding.tvShare.setThrottledClick {
                dismiss()
                onShareClick()
            }
        }

        // 删除按钮
        binding.tvDelete.setVisible(deleteText.isNotEmpty())
        // The text is set even when deleteText is empty and the button is hidden.
        binding.tvDelete.text = deleteText
        // The handler is attached regardless of visibility, so onClickDelete must always be
        // supplied.
        binding.tvDelete.setThrottledClick {
            dismiss()
            onClickDelete.invoke()
        }

        // 取消按钮
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
