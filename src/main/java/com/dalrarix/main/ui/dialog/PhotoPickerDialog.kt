/*
 * Shows a bottom-sheet dialog that offers two actions: choose an image from the album, or generate
 * one. The dialog does not handle the picked image itself. The caller supplies the
 * ActivityResultLauncher, so the pick result is delivered back to the caller. The generate option
 * just invokes onGenerateClick and closes the dialog.
 */
package com.dalrarix.main.ui.dialog

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.DialogTopicPosterAddBinding
import app.resources.ColorResources
import shape.ShapeUtils

class PhotoPickerDialog(
    activity: FragmentActivity,
    private val onPhotoAlbumResult: ActivityResultLauncher<Intent>,
    private val onGenerateClick: () -> Unit,
) : BaseDialog.Builder<PhotoPickerDialog>(activity) {

    private val binding = DialogTopicPosterAddBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle) //设置窗口弹出动画
        initViews()
    }

    /**
     * Called from init, so the card styling and click handlers are in place before the dialog is
     * shown; it returns the same binding it configured.
     */
    fun initViews(): DialogTopicPosterAddBinding {
        binding.run {
            // Each card gets a 10dp corner radius, and each icon background gets a 25dp radius;
            // all of them have a 1dp border.
            clImage.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorResources.cardBackground),
                10.dp(),
                AndroidUtils.getColor2(ColorResources.cardBorder),
                1.dp(),
            )
            vImageBg.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorResources.iconBackground),
                25.dp(),
                AndroidUtils.getColor2(ColorResources.iconBorder),
                1.dp(),
            )
            clGenerate.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorResources.cardBackground),
                10.dp(),
                AndroidUtils.getColor2(ColorResources.cardBorder),
                1.dp(),
            )
            vGenerateBg.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorResources.iconBackground),
                25.dp(),
                AndroidUtils.getColor2(ColorResources.iconBorder),
                1.dp(),
            )
        }

        binding.ivClose.setThrottledClick {
            dismiss()
        }

        binding.clImage.setThrottledClick {
            // Android 13 起读取图片需要 READ_MEDIA_IMAGES 权限
            val permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                listOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            PermissionUtil.requestPermissions(
                context,
                permissions
            ) {
                // The picker is started only from the callback passed to
                // PermissionUtil.requestPermissions.
                launchImagePicker()
            }
            // Dismisses right after the request without waiting for the callback; the launcher
            // belongs to the caller, so the pick is not tied to this dialog.
            dismiss()
        }

        binding.clGenerate.setThrottledClick {
            onGenerateClick()
            dismiss()
        }

        return binding
    }

    /**
     * 打开系统图片选择器
     */
    private fun launchImagePicker() {
        var pickIntent = Intent(Intent.ACTION_PICK, null)
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        onPhotoAlbumResult.launch(pickIntent)
    }

}
