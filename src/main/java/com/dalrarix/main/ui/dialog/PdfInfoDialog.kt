/*
 * Displays a file's metadata, read from the fragment arguments, in a material bottom sheet with a
 * button that copies the file's URL. onCreateView inflates the binding that onViewCreated later
 * fills. onStart finds the sheet container, makes it transparent and opens it fully expanded. It
 * also dismisses the fragment whenever the sheet is dragged to collapsed or hidden, so it never
 * rests at peek height.
 */
package com.dalrarix.main.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.LayoutPdfInfoBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.model.PdfProtocol
import toast.ToastUtils

class PdfInfoDialog : BottomSheetDialogFragment() {

    private var bottomSheet: FrameLayout? = null
    private lateinit var mBinding: LayoutPdfInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is only valid from here on, and onViewCreated relies on this running first.
        mBinding  = LayoutPdfInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }


    override fun onStart() {
        super.onStart()

        val dialog = dialog as? BottomSheetDialog
        bottomSheet = dialog?.delegate
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.let { view ->
            val sheetBehavior = BottomSheetBehavior.from(view)
            // 添加状态变化监听器
            sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                    // Collapsed is treated like hidden: dragging the sheet down to its peek height
                    // closes the dialog.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        bottomSheet?.apply {
            setBackgroundResource(android.R.color.transparent) // 外层头部透明

            val behavior = BottomSheetBehavior.from(this)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED // 初始完全展开
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a PdfProtocol under "data" the method returns early, and every field keeps its
        // layout default.
        val data  = arguments?.getSerializable("data") as? PdfProtocol ?: return
        val fileSize  = arguments?.getString("file_size")?: ""
        mBinding.tvFileSize.text = fileSize
        mBinding.tvFileName.text = data.title
        // Internal files show a fixed label instead of their URL, and the copy button below is
        // hidden for them.
        mBinding.tvFileSource.text = if(data.internalFile) "知识库" else data.url
        mBinding.tvFileType.text = data.type
        mBinding.tvFileAuthor.text = data.author
        val publishTime = data.publishDate
        // A value with a hyphen is shown as it is. Otherwise the value is parsed as a Long and
        // passed to DateUtils.formatEpochDate, and a value that does not parse leaves the time
        // text unset.
        if(!publishTime.contains("-")){
            publishTime.toLongOrNull()?.let {
                mBinding.tvFileTime.text = DateUtils.formatEpochDate(it)
            }
        }else{
            mBinding.tvFileTime.text = publishTime

        }

        mBinding.llAuthor.setVisible(data.author.isNotEmpty())
        mBinding.llTime.setVisible(publishTime.isNotEmpty())
        mBinding.tvCopy.setThrottledClick { 
            AndroidUtils.copyToClipboard(activity, data.url)
            ToastUtils.show("已复制到粘贴板")
        }
        mBinding.tvCopy.setVisible(!data.internalFile)
    }

}
