/*
 * Builds a bottom-sheet dialog of share, copy, open-in-browser and topic actions. Each action
 * forwards to a constructor callback and then dismisses. The topic row picks its label, icon and
 * name visibility by whether topicName is empty: an empty name shows the collect state and a
 * non-empty one shows the change state.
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
import com.dalrarix.framework.ext.truncate
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.DialogWebShareBinding

class WebShareDialog(
    activity: FragmentActivity,
    val topicName:String,
    val onShareClick:()->Unit,
    val onCopyClick:()->Unit,
    val onWebOpenClick:()->Unit,
    val onTopicClick:()->Unit
) : BaseDialogFragment.DialogBuilder<WebShareDialog>(activity) {
    /**
     * Inflated without a parent; init sets the root as the dialog content.
     */
    private val binding = DialogWebShareBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)

        bindViews()
    }

    private fun bindViews(){
        binding.clShare.setThrottledClick {
            onShareClick()
            dismiss()
        }
        binding.clCopy.setThrottledClick {
            onCopyClick()
            dismiss()
        }
        binding.clOpen.setThrottledClick {
            onWebOpenClick()
            dismiss()
        }
        binding.tvTopic.text = if(topicName.isEmpty()) "收藏到专题"else "更换专题"
        // The name is cut to 10 by the truncate extension and is hidden on the next line when
        // empty.
        binding.tvTopicName.text = topicName.truncate(10)
        binding.tvTopicName.setVisible( topicName.isNotEmpty())
        binding.ivTopic.apply{
            setImageResource(if(topicName.isEmpty() )DrawableIds.icTopicCollect else DrawableIds.icTopicChange)
        }
        binding.clTopic.setThrottledClick {
            onTopicClick()
            dismiss()
        }

        // Cancel only dismisses and invokes no callback.
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }

}
