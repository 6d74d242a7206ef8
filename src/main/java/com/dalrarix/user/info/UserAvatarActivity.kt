/*
 * Shows the user's current avatar in a preview, replaces it with a camera shot or an album pick,
 * or saves the displayed image to storage. The menu opens PhotoChooseDialog, which starts the
 * camera or album through the registered launchers. Either result goes to startCrop, which asks a
 * system crop activity for a 1:1, 400x400 image written to cropUri or cropFile. When cropping
 * succeeds, or no crop app exists, setAvatar uploads the file through UserViewModel, reports the
 * outcome to the caller and finishes. cameraUri, cropUri and cropFile are written in
 * onSaveInstanceState and restored in initView, so a result that arrives after the activity is
 * recreated still finds its targets.
 */
package com.dalrarix.user.info

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.dialog.PhotoChooseDialog
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.glide.loadImageWithError
import com.dalrarix.network.event.EventTracker
import com.dalrarix.user.databinding.ActivityUserAvatarBinding
import com.dalrarix.user.viewmodel.UserViewModel
import kotlinx.coroutines.launch
import app.resources.Icons
import app.resources.StringIds
import app.lifecycle.ScreenUtils
import files.FileUtils
import toast.ToastUtils
import uires.UiStringIds
import userres.UserStringIds
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
class UserAvatarActivity : BaseDataBindActivity<ActivityUserAvatarBinding>() {

    override fun isLoadingEnabled(): Boolean = false

    /**
     * Created on first access, which only happens in setAvatar when an upload starts.
     */
    private val viewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }

    /**
     * Set by the dialog's camera callback before the camera starts; read when the camera result
     * comes back.
     */
    private var cameraUri: Uri? = null
    /**
     * startCrop sets at most one of cropUri and cropFile, depending on what
     * FileUtils.createImageOutput returns; setAvatar tries cropUri first.
     */
    private var cropUri: Uri? = null
    private var cropFile: File? = null

    /**
     * The camera writes into cameraUri, so the result intent is ignored; a cancelled shot leaves
     * the avatar unchanged.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK){
            startCrop(cameraUri)
        }
    }

    private fun trackEvent(action: String) {
        EventTracker.track("AccountPage-modify", mapOf(
            "action" to action,
            "page" to "modify_avatar"))
    }

    /**
     * The album returns the picked image's Uri in the result data; a null Uri makes startCrop
     * return without cropping.
     */
    private val albumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK){
            startCrop(it.data?.data)
        }

    }

    /**
     * The cropped image is already in cropUri or cropFile, so only the success code is checked.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK){
            setAvatar()
        }
    }

    private fun requestStoragePermission() {
        // Android 13 and later request only READ_MEDIA_IMAGES; every older version requests the
        // legacy read and write pair.
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf(Manifest.permission.READ_MEDIA_IMAGES)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            else -> {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // saveImage runs only from the callback passed to PermissionUtil.
        PermissionUtil.requestPermissions(this, permissions) {
            saveImage()
        }
    }

    private fun saveImage() {
        lifecycleScope.launch {
            // Captures the preview view itself, so the saved image is exactly what is shown,
            // including the placeholder if the URL failed to load.
            val avatarBitmap = ImageUtil.captureView(mBinding.ivPreview)

            val cacheDir = FileUtils.getImageDir(this@UserAvatarActivity)
            // The file name is the current millisecond timestamp followed by
            // FileUtils.getImageSuffix(), which keeps names distinct across saves.
            val saved = ImageUtil.saveBitmap(avatarBitmap, File(cacheDir,
                System.currentTimeMillis().toString() +
                    FileUtils.getImageSuffix()),
                Bitmap.CompressFormat.JPEG, false)
            ToastUtils.show(getString(if(saved) StringIds.saveImageSuccess else StringIds.saveImageFailed))
        }
    }

    fun startCrop(uri: Uri?) {
        // Clearing both targets first means a null uri leaves neither set, so a stale target from
        // an earlier crop is never uploaded.
        cropUri = null
        cropFile = null
        uri?:return
        // The crop output target is either a Uri or a File
        val fileUri = FileUtils.createImageOutput()
        if(fileUri is Uri){
            cropUri = fileUri
        }
        if(fileUri is File){
            cropFile = fileUri
        }
        val intent = Intent("com.android.camera.action.CROP").apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, "image/*")
            // crop为true是设置在开启的intent中设置显示的view可以剪切
            putExtra("crop", "true")
            // aspectX aspectY 是宽高的比例
            putExtra("aspectX", 1)
            putExtra("aspectY", 1)
            // outputX outputY 是裁剪图片宽高
            putExtra("outputX", 400)
            putExtra("outputY", 400)
            putExtra("scale", true)
            putExtra("return-data", false)
            putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
            putExtra("noFaceDetection", true) // no face detection
        }
        // Android 11 and later write the crop output to cropUri; older versions write it to a file
        // Uri built from cropFile.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
        }else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile))
        }
        try {
            cropLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles the crop action, so the picked image is used as is.
            cropUri = uri
            cropFile = null
            setAvatar()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Restores the crop and camera targets saved in onSaveInstanceState.
        cameraUri = savedInstanceState?.getParcelable("cameraUri")
        cropUri = savedInstanceState?.getParcelable("cropUri")
        cropFile = savedInstanceState?.getSerializable("cropFile") as File?
        trackEvent("pageIn")

        val url = intent?.getStringExtra("url")
        mBinding.ivPreview.loadImageWithError(url, AndroidUtils.getDrawable2(Icons.avatarPlaceholder))
        val orientation = resources.configuration.orientation
        val params = mBinding.ivPreview.layoutParams
        // The preview takes half the screen height; for example, a 2400 px screen gives a height
        // of 1200 px.
        params.height = ScreenUtils.getScreenHeight()/2
        mBinding.ivPreview.layoutParams = params
        mBinding.ivBack.setThrottledClick {
            finish()
        }

        mBinding.ivMenu.setThrottledClick{
            trackEvent("setting")
            PhotoChooseDialog(this)
                .setOnTakePhotoListener {
                    trackEvent("camera")
                }
                .setCameraLauncher(cameraLauncher){
                    cameraUri = it
                }
                .setOnAlbumListener {
                    trackEvent("album")
                }
                .setAlbumLauncher(albumLauncher)
                .setOnSavePhotoListener {
                    trackEvent("saveAvatar")
                    requestStoragePermission()
                }
                .createAndShow()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The screen height changes on rotation, so the half-height preview is recomputed here.
        val params = mBinding.ivPreview.layoutParams
        params.height = ScreenUtils.getScreenHeight()/2
        mBinding.ivPreview.layoutParams = params
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("cameraUri", cameraUri)
        outState.putParcelable("cropUri", cropUri)
        outState.putSerializable("cropFile", cropFile)
    }

    override fun onDestroy() {
        trackEvent("pageOut")
        super.onDestroy()
    }

    private fun setAvatar(){
        // cropUri is turned into a File through FileUtils.getFileFromUri; if that yields null,
        // cropFile is used instead, and if both are null nothing is uploaded.
        val avatarFile = cropUri?.let { FileUtils.getFileFromUri(it) } ?: cropFile?:return
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading(UiStringIds.uploading)
            val result = viewModel.modifyUserAvatar(avatarFile)
            // If the activity's scope was cancelled during the upload, the loading and toast steps
            // are skipped.
            if(!isActive)return@launch
            dismissLoading()
            ToastUtils.show(if(result) UserStringIds.modifyAvatarSuccess else UserStringIds.modifyAvatarFailed)
            // The result code is RESULT_CANCELED in both cases, so callers learn the outcome from
            // the "success" extra.
            setResult(Activity.RESULT_CANCELED, Intent().putExtra("success", result))
            finish()
        }
    }

    companion object {
        /**
         * The screen is started through the caller's launcher, so that caller receives the result
         * intent carrying "success".
         */
        fun start(context: Context, result: ActivityResultLauncher<Intent>, url:String){
            val intent = Intent(context, UserAvatarActivity::class.java)
            intent.putExtra("url", url)
            result.launch(intent)
        }
    }
}
