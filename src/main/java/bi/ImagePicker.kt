package bi

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import files.FileUtils
import java.io.File

/**
 * Picks images from the album (pickImages) or takes one with the camera app (pickImage) and hands
 * them back Base64-encoded. The launchers are registered here, so construct the picker while the
 * activity is being created. Cancelling returns nothing; the callback of the latest call is used.
 */
class ImagePicker(private val activity: ComponentActivity) {

    private var callback: ((List<PickedImage>) -> Unit)? = null
    private var photoUri: Uri? = null

    private val albumLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            deliver(uris)
        }

    private val cameraLauncher =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            val uri = photoUri
            if (saved && uri != null) deliver(listOf(uri))
        }

    fun pickImages(config: ImagePickerConfig, cb: (List<PickedImage>) -> Unit) {
        callback = cb
        albumLauncher.launch("image/*")
    }

    fun pickImage(context: Context, config: ImagePickerConfig, cb: (List<PickedImage>) -> Unit) {
        callback = cb
        val dir = File(context.cacheDir, "camera").apply { mkdirs() }
        val uri = FileUtils.getFileUri(context, File(dir, "${System.currentTimeMillis()}.jpg"))
        photoUri = uri
        cameraLauncher.launch(uri)
    }

    private fun deliver(uris: List<Uri>) {
        val images = uris.mapNotNull { uri ->
            activity.contentResolver.openInputStream(uri)?.use {
                PickedImage(Base64.encodeToString(it.readBytes(), Base64.NO_WRAP))
            }
        }
        if (images.isNotEmpty()) callback?.invoke(images)
    }
}
