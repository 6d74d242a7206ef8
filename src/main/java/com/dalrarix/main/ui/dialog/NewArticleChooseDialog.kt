/*
 * Shows a bottom action menu for an article with pin and delete entries, hiding the title-change
 * and copy entries. Each entry closes the menu first and then runs its callback.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.databinding.DialogNewArticleChooseBinding
import com.dalrarix.network.params.SubscriptionStatusData

class NewArticleChooseDialog(activity: FragmentActivity,
    isTop: Boolean,
    isDelete : Boolean,
    data: SubscriptionStatusData?,
    onClickTop: () -> Unit,
    onClickDelete: () -> Unit
) : BaseDialogFragment.DialogBuilder<ArticleChooseDialog>(
    activity
) {

    private val binding = DialogNewArticleChooseBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setWidth(LayoutParams.MATCH_PARENT)
        setHeight(LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.defaultStyle)

        binding.tvChangeTitle.hide()
        binding.tvCopyTo.hide()

        // The pin entry appears only when data reports owner or cooperator as true; a null data
        // hides it.
        binding.tvTop.setVisible((data?.owner == true)||(data?.cooperator == true))

        // isTop only picks the label, so the same onClickTop handles both pinning and unpinning.
        binding.tvTop.text = if (isTop) "取消置顶" else "置顶"

        binding.tvDelete.setVisible(isDelete)

        binding.tvTop.setThrottledClick() {
            // Dismiss comes before the callback, so the callback runs with the menu already
            // closing.
            dismiss()
            onClickTop()
        }
        binding.tvDelete.setThrottledClick {
            dismiss() // 关闭菜单

            onClickDelete.invoke()

        }

        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
