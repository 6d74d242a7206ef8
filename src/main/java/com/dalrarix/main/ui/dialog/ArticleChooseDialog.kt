/*
 * Builds a full-width action sheet for an article that is anchored to the bottom of the screen. It
 * offers pin or unpin, copy-to, change-title, delete and cancel. The constructor inflates the
 * layout and wires every button in init, so no further setup call is needed. Two constructor flags
 * decide whether the delete and change-title rows are visible. Each action closes the sheet first
 * and then runs its callback.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialogFragment as AppDialog
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogNewArticleChooseBinding

class ArticleChooseDialog(
    activity: FragmentActivity,
    isTop: Boolean,
    showDelete: Boolean,
    showChangeTitle: Boolean,
    onClickTop: () -> Unit,
    onClickCopyTo: () -> Unit,
    onClickDelete: () -> Unit,
    onClickChangeTitle: () -> Unit
) : AppDialog.DialogBuilder<ArticleChooseDialog>(activity) {

    /**
     * This property is declared above init, so the binding is already inflated when init passes
     * binding.root to setContentView.
     */
    val binding = DialogNewArticleChooseBinding
        .inflate(LayoutInflater.from(context));

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        // If isTop is true, the label shows the unpin text; otherwise it shows the pin text. The
        // same onClickTop runs in both cases, so the caller must decide which way to toggle.
        binding.tvTop.text =
            if (isTop) "取消置顶" else "置顶"
        binding.tvTop.setThrottledClick {
            // This dismiss-then-invoke order repeats for every action, so each callback runs after
            // the sheet has been told to close.
            dismiss()
            onClickTop.invoke()
        }

        binding.tvCopyTo.setThrottledClick {
            dismiss()
            onClickCopyTo.invoke()
        }

        binding.tvChangeTitle.setThrottledClick {
            dismiss()
            onClickChangeTitle.invoke()
        }
        binding.tvChangeTitle.setVisible(showChangeTitle)

        // Only visibility depends on showDelete; the click handler below is attached either way.
        binding.tvDelete.setVisible(showDelete)
        binding.tvDelete.setThrottledClick {
            dismiss()
            onClickDelete.invoke()
        }

        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
