/*
 * Receives external VIEW and SEND intents and routes them to the main screen. A VIEW intent whose
 * URI has the router prefix has its data query parsed as JSON into H5ParamsBean.DataBean and
 * forwarded; any other VIEW URI is forwarded as a share URL. For a shared image, saveSharedImage
 * copies it into filesDir/shared_images, either straight from a content stream or through
 * copyWithPermission after a storage permission request. The copy is then scaled down, uploaded
 * and handed to ImageOptionsActivity, whose result returns through importLauncher. Shared text is
 * forwarded as text, and any other type shows a toast and returns to main after one second.
 */
package com.dalrarix.main.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityImportFileBinding
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.H5ParamsBean
import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.ActivityLifecycleMonitor
import log.LogUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.res.StringRes
import app.session.SessionManager
import toast.ToastUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImportFileActivity : BaseDataBindActivity<ActivityImportFileBinding>() {

    /**
     * Registered in a property initializer so it exists before the activity starts. It is passed
     * to ImageOptionsActivity, so that activity's result comes back here; only an OK result is
     * read.
     */
    val importLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            handleResponse(result.data?.getStringExtra("action"))
        }
    }

    /**
     * Both close and back finish this activity; any other action, or null, leaves it open.
     */
    private fun handleResponse(action: String?) {
        when (action) {
            "close" -> {
                finish()
            }

            "back" -> {
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Passing 0 for both animations suppresses the enter transition.
        overridePendingTransition(0, 0)
    }

    override fun initData() {
        super.initData()

        // A null intent, or any other action, does nothing here.
        when (intent?.action) {
            Intent.ACTION_VIEW -> {
                // The URI comes from the intent data, falling back to the EXTRA_STREAM parcelable.
                val uri = intent.data ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                // For a router URI nothing happens unless the data query parses. On success the
                // params are tracked as JSON, the activity stack is cleared, and main is opened
                // with 0.
                if (isAppRouterUri(uri)) {
                    val h5Params = parseH5Params()
                    h5Params?.let {
                        EventTracker.track(
                            "H5ToApp",
                            mapOf("data" to Gson().toJson(it))
                        )
                        ActivityLifecycleMonitor.finishAllActivities()
                        MainServiceProvider.toMain(this, 0, h5Params)
                    }
                } else {
                    val url = uri?.toString()
                    // A non-router URI, such as an https link, is set as shareUrl, and main is
                    // opened with 2 after the stack is cleared.
                    val h5Param = H5ParamsBean.DataBean()
                    h5Param.shareUrl = uri.toString()
                    ActivityLifecycleMonitor.finishAllActivities()
                    MainServiceProvider.toMain(this, 2, h5Param)

                }
            }

            Intent.ACTION_SEND -> {
                // Only the image path dismisses this loading indicator, once the upload has
                // finished.
                showLoading()
                handleSendIntent(intent)
            }
        }

    }

    /**
     * Returns null when intent.data is not a router URI, has no non-empty data query, or holds
     * malformed JSON, which is logged at debug. getQueryParameter decodes the value, so a data
     * value of {} yields a bean with default fields.
     */
    fun parseH5Params(): H5ParamsBean.DataBean? {
        var bean: H5ParamsBean.DataBean? = null
        // 获取完整URI
        val intentUri = intent.data
        val isAppRouterUri = isAppRouterUri(intentUri)
        if (isAppRouterUri) {
            intentUri?.let { uri ->
                val dataParam = uri.getQueryParameter("data")
                if (dataParam != null && dataParam.isNotEmpty()) {
                    try {
                        bean = Gson().fromJson(dataParam, H5ParamsBean.DataBean::class.java) as H5ParamsBean.DataBean?
                        return bean
                    } catch (e: JsonSyntaxException) {
                        LogUtil.debug(e.toString())
                    }
                }
            }
        }

        return bean
    }

    fun handleSendIntent(intent: Intent) {
        when {
            // 处理图片分享（只处理第一张图片）
            intent.type?.startsWith("image/") == true -> {
                // A null EXTRA_STREAM skips all image handling.
                val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                imageUri?.let { uri ->
                    try {
                        // The callback may run at once or later, after the permission prompt in
                        // copyWithPermission. A null file is not acted on here.
                        saveSharedImage(uri) { imageFile ->
                            if (imageFile != null) {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val compressedImageFile = ImageUtil.scaleDownFile(imageFile,1400)
                                    val imageBody = compressedImageFile.asRequestBody("image/*".toMediaType())
                                    val file = MultipartBody.Part.createFormData(
                                        "file",
                                        compressedImageFile.name,
                                        imageBody
                                    )
                                    // A success with non-empty data passes the returned value to
                                    // ImageOptionsActivity, together with the local path and a
                                    // file URI. Any failure shows the server message, or a default
                                    // message, and then finishes.
                                    val res = SessionManager.apiService.uploadImageFile(file)
                                    val imageJson = res.data
                                    if (res.isSuc() && !imageJson.isNullOrEmpty()) {
                                        dismissLoading()
                                        ImageOptionsActivity.launchWithUrl(
                                            this@ImportFileActivity,
                                            compressedImageFile.path , imageJson, importLauncher, false, uri = Uri.fromFile(compressedImageFile)
                                        )
                                    } else {
                                        dismissLoading()
                                        showToast(res.errMsg.ifEmpty { AndroidUtils.getString(StringRes.image_upload_failed) })
                                        finish()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ToastUtils.show(AndroidUtils.getString(StringRes.image_handle_failed))
                        finish()
                    }
                }
            }
            // 处理纯文本分享
            intent.type?.startsWith("text/") == true -> {
                val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                // Text goes to main after the stack is cleared. A text type without EXTRA_TEXT
                // opens main without clearing the stack.
                if (text != null) {
                    ActivityLifecycleMonitor.finishAllActivities()
                    MainServiceProvider.toMain(this, text = text)
                } else {
                    MainServiceProvider.toMain(this)
                }
            }
            else -> {
                // Runs in lifecycleScope so the one-second delay lets the unsupported-type toast
                // show before the stack is cleared and main opens.
                lifecycleScope.launch {
                    ToastUtils.show(AndroidUtils.getString(StringRes.share_type_unsupported))
                    delay(1000)
                    ActivityLifecycleMonitor.finishAllActivities()
                    MainServiceProvider.toMain(this@ImportFileActivity)
                }
            }
        }
    }

    fun isAppRouterUri(uri: Uri?): Boolean {
        // Matches a prefix of the whole URI string, including the trailing question mark, so a
        // router URI without a query does not match. A null URI gives false.
        return uri?.toString()?.startsWith("exampleapp://app.example/router?") == true
    }
    fun saveSharedImage(uri: Uri, callback: (File?) -> Unit) {
        try {
            // 确保目标目录存在
            val imagesDir = File(filesDir, "shared_images").apply {
                if (!exists()) mkdirs()
            }

            // 生成唯一文件名
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // The name joins a second-resolution timestamp with a random four-digit number, for
            // example IMG_<timestamp>_4821.jpg, so two shares in the same second rarely collide.
            val imageFile =
                File(imagesDir, "IMG_${timeStamp}_${(1000..9999).random()}.jpg")

            when {
                // 处理content://类型的URI
                uri.scheme == "content" -> {
                    try {
                        // If openInputStream returns null, both the copy and the callback are
                        // skipped.
                        contentResolver.openInputStream(uri)?.use { input ->
                            if (!imagesDir.exists()) imagesDir.mkdirs()
                            imageFile.outputStream().use { output ->
                                input.copyTo(output)
                                output.flush()
                            }
                            callback(imageFile)
                        }
                    } catch (e: SecurityException) {
                        // 权限被拒绝，尝试直接复制
                        copyWithPermission(uri, imagesDir, imageFile.name,callback)
                    } catch (e: IOException) {
                        // 流打开失败，尝试直接复制
                        copyWithPermission(uri, imagesDir, imageFile.name,callback)
                    }
                }

                // 处理file://类型的URI
                uri.scheme == "file" -> {
                    // 对于file://类型，我们需要检查权限
                    copyWithPermission(uri, imagesDir, imageFile.name,callback)
                }

                // 其他类型的URI
                else -> {
                    // Any other scheme reports null to the callback, then clears the stack and
                    // opens main.
                    ToastUtils.show(AndroidUtils.getString(StringRes.uri_scheme_unsupported))
                    callback(null)
                    ActivityLifecycleMonitor.finishAllActivities()
                    MainServiceProvider.toMain(this)
                }
            }
        } catch (e: Exception) {
            ToastUtils.show(AndroidUtils.getString(StringRes.image_save_failed))
            e.printStackTrace()
            callback(null)
            ActivityLifecycleMonitor.finishAllActivities()
            MainServiceProvider.toMain(this)
        }
    }

    /**
     * canonicalFile resolves symlinks and .. segments before the comparison. This catches paths
     * that point into dataDir, or on API 24 and later into the device-protected data dir, and
     * copyWithPermission refuses such sources. If canonicalisation throws, the method returns
     * true, so the source is treated as internal and is not copied.
     */
    private fun isInAppDataDir(file: File): Boolean {
        return try {
            val target = file.canonicalFile.toPath()
            val dataDirs = mutableListOf(applicationInfo.dataDir)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataDirs.add(applicationInfo.deviceProtectedDataDir)
            }
            dataDirs.filterNotNull().any { dir ->
                target.startsWith(File(dir).canonicalFile.toPath())
            }
        } catch (e: IOException) {
            true
        }
    }

    private fun copyWithPermission(uri: Uri, destinationDir: File, fileName: String,callback: (File?) -> Unit) {
        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES for image access instead of
        // READ_EXTERNAL_STORAGE, so the permission is chosen by SDK level.
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // If hostActivity is null, no request is made and callback never runs.
        hostActivity?.let {
            PermissionUtil.requestPermissions(
                it,storagePermission) {
                // Runs after the permission request. copyTo overwrites an existing destination. A
                // source that cannot be resolved to a File, or that lies in app data, gives null
                // and returns to main.
                val sourceFile = FileUtils.getFileFromUri(uri, this)
                if (sourceFile != null && !isInAppDataDir(sourceFile)) {
                    val destinationFile = File(destinationDir, fileName)
                    sourceFile.copyTo(destinationFile, true)
                    callback(destinationFile)
                } else {
                    callback(null)
                    ActivityLifecycleMonitor.finishAllActivities()
                    MainServiceProvider.toMain(this)
                }
            }
        }
    }
}
