/*
 * Bitmap helpers for center-cropping, downscaling, size-targeted JPEG compression, Base64
 * decoding, view capture, and writing images to files and the device media store. The File-based
 * compressors decode the whole image into memory and write their output into the app cache
 * directory as "compressed_" plus the source name. They return the source file unchanged when it
 * cannot be decoded. Both use that same cache name, so a later call overwrites an earlier result
 * for the same name. saveBitmap writes a bitmap to a file and, by default, rewrites it as JPEG and
 * passes it to saveImageToGallery, which copies it through copyStream into MediaStore.
 */
package com.dalrarix.common.utils

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.AppHolder
import com.dalrarix.framework.utils.AppGlobals
import files.FileUtils
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URLConnection
import log.LogUtil

object ImageUtil {


    /**
     * Scales by the larger of the two ratios so the scaled image covers the target on both axes,
     * then cuts out the centered target rectangle. Example: a 400x200 source to 100x100 gives
     * ratios 0.25 and 0.5, scale 0.5, a 200x100 scaled bitmap, left (200-100)/2 = 50 and top 0.
     * The axis that set the scale has no overflow, so its offset is 0.
     */
    fun centerCropBitmap(src: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val srcWidth = src.width
        val srcHeight = src.height

        // 计算缩放比例
        val scale = maxOf(
            targetWidth / srcWidth.toFloat(),
            targetHeight / srcHeight.toFloat()
        )

        // 计算缩放后的尺寸
        val scaledWidth = (srcWidth * scale).toInt()
        val scaledHeight = (srcHeight * scale).toInt()

        // 缩放图片
        val scaledBitmap = Bitmap.createScaledBitmap(src, scaledWidth, scaledHeight, true)

        // 计算裁剪起点
        val left = (scaledWidth - targetWidth) / 2
        val top = (scaledHeight - targetHeight) / 2

        // 裁剪中心区域
        return Bitmap.createBitmap(scaledBitmap, left, top, targetWidth, targetHeight)
    }

    /**
     * Fits the image inside a maxSize square while keeping its aspect ratio, using the smaller
     * ratio so neither side exceeds maxSize. Example: 4000x3000 with maxSize 1000 gives ratios
     * 0.25 and 0.333, scale 0.25, result 1000x750. The output is always JPEG at quality 90,
     * whatever the source format. The source file comes back when decoding fails, when both sides
     * already fit, or when writing throws IOException.
     */
    fun scaleDownFile(srcFile: File, maxSize: Int): File {
        // 读取原始图片
        val bitmap = BitmapFactory.decodeFile(srcFile.absolutePath) ?: return srcFile
        val width = bitmap.width
        val height = bitmap.height

        // 如果尺寸已经满足要求，直接返回原文件
        if (width <= maxSize && height <= maxSize) {
            return srcFile
        }

        // 计算缩放比例
        val scale = minOf(maxSize.toFloat() / width, maxSize.toFloat() / height)
        val newWidth = (width * scale).toInt()
        val newHeight = (height * scale).toInt()

        // 缩放图片
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

        // 创建临时文件
        val tempFile = File(AppGlobals.appContext.cacheDir, "compressed_${srcFile.name}")
        if (tempFile.exists()) {
            tempFile.delete()
        }

        // 保存缩放后的图片
        try {
            FileOutputStream(tempFile).use { out ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return srcFile // 如果保存失败，返回原文件
        }

        return tempFile
    }

    /**
     * Binary-searches JPEG quality in 1..100, starting at 80, for an output whose whole-KB size
     * lies between 0.8*maxSizeKb and maxSizeKb. Example with 500: quality 80 gives 900KB, so max
     * becomes 79 and the next guess is 40. That gives 300KB, below 400, so min becomes 41 and the
     * next guess is 60. At 60 it gives 450KB, inside the band, so the file is returned. Each probe
     * rewrites the same temp file. The decoded bitmap is recycled before either return.
     */
    fun compressToSize(srcFile: File, maxSizeKb: Int = 500): File {
        val bitmap = try {
            BitmapFactory.decodeFile(srcFile.absolutePath)
        }catch (e:Throwable){
            null
        }
        if (bitmap == null) {
            return srcFile
        }
        val tempFile = File(AppGlobals.appContext.cacheDir, "compressed_${srcFile.name}")

        // 使用二分法查找最佳质量值
        var minQuality = 1
        var maxQuality = 100
        var bestQuality = 80  // 默认质量
        var finalSize: Long

        // If no quality lands in the band, the loop ends with min past max and bestQuality at
        // their last midpoint. Every probe too large drives it to 0 (min 1, max 0). Every probe
        // too small drives it to 100. The file is then written once more at that value.
        while (minQuality <= maxQuality) {
            // 压缩图片并保存到临时文件
            val compressed = FileOutputStream(tempFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, bestQuality, out)
            }
            if (compressed) {
                // Integer division truncates, so 409,599 bytes counts as 399KB and falls below a
                // 400KB lower bound.
                finalSize = tempFile.length() / 1024 // 转换为KB
                Log.d("ImageCompress", "质量: $bestQuality, 大小: ${finalSize}KB")
                if (finalSize > maxSizeKb) {
                    maxQuality = bestQuality - 1
                    bestQuality = (minQuality + maxQuality) / 2
                } else if (finalSize < maxSizeKb * 0.8){
                    minQuality = bestQuality + 1
                    bestQuality = (minQuality + maxQuality) / 2
                } else {
                    Log.d("ImageCompress", "最终质量: $bestQuality, 最终大小: ${finalSize}KB")
                    bitmap.recycle()
                    return tempFile
                }
            } else {
                // A false result from compress is handled like an undersized file and moves the
                // search toward higher quality.
                minQuality = bestQuality + 1
                bestQuality = (minQuality + maxQuality) / 2
            }
        }
        // 如果无法达到目标大小，使用最后一次的压缩版本
        FileOutputStream(tempFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, bestQuality, out)
        }
        finalSize = tempFile.length() / 1024
        Log.d("ImageCompress", "最终质量: $bestQuality, 最终大小: ${finalSize}KB")
        bitmap.recycle()
        return tempFile
    }

    /**
     * 二次压缩图片
     */
    fun recompressBitmap(bitmap: Bitmap, quality: Int): Bitmap {
        // Round-trips the bitmap through an in-memory JPEG at the given quality, returning a newly
        // decoded bitmap that carries the compression artifacts. JPEG has no alpha, so
        // transparency is lost. The input bitmap is left as it is.
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val bytes = baos.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, then closes both streams itself. A null
     * output only drains the input. An IOException is printed and not rethrown.
     */
    fun copyStream(fis: InputStream, stream: OutputStream?) {
        try {
            val buffer = ByteArray(1024)
            var len: Int
            // The also block stores the read count in len before the comparison, so a short final
            // chunk writes only the bytes actually read.
            while (-1 != fis.read(buffer).also { len = it }) {
                stream?.write(buffer, 0, len)
            }
            fis.close()
            stream?.flush()
            stream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 解析base64图片
     */
    fun decodeBase64Bitmap(base64Data: String): Bitmap? {
        return try {
            // substringAfter strips a data-URI prefix ending in a comma; with no comma it returns
            // the whole string, so bare Base64 is accepted too. Bytes that do not decode as an
            // image give null from decodeByteArray.
            val imageData = Base64.decode(base64Data.substringAfter(","), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
        } catch (e: IllegalArgumentException) {
            // 处理无效的Base64数据
            e.printStackTrace()
            null
        } catch (e: Exception) {
            // 处理其他异常
            e.printStackTrace()
            null
        }
    }

    /**
     * 得到文件的mime type
     *
     * @param file 文件
     * @return mime type
     */
    fun getMimeType(file: File): String? {
        // The type is looked up from the file name's extension through the JDK file-name map, not
        // from the file's contents, and is null for an unknown extension.
        val map = URLConnection.getFileNameMap()
        return map.getContentTypeFor(file.name)
    }

    /**
     * 向媒体库添加图片
     *
     * @param file 文件
     */
    fun saveImageToGallery(file: File?): String {
        // Returns a path string on success and an empty string for a null file or any failure.
        if (null == file) {
            LogUtil.info("file==null", tag = "ImageUtil")
            return ""
        }
        val bitName = file.name
        LogUtil.info("bitName===$bitName | file.getAbsolutePath:${file.absolutePath} | path== ${file.path}", tag = "ImageUtil")
        try {
            var resultStr = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val mimeType = getMimeType(file)
                val newName = file.name
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, newName)
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                //适配Android 10 保存路径为DCIM
                contentValues.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM
                )
                val contentResolver = AppHolder.getContext().contentResolver
                // On Android 10 and newer, a media row is created with the file's name, an
                // extension-derived MIME type and a DCIM relative path. The bytes are then
                // streamed into the returned Uri.
                val uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                //判断是否有这个URI
                if (uri == null) {
                    LogUtil.info("图片保存失败", tag = "ImageUtil")
                    return resultStr
                }
                //执行插入操作并输出流
                try {
                    val os: OutputStream? = contentResolver.openOutputStream(uri)
                    // If the source cannot be opened, the output stream is closed before
                    // rethrowing, and the catch below logs and returns the empty result.
                    val fis = try {
                        FileInputStream(file)
                    } catch (e: IOException) {
                        os?.close()
                        throw e
                    }
                    copyStream(fis, os)
                    fis.close()
                    os?.close()
                    val str = Environment.getExternalStorageDirectory().absolutePath
                    // The reported path is assembled from the external storage root, DCIM and the
                    // name rather than read back from the media store.
                    resultStr = str + "/" + Environment.DIRECTORY_DCIM + "/" + newName
                    LogUtil.info("图片保存成功:"+resultStr, tag = "ImageUtil")
                } catch (e: IOException) {
                    LogUtil.info("图片保存失败", tag = "ImageUtil")
                    e.printStackTrace()
                    return resultStr
                }
            } else {
                //Android 10以下，适配代码
                //首先插入到媒体库
                val contentValues = ContentValues()
                // Below Android 10, the row's DATA points at the file's existing location with a
                // fixed image/jpeg type, and the file is not copied. The scanner broadcast asks
                // the system to scan that path, and the returned string is the file's own absolute
                // path.
                contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                val contentResolver = AppHolder.getContext().contentResolver
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                //发出广播，通知及时更新
                val context = AppHolder.getContext()
                val broadcastIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                broadcastIntent.data = Uri.parse("file://" + file.absolutePath)
                context.sendBroadcast(broadcastIntent)
                resultStr = file.absolutePath
            }
            return resultStr
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun isBitmapEmpty(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.width == 0 || bitmap.height == 0
    }

    /**
     * Unlike decodeBase64Bitmap, this neither strips a data-URI prefix nor catches errors, so
     * malformed Base64 throws. Undecodable bytes set a null bitmap on the view.
     */
    fun showBase64Image(base64String: String, imageView: ImageView) {
        val decodedString = Base64.decode(base64String, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        imageView.setImageBitmap(bitmap)
    }

    /**
     * recycle[0] says whether to recycle src after the writes. recycle[1], true when absent,
     * says whether to write again as JPEG and add the file to the gallery. At least one flag must
     * be passed.
     */
    fun saveBitmap(src: Bitmap, file: File?, format: Bitmap.CompressFormat?,vararg recycle: Boolean): Boolean {
        if (isBitmapEmpty(src)) return false
        if (!FileUtils.isWritable(file)) return false
        println(src.width.toString() + ", " + src.height)
        // The gallery step defaults to on unless a second flag is passed, and recycle[0] is always
        // read.
        val toSaveToGallery = if (recycle.size > 1) recycle[1]  else true
        var ret = false
        var os: OutputStream? = null
        try {
            os = BufferedOutputStream(FileOutputStream(file))
            // The return value reflects only this first write at quality 90. With a null format
            // nothing is compressed and the result stays false, though the file has already been
            // opened for writing.
            if (format != null) {
                ret = src.compress(format, 90, os)
            }
            // When the gallery step follows, recycling waits until the end of the method, because
            // that step compresses src again.
            if (recycle[0] && !toSaveToGallery) {//变量recycle控制是否释放Bitmap资源
                if (!src.isRecycled) {
                    src.recycle()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                os?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Overwrites the same file as JPEG regardless of format and registers it through
        // saveImageToGallery. The outcome of this write does not change the returned value.
        if (toSaveToGallery) {//变量toSaveToGallery控制是否保存Bitmap到图库
            try {
                val saved = FileOutputStream(file).use { fos ->
                    src.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                }
                if (saved) {
                    //保存图片后发送广播通知更新数据库
                    saveImageToGallery(file)
                }
            } catch (e2: FileNotFoundException) {
                e2.printStackTrace()
                LogUtil.info("FileNotFoundException", tag = "ImageUtil")
            } catch (e: IOException) {
                e.printStackTrace()
                LogUtil.info("IOException", tag = "ImageUtil")
            }
        }
        if (recycle[0] && !src.isRecycled) {
            src.recycle()
        }
        return ret
    }

    /**
     * 截取一个 View
     *
     * @param view 目标
     * @return [Bitmap]
     */
     fun captureView(view: View, config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
        // Uses the view's laid-out size, so it needs a view that has been measured and laid out; a
        // zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, config)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
