/*
 * Builds a full-width dialog anchored to the bottom that offers a video export row and a PPT
 * export row, and reports the chosen row to the caller as a position index. The shown code reads
 * credits, lessonTitle, showVideo and showPpt only in init, so changing those properties
 * afterwards does not update the views.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.databinding.DialogPptExportChooseBinding

/**
 * 导出PPT选择弹窗；
 *   credits: 消耗的积分数量
 *   showVideo: 是否展示导出音频视频
 *   showPpt: 是否展示导出音频PPT
 *   lessonTitle: 讲解课件 标题，为null或空，则不展示「讲解课件」三个字
 *
 */
class PptExportChooseDialog(
    activity: FragmentActivity,
    var credits: Int,
    var lessonTitle: String?,
    var showVideo: Boolean,
    var showPpt: Boolean,
    onClickItem: (itemPosition: Int) -> Unit,
) : BaseDialogFragment.DialogBuilder<PptExportChooseDialog>(activity) {
    val binding = DialogPptExportChooseBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        // A null or empty lessonTitle selects the PPT label and also hides tvPptTitle2 below; any
        // other title selects the lesson label and shows it.
        if (lessonTitle.isNullOrEmpty()) {
            binding.tvPptTitle.text = "音频+PPT"
        } else {
            binding.tvPptTitle.text = "音频+讲解课件"
        }

        binding.tvPptTitle2.setVisible(!lessonTitle.isNullOrEmpty())
        // The same credit count is written to both credit views.
        binding.tvCredit.text = credits.toString()
        binding.tvCredit1.text = credits.toString()

        binding.tvVideo.setVisible(showVideo)
        binding.tvVideo.setThrottledClick {
            // Each option dismisses first and then reports 0 for video or 1 for PPT; cancel
            // reports nothing.
            dismiss()
            onClickItem(0)
        }

        binding.tvPpt.setVisible(showPpt)
        binding.tvPpt.setThrottledClick {
            dismiss()
            onClickItem(1)
        }

        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
