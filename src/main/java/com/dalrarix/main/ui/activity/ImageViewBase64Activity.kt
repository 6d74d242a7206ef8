/*
 * Shows an image decoded from a Base64 string carried in the "url" extra, reusing the preview
 * layout with the download button hidden. initView decodes and displays the bitmap, wires the
 * close actions and maps the view as the shared element "image_preview". The click handlers and
 * onBackPressed share the shouldDisableExitAnimation flag to choose how the screen closes.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.app.SharedElementCallback
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ActivityImagePreviewBinding

class ImageViewBase64Activity : BaseDataBindActivity<ActivityImagePreviewBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 获取传入的 Base64 图片数据
        val url = intent?.getStringExtra("url")
        // 加载图片
        if (!url.isNullOrEmpty()) {
            // 按逗号拆分，取 Base64 编码部分
            val base64Str = url.split(",")
            // 字符转换为字节数组
            val byteArray: ByteArray = android.util.Base64.decode(
                base64Str[1],
                android.util.Base64.DEFAULT
            )
            // Only the second comma-separated piece is decoded, as in a data URI whose header
            // comes before the payload. The string must contain a comma, or index 1 throws.
            // BitmapFactory returns null for bytes it cannot decode, which leaves the view blank.
            val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            // 设置Bitmap
            mBinding.ivPreview.setImageBitmap(bitmap)
        }
        // This screen only views the image, so saving is not offered.
        mBinding.tvDownload .hide()
        // 设置共享元素过渡名称，确保与原始控件匹配
        mBinding.ivPreview.transitionName = "image_preview"
        // Both the back icon and a tap on the image close with finish, and the zero overrides run
        // only when shouldDisableExitAnimation is true.
        mBinding.ivBack.setThrottledClick {
            finish()
            if(shouldDisableExitAnimation){
                overridePendingTransition(0, 0)
            }
        }
        mBinding.ivPreview.setThrottledClick {
            finish()
            if(shouldDisableExitAnimation){
                overridePendingTransition(0, 0)
            }
        }

        // 将预览控件映射为共享元素
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
                // Keeps the shared-element name mapped to this view, matching the transitionName
                // set in initView.
                sharedElements?.put("image_preview", mBinding.ivPreview)
            }
        })
    }

    /**
     * Plays the reverse shared-element transition unless the flag asks to close without any
     * animation.
     */
    override fun onBackPressed() {
        if(shouldDisableExitAnimation){
            finish()
            overridePendingTransition(0, 0)
        }else{
            supportFinishAfterTransition()
        }
    }

    // 覆盖 isLoadingEnabled 方法，禁用加载动画
    override fun isLoadingEnabled(): Boolean = exitAnimationSuppressed


    // 是否禁用退出动画
    var shouldDisableExitAnimation = false
    // 是否显示加载动画
    private var exitAnimationSuppressed = false


    companion object {

        /**
         * Passes only the string, with no transition options and no animation flag, so the flag
         * keeps its default of false.
         */
        fun start(
            context: Context,
            url: String?
        ) {
            val intent = Intent(context, ImageViewBase64Activity::class.java)
            url?.let {
                intent.putExtra("url", it)
            }
            context.startActivity(intent)
        }
    }
}
