package files

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Base64
import androidx.core.content.FileProvider
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MediaExporter
import java.io.File
import java.net.URLConnection

/**
 * Files the pages read and write: content Uris copied to local files, FileProvider Uris for
 * sharing, bitmaps saved to the cache or the gallery, and the app's image, download and cache
 * folders.
 */
object FileUtils {

    // 与清单中 FileProvider 的 authorities 一致
    private const val AUTHORITY = "com.zallara.fileProvider"
    private const val IMAGE_SUFFIX = ".jpg"

    fun getImageSuffix(): String = IMAGE_SUFFIX

    /**
     * A file:// Uri gives its own file; other Uris are copied into the cache under their display
     * name. Null when the Uri can't be read.
     */
    fun getFileFromUri(uri: Uri, context: Context = AppGlobals.appContext): File? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let { File(it) }
        val name = runCatching { queryDisplayName(context, uri) }.getOrNull() ?: "file_${System.currentTimeMillis()}"
        val dir = File(context.cacheDir, "uri_files").apply { mkdirs() }
        val target = File(dir, File(name).name)
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { src -> target.outputStream().use { src.copyTo(it) } }
            target
        } catch (e: Exception) {
            null
        }
    }

    private fun queryDisplayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }

    // 通过 FileProvider 给出可分享的 content Uri
    fun getFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, AUTHORITY, file)

    // 保存到缓存目录（供分享），返回保存的文件
    fun saveBitmapToCache(context: Context, bitmap: Bitmap): File {
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}$IMAGE_SUFFIX")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    // 保存到系统相册，失败时返回 null
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Uri? = try {
        MediaExporter.saveToMediaStore(context, saveBitmapToCache(context, bitmap))
    } catch (e: Exception) {
        null
    }

    // 裁剪输出目标：图片目录下新文件的 content Uri
    fun createImageOutput(): Any {
        val context = AppGlobals.appContext
        return getFileUri(context, File(getImageDir(context), "crop_${System.currentTimeMillis()}$IMAGE_SUFFIX"))
    }

    // data:<mime>;base64,<内容>
    fun toBase64(file: File): String {
        val mime = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        return "data:$mime;base64," + Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    }

    fun isWritable(file: File?): Boolean {
        file ?: return false
        val parent = file.absoluteFile.parentFile ?: return false
        if (!parent.exists()) parent.mkdirs()
        return parent.canWrite() && (!file.exists() || file.canWrite())
    }

    fun getImageDir(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "images"))
            .apply { mkdirs() }

    fun getDownloadDir(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "downloads"))
            .apply { mkdirs() }

    // 内部缓存目录
    fun getCachePath(): String = AppGlobals.appContext.cacheDir.absolutePath

    // 外部缓存目录，没有外部存储时为内部缓存
    fun getExternalCacheDir(context: Context): File = context.externalCacheDir ?: context.cacheDir
}
