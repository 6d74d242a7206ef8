/*
 * Builds a dialog docked at the bottom of the screen that lets the user pick images from the
 * gallery, take a photo or, optionally, save a photo. Callers configure it through chained setters
 * that store listeners and activity-result launchers. createAndShow then inflates one of two
 * layouts, chosen by dialogType, and wires the clicks. A click requests the needed permissions
 * through PermissionUtil and dismisses the dialog, and PermissionUtil's callback sends the album
 * or camera intent through the stored launcher. Setters therefore must be called before
 * createAndShow, and the launchers come from the caller.
 */
package com.dalrarix.common.dialog

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import app.resources.ColorResources
import com.dalrarix.common.databinding.DialogPhotoChooseBinding
import com.dalrarix.common.databinding.DialogTopicAvatarBinding
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import shape.ShapeUtils
import log.LogUtil

/**
 * 拍照弹框
 */
class PhotoChooseDialog constructor(activity: FragmentActivity, private val dialogType: Int = 0) :
    BaseDialogFragment.DialogBuilder<PhotoChooseDialog>(activity) {
    /**
     * This flag is set only by setOnSavePhotoListener and is read once during view setup, so
     * setting it after createAndShow has no effect.
     */
    private var showSavePhoto = false
    private var onAlbumListener: (() -> Unit)? = null
    private var onSavePhotoListener: (() -> Unit)? = null
    /**
     * If a launcher is left null, the click still requests permission but the safe call skips the
     * launch.
     */
    private var pickImageLauncher: ActivityResultLauncher<Intent>? = null
    private var takePhotoLauncher: ActivityResultLauncher<Intent>? = null
    private var onTakePhotoListener: (() -> Unit)? = null
    /**
     * This callback receives the MediaStore Uri the camera will write into, and it gets that Uri
     * before the camera starts. The caller can then read the photo when the launcher's result
     * arrives. The Uri can be null if the insert returned nothing.
     */
    private var onPhotoUriCallback: ((Uri?) -> Unit)? = null
    private var allowMultiple = false

    /**
     * setupView must run first, because it supplies the content view and window settings that the
     * base builder uses when it creates the dialog.
     */
    override fun createAndShow(): BaseDialog {
        setupView()
        return super.createAndShow()
    }

    fun setOnAlbumListener(onAlbumListener: () -> Unit): PhotoChooseDialog {
        this.onAlbumListener = onAlbumListener
        return this
    }

    fun setOnTakePhotoListener(onTakePhotoListener: () -> Unit): PhotoChooseDialog {
        this.onTakePhotoListener = onTakePhotoListener
        return this
    }


    fun setAlbumLauncher(pickImageLauncher: ActivityResultLauncher<Intent>?): PhotoChooseDialog {
        this.pickImageLauncher = pickImageLauncher
        return this
    }

    fun setOnSavePhotoListener(onSavePhotoListener: () -> Unit): PhotoChooseDialog {
        this.showSavePhoto = true
        this.onSavePhotoListener = onSavePhotoListener
        return this
    }

    fun setCameraLauncher(
        takePhotoLauncher: ActivityResultLauncher<Intent>?,
        onPhotoUriCallback: (Uri?) -> Unit
    ): PhotoChooseDialog {
        this.takePhotoLauncher = takePhotoLauncher
        this.onPhotoUriCallback = onPhotoUriCallback
        return this
    }

    private fun openAlbum() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        if (allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        pickImageLauncher?.launch(intent)
    }

    fun setAllowMultiple(allow: Boolean): PhotoChooseDialog {
        this.allowMultiple = allow
        return this
    }

    private fun requestGalleryPermissionCheck() {
        // Above API 32, meaning API 33 and up, the media-specific READ_MEDIA_IMAGES permission is
        // requested; older versions ask for READ_EXTERNAL_STORAGE.
        val permissionList =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) mutableListOf(Manifest.permission.READ_MEDIA_IMAGES) else mutableListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        PermissionUtil.requestPermissions(activity, permissionList) {
            openAlbum()
        }
    }

    private fun requestCameraPermission() {
        val permissionList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) else listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        PermissionUtil.requestPermissions(activity, permissionList) {
            startCameraCapture()
        }
    }

    /**
     * An empty MediaStore row is inserted first so the camera app gets a target Uri through
     * EXTRA_OUTPUT. The Uri goes to onPhotoUriCallback before the launch so the caller already
     * holds it when the result returns.
     */
    private fun startCameraCapture() {
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val values = ContentValues()
        val photoUri: Uri? =
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        LogUtil.info("photoUri:${photoUri?.authority},photoUri:${photoUri?.path}")
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        onPhotoUriCallback?.invoke(photoUri)
        takePhotoLauncher?.launch(takePhotoIntent)
    }


    /**
     * 视图初始化
     */
    private fun setupView() {
        // 设置 View
        val contentView = if (dialogType == 1) {
            // dialogType 1 selects the topic-avatar layout; any other value, including the default
            // 0, selects the standard chooser.
            bindTopicAvatarView(DialogTopicAvatarBinding.inflate(LayoutInflater.from(activity)))
        } else {
            bindPhotoChooseView(DialogPhotoChooseBinding.inflate(LayoutInflater.from(activity)))
        }
        setContentView(contentView.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
    }

    private fun bindPhotoChooseView(binding: DialogPhotoChooseBinding): DialogPhotoChooseBinding {
        binding.run {
            // The listener runs before the permission request, and dismiss follows at once, so the
            // dialog closes without waiting for the permission result.
            tvChooseAlbum.setThrottledClick {
                onAlbumListener?.invoke()
                requestGalleryPermissionCheck()
                dismiss()
            }
            tvTakePhoto.setThrottledClick {
                onTakePhotoListener?.invoke()
                requestCameraPermission()
                dismiss()
            }
            // Without setOnSavePhotoListener, the save group keeps its layout state and gets no
            // click handler.
            if (showSavePhoto) {
                groupSavePhoto.show()
                tvSavePhoto.setThrottledClick {
                    onSavePhotoListener?.invoke()
                    dismiss()
                }
            }

            tvCancel.setThrottledClick {
                dismiss()
            }
        }
        return binding
    }

    private fun bindTopicAvatarView(binding: DialogTopicAvatarBinding): DialogTopicAvatarBinding {
        binding.run {
            ivClose.setThrottledClick {
                dismiss()
            }

            // The card and icon backgrounds are built in code from color resources. The cards pass
            // 10.dp() and the icon backgrounds 25.dp(), and each passes 1.dp() as the last
            // argument.
            clCamera.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorResources.knowledge_关联知识_bg_color), 10.dp(), AndroidUtils.getColor2(
                    ColorResources.knowledge_关联知识_bg_color_percent_6_3
                ), 1.dp()
            )

            vCameraBg.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorResources.knowledge_关联知识_bg_color_hex_1C1C2A), 25.dp(), AndroidUtils.getColor2(
                    ColorResources.knowledge_关联知识_bg_color_hex_32334a
                ), 1.dp()
            )
            clGallery.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorResources.knowledge_关联知识_bg_color), 10.dp(), AndroidUtils.getColor2(
                    ColorResources.knowledge_关联知识_bg_color_percent_6_3
                ), 1.dp()
            )

            vGalleryBg.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorResources.knowledge_关联知识_bg_color_hex_1C1C2A), 25.dp(), AndroidUtils.getColor2(
                    ColorResources.knowledge_关联知识_bg_color_hex_32334a
                ), 1.dp()
            )


            // This layout invokes none of the album, take-photo or save listeners; it only
            // requests permission and dismisses.
            clCamera.setThrottledClick {
                requestCameraPermission()
                dismiss()
            }
            clGallery.setThrottledClick {
                requestGalleryPermissionCheck()
                dismiss()
            }
        }
        return binding
    }
}
