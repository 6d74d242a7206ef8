package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import files.FileUtils
import java.io.File

/**
 * Takes a photo for an image search: the device's camera app shoots into a file of the app's
 * cache, and the photo goes on to ImageOptionsActivity (as a question when isQuestion is set).
 * Cancelling the shot closes the screen.
 */
class CameraActivity : AppCompatActivity() {

    private var photoUri: Uri? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = photoUri
        if (saved && uri != null) {
            startActivity(Intent(this, ImageOptionsActivity::class.java).apply {
                putExtra("uri", uri)
                putExtra("isQuestion", intent.getBooleanExtra("isQuestion", false))
            })
        }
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
