/*
 * Builds a bottom dialog at full width and 70% of screen height with a two-column grid of cover
 * images taken from every group in imageData. Tapping an image passes it to onImageSelected and
 * dismisses. Each of the two text buttons fires a callback and dismisses. All views are set up in
 * init, so the grid is filled at construction.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.adapter.TopicCoverAdapter
import com.dalrarix.main.databinding.DialogTopicCoverBinding
import com.dalrarix.network.params.Image
import com.dalrarix.network.params.ImageData
import decoration.SpacingItemDecoration
import app.lifecycle.ScreenUtils

/**
 * 主题封面dialog
 */
class TopicCoverDialog(
    activity: FragmentActivity,
    private val imageData: ImageData,
    private val onImageSelected: ((Image) -> Unit)?,
    private val onDeleteClick: (() -> Unit)?,
    private val onUploadClick: (() -> Unit)?
) : BaseDialogFragment.DialogBuilder<TopicCoverDialog>(activity) {

    private val binding = DialogTopicCoverBinding.inflate(LayoutInflater.from(context))
    /**
     * The click handler is set when the adapter is created, before it is attached to the grid in
     * init.
     */
    private val coverAdapter = TopicCoverAdapter().apply {
        onImageClick = { image ->
            onImageSelected?.invoke(image)
            dismiss()
        }
    }

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // For example, a 2000 px tall screen gives a 1400 px dialog.
        setHeight((ScreenUtils.getScreenHeight() * 0.7).toInt())
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        // 设置上传按钮
        binding.tvUpload.click {
            onDeleteClick?.invoke()
            dismiss()
        }
        // 设置删除按钮
        binding.tvDelete.click {
            onUploadClick?.invoke()
            dismiss()
        }

        binding.rvCover.apply {
            adapter = coverAdapter
            layoutManager = GridLayoutManager(binding.rvCover.context, 2)
            addItemDecoration(SpacingItemDecoration(2,8.dp(),8.dp(),true))
        }

        // Images from all groups are joined in group order. Empty groups add nothing, and if every
        // group is empty the grid stays empty.
        val images = ArrayList<Image>()
        imageData.groupImages.forEach {
            images.addAll(it.images)
        }
        coverAdapter.setData(images)
    }
}
