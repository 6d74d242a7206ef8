/*
 * Picks a folder for exported files and publishes finished files into the shared media store.
 * saveToMediaStore inserts a store row for an existing file, copies the file's bytes into it, and
 * finalizes the row in a way that depends on the Android version. It then deletes the source, so a
 * successful call moves the file rather than copying it. Any failure after the insert removes the
 * row again and returns null.
 */
package com.dalrarix.framework.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.net.URLConnection

object MediaExporter {

    /**
     * On Android 10 and later, prefers a per-package folder in public Downloads and creates it if
     * needed. It falls back to an app-specific Downloads/exports folder when that folder is not
     * writable or any step throws. Older versions return the public path without creating it.
     */
    fun getExportDir(): File {
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val dir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ), AppGlobals.appContext.packageName
                )
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                if (dir.canWrite()) {
                    dir
                } else {
                    File(
                        AppGlobals.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                        "exports"
                    )
                }
            } catch (e: Exception) {
                File(
                    AppGlobals.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "exports"
                )
            }
        } else {
            File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ), AppGlobals.appContext.packageName
            )
        }
        return file
    }

    fun saveToMediaStore(context: Context, sourceFile: File): Uri? {
        if (!sourceFile.exists()) return null

        // The type comes from the file name only. An unrecognised extension becomes
        // application/octet-stream and goes to Downloads, or to the generic Files table before
        // Android 10.
        val mimeType = URLConnection.guessContentTypeFromName(sourceFile.name)
            ?: "application/octet-stream"
        val isImage = mimeType.contains("image")
        val isVideo = mimeType.contains("video")

        val collection = when {
            isImage -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            isVideo -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                MediaStore.Downloads.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }

        val displayName = sourceFile.name
        // For example, photo.png gives image/png, so the row goes to the Images collection under
        // Pictures/<package name>.
        val relativePath = when {
            isImage -> Environment.DIRECTORY_PICTURES + "/" + context.packageName
            isVideo -> Environment.DIRECTORY_MOVIES + "/" + context.packageName
            else -> Environment.DIRECTORY_DOWNLOADS + "/" + context.packageName
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // IS_PENDING keeps the entry hidden from other apps until the copy finishes.
            // RELATIVE_PATH is only set on versions that support it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.IS_PENDING, 1)
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    relativePath
                )
            }
        }

        val resolver: ContentResolver = context.contentResolver
        val uri = resolver.insert(collection, contentValues) ?: return null

        try {
            resolver.openOutputStream(uri)?.use { output ->
                sourceFile.inputStream().use { input ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            e.printStackTrace()
            return null
        }

        // On Android 10 and later, clearing the pending flag publishes the entry. Older versions
        // read the stored path back, fall back to the source path if none is found, and ask the
        // media scanner to index it.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            } else {
                val newPath = resolver.query(
                    uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
                )?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
                    ?: sourceFile.absolutePath
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(newPath),
                    arrayOf(mimeType),
                    null
                )
            }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            e.printStackTrace()
            return null
        }

        // Deletion failures are ignored, so the uri is still returned even if the source file
        // remains.
        runCatching { sourceFile.delete() }

        return uri
    }
}
