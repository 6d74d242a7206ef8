/*
 * Bottom dialog that lists a topic's recent updates, read from the view model when the dialog is
 * built. Tapping an item opens its article in the editor if it has one, or else its file as a PDF.
 * The list is capped at half the screen height, and Confirm closes the dialog.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.adapter.TopicRecentUpdateAdapter
import com.dalrarix.main.databinding.DialogTopicRecentUpdateBinding
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import app.lifecycle.ScreenUtils

class TopicRecentUpdateDialog(
    activity: FragmentActivity,
    private val viewModel: TopicViewModel
) : BaseDialogFragment.DialogBuilder<TopicRecentUpdateDialog>(activity) {

    private val binding = DialogTopicRecentUpdateBinding.inflate(LayoutInflater.from(activity))

    private val adapter = TopicRecentUpdateAdapter().apply {
        // The article takes precedence when both are set; an item with neither does nothing.
        onItemClick = { item ->
            val article = item.article
            if(article!=null){
                TopicHelper.openMilkdownEditor(context, article.id, article.title, viewModel.hasMultipleTurns())
            }else{
                val file = item.file
                if(file !=null){
                    PdfLauncher.openFilePdf(context, file, viewModel.topicName)
                }
            }
        }
    }

    init {
        binding.apply {
            setContentView(root)
            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
            setupViews()
            // The list is read once here; this class does not observe later changes to
            // recentUpdates.
            adapter.setData(viewModel.recentUpdates.value,false)
        }
    }

    private fun setupViews() = binding.apply {
        rvRecentUpdate.apply {
            // The qualified this is required because inside apply the bare name adapter refers to
            // the RecyclerView's own property.
            adapter = this@TopicRecentUpdateDialog.adapter
            layoutManager = LinearLayoutManager(context)
            noItemAnimation()
            // The cast requires the RecyclerView's parent to be a ConstraintLayout. The cap is
            // half the screen height, so a 2400-pixel screen allows at most 1200; reassigning
            // layoutParams applies the change.
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.matchConstraintMaxHeight = (ScreenUtils.getScreenHeight() * 0.5f).toInt()
            layoutParams = lp
        }
        tvConfirm.setThrottledClick {
            dismiss()
        }
    }
}
