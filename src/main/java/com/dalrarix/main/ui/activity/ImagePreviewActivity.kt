/*
 * Shows one image full screen in a zoomable view and lets the user close it or save what is shown.
 * The image comes from a URL, a Uri or a Bitmap extra, in that order of precedence. start packs
 * the extras and optional transition options, and initView reads them, loads the image, wires the
 * clicks and maps the view as the shared element named "image_preview". The
 * shouldDisableExitAnimation flag is read once in initView and decides, for every close path,
 * whether the exit animation is dropped. Saving goes through downImage, which asks for the storage
 * permission before saveImage writes the file.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.SharedElementCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.XXPermissions
import com.dalrarix.common.dialog.PermissionInterceptor
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.ResourceHelper
import com.dalrarix.glide.R
import com.dalrarix.main.databinding.ActivityImagePreviewBinding
import image.AvatarGlideKey
import app.resources.StringIds
import files.FileUtils
import toast.ToastUtils
import java.io.File

class ImagePreviewActivity : BaseDataBindActivity<ActivityImagePreviewBinding>() {

    // 是否禁用退出动画
    var shouldDisableExitAnimation=false

    /**
     * 下载图片
     * */
    private fun downImage() {
        // Asks for write access to external storage through PermissionInterceptor, and saveImage
        // runs only when every requested permission is granted; on denial this method does nothing
        // further.
        val rxPermissions = XXPermissions.with(this)
        rxPermissions.permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .interceptor(PermissionInterceptor())
            .request { permissions, allGranted ->
                if (allGranted) {
                    saveImage()
                }
            }
    }

    /**
     * The saved bitmap comes from ImageUtil.captureView on the preview view, not from the
     * downloaded file. It is written as JPEG into the FileUtils.getImageDir folder, named by the
     * current time in milliseconds plus FileUtils.getImageSuffix.
     */
    private fun saveImage() {
        val file = FileUtils.getImageDir(this)
        val bitmap = ImageUtil.captureView(mBinding.ivPreview)
        val isSuccess = ImageUtil.saveBitmap(
            bitmap,
            File(file, "${System.currentTimeMillis()}${FileUtils.getImageSuffix()}"),
            Bitmap.CompressFormat.JPEG,
            false
        )
        // Turns the boolean result of saveBitmap into the success or failure string id, which is
        // then shown as a toast.
        val id = if (isSuccess) {
            StringIds.saveImageSuccess
        } else {
            StringIds.saveImageFailed
        }
        ToastUtils.show(ResourceHelper.getStringById(id))
    }


    override fun initView(savedInstanceState: Bundle?) {
        // 获取传入的图片地址、Uri 或 Bitmap
        val url = intent?.getStringExtra("url")
        // Only one source is used: a non-empty url wins, then uri, then bitmap, and if none is
        // present the view stays empty.
        val uri = intent?.getParcelableExtra<Uri>("uri")
        val bitmap = intent?.getParcelableExtra<Bitmap>("data")
        // A missing extra reads as false, which is also what a null flag passed to start produces,
        // since start then leaves the extra out.
        shouldDisableExitAnimation=intent.getBooleanExtra("shouldDisableExitAnimation", false)
        // 加载图片
        if (!url.isNullOrEmpty()) {
            // Fit center with a maximum scale of 20 lets the user zoom far into the full-size
            // bitmap decoded below.
            mBinding.ivPreview.scaleType = ImageView.ScaleType.FIT_CENTER
            mBinding.ivPreview.maximumScale = 20f
            // 先下载图片文件，再以 Bitmap 方式加载
            Glide.with(mBinding.ivPreview)
                .downloadOnly()
                .load(AvatarGlideKey("preview",url))
                .into(object : CustomTarget<File>() {
                    // Runs once the file has been downloaded, then decodes it in a second Glide
                    // request at original size in ARGB_8888 with no transformation, so the bitmap
                    // keeps the source's pixel dimensions instead of being fitted to the view.
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        Glide.with(mBinding.ivPreview).asBitmap()
                            .load(resource)
                            .format(DecodeFormat.PREFER_ARGB_8888) // 指定ARGB_8888
                            .override(Target.SIZE_ORIGINAL) // 按原始尺寸加载
                            .dontTransform() // 不做变换
                            .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存原始数据
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    mBinding.ivPreview.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                // A decode failure shows the same placeholder as a download
                                // failure.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    mBinding.ivPreview.setImageResource(R.mipmap.icon_placeholder)
                                }


                            })
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // A download failure ends here and the decode step never starts.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        mBinding.ivPreview.setImageResource(R.mipmap.icon_placeholder)
                    }
                })
        }else if(uri!=null){
            mBinding.ivPreview.setImageURI(uri)
        }else if(bitmap!=null){
            mBinding.ivPreview.setImageBitmap(bitmap)
        }
        // 设置共享元素过渡名称，确保与原始控件匹配
        mBinding.ivPreview.transitionName = "image_preview"
        // Closes with finish rather than supportFinishAfterTransition, so no reverse
        // shared-element transition runs; when the flag is set, the zero overrides after finish
        // drop the window exit animation.
        mBinding.ivBack.setThrottledClick {
            finish()
            if(shouldDisableExitAnimation){
                overridePendingTransition(0, 0)
            }
        }
        // Tapping the image closes the screen exactly as the back icon does.
        mBinding.ivPreview.setThrottledClick {
            finish()
            if(shouldDisableExitAnimation){
                overridePendingTransition(0, 0)
            }
        }
        mBinding.tvDownload.setThrottledClick {
            downImage()
        }

        // 将预览控件映射为共享元素
        setEnterSharedElementCallback(object : SharedElementCallback() {
            // Maps "image_preview" to the current view so the shared-element transition can find
            // it, matching the transitionName set above.
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
                sharedElements?.put("image_preview", mBinding.ivPreview)
            }
        })
    }

    /**
     * System back plays the reverse shared-element transition through
     * supportFinishAfterTransition, unless the flag asks to close with no animation at all.
     */
    override fun onBackPressed() {
        if(shouldDisableExitAnimation){
            finish()
            overridePendingTransition(0, 0)
        }else{
            supportFinishAfterTransition()
        }
    }

    companion object {

        /**
         * options is passed to startActivity, which is how a caller supplies shared-element
         * transition options; a null url or uri is simply left out of the intent.
         */
        fun start(
            context: Context,
            url: String? = null,
            uri:Uri?=null,
            options: Bundle? = null,
            shouldDisableExitAnimation:Boolean?=false
        ) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            url?.let {
                intent.putExtra("url", it)
            }
            uri?.let {
                intent.putExtra("uri", it)
            }
            shouldDisableExitAnimation?.let {
                intent.putExtra("shouldDisableExitAnimation", it)
            }
            context.startActivity(intent, options)
        }
    }
}
