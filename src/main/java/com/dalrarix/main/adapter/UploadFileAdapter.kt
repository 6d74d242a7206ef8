/*
 * Shows files being uploaded or processed, each with an icon, name, status text, progress bar and
 * delete button. bindItem sets these from the FileContent and shows either the progress views or
 * the delete button, depending on whether the upload is finished. It then calls animateProgress.
 * animateProgress keeps, per uuid, the last progress value and the running animator. A rebind with
 * unchanged progress therefore leaves the current animation alone, while a new value cancels the
 * old animator first. Both entries are dropped once progress reaches 100.
 */
package com.dalrarix.main.adapter

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.fadeIn
import com.dalrarix.framework.ext.fadeOut
import com.dalrarix.framework.ext.fadeOutInvisible
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.FileSizeUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemDocumentUploadBinding
import com.dalrarix.main.utils.ProgressAnimator
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.FileContent
import log.LogUtil
import math.roundPreTime
import app.res.StringRes

class UploadFileAdapter : HeaderFooterAdapter<FileContent, ItemDocumentUploadBinding>() {

    var onDeleteClick: ((FileContent, Int) -> Unit)? = null

    /**
     * Keyed by item uuid; a missing uuid maps to an empty string, so all such items share one
     * slot.
     */
    private val progressAnimators = mutableMapOf<String, ValueAnimator>()
    private val progressValues = mutableMapOf<String, Int>() // 存储当前进度值

    fun animateProgress(item: FileContent, progressBar: ProgressBar, tvProgress: TextView) {
        LogUtil.warn("updateProgressSmoothly ${item.isUploading} ${item.progress} ${item.progressTask?.progress}")
        val uuid = item.uuid ?: ""
        val progressTask = item.progressTask
        val curProgress = item.progress

        //状态没发生变化不更新进度
        val curProgressValue = progressValues[uuid]
        // Example: with 40 stored, a new progress of 40 is skipped, while 60 cancels the running
        // animation and starts one for 60.
        if(curProgressValue == null || curProgressValue != item.progress) {
            //停止上一次的动画
            progressAnimators[uuid]?.cancel()

            // 更新进度值
            progressValues[uuid] = curProgress

            // With a progressTask, the call gets the task's progress, nextProgress and preTime
            // rounded by roundPreTime(1); without one, only item.progress is passed.
            val animator = if (progressTask != null) {
                ProgressAnimator.animateWithDynamicPreTime(progressBar, progressTask.progress, progressTask.nextProgress, progressTask.preTime.roundPreTime(1), tvProgress, uuid)
            } else {
                ProgressAnimator.animateProgress(progressBar, item.progress, tvProgress, uuid)
            }
            progressAnimators[uuid] = animator

            // 上传完成后清理资源
            if (curProgress == 100) {
                // Because both maps are cleared at 100, a later bind at 100 finds no stored value
                // and starts a new animation.
                progressValues.remove(uuid)
                progressAnimators.remove(uuid)
            }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemDocumentUploadBinding.inflate(layoutInflater, parent, false)

    override fun bindItem(
        holder: BindingViewHolder<ItemDocumentUploadBinding>,
        item: FileContent?,
        position: Int
    ) {
        if (item == null) return
        holder.binding.apply {
            ivType.setImageDrawable(
                TopicHelper.getFileIcon(item.contentType)
            )

                tvFileName.text = item.nameWrapper

            // Finished means not uploading and progress of at least 100; for example, 100 while
            // still uploading shows the uploading text.
            val isUploaded = !item.isUploading && item.progress >= 100
        tvFileInfo.text = if (isUploaded) {
            // The content type "pro" is labelled HTML and any other type is upper-cased; the label
            // is then joined to the formatted size with a middle dot.
            val fileSuffix = if (item.contentType == "pro") "HTML" else item.contentType.uppercase()
                String.format("%s·%s", fileSuffix, FileSizeUtils.format(item.size))
        } else {
                if(item.isUploading) {
                    AndroidUtils.getString(StringRes.uploading)
                } else {
                    AndroidUtils.getString(StringRes.processing)
                }
        }

        //处理创建文档项 进度条为0
            if(!item.isUploading && item.progressTask == null) {
                // This overrides the status set above: any item that is not uploading and has no
                // progressTask shows the processing text and an empty bar, even when it is
                // finished.
                progressBar.progress = 0
                tvFileInfo.text = AndroidUtils.getString(StringRes.processing)
            }

            // Only exactly 100 gets the finished drawable; every other value uses the ongoing one.
            if(item.progress == 100) {
                progressBar.progressDrawable = AndroidUtils.getDrawable2(DrawableIds.progressFinished)
            } else {
                progressBar.progressDrawable = AndroidUtils.getDrawable2(DrawableIds.progressOngoing)
            }

            if (isUploaded) {
                // Finished rows fade out the progress views and fade in the delete button, each
                // with a duration argument of 300; unfinished rows show the progress views and
                // hide the delete button at once.
                tvProgress.fadeOutInvisible(300)
                progressBar.fadeOut(300)
                ivDelete.fadeIn(300)
        } else {
                tvProgress.show()
                progressBar.show()
                ivDelete.hide()
        }

            // Called on every bind; the stored progress values keep repeated binds from restarting
            // the animation.
            animateProgress(item, progressBar, tvProgress)

            // 删除点击事件
            ivDelete.setThrottledClick {
                // The handler reports the item and the position passed to this bind.
                onDeleteClick?.invoke(item, position)
            }


        }
    }
}
