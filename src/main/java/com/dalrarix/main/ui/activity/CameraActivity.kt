/*
 * Photos reach onPhoto from three sources: CameraX once bindCamera has set imageCapture, the
 * device camera app while imageCapture is null, and the gallery picker. onPhoto then routes each
 * photo by the tab held in mode. photoUri and mode are saved in onSaveInstanceState and read back
 * in onCreate, so a camera-app result delivered to a recreated screen still finds its file and
 * tab. The options screen answers through optionsLauncher. The floating switch lives in
 * AppPreferences, and showFloatingStatus mirrors it.
 */
package com.dalrarix.main.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.res.StringRes
import app.session.SessionManager
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityCameraBinding
import com.dalrarix.main.ui.dialog.ChooseFloatingTypeDialog
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import coroutine.launchSafely
import files.FileUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import toast.ToastUtils
import java.io.File
import kotlinx.coroutines.CancellationException

/**
 * Takes photos for an image search (识图), a question (拍题) or a question of several pages (多图). Where
 * the device has a camera, CameraX shows it in previewView and shoots; where none is bound, the
 * shutter hands over to the device's camera app. A search photo is uploaded (api/uploadImage) and
 * goes on to ImageOptionsActivity with its imgId; a question's photo goes on as it is (the options
 * screen uploads it), the pages of a 多图 question all at once from tvMultiConfirm. The options screen
 * returns "close" (done: this screen closes too) or "back" (another shot). The floating entry
 * turns the screenshot assistant on (ChooseFloatingTypeDialog picks its form) or off.
 */
class CameraActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCameraBinding
    /**
     * The file for the next shot. capture() sets it before either capture path, because the camera
     * app's result carries only a success flag and the callback reads the location from here.
     */
    private var photoUri: Uri? = null
    /**
     * Null until bindCamera binds CameraX. While it is null, capture() hands over to the camera
     * app and the flash button does nothing.
     */
    private var imageCapture: ImageCapture? = null
    /** The tab: 0 识图, 1 拍题, 2 多图. */
    private var mode = 0
    /**
     * Pages of a 多图 question in shooting order. onSaveInstanceState keeps only photoUri and mode,
     * so these pages are not restored.
     */
    private val multiUris = ArrayList<Uri>()

    /**
     * saved is false when the shot is cancelled, and then nothing is routed.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        photoUri?.takeIf { saved }?.let { onPhoto(it) }
    }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onPhoto(it) }
    }

    /**
     * On refusal imageCapture stays null, so the shutter uses the camera app.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) bindCamera()
    }

    /**
     * Only an "action" of "close" ends this screen. "back", no data or a cancelled result leave it
     * open for another shot.
     */
    private val optionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data?.getStringExtra("action") == "close") finish()
    }

    // The floating window draws over other apps: the switch goes on once Android allows it.
    private val overlayPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Settings.canDrawOverlays(this)) AppPreferences.setKeyFloatingSwitch(true)
        showFloatingStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        photoUri = savedInstanceState?.getParcelable("photoUri")
        // A recreated screen restores its saved tab. A fresh one opens 拍题 (1) when isQuestion is
        // true, else 识图 (0).
        mode = savedInstanceState?.getInt("mode") ?: if (intent.getBooleanExtra("isQuestion", false)) 1 else 0
        // Tabs are added unselected, and mode's tab is selected before the listener exists, so
        // this first selection does not run showMulti.
        listOf("识图", "拍题", "多图").forEach { binding.tlCameraMode.addTab(binding.tlCameraMode.newTab().setText(it), false) }
        binding.tlCameraMode.getTabAt(mode)?.select()
        binding.tlCameraMode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mode = tab.position
                showMulti()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding.captureButton.click { capture() }
        binding.galleryButton.click { pickImage.launch("image/*") }
        binding.ivClose.click { finish() }
        binding.flashButton.click {
            val capture = imageCapture ?: return@click
            // Any mode other than ON counts as off, so the first press always turns the flash on.
            capture.flashMode = if (capture.flashMode == ImageCapture.FLASH_MODE_ON) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
            it.isSelected = capture.flashMode == ImageCapture.FLASH_MODE_ON
        }
        binding.tvMultiConfirm.click {
            // toList passes a copy, so pages shot after coming back with "back" do not change the
            // list already sent. multiUris itself is not cleared.
            if (multiUris.isNotEmpty()) ImageOptionsActivity.launchWithUris(this, optionsLauncher, multiUris.toList())
        }
        binding.llFloating.click {
            if (AppPreferences.isKeyFloatingSwitch) {
                AppPreferences.setKeyFloatingSwitch(false)
                showFloatingStatus()
            } else {
                // Each of the dialog's two choices turns the switch on with its form, 0 or 1.
                ChooseFloatingTypeDialog(this, { turnOnFloating(0) }, { turnOnFloating(1) }).createAndShow()
            }
        }
        showFloatingStatus()
        // Without any camera, permission and binding are skipped, and every shutter press goes to
        // the camera app.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) bindCamera()
            else cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun bindCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            val provider = runCatching { future.get() }.getOrNull() ?: return@addListener
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(binding.previewView.surfaceProvider) }
            val capture = ImageCapture.Builder().build()
            runCatching {
                // unbindAll lets a repeated bind replace earlier use cases. imageCapture and the
                // flash button are set only after bindToLifecycle succeeds; a failure here is
                // swallowed, as is a failed provider above.
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                imageCapture = capture
                binding.flashButton.show()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun capture() {
        // Each shot gets its own file, cacheDir/camera/<current millis>.jpg, and mkdirs creates
        // the folder on first use.
        val file = File(File(cacheDir, "camera").apply { mkdirs() }, "${System.currentTimeMillis()}.jpg")
        val uri = FileUtils.getFileUri(this, file)
        photoUri = uri
        val capture = imageCapture
        if (capture == null) {
            try {
                takePicture.launch(uri)
            } catch (e: Exception) {
                // No camera app on the device.
                ToastUtils.show(e.message)
            }
            return
        }
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) = onPhoto(uri)

                override fun onError(exception: ImageCaptureException) {
                    ToastUtils.show(exception.message)
                }
            })
    }

    private fun onPhoto(uri: Uri) {
        // For example, a shot in tab 2 only grows multiUris and its strip. Tab 1 opens the options
        // screen with an empty path and id. 0 or any other value uploads first.
        when (mode) {
            2 -> {
                multiUris += uri
                showMulti()
            }
            // A question uploads the photo itself, from the options screen's confirm button.
            1 -> ImageOptionsActivity.launchWithUrl(this, "", "", optionsLauncher, true, uri)
            else -> upload(uri)
        }
    }

    /**
     * As the other uploaders do: the photo is uploaded first, and its id (imgId) is what the options
     * screen classifies and searches with.
     */
    private fun upload(uri: Uri) {
        // The shot stays on screen while the buttons are hidden, so no second shot or pick starts
        // during the upload.
        Glide.with(binding.previewImage).load(uri).into(binding.previewImage)
        binding.previewImage.show()
        binding.textLoading.show()
        binding.buttonGroup.hide()
        lifecycleScope.launchSafely {
            // A uri that yields no file skips the request and ends in the failure toast.
            val file = FileUtils.getFileFromUri(uri)?.let { ImageUtil.scaleDownFile(it, 1400) }
            val res = try {
                file?.let {
                    SessionManager.apiService.uploadImageFile(
                        MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("image/*".toMediaType()))
                    )
                }
            } catch (e: Exception) {
                // Cancellation, as when the screen closes, is rethrown so it stops the coroutine
                // instead of counting as a failed upload.
                if (e is CancellationException) throw e
                null
            }
            binding.previewImage.hide()
            binding.textLoading.hide()
            binding.buttonGroup.show()
            val imgId = res?.data
            // Going on needs the local file, a successful response and a non-empty imgId; anything
            // else shows the toast below.
            if (file != null && res != null && res.isSuc() && !imgId.isNullOrEmpty()) {
                ImageOptionsActivity.launchWithUrl(this@CameraActivity, file.path, imgId, optionsLauncher, false, uri)
            } else {
                // A non-empty errMsg from the server wins. No response or an empty message falls
                // back to the generic upload-failed text.
                ToastUtils.show(res?.errMsg?.ifEmpty { null } ?: AndroidUtils.getString(StringRes.image_upload_failed))
            }
        }
    }

    private fun showMulti() {
        // The strip shows only in 多图 with at least one page. With 3 pages the count reads "3张" and
        // the thumbnail is the last page shot.
        binding.flMulti.setVisible(mode == 2 && multiUris.isNotEmpty())
        binding.tvMultiCount.text = "${multiUris.size}张"
        multiUris.lastOrNull()?.let { Glide.with(binding.ivMultiPreview).load(it).into(binding.ivMultiPreview) }
    }

    /** type: the floating window's form, 0 the options window, 1 the simple one (AppPreferences.floatingType). */
    private fun turnOnFloating(type: Int) {
        // Stored before the permission check, so the chosen form holds however the switch ends up
        // on.
        AppPreferences.setFloatingType(type)
        if (Settings.canDrawOverlays(this)) {
            AppPreferences.setKeyFloatingSwitch(true)
            showFloatingStatus()
        } else {
            // The user grants the overlay right in system settings, and overlayPermission checks
            // it on return.
            overlayPermission.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
        }
    }

    private fun showFloatingStatus() {
        binding.tvFloatingStatus.text = if (AppPreferences.isKeyFloatingSwitch) "已开启" else "未开启"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photoUri", photoUri)
        outState.putInt("mode", mode)
    }

    companion object {
        fun start(context: Context, isQuestion: Boolean = false) {
            context.startActivity(Intent(context, CameraActivity::class.java).apply {
                putExtra("isQuestion", isQuestion)
                // Android expects FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-activity context.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
