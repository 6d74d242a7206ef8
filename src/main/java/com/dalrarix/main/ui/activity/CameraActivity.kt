package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.res.StringRes
import app.session.SessionManager
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.utils.AndroidUtils
import coroutine.launchSafely
import files.FileUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import toast.ToastUtils
import java.io.File

/**
 * Takes a photo for an image search: the device's camera app shoots into a file of the app's
 * cache, and the photo, uploaded (api/uploadImage), goes on to ImageOptionsActivity (as a question
 * when isQuestion is set, not uploaded here). Cancelling the shot closes the screen.
 */
class CameraActivity : AppCompatActivity() {

    private var photoUri: Uri? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = photoUri
        val isQuestion = intent.getBooleanExtra("isQuestion", false)
        if (!saved || uri == null) {
            finish()
        } else if (isQuestion) {
            // A question uploads the photo itself, from the options screen's confirm button.
            openOptions(uri, "", "")
        } else {
            // As the other uploaders do: the photo is uploaded first, and its id (imgId) is what the
            // options screen classifies and searches with.
            lifecycleScope.launchSafely {
                val file = FileUtils.getFileFromUri(uri)?.let { ImageUtil.scaleDownFile(it, 1400) }
                val res = file?.let {
                    SessionManager.apiService.uploadImageFile(
                        MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("image/*".toMediaType()))
                    )
                }
                val imgId = res?.data
                if (file != null && res != null && res.isSuc() && !imgId.isNullOrEmpty()) {
                    openOptions(uri, file.path, imgId)
                } else {
                    ToastUtils.show(res?.errMsg?.ifEmpty { null } ?: AndroidUtils.getString(StringRes.image_upload_failed))
                    finish()
                }
            }
        }
    }

    private fun openOptions(uri: Uri, url: String, imgId: String) {
        startActivity(Intent(this, ImageOptionsActivity::class.java).apply {
            putExtra("uri", uri)
            putExtra("url", url)
            putExtra("imgId", imgId)
            putExtra("isQuestion", intent.getBooleanExtra("isQuestion", false))
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = savedInstanceState?.getParcelable("photoUri")
        // A recreated screen is already waiting for its shot.
        if (savedInstanceState != null) return
        val dir = File(cacheDir, "camera").apply { mkdirs() }
        val uri = FileUtils.getFileUri(this, File(dir, "${System.currentTimeMillis()}.jpg"))
        photoUri = uri
        try {
            takePicture.launch(uri)
        } catch (e: Exception) {
            // No camera app on the device.
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photoUri", photoUri)
    }

    companion object {
        fun start(context: Context, isQuestion: Boolean = false) {
            context.startActivity(Intent(context, CameraActivity::class.java).apply {
                putExtra("isQuestion", isQuestion)
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
